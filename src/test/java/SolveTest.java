/*
 * Checks the Solve item, which replays the stored solution of the level last played. solve() plays
 * the level first so Checkers.level is set, keeps its start, then selects Solve (item 1) from the
 * main menu.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.Test;

public class SolveTest {
    Checkers game;
    BoardCanvas board;

    @Before
    public void start() {
        GameRun.toMenu();
        game = GameRun.game;
        board = game.gameCanvas;
    }

    /** Solve from the main menu, on the level last played. */
    int[] solve(int level) {
        GameRun.playLevel(level);
        int[] begin = board.board.clone();
        GameRun.toMenu();
        GameRun.select(1);
        GameRun.await(() -> GameRun.current() == board && board.solveMode);
        assertEquals(level, board.level);
        return begin;
    }

    @Test
    public void solveEndsOnTheCentreWithItsNoticeAndTheLeftKeyGivesTheStartAgain() {
        // Stage 7 unlocks level 7; each solution ends with one peg on centre cell 24 after one
        // move per hint pair.
        game.settings.stage = 7;
        for (int level : new int[] {1, 7}) {
            int[] begin = solve(level);
            GameRun.await(() -> board.messageShown && board.messageState == 2
                    && "You let the 'Solve' function do it.Want to try it yourself?".equals(
                            board.messageText));
            assertEquals(1, board.board[24]);
            assertEquals(board.hintMoves.length / 2, board.moveCount);

            // The left soft key restarts with solve mode off and the start board.
            GameRun.key(game.leftSoftKey);
            GameRun.await(() -> !board.messageShown && board.moveCount == 0);
            assertFalse(board.solveMode);
            assertArrayEquals(begin, board.board);
        }
    }

    @Test
    public void restartAndBackStopTheSolving() {
        int[] begin = solve(1);
        GameRun.await(() -> board.moveCount == 1);
        GameRun.key(game.leftSoftKey);
        GameRun.await(() -> board.moveCount == 0);
        // The 1.2 second waits show no solution move follows after restart or BACK.
        GameRun.pause(1200);
        assertArrayEquals(begin, board.board);

        solve(1);
        GameRun.await(() -> board.moveCount == 1);
        GameRun.key(game.rightSoftKey);
        GameRun.await(() -> GameRun.current() == game.mainMenu);
        GameRun.pause(1200);
        assertArrayEquals(begin, board.board);
    }
}
