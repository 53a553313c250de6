import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MessageCanvas extends Canvas {
    // no data string
    String emptyText = "No Data ";

    String backLabel = "BACK";

    // the title
    String title;

    /**
     * Starts with room for five lines; growLines adds five more whenever setText fills the array.
     */
    String lines[] = { null, null, null, null, null };

    // total number of lines
    int lineCount;

    // first line to display
    int firstLine;

    // number of lines after the last wrap
    int lineTotal;

    // index after the last displayed line
    int visibleEnd;

    // screen dimensions
    int viewWidth;

    int viewHeight;

    // margin for the text display
    int textOffset = 6;

    // font
    Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
            Font.SIZE_SMALL);

    int canvasHeight = this.getHeight();

    int canvasWidth = this.getWidth();

    /**
     * Computed once at construction from the canvas height, e.g. a height of 210 gives 10.
     */
    int rowHeight = this.canvasHeight / 21;

    // Font height.
    int fontHeight = this.font.getHeight();

    // commands for the menu
    Command primaryCommand;

    Command backCommand;

    // command listener
    CommandListener commandListener;

    Image backgroundImage;

    Image aboutImage;

    Image backButtonImage;

    Image downImage;

    // end of text
    int contentBottom;

    /**
     * Set in paint according to whether the about image is shown.
     */
    private boolean fullRepaint = true;

    // main object
    Checkers game;

    int leftMargin = 20;

    int topMargin = 20;

    int imageX = 12;

    int imageY = 40;

    int detailWidth = 148;

    int gap = 20;

    int scrollBarX = 80;

    int smallGap = 5;

    int charHeight = 10;

    int scrollStart = 0;

    int lineIndent = 22;

    int buttonY = 96;

    int panelWidth = 144;

    int scrollBarLength = 77;

    int scrollBarLeft = 103;

    int scrollBarTop = 24;

    int scrollBarGap = 15;

    int cursor = 0;

    int unusedGap = 40;

    int rightEdge = 125;

    int bottomEdge = 105;

    int lineHeight = 15;

    int firstLineY = 22;

    int pointerMarginX = 90;

    int pointerMarginY = 20;

    int titleY;

    int scrollOffset = 0;

    int bodyOffset = 13;

    int selectedIndex = 0;

    int padding = 6;

    int textWidth = 54;

    int innerPadding = 6;

    int offsetY = -13;

    int iconX = 25;

    int iconGap = 7;

    int textX = 19;

    int contentLimit = 110;

    // Pointer X.
    int pointerX;

    // Pointer Y.
    int pointerY;

    // Is pointer pressed?
    boolean pointerDown;

    int dialogWidth;

    int dialogHeight;

    int titleX;

    int titleGap;

    int buttonX;

    int buttonWidth;

    int buttonGap;

    int buttonHeight;

    int textGap;

    int rowGap;

    int sideWidth;

    int sideGap;

    int sideX;

    int sideY;

    int sideHeight;

    int sideLimit;

    int rightTextMargin;

    int wideTextMargin;

    /*
     * (non-Javadoc)
     * 
     * @see javax.microedition.lcdui.Canvas#pointerPressed(int, int)
     */
    public void pointerPressed(int x, int y) {
        this.pointerX = x;
        this.pointerY = y;
        this.pointerDown = true;
        // A press in the bottom right corner, within pointerMarginX of the right and
        // pointerMarginY of the bottom, is treated as the right soft key.
        if (this.pointerX >= this.viewWidth - this.pointerMarginX
                && this.pointerY >= this.viewHeight - this.pointerMarginY) {
            // User pressed menu button.
            keyPressed(this.game.rightSoftKey);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.microedition.lcdui.Canvas#pointerDragged(int, int)
     */
    public void pointerDragged(int x, int y) {
        // A vertical drag of more than 20 pixels from the press point becomes one scroll key
        // press; pointerY is not updated, so further drags keep sending presses.
        if (this.pointerY - y > 20) {
            // Pointer moved up.
            this.pointerDown = false;
            keyPressed(-2);
        } else if (y - this.pointerY > 20) {
            // Pointer moved down.
            this.pointerDown = false;
            keyPressed(-1);
        }
    }

    // constructor
    public MessageCanvas(String title, Checkers game) {
        super();
        this.title = title;
        this.game = game;
        // Registers this canvas with the game before the screen size is read from it.
        this.game.setMessageCanvas(this);
        this.viewWidth = this.game.screenWidth;
        this.viewHeight = this.game.screenHeight;
        resetLayout();
    }

    // sets the title
    public void setTitle(String title) {
        this.title = title;
    }

    // Loads full screen images.
    public void loadImages() {
        try {
            this.backgroundImage = Image.createImage("/menuback.jpg");
            this.aboutImage = Image.createImage("/aboutus.png");
            this.backButtonImage = Image.createImage("/backbtn.png");
            this.downImage = Image.createImage("/down.png");
        } catch (Exception e) {
        }
    }

    // Resets layout position and dimensions.
    public void resetLayout() {
        this.sideX = 110;
        this.sideY = 28;
        this.buttonX = 0;
        this.buttonWidth = 128;
        this.buttonHeight = 75;
        this.buttonGap = 15;
        this.textGap = 38;
        this.dialogHeight = 157;
        this.dialogWidth = 127;
        this.titleX = 11;
        this.sideWidth = 110;
        this.sideLimit = 123;
        this.sideHeight = 110;
        this.sideGap = 14;
        this.titleGap = 7;
        this.rowGap = 48;
        this.titleY = 40;
        this.rightTextMargin = 40;
        this.wideTextMargin = 10;
        this.lineHeight = 14;
    }

    // Paints the canvas menu.
    public void paint(Graphics g) {
        // Called before any drawing; the try below stops one failed image or text call from
        // escaping paint.
        Checkers.prepareFrame();
        try {
            int position = Graphics.TOP | Graphics.LEFT;
            int detailCount = 0; // For counting how many items we have.
            // Paints the background if loaded.
            if (this.backgroundImage != null) {
                g.drawImage(this.backgroundImage, 0, 0, position);
            }
            // paints the title
            if (this.title != null) {
                TextRenderer.drawAligned(g, this.title, (this.game.screenWidth - TextRenderer
                        .textWidth(this.title, this.charHeight)) / 2, this.titleY,
                        position, this.charHeight, 0);
                g.setColor(0, 0, 0);
            }
            // set the menu font
            g.setFont(this.font);

            // The y position of the next text line, starting at firstLineY.
            int lineY = this.firstLineY;
            if (this.lineCount == 0) {
                // no text
                g.setColor(0, 0, 0);
                g.drawString(this.emptyText, (this.viewWidth - this.font
                        .stringWidth(this.emptyText)) / 2, lineY
                        + this.textOffset / 2, position);
            } else if (this.lineCount == 1) {
                // one line only, draw the centered line
                g.drawString(this.lines[0], this.viewWidth / 2, lineY,
                        Graphics.TOP | Graphics.HCENTER);
                detailCount++;
            } else {
                // loop for drawing the lines
                g.setColor(0, 0, 0);

                int index = this.firstLine;
                // Lines are drawn until the next row would reach contentLimit, so only the rows
                // that fit are shown from firstLine on.
                while (index < this.lineCount
                        && lineY + this.lineHeight < this.contentLimit) {
                    // Screen 13 shows the about image in place of text on each row.
                    if (this.game.currentScreen == 13) {
                        // Draw about us picture.
                        if (this.aboutImage != null) {
                            this.fullRepaint = false;
                        }
                        g.drawImage(this.aboutImage, this.imageX, this.imageY, 0);
                    } else {
                        this.fullRepaint = true;
                        TextRenderer.drawAligned(g, this.lines[index], this.textX, lineY,
                                position, this.charHeight, 3);
                    }
                    // The back button and its label are drawn inside the loop, so they appear only
                    // when there are two or more lines.
                    g.drawImage(this.backButtonImage, this.game.screenWidth
                            - this.backButtonImage.getWidth(), this.game.screenHeight
                            - this.backButtonImage.getHeight(), 0);
                    TextRenderer.drawAligned(g, this.backLabel, this.game.screenWidth
                            - this.backButtonImage.getWidth() / 2
                            - TextRenderer.textWidth(this.backLabel, this.charHeight) / 2,
                            this.game.mainMenu.bLabelY, 0, this.charHeight,
                            3);
                    lineY += this.lineHeight;
                    index++;
                    detailCount++;
                }
                // visibleEnd is the index after the last drawn line; keyPressed compares against
                // it to allow scrolling down.
                this.visibleEnd = index;
            }
            this.contentBottom = lineY;
            // Paint scroll bar.
            if (this.game.currentScreen != 13) {
                drawScrollBar(g, this.scrollBarLeft, this.scrollBarTop,
                        this.scrollBarLength, this.lineCount, detailCount,
                        this.firstLine, this.visibleEnd, 0, this.scrollBarGap);
            }
            g.setColor(0, 0, 0);
            if (this.primaryCommand != null) {
            }
            if (this.backCommand != null) {
            }
        } catch (Exception e) {
        }
    }

    // Draws the pop-up window scroll bar.
    public void drawScrollBar(Graphics g, int scrollBarX, int scrollBarY,
            int scrollBarHeight, int maxCount, int showedCount,
            int firstShowedIndex, int lastShowedIndex, int middlePoint,
            int thumbHeight) {
        try {
            // The thumb is thumbHeight tall, so it can only move within the remaining length.
            int thumbTravel = scrollBarHeight - thumbHeight;
            int thumbOffset = 0;
            // Draw scroll bar.
            int scrollMaxCount = maxCount - showedCount;
            // No bar is drawn when every line fits, which also avoids dividing by zero.
            if (scrollMaxCount > 0) {
                // Thumb offset grows in step with the scroll: with length 62 after the thumb, 10
                // hidden lines and firstShowedIndex 5, the offset is 31.
                thumbOffset = thumbTravel
                        * firstShowedIndex
                        / scrollMaxCount;
                // When the last line is shown, the thumb is pinned to the bottom even if the
                // division rounded down.
                if (lastShowedIndex - middlePoint < showedCount
                        && lastShowedIndex == maxCount - 1) {
                    // At bottom.
                    thumbOffset = thumbTravel;
                }
                g.setColor(244, 228, 195);
                g.fillRect(scrollBarX - 2, scrollBarY, 6, scrollBarHeight);
                g.setColor(46, 19, 2);
                g.drawRect(scrollBarX - 2, scrollBarY, 6, scrollBarHeight);
                g.fillRect(scrollBarX - 1, scrollBarY + thumbOffset + 1, 5,
                        thumbHeight - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.microedition.lcdui.Canvas#removeCommand(javax.microedition.lcdui.Command)
     */
    public void removeCommand(Command cmd) {
        // Only the two stored commands are tracked; any other command is ignored.
        if (cmd == this.primaryCommand) {
            this.primaryCommand = null;
        } else if (cmd == this.backCommand) {
            this.backCommand = null;
        }
    }

    /**
     * Commands are kept here and driven by soft keys and pointer presses, without the standard
     * command menu.
     */
    public void addCommand(Command cmd) {
        // back, cancel and exit commands are back commands, all others primary
        if ((cmd.getCommandType() == Command.BACK)
                || (cmd.getCommandType() == Command.CANCEL)
                || (cmd.getCommandType() == Command.EXIT)) {
            this.backCommand = cmd;
        } else {
            this.primaryCommand = cmd;
        }
    }

    public void setCommandListener(CommandListener listener) {
        this.commandListener = listener;
    }

    public void setText(String itemText) {
        int curX = 0;
        int tokenX = 0;
        int tokBeg = 0;
        char[] chars;
        // Wrap width: screen width less one "M" width and rightTextMargin.
        int wrapWidth = this.game.screenWidth - TextRenderer.textWidth("M", this.charHeight)
                - this.rightTextMargin;
        // start from the first line
        this.firstLine = 0;
        // reset the number of lines
        this.lineCount = 0;
        // lineCount is the index of the line being built; it is incremented once more at the end
        // so it becomes a count.
        this.lines[this.lineCount] = "";
        String newWord = "";
        // A trailing space makes sure the last word is flushed into the line by the space branch.
        itemText = itemText + " ";
        chars = itemText.toCharArray();
        boolean bStartNewLine = false;
        for (int i = 0; i < chars.length; i++) {
            // curX is the width of the current, unfinished word; tokenX is the width of the line
            // already built before it.
            curX = curX + TextRenderer.glyphWidth(chars[i], this.charHeight);
            // checks for the new line
            if ((chars[i] == '\r') || (chars[i] == '\n')) {
                // A CR or LF closes the line; a CRLF pair therefore also produces an empty line.
                newWord = new String(chars, tokBeg, i - tokBeg); // the rest of
                // the token
                this.lines[this.lineCount] = this.lines[this.lineCount]
                        + newWord; // adds the token to the string
                // finishes the line
                this.lineCount++;
                growLines(this.lineCount);
                this.lines[this.lineCount] = "";
                curX = 0;
                tokenX = 0;
                bStartNewLine = false;
                tokBeg = i + 1;
                continue;
            }

            if (chars[i] == ' ') { // a token is finished
                newWord = new String(chars, tokBeg, i - tokBeg);
                this.lines[this.lineCount] = this.lines[this.lineCount]
                        + newWord + " "; // adds the token to the string
                curX = 0;
                tokenX = TextRenderer.textWidth(this.lines[this.lineCount],
                        this.charHeight);
                tokBeg = i + 1;
                bStartNewLine = true;
            } else if (curX + tokenX > wrapWidth) { // line is too wide
                if (bStartNewLine) {
                    // the line needs to be divided after the most recent space
                    // and
                    // the last incomplete
                    // token needs to be carried on to the new line
                    this.lineCount++;
                    growLines(this.lineCount);
                    this.lines[this.lineCount] = new String(chars, tokBeg, i
                            - tokBeg);
                    bStartNewLine = false;
                } else {
                    // the word is broken up at the end of the line
                    // the two parts are put together on separate lines
                    this.lines[this.lineCount] = this.lines[this.lineCount]
                            + (new String(chars, tokBeg, i - tokBeg));
                    this.lineCount++;
                    growLines(this.lineCount);
                    this.lines[this.lineCount] = "";
                }
                // The character that overflowed starts the next segment, so it is counted again in
                // curX and tokBeg.
                curX = TextRenderer.glyphWidth(chars[i], this.charHeight);
                tokenX = TextRenderer.textWidth(this.lines[this.lineCount],
                        this.charHeight);
                tokBeg = i;
            }
        }
        // Counts the line still being built, even when it is empty.
        this.lineCount++;
        growLines(this.lineCount);

        this.lineTotal = this.lineCount; // save the total number of lines
    }

    // same as setText, but with a smaller right margin
    public void setAltText(String itemText) {
        int curX = 0;
        int tokenX = 0;
        int tokBeg = 0;
        char[] chars;
        // Same wrapping as setText, with wideTextMargin in place of rightTextMargin.
        int wrapWidth = this.game.screenWidth - TextRenderer.textWidth("M", this.charHeight)
                - this.wideTextMargin;
        // start from the first line
        this.firstLine = 0;
        // reset the number of lines
        this.lineCount = 0;
        this.lines[this.lineCount] = "";
        String newWord = "";
        itemText = itemText + " ";
        chars = itemText.toCharArray();
        boolean bStartNewLine = false;
        for (int i = 0; i < chars.length; i++) {
            curX = curX + TextRenderer.glyphWidth(chars[i], this.charHeight);
            // checks for the new line
            if ((chars[i] == '\r') || (chars[i] == '\n')) {
                newWord = new String(chars, tokBeg, i - tokBeg); // the rest of
                // the token
                this.lines[this.lineCount] = this.lines[this.lineCount]
                        + newWord; // adds the token to the string
                // finishes the line
                this.lineCount++;
                growLines(this.lineCount);
                this.lines[this.lineCount] = "";
                curX = 0;
                tokenX = 0;
                bStartNewLine = false;
                tokBeg = i + 1;
                continue;
            }

            if (chars[i] == ' ') { // a token is finished
                newWord = new String(chars, tokBeg, i - tokBeg);
                this.lines[this.lineCount] = this.lines[this.lineCount]
                        + newWord + " "; // adds the token to the string
                curX = 0;
                tokenX = TextRenderer.textWidth(this.lines[this.lineCount],
                        this.charHeight);
                tokBeg = i + 1;
                bStartNewLine = true;
            } else if (curX + tokenX > wrapWidth) { // line is too wide
                if (bStartNewLine) {
                    // the line needs to be divided after the most recent space
                    // and
                    // the last incomplete
                    // token needs to be carried on to the new line
                    this.lineCount++;
                    growLines(this.lineCount);
                    this.lines[this.lineCount] = new String(chars, tokBeg, i
                            - tokBeg);
                    bStartNewLine = false;
                } else {
                    // the word is broken up at the end of the line
                    // the two parts are put together on separate lines
                    this.lines[this.lineCount] = this.lines[this.lineCount]
                            + (new String(chars, tokBeg, i - tokBeg));
                    this.lineCount++;
                    growLines(this.lineCount);
                    this.lines[this.lineCount] = "";
                }
                curX = TextRenderer.glyphWidth(chars[i], this.charHeight);
                tokenX = TextRenderer.textWidth(this.lines[this.lineCount],
                        this.charHeight);
                tokBeg = i;
            }
        }
        this.lineCount++;
        growLines(this.lineCount);

        this.lineTotal = this.lineCount; // save the total number of lines
    }

    public void growLines(int lineCount) {
        // Grows only when lineCount reaches the length, so the slot at lineCount always exists
        // before it is written.
        if (lineCount == lines.length) {
            String[] tmp = new String[this.lines.length + 5];
            System.arraycopy(this.lines, 0, tmp, 0, this.lines.length);
            this.lines = tmp;
            System.gc();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.microedition.lcdui.Canvas#keyPressed(int)
     */
    public void keyPressed(int keyCode) {
        if (getGameAction(keyCode) == Canvas.DOWN) {
            // Scrolls down only while lines remain below the visible ones.
            if (this.lineTotal > this.visibleEnd) {
                this.firstLine++;
            }
        } else if (getGameAction(keyCode) == Canvas.UP) {
            if (this.firstLine > 0) {
                this.firstLine--;
            }
        }
        if (keyCode == this.game.leftSoftKey) {
            if (this.primaryCommand != null && this.commandListener != null) {
                // select the ok-command
                this.game.playSound(3);
            }
            // commandAction runs even when no listener or command is set; a missing listener
            // throws here.
            this.commandListener.commandAction(this.primaryCommand, this);
        }

        if (keyCode == this.game.rightSoftKey) {
            if (this.backCommand != null && this.commandListener != null) {
                // select the back-command
                this.game.playSound(3);
            }
            this.commandListener.commandAction(this.backCommand, this);
        }
        repaint();
    }

    public void showNotify() {
        this.game.sound.stop();
        // Layout and images are restored on every show, since releaseImages may have dropped them.
        resetLayout();
        loadImages();
    }

    public void hideNotify() {
        System.gc();
    }

    public void releaseImages() {
        this.backgroundImage = null;
        this.aboutImage = null;
        this.backButtonImage = null;
        this.downImage = null;
        System.gc();
    }
}
