/*
 * Drives the main menu through GameRun's emulator helpers: help and about texts, the sound and
 * music switches and their saving, a soft-key tap, list wrap-around, help scrolling, text lookups
 * and digit sizes. The MIDlet starts once per JVM, so settings and selection carry over between
 * tests.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest {
    Checkers game;

    /**
     * Each test starts on the main menu in state 1, reached by any key from the splash or BACK
     * from another screen.
     */
    @Before
    public void toMenu() {
        GameRun.toMenu();
        game = GameRun.game;
    }

    @Test
    public void helpAndAboutShowTheirTextAndBackReturnsToTheMenu() {
        // Each first wrapped line is checked against the prefix of its own trimmed length, since
        // wrapping may cut the sentence at any word.
        String[] starts = {"Jump a peg over", "Peg solitaire in seven levels."};
        for (int i = 0; i < 2; i++) {
            // Items 4 and 5 are Help and About, which navigate shows as screens 12 and 13.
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
        // The flags are read first because earlier tests may have flipped them; each select flips
        // one, saves it and rebuilds the menu with the new label.
        boolean sound = game.settings.soundMuted;
        boolean music = game.settings.musicMuted;
        GameRun.select(2);
        GameRun.await(() -> game.mainMenu.items[2].equals(sound ? "Sound on" : "Sound off"));
        GameRun.select(3);
        GameRun.await(() -> game.mainMenu.items[3].equals(music ? "Music on" : "Music off"));

        // A new GameSettings reads the store as a later start would, so the flips must have been
        // saved.
        GameSettings started = new GameSettings();
        started.loadSettings();
        assertEquals(!sound, started.soundMuted);
        assertEquals(!music, started.musicMuted);
    }

    @Test
    public void settingsSavedTwiceOnANewStoreKeepTheStage() throws Exception {
        // From no stored record, two saves in a row must still leave stage 3 for the next load.
        RecordStore.deleteRecordStore("Digeebird");
        GameSettings saved = new GameSettings();
        saved.stage = 3;
        saved.saveSettings();
        saved.saveAll();
        GameSettings started = new GameSettings();
        started.loadSettings();
        assertEquals(3, started.stage);
    }

    @Test
    public void aTapOnTheInnerPartOfSelectFiresSelectAlone() {
        boolean muted = game.settings.soundMuted;
        // From item 0, two down keys highlight Sound; the tap near the bottom left of the 128 by
        // 160 screen hits the left soft key, so the flag flips.
        GameRun.key(-2, -2);
        GameRun.tap(45, 155);
        GameRun.await(() -> game.settings.soundMuted != muted);
        // After a wait the MIDlet is still current, so the tap did not fire EXIT too.
        GameRun.pause(300);
        assertSame(game, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void theListWrapsAroundItsEndsWithTheSelectionInView() {
        GameRun.highlight(0);
        // Four lines show: up from item 0 wraps to item 5 with items 2 to 5 in view, and down from
        // 5 wraps to 0 with items 0 to 3 in view.
        GameRun.key(-1);
        GameRun.await(() -> game.mainMenu.getSelectedIndex() == 5);
        assertEquals(2, game.mainMenu.startLine);
        assertEquals(5, game.mainMenu.lastLineNo);
        GameRun.key(-2);
        GameRun.await(() -> game.mainMenu.getSelectedIndex() == 0);
        assertEquals(0, game.mainMenu.startLine);
        assertEquals(3, game.mainMenu.lastLineNo);
    }

    @Test
    public void helpIsWrappedToItsWidthAndScrollsToItsLastLineAndNoFurther() {
        GameRun.select(4);
        GameRun.await(() -> GameRun.current() == game.messages);
        MessageCanvas help = game.messages;
        for (int i = 0; i < help.lineCount; i++) {
            assertTrue(help.lines[i], TextRenderer.textWidth(help.lines[i].trim(), 10) <= 80);
        }
        // Six lines show at once; each down key shows one more until the last.
        for (int i = 1; i <= help.lineCount; i++) {
            // With 10 lines, presses 1 to 4 move the first line to 1 to 4, and presses 5 to 10
            // keep it at 4.
            int first = Math.min(i, help.lineCount - 6);
            GameRun.key(-2);
            GameRun.await(() -> help.firstLine == first && help.visibleEnd == first + 6);
        }
        GameRun.pause(100);
        assertEquals(help.lineCount - 6, help.firstLine);
    }

    @Test
    public void textKeysIgnoreCaseAndAnUnknownKeyOrFileGivesNull() {
        ResourceTable texts = new ResourceTable("/texts.txt");
        // An unknown key or a missing file gives null rather than an exception.
        assertEquals(texts.get("about"), texts.get("ABOUT"));
        assertTrue(texts.get("about").startsWith("Peg solitaire"));
        assertNull(texts.get("none"));
        assertNull(new ResourceTable("/none.txt").get("help"));
    }

    @Test
    public void digitsDrawAtEachDigitSize() {
        // The renderer's tables must exist before drawText; the test passes if each size draws
        // without an exception.
        Checkers.prepareFrame();
        Image sheet = Image.createImage(128, 20);
        for (int size : new int[] {20, 22, 24}) {
            TextRenderer.drawText(sheet.getGraphics(), "0123456789", 0, 0, size, 2);
        }
    }
}
