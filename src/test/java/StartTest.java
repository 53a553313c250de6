/*
 * Checks a fresh start: the splash, any key (here right) to the main menu with its first labels,
 * and the right soft key, EXIT there, ending the MIDlet. It needs the splash still showing, so the
 * game must not have left it already.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotSame;

import java.util.Arrays;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class StartTest {

    @Test
    public void splashThenAnyKeyGivesTheMainMenuAndExitEndsTheGame() {
        Checkers game = GameRun.start();
        GameRun.await(() -> GameRun.current() == game.splash && game.splash.ready);
        GameRun.key(-4);
        GameRun.await(() -> GameRun.current() == game.mainMenu && game.state == 1);
        assertArrayEquals(new String[] {"Play", "Solve", "Sound on", "Music on", "Help", "About"},
                Arrays.copyOf(game.mainMenu.items, game.mainMenu.getItemCount()));

        GameRun.key(game.rightSoftKey);
        GameRun.await(() -> MIDletBridge.getCurrentMIDlet() != game);
        assertNotSame(game, MIDletBridge.getCurrentMIDlet());
    }
}
