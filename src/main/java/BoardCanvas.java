/*
 * Runs one peg-solitaire level on a 7x7 grid. Keys and touches move a cursor, and a select request
 * that keyPressed sets is carried out on the next paint. There, selectPeg checks the legal jumps
 * for the peg under the cursor and either moves it through movePeg or highlights it with its
 * choice of destinations. paintBoard keeps cellStates, a per-cell drawing state, in step with
 * board, and once more than one move has been made it calls checkWinState, which raises a win,
 * stuck or solve notice that the soft keys then dismiss, advance or restart. The background thread
 * repaints after waits of up to 100 ms, and while solving is set it plays hintMoves through
 * solveStep after each solveDelay wait. paint, solveStep and loadLevel share the canvas lock, so a
 * replayed move, a level load and a frame do not run at the same time.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas for a peg-solitaire board held as a 7x7 grid in a 49-cell array; cell index = row * 7 +
 * column. Corner cells outside the cross hold -1 in board. A separate thread drives repaints, and
 * all move logic runs inside paint through selectPeg, but for the solve feature's moves, which
 * that thread makes.
 */
class BoardCanvas extends Canvas implements Runnable {

    // Game Images
    Image spareImage = null;
    Image nameImage = null;
    Image spareImage2 = null;
    Image emptyImage = null;
    Image pegImage = null;
    Image activePegImage = null;
    Image selectionImage = null;
    Image boardImage = null;
    Image spareImage3 = null;
    Image gameBoardImage = null;

    // Board States
    int[] cellStates = new int[49];
    /**
     * Codes for cellStates. stateNone is written for cells outside the cross and also to clear an
     * old highlight; such a cell in the cross is then drawn from board again. stateHole and
     * statePeg follow board, stateMoving draws a hole for one frame, and stateSelected draws the
     * active peg image until something resets it.
     */
    final int stateNone = 0;
    final int stateHole = 1;
    /**
     * paintBoard turns this state into stateHole right after drawing the cell, so it lasts exactly
     * one frame.
     */
    final int stateMoving = 2;
    final int statePeg = 3;
    final int stateSelected = 4;

    // Game: -1 marks cells outside the cross, 0 an empty hole, 1 a peg
    int[] board = new int[49];
    /**
     * Solution for the current level as pairs of (starting cell, jump offset), filled by
     * loadHints. solveStep reads the pair at moveCount * 2, so each list holds one pair fewer than
     * the level has pegs.
     */
    int[] hintMoves;
    /**
     * Moves made since the last reset. movePeg raises it; it both indexes hintMoves and tells
     * selectPeg whether a tap led to a move.
     */
    int moveCount = 0;
    boolean solved = false;
    /**
     * Set while a peg with two or more legal jumps is highlighted and selectPeg is waiting for a
     * destination or a second tap on that peg.
     */
    boolean selecting = false;
    boolean solveMode = false;
    boolean solving = false;
    /**
     * Cell of the highlighted or last moved peg. 0 is a corner outside the cross, so 0 together
     * with jumpDirection 0 tells paintBoard that no move or selection has happened since the last
     * reset.
     */
    int selectedCell = 0;
    /**
     * Cell whose highlight is cleared to stateNone before a new centre peg is highlighted or a peg
     * moves.
     */
    int previousSelected = 0;
    /**
     * Offset of the last jump made by movePeg. While it is nonzero, paintBoard stays on its
     * second, highlight-keeping branch until resetBoard zeroes it.
     */
    int jumpDirection = 0;
    /**
     * Destinations offered for the highlighted peg, as offsets from selectedCell. For a centre
     * peg: A is left (-2), B up (-14), C right (2), D down (14). startSelection puts its two
     * offsets in A and B instead. 0 means no destination in that slot.
     */
    int jumpOffsetA = 0;
    int jumpOffsetB = 0;
    int jumpOffsetC = 0;
    int jumpOffsetD = 0;
    /**
     * Milliseconds between replayed solution moves; run passes it to wait.
     */
    int solveDelay = 500;
    int[] rowOffsets = {0, 11, 22, 33, 44, 55, 66, 77, 88, 99};
    // App
    Checkers game;
    int level = 1;
    int startLevel = 1;
    int unusedCounter = 0;
    /**
     * 1 makes paintBoard draw only lines[0] of the message; any other value draws three lines.
     */
    int messageKind;
    /**
     * Together with showOkButton, picks the left button label: OK whenever showOkButton is set,
     * otherwise RESTART while this is set and NEXT after checkWinState clears it on a win.
     */
    boolean restartEnabled = true;
    boolean optionFlag = true;
    // UI Layout
    int cellSpacing = 15;
    int boardOffsetX = 11;
    int boardOffsetY = 18;
    int imageX = 0;
    int imageY = 0;
    int labelX = 46;
    int labelY = 135;
    int offsetU = 3;
    int offsetV = 3;
    int hintOffsetX = 11;
    int hintOffsetY = 18;
    int messageOffsetY = -5;
    /**
     * Set along with the invalid-destination notice so the left button reads OK; the soft key
     * handlers clear it.
     */
    private boolean showOkButton;
    public boolean pendingLevelSound;
    /**
     * One-shot guards so the stuck and win sounds play once, even though checkWinState runs on
     * every frame. keyPressed re-arms the stuck sound on a restart and the win sound when
     * advancing a level.
     */
    private boolean failSoundPending = true;
    private boolean winSoundPending = true;
    /**
     * Reference point of the current touch. pointerDragged moves it forward after each 20-pixel
     * step, so a long drag yields several cursor moves.
     */
    int pointerX;
    int pointerY;
    /**
     * clickArmed is set on press and cleared by any drag step; pointerReleased fires a select only
     * while it is set and dragged is clear.
     */
    boolean clickArmed;
    boolean dragged;
    // Animation
    boolean repainting = true;
    Thread animThread;
    /**
     * Grid index under the selection frame. It starts at 24, the centre cell, and keyPressed keeps
     * it inside the cross.
     */
    int cursorIndex = 24;
    /**
     * Set by a select key and consumed by the next paintBoard, which runs selectPeg with that
     * frame's Graphics and then clears it.
     */
    boolean selectRequested = false;
    /**
     * While set, cursor keys and the cursor frame are suppressed and paintBoard draws the message
     * box; the soft keys still work.
     */
    boolean messageShown = false;
    String messageText;
    /**
     * Which notice is up, read by the left soft key: 0 none, 1 invalid destination, 2 solve
     * finished, 3 won on the centre, 4 won elsewhere, 5 no moves left.
     */
    int messageState = 0;
    int lastPosition = -1;

    /**
     * A press inside the bottom-left soft-button area acts like the left soft key, and one in the
     * bottom-right area like the right soft key. Both checks run, so on a screen where the areas
     * overlap a press can fire both keys.
     */
    public void pointerPressed(int px, int py) {
        // A new touch starts with no drag and may become a select on release.
        pointerX = px;
        pointerY = py;
        dragged = false;
        clickArmed = true;

        // Left area runs from x 1 to leftButtonWidth across the bottom buttonHeight pixels; the
        // right area is the last rightButtonWidth pixels of the same strip.
        if (pointerX >= 1
                && pointerX <= game.layout.leftButtonWidth
                && pointerY >= game.layout.height - game.layout.buttonHeight) {
            keyPressed(game.leftSoftKey);
        }

        if (pointerX >= game.layout.width - game.layout.rightButtonWidth
                && pointerY >= game.layout.height - game.layout.buttonHeight) {
            keyPressed(game.rightSoftKey);
        }
    }

    /**
     * Turns drag steps above the button strip into key codes -1 to -4, one code per 20 pixels
     * moved. The else-if chain lets one event report only a single direction, with vertical
     * checked first.
     */
    public void pointerDragged(int px, int py) {
        if (game.layout.height - game.layout.buttonHeight > py) {
            // Upward by more than 20 pixels gives -1, downward -2, leftward -3 and rightward -4.
            // Each branch updates only the coordinate it measured, so after a 25-pixel upward step
            // pointerY equals the new y and the next step counts from there.
            if (pointerY - py > 20) {
                clickArmed = false;
                dragged = true;
                keyPressed(-1);
                pointerY = py;
            } else if (py - pointerY > 20) {
                clickArmed = false;
                keyPressed(-2);
                pointerY = py;
            } else if (pointerX - px > 20) {
                clickArmed = false;
                dragged = true;
                keyPressed(-3);
                pointerX = px;
            } else if (px - pointerX > 20) {
                clickArmed = false;
                dragged = true;
                keyPressed(-4);
                pointerX = px;
            }
        }
    }

    /**
     * A tap counts as a select (-5) only if no drag step happened and the finger lifts above the
     * button strip.
     */
    public void pointerReleased(int px, int py) {
        if (!dragged && game.layout.height - game.layout.buttonHeight > py && clickArmed) {
            keyPressed(-5);
        }
    }

    @Override
    public void showNotify() {
        // Back on screen, cursor input and the cursor frame resume.
        messageShown = false;
    }

    @Override
    public void hideNotify() {
        // Going off screen raises messageShown, which blocks cursor keys and makes paintBoard draw
        // the message box; then it plays sound 2 and resets the game through the host object.
        messageShown = true;
        game.playSound(2);
        game.resetGame();
    }

    /**
     * Loads the images, starts the repaint thread and loads the host's current level.
     */
    public BoardCanvas(Checkers game) {
        this.game = game;
        setFullScreenMode(true);

        try {
            // Each image is loaded only if its field is still null. A failure is swallowed,
            // leaving that field and any later fields in the block null.
            if (emptyImage == null) {
                emptyImage = Image.createImage("/empty.png");
            }
            if (pegImage == null) {
                pegImage = Image.createImage("/peg.png");
            }
            if (activePegImage == null) {
                activePegImage = Image.createImage("/pegact.png");
            }
            if (selectionImage == null) {
                selectionImage = Image.createImage("/selection.png");
            }
            if (boardImage == null) {
                boardImage = Image.createImage("/board.png");
            }
            if (gameBoardImage == null) {
                gameBoardImage = Image.createImage("/game_board.jpg");
            }
            if (nameImage == null) {
                nameImage = Image.createImage("/name.png");
            }
        } catch (Exception e) {
        }

        // The thread loops for as long as animThread still refers to it.
        animThread = new Thread(this);
        animThread.start();

        // The level is loaded after the thread starts. loadLevel takes the canvas lock, so a frame
        // runs either wholly before it or wholly after it.
        loadLevel(game.level);
    }

    /**
     * Synchronized with solveStep and loadLevel, so a frame sees a whole move and a whole level.
     */
    public synchronized void paint(Graphics g) {
        // A sound queued by the soft keys plays here, once, on the first frame afterwards.
        if (pendingLevelSound) {
            game.playEffect(2);
            pendingLevelSound = false;
        }

        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        paintBoard(g);

        // The cursor frame is drawn last so it sits over the peg images.
        if (!messageShown) {
            g.drawImage(selectionImage,
                    (cursorIndex % 7 * cellSpacing) + boardOffsetX,
                    (cursorIndex / 7 * cellSpacing) + boardOffsetY,
                    Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Replacing or clearing animThread ends the loop after its current wait. wait releases the
     * canvas lock, so paint and loadLevel can run between solution steps.
     */
    public void run() {
        Thread thread = Thread.currentThread();
        while (thread == animThread) {
            if (repainting) {
                repaint();
                // While solving, the wait is solveDelay and a move of the solution follows it.
                boolean stepDue = solving;
                try {
                    synchronized (this) {
                        // solving is read once before the wait, so the delay and the follow-up
                        // step agree even if solving changes meanwhile; solveStep checks it again
                        // under the lock.
                        wait(stepDue ? solveDelay : 100);
                    }
                } catch (Exception e) {
                }
                if (stepDue) {
                    solveStep();
                }
            } else {
                try {
                    synchronized (this) {
                        wait();
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Makes the next move of hintMoves while solving is set, and clears solving after the
     * last one so that checkWinState shows the solve notice. It is synchronized with paint and
     * loadLevel, so no move lands on a reloaded board.
     */
    synchronized void solveStep() {
        if (solving) {
            // Each pair is (cell, offset), and movePeg increments moveCount, so the next call
            // reads the next pair.
            movePeg(hintMoves[moveCount * 2], hintMoves[moveCount * 2 + 1]);
            // Example for level 1: ten entries make five moves. After the fifth, moveCount is 5
            // and 10 < 10 is false, so solving clears.
            solving = moveCount * 2 < hintMoves.length;
        }
    }

    /**
     * Clears move, notice and selection state but leaves board untouched; loadLevel fills board
     * afterwards.
     */
    public void resetBoard() {
        // Zeroing selectedCell and jumpDirection below sends paintBoard back to rebuilding every
        // cell state from board.
        moveCount = 0;
        messageState = 0;
        solved = false;
        selecting = false;
        solveMode = false;
        solving = false;
        selectedCell = 0;
        jumpDirection = 0;
        jumpOffsetA = 0;
        jumpOffsetB = 0;
        jumpOffsetC = 0;
        jumpOffsetD = 0;
        solveDelay = 500;
    }

    /**
     * Draws one frame and, as part of drawing, runs the game logic: it refreshes cellStates,
     * checks for the end of the game, applies a pending select, then draws any notice and the two
     * soft buttons.
     */
    public void paintBoard(Graphics g) {
        g.setColor(0, 0, 0);
        // Paints black over paint's white fill before the board image is drawn on top.
        g.fillRect(0, 0, game.screenWidth, game.screenHeight);
        g.drawRect(0, 0, game.screenWidth, game.screenHeight);
        g.drawImage(gameBoardImage,
                imageX,
                imageY,
                Graphics.TOP | Graphics.LEFT);
        // Level label built from game.level and drawn at labelX, labelY.
        TextRenderer.drawAligned(g,
                new StringBuffer().append("LEVEL ").append(game.level).toString(),
                labelX,
                labelY,
                0,
                game.layout.fontHeight,
                3);
        // With no move or selection since the last reset, every cell state is rebuilt from board;
        // otherwise the second loop keeps highlights and one-frame holes.
        if (selectedCell == 0 && jumpDirection == 0) {
            for (int index = 0; index < board.length; index++) {
                if (this.board[index] == -1) {
                    cellStates[index] = stateNone;
                } else if (this.board[index] == 1) {
                    g.drawImage(pegImage,
                            (index % 7 * cellSpacing) + boardOffsetX,
                            (index / 7 * cellSpacing) + boardOffsetY,
                            Graphics.TOP | Graphics.LEFT);
                    cellStates[index] = statePeg;
                } else {
                    g.drawImage(emptyImage,
                            (index % 7 * cellSpacing) + boardOffsetX,
                            (index / 7 * cellSpacing) + boardOffsetY,
                            Graphics.TOP | Graphics.LEFT);
                    cellStates[index] = stateHole;
                }
            }
        } else {
            for (int index = 0; index < board.length; index++) {
                // A moving cell shows as a hole for this frame only and then returns to stateHole,
                // so the next frame draws it from board again.
                if (cellStates[index] == stateMoving) {
                    g.drawImage(emptyImage,
                            (index % 7 * cellSpacing) + boardOffsetX,
                            (index / 7 * cellSpacing) + boardOffsetY,
                            Graphics.TOP | Graphics.LEFT);
                    cellStates[index] = stateHole;
                } else if (cellStates[index] == stateSelected) {
                    g.drawImage(activePegImage,
                            (index % 7 * cellSpacing) + boardOffsetX,
                            (index / 7 * cellSpacing) + boardOffsetY,
                            Graphics.TOP | Graphics.LEFT);
                } else if (this.board[index] == -1) {
                    cellStates[index] = stateNone;
                } else if (this.board[index] == 1) {
                    g.drawImage(pegImage,
                            (index % 7 * cellSpacing) + boardOffsetX,
                            (index / 7 * cellSpacing) + boardOffsetY,
                            Graphics.TOP | Graphics.LEFT);
                    cellStates[index] = statePeg;
                } else {
                    g.drawImage(emptyImage,
                            (index % 7 * cellSpacing) + boardOffsetX,
                            (index / 7 * cellSpacing) + boardOffsetY,
                            Graphics.TOP | Graphics.LEFT);
                    cellStates[index] = stateHole;
                }
            }
        }
        // checkWinState runs on every frame once more than one move has been made, which is why
        // its sounds are guarded by one-shot flags.
        if (moveCount > 1) {
            checkWinState();
        }
        // The select is handled here, inside the frame, so selectPeg can draw on g directly.
        if (selectRequested) {
            selectPeg(g, cursorIndex);
        }
        selectRequested = false;
        if (messageShown) {
            g.setColor(0, 0, 0);
            g.drawImage(boardImage,
                    game.screenWidth / 2,
                    game.screenHeight / 2,
                    Graphics.HCENTER | Graphics.VCENTER);
            game.messages.setAltText(messageText);
            // Each line is centred across the screen, and line i sits i font heights below
            // screenHeight / 2 + messageOffsetY. With a screen height of 160 and a font height of
            // 10, the three lines start at y 75, 85 and 95.
            if (messageKind == 1) {
                TextRenderer.drawAligned(g,
                        game.messages.lines[0],
                        (game.screenWidth - TextRenderer.textWidth(
                                game.messages.lines[0],
                                game.layout.fontHeight)) / 2,
                        (game.screenHeight / 2) + messageOffsetY + (game.layout.fontHeight * 0),
                        0,
                        game.layout.fontHeight,
                        3);
            } else {
                TextRenderer.drawAligned(g,
                        game.messages.lines[0],
                        (game.screenWidth - TextRenderer.textWidth(
                                game.messages.lines[0],
                                game.layout.fontHeight)) / 2,
                        (game.screenHeight / 2) + messageOffsetY + (game.layout.fontHeight * 0),
                        0,
                        game.layout.fontHeight,
                        3);
                TextRenderer.drawAligned(g,
                        game.messages.lines[1],
                        (game.screenWidth - TextRenderer.textWidth(
                                game.messages.lines[1],
                                game.layout.fontHeight)) / 2,
                        (game.screenHeight / 2) + messageOffsetY + (game.layout.fontHeight * 1),
                        0,
                        game.layout.fontHeight,
                        3);
                TextRenderer.drawAligned(g,
                        game.messages.lines[2],
                        (game.screenWidth - TextRenderer.textWidth(
                                game.messages.lines[2],
                                game.layout.fontHeight)) / 2,
                        (game.screenHeight / 2) + messageOffsetY + (game.layout.fontHeight * 2),
                        0,
                        game.layout.fontHeight,
                        3);
            }
        }
        g.drawImage(game.layout.buttonImage,
                0,
                game.screenHeight - game.layout.buttonImage.getHeight(),
                Graphics.TOP | Graphics.LEFT);
        // Label text is centred in the button image. x is half the image width minus half the text
        // width; y is the strip top, plus half the image height, minus half the font height, plus
        // 1.
        if (restartEnabled && !showOkButton) {
            TextRenderer.drawAligned(g, "RESTART",
                    (game.layout.buttonImage.getWidth() / 2) - (TextRenderer.textWidth("RESTART", game.layout.fontHeight) / 2),
                    (game.screenHeight - game.layout.buttonImage.getHeight())
                    + (game.layout.buttonImage.getHeight() / 2 - game.layout.fontHeight / 2) + 1,
                    0,
                    game.layout.fontHeight,
                    3);
        } else if (showOkButton) {
            TextRenderer.drawAligned(g,
                    "OK",
                    (game.layout.buttonImage.getWidth() / 2) - (TextRenderer.textWidth("OK", game.layout.fontHeight) / 2),
                    (game.screenHeight - game.layout.buttonImage.getHeight())
                    + (game.layout.buttonImage.getHeight() / 2 - game.layout.fontHeight / 2) + 1,
                    0,
                    game.layout.fontHeight,
                    3);
        } else {
            TextRenderer.drawAligned(g, "NEXT",
                    (game.layout.buttonImage.getWidth() / 2) - (TextRenderer.textWidth("NEXT", game.layout.fontHeight) / 2),
                    (game.screenHeight - game.layout.buttonImage.getHeight())
                    + (game.layout.buttonImage.getHeight() / 2 - game.layout.fontHeight / 2) + 1,
                    0,
                    game.layout.fontHeight,
                    3);
        }
        // Right button mirrors the left one at the right edge and always reads BACK.
        g.drawImage(game.layout.buttonImage,
                game.screenWidth - game.layout.buttonImage.getWidth(),
                game.screenHeight - game.layout.buttonImage.getHeight(),
                Graphics.TOP | Graphics.LEFT);
        TextRenderer.drawAligned(g, "BACK",
                (game.screenWidth -
                game.layout.buttonImage.getWidth())
                + (game.layout.buttonImage.getWidth() / 2 - TextRenderer.textWidth("BACK", game.layout.fontHeight) / 2),
                (game.screenHeight - game.layout.buttonImage.getHeight())
                + (game.layout.buttonImage.getHeight() / 2 - game.layout.fontHeight / 2) + 1,
                0,
                game.layout.fontHeight,
                3);
    }

    /**
     * Cursor and select keys act only while no message is up. The soft keys are checked afterwards
     * on the raw key code, so they work either way.
     */
    public void keyPressed(int keyCode) {
        if (!messageShown) {
            switch (getGameAction(keyCode)) {
                // Each direction steps the cursor and steps back if it left the grid or landed
                // outside the cross. For up, from 2, 3 or 4 the index goes negative, and from 14,
                // 15, 19 or 20 it would land on 7, 8, 12 or 13.
                case UP:
                    cursorIndex -= 7;
                    if (cursorIndex < 0
                            || cursorIndex == 7
                            || cursorIndex == 8 || cursorIndex == 12 || cursorIndex == 13) {
                        cursorIndex += 7;
                    }
                    break;
                // Down is undone past 48 or on 35, 36, 40 or 41, the corners reached from 28, 29,
                // 33 and 34.
                case DOWN:
                    cursorIndex += 7;
                    if (cursorIndex > 48
                            || cursorIndex == 35
                            || cursorIndex == 36
                            || cursorIndex == 40 || cursorIndex == 41) {
                        cursorIndex -= 7;
                    }
                    break;
                // For left, the listed cells are either corners or the wrap from a row's first
                // column to the previous row's last. For example, 21 minus one is 20, the end of
                // row 2, so the cursor stays on 21.
                case LEFT:
                    --cursorIndex;
                    if (cursorIndex == 1
                            || cursorIndex == 8
                            || cursorIndex == 13
                            || cursorIndex == 20 || cursorIndex == 27
                            || cursorIndex == 36
                            || cursorIndex == 43) {
                        ++cursorIndex;
                    }
                    break;
                // Same for right. For example, from 20 the step to 21 would wrap to the next row,
                // so it is undone.
                case RIGHT:
                    ++cursorIndex;
                    if (cursorIndex == 1
                            || cursorIndex == 5
                            || cursorIndex == 12
                            || cursorIndex == 21 || cursorIndex == 28 || cursorIndex == 35 || cursorIndex == 40 || cursorIndex == 47) {
                        --cursorIndex;
                    }
                    break;
                case FIRE:
                case -5:
                    selectRequested = true;
                    break;
            }
        }
        // Left soft key acts on the notice in messageState and clears messageShown in every case.
        if (keyCode == game.leftSoftKey) {
            messageShown = false;
            if (messageState == 1) {
                // Invalid-destination notice is just dismissed, keeping the board and the current
                // highlight.
                game.playSound(4);
                pendingLevelSound = true;
                showOkButton = false;
                messageState = 0;
            } else if (messageState == 3
                    || messageState == 4) {
                // Win notices go to the next level, or after level 7 back to level 1 with a game
                // reset. The highest level reached is recorded in settings before loading it.
                game.playSound(5);
                winSoundPending = true;
                pendingLevelSound = true;
                restartEnabled = true;
                if (level < 7) {
                    ++level;
                    game.level = level;
                } else {
                    showOkButton = false;
                    restartEnabled = true;
                    level = 1;
                    game.resetGame();
                }
                // Saved only when the level now reached exceeds the stored stage.
                if (game.settings.stage < level) {
                    game.settings.stage = level;
                    game.settings.saveAll();
                }
                loadLevel(level);
                messageState = 0;
            } else {
                // Any other state, including none, the solve notice and the stuck notice, restarts
                // the current level and re-arms the stuck sound.
                game.playSound(4);
                pendingLevelSound = true;
                failSoundPending = true;
                loadLevel(level);
            }
        } else if (keyCode == game.rightSoftKey) {
            // Right soft key reloads the current level, then resets the game through the host.
            showOkButton = false;
            restartEnabled = true;
            loadLevel(level);
            game.resetGame();
        }
    }

    /**
     * Handles a select on pos. With a peg highlighted, it moves it to a chosen destination,
     * cancels the highlight, or warns. Otherwise, for a peg at pos, it looks up which jumps that
     * part of the cross allows, moves at once when exactly one is legal, and highlights when two
     * or more are. Runs from paintBoard.
     */
    public void selectPeg(Graphics g, int pos) {
        // Compared with moveCount at the end to tell whether this call moved a peg.
        int movesBefore = moveCount;
        if (previousSelected != pos) {
            lastPosition = pos;
        }
        // In solve mode input counts only once solved is set and solving is clear.
        if ((!solveMode || !solving) && (!solveMode || solved)) {
            if (selecting) {
                // A cell that is neither the highlighted peg nor one of its offered destinations
                // raises notice state 1 with an OK button.
                if (pos != selectedCell
                        && pos != selectedCell + jumpOffsetA
                        && pos != selectedCell + jumpOffsetB
                        && pos != selectedCell + jumpOffsetC && pos != selectedCell + jumpOffsetD) {
                    messageShown = true;
                    messageState = 1;
                    showOkButton = true;
                    messageKind = 2;
                    game.playSound(3);
                    game.playEffect(4);
                    messageText = "Select a destination or click on the original speg again!";
                } else if (pos == selectedCell) {
                    // A second tap on the highlighted peg cancels the selection.
                    g.drawImage(pegImage,
                            (pos % 7 * cellSpacing) + boardOffsetX,
                            (pos / 7 * cellSpacing) + boardOffsetY,
                            Graphics.TOP | Graphics.LEFT);
                    if (jumpOffsetA != 0) {
                        g.drawImage(emptyImage,
                                (pos % 7 * cellSpacing) + boardOffsetX,
                                (pos / 7 * cellSpacing) + boardOffsetY,
                                Graphics.TOP | Graphics.LEFT);
                        // Offered holes are set back to stateHole, which paintBoard draws as empty
                        // on the next frame.
                        cellStates[selectedCell + jumpOffsetA] = stateHole;
                    }
                    if (jumpOffsetB != 0) {
                        g.drawImage(emptyImage,
                                (pos % 7 * cellSpacing) + boardOffsetX,
                                (pos / 7 * cellSpacing) + boardOffsetY,
                                Graphics.TOP | Graphics.LEFT);
                        cellStates[selectedCell + jumpOffsetB] = stateHole;
                    }
                    if (jumpOffsetC != 0) {
                        g.drawImage(emptyImage,
                                (pos % 7 * cellSpacing) + boardOffsetX,
                                (pos / 7 * cellSpacing) + boardOffsetY,
                                Graphics.TOP | Graphics.LEFT);
                        cellStates[selectedCell + jumpOffsetC] = stateHole;
                    }
                    if (jumpOffsetD != 0) {
                        g.drawImage(emptyImage,
                                (pos % 7 * cellSpacing) + boardOffsetX,
                                (pos / 7 * cellSpacing) + boardOffsetY,
                                Graphics.TOP | Graphics.LEFT);
                        cellStates[selectedCell + jumpOffsetD] = stateHole;
                    }
                    cellStates[selectedCell] = statePeg;
                    selecting = false;
                } else if (pos == selectedCell + jumpOffsetA) {
                    // Destinations are tested only after pos == selectedCell, so an unused slot
                    // with offset 0 can never lead to a move.
                    movePeg(selectedCell, jumpOffsetA);
                } else if (pos == selectedCell + jumpOffsetB) {
                    movePeg(selectedCell, jumpOffsetB);
                } else if (pos == selectedCell + jumpOffsetC) {
                    movePeg(selectedCell, jumpOffsetC);
                } else if (pos == selectedCell + jumpOffsetD) {
                    movePeg(selectedCell, jumpOffsetD);
                }
            } else if (board[pos] != 0) {
                // These cells have only one jump direction that stays inside the cross: 3 and 10
                // can only jump down, 45 and 38 only up, 21 and 22 only right, 26 and 27 only
                // left.
                if ((pos == 3 || pos == 10) && board[pos + 7] == 1 && board[pos + 14] == 0) {
                    movePeg(pos, 14);
                } else if ((pos == 45 || pos == 38) && board[pos - 7] == 1 && board[pos - 14] == 0) {
                    movePeg(pos, -14);
                } else if ((pos == 21 || pos == 22) && board[pos + 1] == 1 && board[pos + 2] == 0) {
                    movePeg(pos, 2);
                } else if ((pos == 26 || pos == 27) && board[pos - 1] == 1 && board[pos - 2] == 0) {
                    movePeg(pos, -2);
                } else if ((pos == 4 || pos == 11 || pos == 19 || pos == 20)) {
                    // Top-right block (4, 11, 19, 20) can jump left or down. For example, a peg on
                    // 4 with pegs on 3 and 11 and holes on 2 and 18 is highlighted with both 2 and
                    // 18 offered; if only one is legal, that move is made at once.
                    if (board[pos - 1] == 1 && board[pos - 2] == 0 && board[pos + 7] == 1 && board[pos + 14] == 0) {
                        startSelection(g, pos, -2, 14);
                    } else if (board[pos - 1] == 1 && board[pos - 2] == 0) {
                        movePeg(pos, -2);
                    } else if (board[pos + 7] == 1 && board[pos + 14] == 0) {
                        movePeg(pos, 14);
                    }
                } else if ((pos == 2 || pos == 9 || pos == 14 || pos == 15)) {
                    // Top-left block can jump right or down, handled the same way.
                    if (board[pos + 1] == 1 && board[pos + 2] == 0 && board[pos + 7] == 1 && board[pos + 14] == 0) {
                        startSelection(g, pos, 2, 14);
                    } else if (board[pos + 1] == 1 && board[pos + 2] == 0) {
                        movePeg(pos, 2);
                    } else if (board[pos + 7] == 1 && board[pos + 14] == 0) {
                        movePeg(pos, 14);
                    }
                } else if ((pos == 28 || pos == 29 || pos == 37 || pos == 44)) {
                    // Bottom-left block can jump right or up.
                    if (board[pos + 1] == 1 && board[pos + 2] == 0 && board[pos - 7] == 1 && board[pos - 14] == 0) {
                        startSelection(g, pos, 2, -14);
                    } else if (board[pos + 1] == 1 && board[pos + 2] == 0) {
                        movePeg(pos, 2);
                    } else if (board[pos - 7] == 1 && board[pos - 14] == 0) {
                        movePeg(pos, -14);
                    }
                } else if ((pos == 33 || pos == 34 || pos == 39 || pos == 46)) {
                    // Bottom-right block can jump left or up.
                    if (board[pos - 1] == 1 && board[pos - 2] == 0 && board[pos - 7] == 1 && board[pos - 14] == 0) {
                        startSelection(g, pos, -2, -14);
                    } else if (board[pos - 1] == 1 && board[pos - 2] == 0) {
                        movePeg(pos, -2);
                    } else if (board[pos - 7] == 1 && board[pos - 14] == 0) {
                        movePeg(pos, -14);
                    }
                } else if ((pos == 16 || pos == 17 || pos == 18 || pos == 23 || pos == 24 || pos == 25 || pos == 30 || pos == 31 || pos == 32)) {
                    // Centre 3x3 block can jump in all four directions; valid1 to valid4 are left,
                    // up, right and down.
                    boolean valid1 = board[pos - 1] == 1 && board[pos - 2] == 0;
                    boolean valid2 = board[pos - 7] == 1 && board[pos - 14] == 0;
                    boolean valid3 = board[pos + 1] == 1 && board[pos + 2] == 0;
                    boolean valid4 = board[pos + 7] == 1 && board[pos + 14] == 0;
                    // True when at least two directions are legal: any such pair includes left, up
                    // or right, and that clause then sees the other one.
                    if (valid1 && (valid2 || valid3 || valid4) || valid2 && (valid1 || valid3 || valid4) || valid3 && (valid1 || valid2 || valid4)) {
                        selectedCell = pos;
                        jumpOffsetD = 0;
                        jumpOffsetC = 0;
                        jumpOffsetB = 0;
                        jumpOffsetA = 0;
                        // Tapping a centre peg that is already marked selected switches it back to
                        // a plain peg.
                        if (cellStates[selectedCell] == stateSelected) {
                            cellStates[selectedCell] = statePeg;
                        } else {
                            // The earlier highlight is cleared before this cell becomes
                            // previousSelected.
                            if (cellStates[selectedCell] != stateNone) {
                                cellStates[previousSelected] = stateNone;
                                previousSelected = selectedCell;
                            }
                            cellStates[selectedCell] = stateSelected;
                            // Each legal direction fills its offset slot and marks its landing
                            // hole stateMoving.
                            if (valid1) {
                                jumpOffsetA = -2;
                                g.drawImage(emptyImage,
                                        (pos % 7 * cellSpacing) + boardOffsetX,
                                        (pos / 7 * cellSpacing) + boardOffsetY,
                                        Graphics.TOP | Graphics.LEFT);
                                cellStates[selectedCell + jumpOffsetA] = stateMoving;
                            }
                            if (valid2) {
                                jumpOffsetB = -14;
                                g.drawImage(emptyImage,
                                        (pos % 7 * cellSpacing) + boardOffsetX,
                                        (pos / 7 * cellSpacing) + boardOffsetY,
                                        Graphics.TOP | Graphics.LEFT);
                                cellStates[selectedCell + jumpOffsetB] = stateMoving;
                            }
                            if (valid3) {
                                jumpOffsetC = 2;
                                g.drawImage(emptyImage,
                                        (pos % 7 * cellSpacing) + boardOffsetX,
                                        (pos / 7 * cellSpacing) + boardOffsetY,
                                        Graphics.TOP | Graphics.LEFT);
                                cellStates[selectedCell + jumpOffsetC] = stateMoving;
                            }
                            if (valid4) {
                                jumpOffsetD = 14;
                                g.drawImage(emptyImage,
                                        (pos % 7 * cellSpacing) + boardOffsetX,
                                        (pos / 7 * cellSpacing) + boardOffsetY,
                                        Graphics.TOP | Graphics.LEFT);
                                cellStates[selectedCell + jumpOffsetD] = stateMoving;
                            }
                            selecting = true;
                        }
                    } else if (valid1) {
                        movePeg(pos, -2);
                    } else if (valid2) {
                        movePeg(pos, -14);
                    } else if (valid3) {
                        movePeg(pos, 2);
                    } else if (valid4) {
                        movePeg(pos, 14);
                    }
                }
            }
        }
        // A move ends any selection. A tap that made no move after the game is over re-runs
        // checkWinState, so the notice comes back.
        if (movesBefore != moveCount) {
            selecting = false;
        } else if (solved) {
            checkWinState();
        }
    }

    /**
     * Highlights pos with two offered destinations, offset1 in slot A and offset2 in slot B. If
     * pos is already highlighted, it clears the highlight and both offsets instead and leaves
     * selecting as it was.
     */
    public void startSelection(Graphics g, int pos, int offset1, int offset2) {
        selectedCell = pos;
        jumpOffsetA = offset1;
        jumpOffsetB = offset2;
        jumpOffsetD = 0;
        jumpOffsetC = 0;
        if (cellStates[selectedCell] == stateSelected) {
            cellStates[selectedCell] = statePeg;
            jumpOffsetB = 0;
            jumpOffsetA = 0;
        } else {
            cellStates[selectedCell] = stateSelected;
            cellStates[selectedCell + jumpOffsetA] = stateMoving;
            cellStates[selectedCell + jumpOffsetB] = stateMoving;
            selecting = true;
        }
    }

    /**
     * Applies one jump without checking it. offset is ±2 for a horizontal jump or ±14 for a
     * vertical one, and the jumped peg is at pos + offset / 2. For example, movePeg(17, -2) sets
     * board[15] to 1 and clears 16 and 17.
     */
    public void movePeg(int pos, int offset) {
        // The old highlight is cleared, and the vacated cell draws as a hole on the next frame.
        cellStates[previousSelected] = stateNone;
        cellStates[pos] = stateMoving;
        board[pos + offset] = 1;
        board[pos + (offset / 2)] = 0;
        board[pos] = 0;
        selectedCell = pos;
        // A nonzero jumpDirection keeps paintBoard on its second branch until the next reset.
        jumpDirection = offset;
        ++moveCount;
    }

    /**
     * Decides whether the game is over. With one peg left it gives the solve notice in solve mode
     * and a win notice otherwise; with more pegs it looks for any legal jump and raises the stuck
     * notice if none exists.
     */
    public void checkWinState() {
        int countPegs = 0;
        // Cells outside the cross hold -1 and are skipped, so the sum counts pegs.
        for (int pos = 0; pos < board.length; pos++) {
            if (board[pos] != -1) {
                countPegs += board[pos];
            }
        }
        boolean movesPossible = false;
        if (countPegs == 1 && solveMode) {
            messageShown = true;
            messageState = 2;
            messageKind = 2;
            messageText = "You let the 'Solve' function do it.Want to try it yourself?";
        } else if (countPegs == 1 && board[24] == 1) {
            // A lone peg on the centre cell 24 is the best finish (state 3, three lines). Clearing
            // restartEnabled turns the left label into NEXT.
            restartEnabled = false;
            solved = true;
            messageShown = true;
            messageState = 3;
            messageKind = 2;
            // Played only on the first frame that detects the win.
            if (winSoundPending) {
                game.playEffect(5);
                winSoundPending = false;
            }
            messageText = "Excellent! You found the best \rsolution!";
        } else if (countPegs == 1) {
            // A lone peg anywhere else is a plain win (state 4, one line).
            restartEnabled = false;
            solved = true;
            messageShown = true;
            messageState = 4;
            messageKind = 1;
            if (winSoundPending) {
                game.playEffect(5);
                winSoundPending = false;
            }
            messageText = "You did it!";
        } else {
            // Scans for a peg with a jump in any direction, using the same per-cell direction sets
            // as selectPeg, so index ± 2 and ± 14 stay inside the cross and the array. The scan
            // stops at the first jump found.
            for (int index = 0; index < board.length && !movesPossible; index++) {
                if (board[index] == 1 && (((index == 2 
                        || index == 9 || index == 14 || index == 15
                        || index == 16 || index == 17 || index == 18 || index == 23 || index == 24 || index == 25
                        || index == 30 || index == 31 || index == 32 || index == 21 || index == 22
                        || index == 28 || index == 29 || index == 37 || index == 44)
                        && board[index + 1] == 1 && board[index + 2] == 0)
                        || ((index == 4 || index == 11 || index == 19 || index == 20
                        || index == 16 || index == 17 || index == 18 || index == 23 || index == 24 || index == 25 
                        || index == 30 || index == 31 || index == 32 || index == 26 || index == 27 
                        || index == 33 || index == 34 || index == 39 || index == 46)
                        && board[index - 1] == 1 && board[index - 2] == 0) || ((index == 2 
                        || index == 9 || index == 14 || index == 15 || index == 16 || index == 17 || index == 18 || index == 23 || index == 24 || index == 25
                        || index == 30 || index == 31 || index == 32 || index == 4 || index == 11
                        || index == 19 || index == 20 || index == 3 || index == 10)
                        && board[index + 7] == 1 && board[index + 14] == 0) || ((index == 33 
                        || index == 34 || index == 39 || index == 46 || index == 16 || index == 17 
                        || index == 18 || index == 23 || index == 24 || index == 25 || index == 30 || index == 31 || index == 32
                        || index == 45 || index == 38 || index == 28 || index == 29 || index == 37 || index == 44) && board[index - 7] == 1 && board[index - 14] == 0))) {
                    movesPossible = true;
                }
            }
            // With more than one peg and no jump left, the stuck notice goes up as state 5, with
            // its sound played once per restart.
            if (!movesPossible) {
                solved = true;
                messageShown = true;
                messageKind = 1;
                if (failSoundPending) {
                    game.playSound(3);
                    game.playEffect(4);
                    failSoundPending = false;
                }
                messageText = "No more valid moves! ";
                messageState = 5;
            }
        }
    }

    /**
     * Resets move state and rebuilds board and hintMoves for levelID 1 to 7; any other id leaves
     * both as they were. Synchronized so the repaint thread never draws or replays into a
     * half-built board.
     */
    public synchronized void loadLevel(int levelID) {
        resetBoard();
        if (!solveMode || !solving) {
            solveMode = false;
            solved = false;

            switch (levelID) {
                case 1:
                    // Each level starts from a cleared or full grid, sets the same 16 corner cells
                    // to -1, and places its pegs or holes.
                    for (int cell = 0; cell < board.length; cell++) {
                        board[cell] = 0;
                    }

                    board[6] = -1;
                    board[5] = -1;
                    board[1] = -1;
                    board[0] = -1;
                    board[13] = -1;
                    board[12] = -1;
                    board[8] = -1;
                    board[7] = -1;

                    // Level 1 has six pegs, solved in the five moves of its hint list.
                    board[31] = 1;
                    board[24] = 1;
                    board[18] = 1;
                    board[17] = 1;
                    board[16] = 1;
                    board[10] = 1;

                    board[41] = -1;
                    board[40] = -1;
                    board[36] = -1;
                    board[35] = -1;
                    board[48] = -1;
                    board[47] = -1;
                    board[43] = -1;
                    board[42] = -1;
                    break;

                // Level 2 has nine pegs and eight hint moves; each later level follows the same
                // rule of one move fewer than pegs.
                case 2:
                    for (int cell = 0; cell < board.length; cell++) {
                        board[cell] = 0;
                    }

                    board[6] = -1;
                    board[5] = -1;
                    board[1] = -1;
                    board[0] = -1;
                    board[13] = -1;
                    board[12] = -1;
                    board[8] = -1;
                    board[7] = -1;

                    board[24] = 1;
                    board[23] = 1;
                    board[22] = 1;
                    board[17] = 1;
                    board[10] = 1;

                    board[38] = 1;
                    board[31] = 1;
                    board[26] = 1;
                    board[25] = 1;

                    board[41] = -1;
                    board[40] = -1;
                    board[36] = -1;
                    board[35] = -1;
                    board[48] = -1;
                    board[47] = -1;
                    board[43] = -1;
                    board[42] = -1;
                    break;

                case 3:
                    for (int cell = 0; cell < board.length; cell++) {
                        board[cell] = 0;
                    }

                    board[6] = -1;
                    board[5] = -1;
                    board[1] = -1;
                    board[0] = -1;
                    board[13] = -1;
                    board[12] = -1;
                    board[8] = -1;
                    board[7] = -1;

                    board[10] = 1;
                    board[9] = 1;
                    board[4] = 1;
                    board[3] = 1;
                    board[2] = 1;

                    board[18] = 1;
                    board[17] = 1;
                    board[16] = 1;
                    board[11] = 1;

                    board[25] = 1;
                    board[23] = 1;

                    board[41] = -1;
                    board[40] = -1;
                    board[36] = -1;
                    board[35] = -1;
                    board[48] = -1;
                    board[47] = -1;
                    board[43] = -1;
                    board[42] = -1;
                    break;

                case 4:
                    for (int cell = 0; cell < board.length; cell++) {
                        board[cell] = 0;
                    }

                    board[6] = -1;
                    board[5] = -1;
                    board[1] = -1;
                    board[0] = -1;
                    board[13] = -1;
                    board[12] = -1;
                    board[8] = -1;
                    board[7] = -1;

                    board[15] = 1;
                    board[11] = 1;
                    board[10] = 1;
                    board[9] = 1;
                    board[3] = 1;

                    board[19] = 1;
                    board[18] = 1;
                    board[17] = 1;
                    board[16] = 1;

                    board[38] = 1;
                    board[37] = 1;
                    board[31] = 1;
                    board[24] = 1;

                    board[46] = 1;
                    board[45] = 1;
                    board[44] = 1;
                    board[39] = 1;

                    board[41] = -1;
                    board[40] = -1;
                    board[36] = -1;
                    board[35] = -1;
                    board[48] = -1;
                    board[47] = -1;
                    board[43] = -1;
                    board[42] = -1;
                    break;

                case 5:
                    for (int cell = 0; cell < board.length; cell++) {
                        board[cell] = 0;
                    }

                    board[6] = -1;
                    board[5] = -1;
                    board[1] = -1;
                    board[0] = -1;
                    board[13] = -1;
                    board[12] = -1;
                    board[8] = -1;
                    board[7] = -1;

                    board[22] = 1;
                    board[18] = 1;
                    board[17] = 1;
                    board[16] = 1;
                    board[10] = 1;

                    board[26] = 1;
                    board[25] = 1;
                    board[24] = 1;
                    board[23] = 1;

                    board[31] = 1;
                    board[30] = 1;
                    board[29] = 1;
                    board[28] = 1;

                    board[34] = 1;
                    board[33] = 1;
                    board[32] = 1;

                    board[41] = -1;
                    board[40] = -1;
                    board[36] = -1;
                    board[35] = -1;
                    board[48] = -1;
                    board[47] = -1;
                    board[43] = -1;
                    board[42] = -1;
                    break;

                case 6:
                    for (int cell = 0; cell < board.length; cell++) {
                        // Levels 6 and 7 start full. Level 6 then empties nine holes, leaving 24
                        // pegs; level 7 empties only the centre, leaving 32.
                        board[cell] = 1;
                    }

                    board[6] = -1;
                    board[5] = -1;
                    board[1] = -1;
                    board[0] = -1;
                    board[13] = -1;
                    board[12] = -1;
                    board[8] = -1;
                    board[7] = -1;

                    board[24] = 0;
                    board[20] = 0;
                    board[14] = 0;
                    board[4] = 0;
                    board[2] = 0;

                    board[46] = 0;
                    board[44] = 0;
                    board[34] = 0;
                    board[28] = 0;

                    board[41] = -1;
                    board[40] = -1;
                    board[36] = -1;
                    board[35] = -1;
                    board[48] = -1;
                    board[47] = -1;
                    board[43] = -1;
                    board[42] = -1;
                    break;

                case 7:
                    for (int cell = 0; cell < board.length; cell++) {
                        board[cell] = 1;
                    }
                    board[6] = -1;
                    board[5] = -1;
                    board[1] = -1;
                    board[0] = -1;
                    board[13] = -1;
                    board[12] = -1;
                    board[8] = -1;
                    board[7] = -1;

                    board[24] = 0;
                    board[41] = -1;
                    board[40] = -1;
                    board[36] = -1;
                    board[35] = -1;
                    board[48] = -1;
                    board[47] = -1;
                    board[43] = -1;
                    board[42] = -1;
                    break;
            }
            
            moveCount = 0;
            solving = false;
            // The hint list is chosen by the same id, so it matches the layout just built.
            loadHints(levelID);
        }
    }

    /**
     * Sets hintMoves to the (cell, offset) pairs that solve levelID from its starting layout; any
     * other id keeps the old list.
     */
    public void loadHints(int levelID) {
        switch (levelID) {
            case 1:
                // Trace: 17 jumps left over 16 to 15, 31 up over 24 to 17, 18 left over 17 to 16,
                // 15 right over 16 to 17, and 10 down over 17 to 24, leaving one peg on the
                // centre.
                hintMoves = new int[] {
                    17, -2, 31, -14, 18, -2, 15, 2, 10, 14
                };
                break;

            case 2:
                hintMoves = new int[] {
                    23, -2, 25, -2, 10, 14, 
                    24, -2, 21, 2, 38, -14, 
                    23, 2, 26, -2
                };
                break;

            case 3:
                hintMoves = new int[] {
                    17, 2, 4, 14, 25, -14, 
                    2, 2, 4, 14, 19, -2,
                    10, 14, 24, -2, 9, 14,
                    22, 2
                };
                break;

            case 4:
                hintMoves = new int[] {
                    46, -14, 31, 2, 45, -14, 
                    44, -14, 30, 2, 33, -2,
                    18, -14, 4, -2, 16, 2,
                    2, 14, 15, 2, 18, -2, 
                    31, -14, 16, 2, 19, -2, 
                    10, 14
                };
                break;

            case 5:
                hintMoves = new int[] {
                    23, 14, 25, 14, 28, 2, 
                    34, -2, 37, -14, 39, -14, 
                    16, 14, 18, -2, 31, -2, 
                    29, -14, 15, 2, 17, 14, 
                    26, -2, 31, -14, 10, 14
                };
                break;

            case 6:
                hintMoves = new int[] {
                    30, 14, 44, 2, 32, 2, 34, -14, 
                    18, -14, 4, -2, 16, -2, 14, 14, 
                    46, -14, 20, -2, 2, 14, 28, 2, 
                    38, -14, 17, -2, 15, 14, 29, 2, 
                    31, 2, 33, -14, 19, -2, 24, -2, 
                    10, 14, 25, -2, 22, 2
                };
                break;

            case 7:
                // 31 moves for the 32-peg start, one peg removed per pair. Like level 6, it ends
                // with 22 jumping right over 23 onto the centre cell 24.
                hintMoves = new int[] {
                    38, -14, 33, -2, 46, -14, 25, 14, 
                    44, 2, 46, -14, 11, 14, 20, -2, 
                    17, 2, 34, -14, 20, -2, 15, 2, 
                    2, 14, 23, -14, 4, -2, 2, 14, 
                    37, -14, 28, 2, 31, -2, 14, 14, 
                    28, 2, 17, -2, 15, 14, 29, 2, 
                    31, 2, 33, -14, 19, -2, 24, -2, 
                    10, 14, 25, -2, 22, 2
                };
                break;
        }
    }
}
