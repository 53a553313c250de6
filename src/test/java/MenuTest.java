import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest {
    Checkers game;

    @Before
    public void toMenu() {
        GameRun.toMenu();
        game = GameRun.game;
    }

    @Test
    public void helpAndAboutShowTheirTextAndBackReturnsToTheMenu() {
        String[] starts = {"Jump a peg over", "Peg solitaire in seven levels."};
        for (int i = 0; i < 2; i++) {
            GameRun.select(4 + i);
            GameRun.await(() -> GameRun.current() == game.messages);
            assertEquals(12 + i, game.currentScreen);
            assertTrue(game.messages.lineCount > 1);
            assertTrue(game.messages.lines[0], game.messages.lines[0].startsWith(starts[i].substring(0,
                    game.messages.lines[0].trim().length())));
            GameRun.toMenu();
        }
    }

    @Test
    public void soundAndMusicFlipAndHoldAfterAStart() {
        boolean sound = game.settings.soundMuted;
        boolean music = game.settings.musicMuted;
        GameRun.select(2);
        GameRun.await(() -> game.mainMenu.notes[2].equals(sound ? "Sound on" : "Sound off"));
        GameRun.select(3);
        GameRun.await(() -> game.mainMenu.notes[3].equals(music ? "Music on" : "Music off"));

        GameSettings started = new GameSettings();
        started.loadSettings();
        assertEquals(!sound, started.soundMuted);
        assertEquals(!music, started.musicMuted);
    }

    @Test
    public void aTapOnTheInnerPartOfSelectFiresSelectAlone() {
        boolean muted = game.settings.soundMuted;
        GameRun.key(-2, -2);
        GameRun.tap(45, 155);
        GameRun.await(() -> game.settings.soundMuted != muted);
        GameRun.pause(300);
        assertSame(game, MIDletBridge.getCurrentMIDlet());
    }
}
