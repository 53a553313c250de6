import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;

import org.junit.Assert;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game in MicroEmulator's headless host, as the README's start command does with a
 * window, and sends keys and taps through the emulator's own event queue.
 */
class GameRun {
    /**
     * Static: one MIDlet serves every test in the JVM, and each test starts from the screen the
     * last one left.
     */
    static Checkers game;
    static DisplayAccess display;

    /** Starts the MIDlet once in this test JVM. */
    static Checkers start() {
        if (game == null) {
            // The screen is 128 by 160, which the tests' tap points assume.
            Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "128", "160",
                    "Checkers"});
            game = (Checkers) MIDletBridge.getCurrentMIDlet();
            display = MIDletBridge.getMIDletAccess(game).getDisplayAccess();
        }
        return game;
    }

    static Displayable current() {
        return display.getCurrent();
    }

    /** Waits up to 20 seconds for the condition. */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            // Fails once 20 seconds have passed. The condition is checked every 20 ms.
            Assert.assertTrue("timed out", System.currentTimeMillis() < end);
            pause(20);
        }
    }

    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Presses and releases each key, the way a player does, one after another. */
    static void key(int... codes) {
        for (int code : codes) {
            display.keyPressed(code);
            display.keyReleased(code);
            // Keys are spaced 60 ms apart.
            pause(60);
        }
    }

    /** A tap at x, y on the screen. */
    static void tap(int x, int y) {
        display.pointerPressed(x, y);
        display.pointerReleased(x, y);
        pause(60);
    }

    /** Goes to the main menu as a player does: any key on the splash, BACK elsewhere. */
    static void toMenu() {
        start();
        // While the splash is up, keys are sent only once it is ready.
        await(() -> current() != game.splash || game.splash.ready);
        if (current() != game.mainMenu || game.state != 1) {
            // The right soft key works as any key on the splash and as BACK elsewhere.
            key(game.rightSoftKey);
        }
        await(() -> current() == game.mainMenu && game.state == 1);
    }

    /** Moves the list's selection to item with the up and down keys. */
    static void highlight(int item) {
        // -2 moves down and -1 up. At most 20 presses are made before the assert decides.
        for (int i = 0; i < 20 && game.mainMenu.getSelectedIndex() != item; i++) {
            key(game.mainMenu.getSelectedIndex() < item ? -2 : -1);
        }
        Assert.assertEquals(item, game.mainMenu.getSelectedIndex());
    }

    /** Moves the list's selection to item and selects it with the left soft key. */
    static void select(int item) {
        highlight(item);
        key(game.leftSoftKey);
    }

    /** Shows the board on a level from the level list, as a player does. */
    static BoardCanvas playLevel(int level) {
        toMenu();
        select(0);
        await(() -> game.state == 10);
        select(level - 1);
        await(() -> current() == game.gameCanvas && game.gameCanvas.level == level);
        return game.gameCanvas;
    }

    static int cursor() {
        return game.gameCanvas.cursorIndex;
    }

    /**
     * Moves the board's cursor to cell with the arrow keys, through the centre along rows and
     * columns that stay on the cross.
     */
    static void cursorTo(int cell) {
        // Cells are numbered row * 7 + col on a 7 by 7 grid. Columns 2 to 4 and rows 2 to 4 form
        // the cross.
        int row = cursor() / 7;
        int col = cursor() % 7;
        // A cursor in columns 2 to 4 can move along its column to row 3. In a side arm it must
        // first reach column 3. Either way, it passes through centre cell 24.
        if (col >= 2 && col <= 4) {
            walk(row, 3, 7);
            walk(col, 3, 1);
        } else {
            walk(col, 3, 1);
            walk(row, 3, 7);
        }
        // The reverse order from the centre, e.g. cell 14 (row 2, col 0) goes up to row 2, then
        // left.
        if (cell % 7 >= 2 && cell % 7 <= 4) {
            walk(3, cell % 7, 1);
            walk(3, cell / 7, 7);
        } else {
            walk(3, cell / 7, 7);
            walk(3, cell % 7, 1);
        }
    }

    /** Steps the cursor from one row (step 7) or column (step 1) to another. */
    static void walk(int from, int to, int step) {
        for (int i = from; i != to; i += from < to ? 1 : -1) {
            // Worked out before the key is sent, so each press is checked to move exactly one
            // step.
            int expected = cursor() + (from < to ? step : -step);
            // -2 and -1 move by rows, -4 and -3 by columns.
            key(step == 7 ? (from < to ? -2 : -1) : (from < to ? -4 : -3));
            await(() -> cursor() == expected);
        }
    }

    /**
     * Jumps the peg on cell by offset with fire; a peg with several jumps waits for fire on the
     * hole it is to land in.
     */
    static void jump(int cell, int offset) {
        BoardCanvas board = game.gameCanvas;
        int moves = board.moveCount;
        cursorTo(cell);
        key(-5);
        // A peg with one jump moves at once. A peg with more jumps is held as selected and waits
        // for a destination.
        await(() -> board.moveCount > moves || board.selecting && board.selectedCell == cell);
        if (board.moveCount == moves) {
            cursorTo(cell + offset);
            key(-5);
            await(() -> board.moveCount > moves);
        }
    }

    /** Makes the moves, given as cell and offset pairs. */
    static void play(int... moves) {
        // For example, 17, -2 jumps the peg on 17 to 15.
        for (int i = 0; i < moves.length; i += 2) {
            jump(moves[i], moves[i + 1]);
        }
    }
}
