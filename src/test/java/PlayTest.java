/*
 * Plays levels through keys and taps: level locking, moves with cursor and fire, win and no-move
 * notices with their soft keys, the saved stage and the cursor's bounds. Cells are row * 7 +
 * column on a 7 by 7 grid, and moves are cell and offset pairs, where 2 or 14 means two columns or
 * two rows. Several tests set settings.stage directly to unlock levels.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class PlayTest {
    Checkers game;

    @Before
    public void start() {
        GameRun.toMenu();
        game = GameRun.game;
    }

    @Test
    public void theLevelListStartsOnlyUnlockedLevelsAndBackReturns() {
        // Stage 2 unlocks levels 1 and 2 only, so item 2 (Level 3) must start nothing, as
        // commandAction plays only items below the stage.
        game.settings.stage = 2;
        GameRun.select(0);
        GameRun.await(() -> game.state == 10 && "Level 7".equals(game.mainMenu.items[6]));
        assertEquals(7, game.mainMenu.getItemCount());
        GameRun.select(2);
        GameRun.pause(300);
        assertSame(game.mainMenu, GameRun.current());
        GameRun.key(game.rightSoftKey);
        GameRun.await(() -> game.state == 1 && "Play".equals(game.mainMenu.items[0]));

        // Level 2 starts with a peg on cell 38, and pendingLevelSound clears once its first frame
        // plays the level sound.
        BoardCanvas board = GameRun.playLevel(2);
        assertEquals(2, game.level);
        assertEquals(1, board.board[38]);
        GameRun.await(() -> !board.pendingLevelSound);
    }

    @Test
    public void aTapOnARowBandBelowTheLastLevelStartsNothing() {
        game.settings.stage = 7;
        GameRun.select(0);
        GameRun.await(() -> game.state == 10 && game.mainMenu.getItemCount() == 7);
        // Removing item 3 four times leaves three levels, so the tap lands on an empty band below
        // them and the selection stays on item 0.
        for (int i = 0; i < 4; i++) {
            game.mainMenu.removeItem(3);
        }
        GameRun.tap(64, 100);
        GameRun.pause(300);
        assertSame(game.mainMenu, GameRun.current());
        assertEquals(0, game.mainMenu.getSelectedIndex());
    }

    @Test
    public void levelOneWonByPlayThenNextOpensLevelTwoForGood() {
        game.settings.stage = 1;
        BoardCanvas board = GameRun.playLevel(1);
        // Five jumps: 17 to 15, 31 to 17, 18 to 16, 15 to 17, then 10 to 24, the centre (3 * 7 +
        // 3), which earns the best-solution notice.
        GameRun.play(17, -2, 31, -14, 18, -2, 15, 2, 10, 14);
        // The text is set after the win sound starts, so it is waited for too.
        GameRun.await(() -> board.messageShown && board.messageState == 3
                && "Excellent! You found the best \rsolution!".equals(board.messageText));

        // The left soft key then opens level 2, and a fresh load shows stage 2 was stored.
        GameRun.key(game.leftSoftKey);
        GameRun.await(() -> board.level == 2 && game.level == 2 && !board.messageShown);
        int[] next = board.board.clone();
        GameSettings started = new GameSettings();
        started.loadSettings();
        assertEquals(2, started.stage);

        // Level 2 from the list matches the board Next opened.
        assertArrayEquals(next, GameRun.playLevel(2).board);
    }

    @Test
    public void oneLastPegOffTheCentreIsAPlainWinAndRestartAfterBackOnItGivesTheLevelsStart() {
        game.settings.stage = 1;
        // Storing stage 1 first lets the final load show that a plain win saved no higher stage.
        game.settings.saveAll();
        BoardCanvas board = GameRun.playLevel(1);
        int[] begin = board.board.clone();
        // Same first four jumps, but the last, 17 to 3, leaves the peg off the centre, giving
        // state 4 with restart disabled.
        GameRun.play(17, -2, 31, -14, 18, -2, 15, 2, 17, -14);
        // The text is set after the win sound starts, so it is waited for too.
        GameRun.await(() -> board.messageShown && board.messageState == 4
                && "You did it!".equals(board.messageText));
        assertFalse(board.restartEnabled);
        GameRun.key(game.rightSoftKey);
        GameRun.await(() -> GameRun.current() == game.mainMenu && game.state == 1);

        GameRun.playLevel(1);
        GameRun.play(17, -2);
        // The left soft key restarts the replayed level: no moves and the start board.
        GameRun.key(game.leftSoftKey);
        GameRun.await(() -> board.moveCount == 0);
        assertEquals(1, board.level);
        assertArrayEquals(begin, board.board);
        GameSettings stored = new GameSettings();
        stored.loadSettings();
        assertEquals(1, stored.stage);
    }

    @Test
    public void aPegWithSeveralJumpsWaitsForItsHoleAndAWrongTapShowsTheNotice() {
        BoardCanvas board = GameRun.playLevel(1);
        // Peg 17 can jump to 15 or 19, so fire only selects it; 24 is one row away, not a landing
        // hole, so the notice shows and no move is made.
        GameRun.cursorTo(17);
        GameRun.key(-5);
        GameRun.await(() -> board.selecting && board.selectedCell == 17);
        GameRun.cursorTo(24);
        GameRun.key(-5);
        GameRun.await(() -> board.messageShown && board.messageState == 1);
        assertTrue(board.messageText.startsWith("Select a destination"));
        assertEquals(0, board.moveCount);

        GameRun.key(game.leftSoftKey);
        GameRun.await(() -> !board.messageShown && board.messageState == 0);
        // Dismissed with the left soft key, fire on 19 jumps 17 over 18, emptying both.
        GameRun.cursorTo(19);
        GameRun.key(-5);
        GameRun.await(() -> board.moveCount == 1);
        assertEquals(1, board.board[19]);
        assertEquals(0, board.board[18] + board.board[17]);
    }

    @Test
    public void noMoreValidMovesShowsTheNoticeAndItsKeyReloadsTheLevel() {
        BoardCanvas board = GameRun.playLevel(1);
        int[] begin = board.board.clone();
        // After 17 to 15 and 24 to 38 no jump is left, and the notice's left soft key reloads the
        // start.
        GameRun.play(17, -2, 24, 14);
        GameRun.await(() -> board.messageShown && board.messageState == 5);
        assertEquals("No more valid moves! ", board.messageText);

        GameRun.key(game.leftSoftKey);
        GameRun.await(() -> board.moveCount == 0 && !board.messageShown);
        assertArrayEquals(begin, board.board);
    }

    @Test
    public void backLeavesTheBoardForTheMainMenu() {
        GameRun.playLevel(1);
        GameRun.key(game.rightSoftKey);
        GameRun.await(() -> GameRun.current() == game.mainMenu && game.state == 1);
        assertEquals("Play", game.mainMenu.items[0]);
    }

    @Test
    public void levelSevenWonWrapsToLevelOneOnTheMainMenu() {
        game.settings.stage = 7;
        BoardCanvas board = GameRun.playLevel(7);
        // The stored hint moves solve level 7; winning it wraps to the main menu with level 1
        // loaded, whose start has a peg on cell 10.
        board.loadHints(7);
        GameRun.play(board.hintMoves);
        GameRun.await(() -> board.messageShown && board.messageState == 3);

        GameRun.key(game.leftSoftKey);
        GameRun.await(() -> GameRun.current() == game.mainMenu && board.level == 1);
        assertEquals(1, board.board[10]);
    }

    @Test
    public void theCursorStaysOnTheCross() {
        GameRun.playLevel(1);
        // Each pair is a cell on the cross's edge and the arrow key (-1 up, -2 down, -3 left, -4
        // right) that would leave it, e.g. 20 (row 2, column 6) with right.
        int[][] offTheCross = {{2, -1}, {2, -3}, {14, -1}, {14, -3}, {20, -4}, {34, -2}, {44, -3},
            {46, -2}};
        for (int[] cellAndKey : offTheCross) {
            GameRun.cursorTo(cellAndKey[0]);
            GameRun.key(cellAndKey[1]);
            GameRun.pause(100);
            assertEquals(cellAndKey[0], GameRun.cursor());
        }
    }
}
