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
    static Checkers game;
    static DisplayAccess display;

    /** Starts the MIDlet once in this test JVM. */
    static Checkers start() {
        if (game == null) {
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
        await(() -> current() != game.splash || game.splash.ready);
        if (current() != game.mainMenu || game.state != 1) {
            key(game.rightSoftKey);
        }
        await(() -> current() == game.mainMenu && game.state == 1);
    }

    /** Moves the list's selection to item and selects it with the left soft key. */
    static void select(int item) {
        for (int i = 0; i < 20 && game.mainMenu.getSelectedIndex() != item; i++) {
            key(game.mainMenu.getSelectedIndex() < item ? -2 : -1);
        }
        Assert.assertEquals(item, game.mainMenu.getSelectedIndex());
        key(game.leftSoftKey);
    }
}
