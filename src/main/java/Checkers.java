import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: creates the screens, keeps the settings, the level in play and the sound, and moves
 * between the splash, the main menu, the help and about texts and the board.
 */
public class Checkers extends MIDlet implements CommandListener {

    /** Full-screen size. */
    int screenWidth, screenHeight;
    /**
     * Key codes the soft keys send; the tests press them through these fields.
     */
    int leftSoftKey = -6;
    int rightSoftKey = -7;
    /** Level in play, 1 at first. */
    int level = 1;
    /** 0 while the splash shows its prompt, 1 for the main menu, 10 for the level list. */
    int state;
    /** Screen shown by navigate: 1 main menu, 10 level list, 12 help, 13 about. */
    int currentScreen;
    /**
     * Loaded in startApp before the menu is built, so its labels show the stored sound and music
     * flags.
     */
    GameSettings settings = new GameSettings();
    Layout layout;
    Sound sound = new Sound();
    SplashCanvas splash;
    ListScreen mainMenu;
    MessageCanvas messages;
    BoardCanvas gameCanvas;
    Command selectCommand = new Command("SELECT", Command.OK, 1);
    Command exitCommand = new Command("EXIT", Command.EXIT, 1);
    Command backCommand = new Command("BACK", Command.BACK, 1);

    /**
     * Sizes that the screens share: the screen, the font sheets' size and the soft-button image,
     * whose size is the tap area of each soft key.
     */
    static class Layout {
        int width, height, fontHeight = 10, leftButtonWidth, rightButtonWidth, buttonHeight;
        Image buttonImage;

        Layout(int width, int height) {
            this.width = width;
            this.height = height;
            // If the image fails to load, buttonImage stays null and the button sizes stay 0.
            try {
                buttonImage = Image.createImage("/backbtn.png");
                leftButtonWidth = rightButtonWidth = buttonImage.getWidth();
                buttonHeight = buttonImage.getHeight();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Plays one sound resource at a time; a sound that can't play is skipped.
     */
    static class Sound {
        Player player;

        void play(int id) {
            // Only one player lives at a time: a new sound cuts off the one playing.
            stop();
            try {
                // The id picks the resource, e.g. 3 gives "/sound3.wav". Any failure is caught and
                // that sound is skipped.
                player = Manager.createPlayer(getClass().getResourceAsStream("/sound" + id + ".wav"),
                        "audio/x-wav");
                player.start();
            } catch (Exception e) {
            }
        }

        void stop() {
            // With no player yet, close throws and is caught. Either way, player ends null.
            try {
                player.close();
            } catch (Exception e) {
            }
            player = null;
        }
    }

    /**
     * Builds the screens on the first call and shows the splash; after a pause it only shows the
     * current screen again.
     */
    public void startApp() {
        Display display = Display.getDisplay(this);
        // splash is set only on the first run, so a non-null splash means a resume after pauseApp.
        if (splash != null) {
            display.setCurrent(display.getCurrent());
            return;
        }
        // Settings are read before any screen is built.
        settings.loadSettings();
        // splash is read on the next line, so this constructor must hand itself to setCanvas. The
        // same holds for ListScreen and MessageCanvas with their setters.
        new SplashCanvas(this).setFullScreenMode(true);
        // Read after full-screen mode is set, so the size is the whole screen. Layout needs it on
        // the next line.
        screenWidth = splash.getWidth();
        screenHeight = splash.getHeight();
        layout = new Layout(screenWidth, screenHeight);
        new ListScreen("", this).setFullScreenMode(true);
        mainMenu.setCommandListener(this);
        new MessageCanvas("", this).setFullScreenMode(true);
        messages.setCommandListener(this);
        messages.addCommand(backCommand);
        gameCanvas = new BoardCanvas(this);
        display.setCurrent(splash);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        sound.stop();
    }

    void setCanvas(SplashCanvas canvas) {
        splash = canvas;
    }

    void setListScreen(ListScreen list) {
        mainMenu = list;
    }

    void setMessageCanvas(MessageCanvas canvas) {
        messages = canvas;
    }

    /**
     * Run before a screen draws: builds the text renderer's tables and font sheets once.
     */
    static void prepareFrame() {
        // A null offsets10 marks tables that were never built; initTables runs once.
        if (TextRenderer.offsets10 == null) {
            TextRenderer.initTables();
        }
    }

    void updateState(int newState) {
        state = newState;
    }

    /**
     * The splash is hidden: its images can be collected.
     */
    void screenHidden(int screen) {
        splash.releaseImages();
    }

    /**
     * The list's loop shows its menu once it is up and the settings are not busy.
     */
    void displayPopup(int popup) {
        mainMenu.repaint();
    }

    /**
     * Shows screen n: 1 the main menu and 10 the level list in the list screen, 12 help and 13
     * about in the message screen.
     */
    void navigate(int n) {
        currentScreen = n;
        if (n == 12 || n == 13) {
            String key = n == 12 ? "help" : "about";
            messages.setTitle(key.toUpperCase());
            // The text table is read again on each visit.
            messages.setText(new ResourceTable("/texts.txt").get(key));
            Display.getDisplay(this).setCurrent(messages);
            return;
        }
        // Empties the list, its selection and its scroll window, so the items below replace the
        // old ones.
        mainMenu.itemCount = mainMenu.selectedItem = mainMenu.startLine = mainMenu.lastLineNo = 0;
        if (n == 10) {
            // Items 0 to 6 stand for levels 1 to 7; commandAction adds 1.
            for (int i = 1; i <= 7; i++) {
                mainMenu.addItem("Level " + i);
            }
            mainMenu.addCommand(backCommand);
        } else {
            mainMenu.addItem("Play");
            mainMenu.addItem("Solve");
            mainMenu.addItem(settings.soundMuted ? "Sound off" : "Sound on");
            mainMenu.addItem(settings.musicMuted ? "Music off" : "Music on");
            mainMenu.addItem("Help");
            mainMenu.addItem("About");
            mainMenu.addCommand(exitCommand);
        }
        mainMenu.addCommand(selectCommand);
        // state tells commandAction whether SELECT came from the level list (10) or the main menu
        // (1).
        updateState(n);
        // Shown again, the list would take state 1 back in showNotify.
        if (!mainMenu.isShown()) {
            Display.getDisplay(this).setCurrent(mainMenu);
        }
        mainMenu.repaint();
    }

    public void commandAction(Command c, Displayable d) {
        // Read before the command is known, and from the list even when the command came from the
        // message screen.
        int item = mainMenu.getSelectedIndex();
        if (c == exitCommand) {
            // Stops the sound before the MIDlet tells the platform it is done.
            destroyApp(true);
            notifyDestroyed();
        } else if (c == backCommand) {
            navigate(1);
        } else if (c == selectCommand && state == 10) {
            // Levels past the highest one reached are locked.
            if (item < settings.stage) {
                play(item + 1, false);
            }
        } else if (c == selectCommand) {
            switch (item) {
                case 0:
                    navigate(10);
                    return;
                case 1:
                    // Solve replays the level last set by play, which is 1 before any play.
                    play(level, true);
                    return;
                case 2:
                    settings.soundMuted = !settings.soundMuted;
                    break;
                case 3:
                    settings.musicMuted = !settings.musicMuted;
                    break;
                case 4:
                    navigate(12);
                    return;
                case 5:
                    navigate(13);
                    return;
                default:
                    return;
            }
            // A flipped setting is saved and its item shows the new value.
            settings.saveSettings();
            navigate(1);
            // navigate put the selection back on item 0, so it is moved back to the flipped item.
            mainMenu.setSelectedIndex(item, true);
        }
    }

    /**
     * Shows the board on level n, whose level sound plays on its first frame; with solve set, the
     * board plays the level's stored solution from its start.
     */
    void play(int n, boolean solve) {
        level = gameCanvas.level = n;
        gameCanvas.loadLevel(n);
        // Both flags are set together, so a plain play clears any solving left from before.
        gameCanvas.solveMode = gameCanvas.solving = solve;
        gameCanvas.pendingLevelSound = true;
        Display.getDisplay(this).setCurrent(gameCanvas);
    }

    /**
     * Leaves the game for the main menu, and stops the board solving.
     */
    void resetGame() {
        // Cleared before the menu shows, so the board makes no more solution moves.
        gameCanvas.solving = false;
        navigate(1);
    }

    /** Plays sound id unless sound is off. */
    void playSound(int id) {
        if (!settings.soundMuted) {
            sound.play(id);
        }
    }

    /** Plays effect id unless music is off. */
    void playEffect(int id) {
        // The sound and music checks share one Sound, so an effect cuts off a sound that is still
        // playing.
        if (!settings.musicMuted) {
            sound.play(id);
        }
    }
}
