import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ListScreen extends Canvas implements Runnable{
    /** Capacity of the item array */
    public int maxItems = 100;
    /** Thread driving the repaint loop */
    Thread animationThread;
    /** Command listener assigned to this screen */
    CommandListener listener;
    /** Title of the screen (unused in rendering here) */
    String title;
    /** Total number of items currently in the list */
    int itemCount = 0;
    /** Currently selected item index */
    int selectedItem = 0;
    /** Anchor alignment for drawing images */
    int imageAnchor = Graphics.TOP | Graphics.LEFT;
    /** List item strings */
    String[] items = new String[maxItems];
    /** Index of the first visible item */
    int startLine = 0;
    /** Index of the last visible item */
    int lastLineNo = 0;
    /** Width of the canvas */
    public int canvasWidth;
    /** Height of the canvas */
    public int canvasHeight;
    /** Command bound to the left softkey */
    Command leftCommand;
    /** Command bound to the right softkey */
    Command rightCommand;
    /** Font used to render list labels */
    Font smallBrownFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    /** Number of items visible in the window at once */
    int visibleRows = 4;
    /** Background image */
    Image backgroundImage = null;
    /** Unused image slots */
    Image cpt1 = null;
    Image cpt2 = null;
    Image cpt3 = null;
    Image cpt4 = null;
    /** True while the canvas is visible */
    boolean shown;
    short arr = 15;
    public short langanimationStart = 0;
    RandomSource random = new RandomSource();
    private int keyRepeated = 0;
    int temp = 0;
    public boolean mode = true;
    /** Button sprites used by rows */
    Image buttonsel = null;
    Image buttonunsel = null;
    Image lock = null;
    Image spareImage = null;
    Image back = null;
    int starty = 20;
    int cw0 = 173;
    int extraOffset = 20;
    int inPos = 25;
    int Xp = 20;
    int xp2 = 103;
    int XpMulti = 4;
    int ytraversal = 5;
    /** Height of the softkey hit zone and height of a list row */
    int softKeyZoneHeight = 22, rowHeight = 23;
    /** Vertical offset of a row's label inside its band */
    int textOffsetY = 7;
    /** Hit zone widths for left/right softkeys: the width of the drawn soft-button image */
    int leftKeyZoneWidth = 50;
    int rightKeyZoneWidth = 50;
    int safeZone = 20;
    /** Scrollbar start coordinates */
    int scrollBarX = 102;
    int scrollBarY = 23;
    /** Scrollbar height */
    int scrollBarHeight = 85;
    /** Scrollbar thumb height */
    int thumbHeight = 20;
    int fontSize = 10;
    int listStart = 108;
    int margin = 17;
    int xMargin = 17;
    int buttonEnd = 220;
    int xEnd = 17;
    int backEnd = 186;
    int bottomYDiff = 45;
    int rowExtra = 9;
    int lowerDiff = 12;
    int rowYDiff = 12;
    int bLabelY = 150;
    int bLeft = 30;
    int btop = 30;
    int bRight = 120;
    int bBottom = 40;
    int rKey = 3;
    int lockX = 92;
    int heightDiff = 7;
    /** When true popup menu will be shown on next animation tick */
    private boolean showPopup;
    boolean paused = false;
    Checkers midlet;
    int startX;
    int startY;
    boolean pressed;
    boolean repaint = true;
    /**
     * Create the scrollable list bound to the given midlet.
     */
    public ListScreen(String title,Checkers midlet){
    	this.midlet =  midlet;
    	this.midlet.setListScreen(this);
        this.canvasWidth = this.midlet.screenWidth;
        this.canvasHeight = this.midlet.screenHeight;
        this.title = title;
    }

    /**
     * Update the scroll offsets so that the selected item is always visible
     * while keeping the total number of visible rows constant.
     */
    public void scrollLine(){
    	 // The window spans visibleRows rows from startLine to lastLineNo. A selection above it
    	 // pulls the window up and one below pushes it down: with 4 rows, selecting 6 gives rows 3
    	 // to 6. Wrapping from the last item to 0 takes this first branch and jumps straight to
    	 // rows 0 to 3.
    	 if (selectedItem < startLine){
 	        startLine = selectedItem;
 	        lastLineNo = startLine + visibleRows -1;
 	    }
 	    else if (selectedItem > lastLineNo){
 	        lastLineNo = selectedItem;
 	        startLine = lastLineNo - visibleRows + 1;
 	    }
 	    else {
 	        // sync up start and end
 	        if (lastLineNo - startLine < (visibleRows-1)){
 	            startLine--;
 	        }
 	    }

 	    // safety
 	    if (lastLineNo >= itemCount)
 	    	lastLineNo = (itemCount - 1);
 	    if (startLine < 0)
 	    	startLine = 0;
    }

    /**
     * Handle basic keyboard navigation for cursor keys and map soft keys to
     * the associated commands.
     */
    public void keyPressed(int keyCode) {
        switch (getGameAction(keyCode)) {
            case UP:
                if (itemCount > 0) {
                    selectedItem--;
                    // Java's % keeps the sign of the dividend, so adding itemCount before the
                    // second % turns -1 into the last index: with 5 items, (-1 % 5 + 5) % 5 = 4.
                    selectedItem = (selectedItem%itemCount + itemCount) % itemCount;
                    scrollLine();
                    this.repaint();
                }
                break;

            case DOWN:
                if (itemCount > 0) {
                    selectedItem++;
                    // Stepping past the last item wraps to 0: with 5 items, 5 % 5 = 0.
                    selectedItem = selectedItem%itemCount;
                    scrollLine();
                    this.repaint();
                }
                break;

        }

        // The left soft key is also what pointerPressed sends for the left corner and
        // pointerReleased sends after a row tap, so touch reaches the left command through this
        // branch. Both branches below have the same effect.
        if(keyCode == midlet.leftSoftKey || getGameAction(keyCode) == FIRE) {

            if(midlet.state == 10) {
            	if(leftCommand != null && listener != null) {
            		listener.commandAction(leftCommand, this);
            	}
            }
            else if(leftCommand != null && listener != null) {

           	 listener.commandAction(leftCommand, ListScreen.this);
            }
       }
       // The right soft key is what pointerPressed sends for the bottom-right corner.
       if(keyCode == midlet.rightSoftKey && rightCommand != null && listener != null) {

           listener.commandAction(rightCommand, this);
       }

    }

    /**
     * Cache initial touch position used for touch scrolling logic and map
     * taps on the bottom corners to the softkeys.
     */
    public void pointerPressed(int x, int y){

        startX = x;
        startY = y;
        pressed = true;

        // Bottom-left hit zone is x from 1 to leftKeyZoneWidth (50) in the bottom
        // softKeyZoneHeight (22) pixels, and the bottom-right one the last rightKeyZoneWidth (50)
        // pixels, so on the 128-pixel screen they do not overlap and a tap fires one command.
        if((startX >=1 && startX <=leftKeyZoneWidth) && startY >=  (canvasHeight-softKeyZoneHeight)){
        	this.keyPressed(midlet.leftSoftKey);
        }
        if(startX >=(canvasWidth-rightKeyZoneWidth) && startY >= (canvasHeight-softKeyZoneHeight)){

        	this.keyPressed(midlet.rightSoftKey);
        }
    }

    /* Held keys are handled like repeated presses */
    public void keyRepeated(int keyCode) {
    	keyPressed(keyCode);
    }

    /**
     * Detect swipe gestures to scroll the list with drag motions.
     */
    public void pointerDragged(int x, int y){

    	// Drags above starty or within safeZone of the bottom are ignored, keeping the softkey
    	// strip out of swipe handling.
    	if(y > starty && y < canvasHeight-safeZone){
        	if(pressed){
	        	int diffY = startY - y;

	        	// A move of more than 50 pixels up sends -2 and down sends -1; what they scroll
	        	// follows getGameAction's mapping of these codes. Clearing pressed limits one
	        	// press to one step and stops the release from selecting a row.
	        	if(diffY  > 50){
	        		pressed=false;
	        		this.keyPressed(-2);
	        	}else if((y-startY) >50){
	        		pressed=false;
	        		this.keyPressed(-1);
	        	}
        	}
        }
    }

    /**
     * Map a release on the list area to a selection of the corresponding row.
     */
    public void pointerReleased(int x, int y){

        // Only the visibleRows (4) row bands count, y from starty (20) to
        // starty + visibleRows * rowHeight (112).
        if(y > starty && y < (starty+(visibleRows*rowHeight))){
        	if(pressed){
	        	pressed=false;

		        // Row within the window: y = 70 gives (70 - 20) / 23 = 2, so the third visible
		        // item is selected and then fired as the left command.
		        int row = (y-starty)/rowHeight;
		        // A band below the last item selects nothing.
		        if (startLine + row < itemCount) {
	        		selectedItem = (startLine + row);
	        		this.keyPressed(midlet.leftSoftKey);
		        }
        	}
        }
    }

    /**
     * Animation loop that also toggles showing the popup menu.
     */
    public void run(){
        Thread current = Thread.currentThread();
        // The loop ends once animationThread no longer refers to this thread.
        while (current == animationThread){

                // In states 1 and 10 the screen repaints only while settings are busy; otherwise
                // the pending popup is shown once. In every other state it repaints each tick.
                if (shown) {
                    if(midlet.state != 1 && midlet.state != 10)
    	        		repaint();
    	        	else{
    	        		if(!midlet.settings.busy){
    	        			if(showPopup){
    	    	            	midlet.displayPopup(1);
    	    	            	showPopup = false;
    	    	            }
    	        		}
    	        		else
    	        			repaint();
    	        	}

                    try {
                        synchronized (this) {
                            // A timed wait of about 30 ms paces the loop; a notify can end it
                            // early.
                            this.wait(30);
                        }
                    } catch (Exception e) {
                    }

                }
                else {
                    // if not in focus, our thread goes to sleep
                    try {
                        synchronized (this) {
                            // While hidden, the thread blocks until showNotify calls notify;
                            // shown is read again here, so a notify sent before the wait is not
                            // lost.
                            if (!shown) {
                                this.wait();
                            }
                        }
                    } catch (Exception e) {
                    }

                }
            }
        }


    /**
     * Prepare the midlet state, load images and wake the animation thread.
     */
    public void showNotify(){
    	midlet.sound.stop();
    	midlet.updateState(1);
    	// Arms the one-time popup for the next tick in state 1.
    	showPopup = true;
    	midlet.mainMenu.releaseImages();
    	paused = false;

        loadImages();
    	try {
	        // The thread is created once; later showNotify calls only wake it.
	        if (animationThread == null) {
	        	animationThread = new Thread(this);
	            animationThread.start();
	        }
    	}
    	catch (Exception e) {

	    }

        // shown must be true before notify, otherwise the woken loop would take the hidden branch
        // and wait again.
        shown = true;
        try {
            synchronized (this) {
                this.notify();
            }
        } catch (Exception e) {}

    }

    /**
     * Stop the animation loop when the canvas loses focus.
     */
    public void hideNotify() {


    	midlet.updateState(1);
    	midlet.gameCanvas.repainting = true;
        System.gc();
        // The loop sees this on its next tick and parks in the untimed wait.
        shown = false;

    }

    /**
     * ---------- Image management  ----------
     */

    public void loadImages(){
    	// All five loads share one try, so a failed load skips the ones after it and leaves them
    	// at their previous value. paint falls back to a filled rectangle only for the background.
    	try {
				backgroundImage 		= Image.createImage("/menuback.jpg");
				back 			= Image.createImage("/backbtn.png");
				buttonsel       = Image.createImage("/selectbtn.png");
		        buttonunsel     = Image.createImage("/unselectbtn.png");
		        lock			= Image.createImage("/lock.png");
    	}
    	catch (Exception e) {

    	}
    }

    /**
     * Free the cached background and row images.
     */
    public void releaseImages(){
    	backgroundImage  = null;
        buttonsel  = null;
        buttonunsel = null;
        System.gc();
    }

    /**
     * Render background, option list and softkey labels.
     */
    public void paint(Graphics g){

    	Checkers.prepareFrame();
    	g.setFont(smallBrownFont);
    	try {

             // Drawing Background image
             if (backgroundImage != null)
            	 g.drawImage(backgroundImage, 0, 0, imageAnchor);
             else {
            	 g.setColor(0xc600e7);
            	 g.fillRect(0, 0, canvasWidth, canvasHeight);
             }
             // List of options
             g.setColor(0xffffff);
             int y=0;
             // Drawing Menu Items
             if (itemCount > 0) {
                 for(int i = startLine; i <= lastLineNo; i++) {
                    	// Drawing the row band, alternating between the two sprites
         	           if(i == 0 || i % 2 == 0){
         	        	  g.drawImage(buttonunsel, (midlet.screenWidth - buttonunsel.getWidth())/2, starty + (y*rowHeight),0);
         	           }
         	           else{
         	        	  g.drawImage(buttonsel, (midlet.screenWidth - buttonunsel.getWidth())/2, starty + (y*rowHeight),0);
         	           }
                         // Drawing current options value
                 if (selectedItem == i) {
                     g.setColor(0xfff200);
                   	 // The label is centred on the screen width. Alignment 0 draws from the
                   	 // top-left; colour code 4 marks the selection and 3 the rest.
                   	 TextRenderer.drawAligned(g, items[i], (midlet.screenWidth - TextRenderer.textWidth(items[i], fontSize) )/2, starty + (y*rowHeight)+textOffsetY, 0, fontSize, 4);
                 }
                 else {
                    g.setColor(0xffffff);
		            TextRenderer.drawAligned(g, items[i], (midlet.screenWidth - TextRenderer.textWidth(items[i], fontSize) )/2, starty + (y*rowHeight)+textOffsetY, 0, fontSize, 3);
                 }

                 // Rows past the unlocked count get a padlock
                 if(i >= midlet.settings.stage && midlet.state == 10){

                	 g.drawImage(lock, lockX, starty + (y*rowHeight)+textOffsetY-heightDiff,Graphics.HCENTER | Graphics.TOP);
                 }
                   y++;
                 }
             }
             g.setColor(0xffffff);
             drawScrollbar(g, scrollBarX, scrollBarY, scrollBarHeight, itemCount , visibleRows, startLine, lastLineNo, selectedItem, thumbHeight);

             if(leftCommand != null){

            	 g.drawImage(back, 0, midlet.screenHeight-back.getHeight(), 0);
            	 // Labels are drawn at the fixed y bLabelY (150), independent of the canvas
            	 // height.
            	 TextRenderer.drawAligned(g, leftCommand.getLabel(), (back.getWidth() - TextRenderer.textWidth(leftCommand.getLabel(), fontSize))/2, bLabelY, 0, fontSize, 3);
             }
             if(rightCommand != null){
            	 g.drawImage(back, midlet.screenWidth-back.getWidth(), midlet.screenHeight-back.getHeight(), 0);
            	 TextRenderer.drawAligned(g, rightCommand.getLabel(), midlet.screenWidth-back.getWidth()+ (back.getWidth()/2) - (TextRenderer.textWidth(rightCommand.getLabel(), fontSize))/2, bLabelY, 0, fontSize, 3);
             }
    	}
    	catch (Exception e) {

    	}
    }


    /**
     * Remove a previously registered command.
     */
    public void removeCommand(Command cmd) {
        // Commands are matched by identity; one bound to neither side is ignored.
        if(cmd == leftCommand){
        	leftCommand = null;
        }
        else if(cmd == rightCommand){
        	rightCommand = null;
        }
    }

    /**
     * Register command to handle menu actions.
     */
    public void addCommand(Command cmd){
    	// EXIT, BACK and CANCEL go to the right softkey and every other type to the left; adding a
    	// second command for a side replaces the first.
    	switch (cmd.getCommandType()) {

        case Command.EXIT:
        case Command.BACK:
        	case Command.CANCEL:
                rightCommand = cmd;
                break;

            default:
            	leftCommand = cmd;
        }
    }

    /**
     * Bind the command listener used to propagate softkey actions.
     */
    public void setCommandListener(CommandListener l){
    	listener = l ;
    }

    /**
     * Append a string item to the list.
     */
    public void addItem(String item){
        // items holds maxItems (100) entries; a 101st item throws
        // ArrayIndexOutOfBoundsException.
        items[itemCount] = item;
        itemCount++;

        // lastLineNo grows until the window holds visibleRows rows: the first item leaves it at
        // 0, the fourth sets it to 3, and later items leave it there.
        if(lastLineNo - startLine < visibleRows-1 && lastLineNo < itemCount-1)
            lastLineNo++;

    }

    /**
     * Update the screen title.
     */
    public void setTitle(String t) {
    	title = t;
    }

    /**
     * @return Current selected option
     */
    public int getSelectedIndex(){
    	return selectedItem;
    }

    /**
     *
     * @param id  Option to be selected on ListScreen
     */
    public void setSelectedIndex(int id, boolean repaint){
    	// The window is not moved here; it catches up on the next scrollLine call.
    	selectedItem = id;
    }

    /**
     * @return No. of Menu Items on the ListScreen
     */
    public int getItemCount(){
    	return itemCount;
    }

    /**
     *
     * @param id id of the menu item to be removed
     */
    public void removeItem(int id){

        if(id < itemCount && itemCount>0)
        {
        	for (int i = id; i < itemCount - 1; i++)
        	{
        		items[i] = items[i+1];
        	}

        	items[itemCount - 1] = null;
        	itemCount--;
        	// The selection steps back only when it sat on the last visible row and now points
        	// past the end; scrollLine then re-clamps the window.
        	if(selectedItem >= itemCount && selectedItem != 0){
        		if(lastLineNo == selectedItem)
        			selectedItem -= 1;
        	}

        	scrollLine();
            repaint();
        }

    }

    /**
     * Paint a scrollbar reflecting the visible part of the list.
     */
    public void drawScrollbar(Graphics g, int x, int y, int height, int noOfRows, int rowsPerPage, int startRow, int endRow, int indexofSelectedField, int thumbHeight){
    	try {
	        // Thumb travel: with height 85 and thumb height 20, thumbTravel = 65.
	        int thumbTravel = height-thumbHeight;
	        int currentScroll = 0;
	        int startY = y + currentScroll;
	        int listFields = noOfRows - rowsPerPage;

	        // Nothing is drawn when every row fits in the window.
	        if(listFields > 0) {
	            // Thumb offset is proportional to startRow: 10 items, 4 per page and startRow 3
	            // give 65 * 3 / 6 = 32.
	            currentScroll =  thumbTravel * startRow / (listFields);
	            // When the window reaches the last row, the thumb is pinned to the bottom of the
	            // track.
	            if((endRow - indexofSelectedField) < rowsPerPage && endRow == noOfRows - 1)
	            {
	                currentScroll = thumbTravel;
	            }

	            startY = y + currentScroll;

	            g.setColor(0xf4e4c3);
	            // The track is 6 pixels wide starting 2 pixels left of x; the thumb is drawn one
	            // pixel inside it.
	            g.fillRect(x-2,y,6,height);
	            g.setColor(0x2e1302);
	            g.drawRect(x - 2, y, 6, height);
	            g.fillRect(x-1,startY+1,5,thumbHeight-1);
	        }
    	}
    	catch (Exception e) {
    		System.out.println("in scrollbar");
			e.printStackTrace();
		}
    }
}
