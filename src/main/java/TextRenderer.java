/*
 * Draws text from bitmap font sheets and measures it in pixels. For each size it keeps a table of
 * per-character widths. drawChar at sizes 10 to 25 reads offset tables and sheet images that
 * initTables builds, so initTables must run before such drawing. textWidth adds up glyphWidth over
 * a string, and drawAligned uses that width to shift the start by Graphics anchor flags. drawText
 * then walks the string through drawChar, which clips to one glyph cell, draws the sheet shifted
 * left by the glyph's offset and returns the advance. All tables, sheets and the skin flag are
 * static and shared by every caller.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Text rendering and measurement utilities.
 */
public class TextRenderer {

    /**
     * Width table for 9px font.
     */
    static byte[] widths9;
    /**
     * Width table for the 10px font glyphs.
     */
    static byte[] widths10 =  { 3, 5, 7, 6, 9, 7, 2, 3, 3, 4, 6, 3, 3, 2, 4, 6,
        4, 6, 6, 6, 6, 6, 6, 6,
        6, 2, 2, 6, 6, 6, 6,
        11, 8, 6, 6, 6, 6, 5, 7,
        6, 2, 5, 6, 5, 8, 6, 7,
        6, 7, 6, 6, 6, 6, 8, 9,
        7, 6, 5, 3, 4, 3, 5, 7,
        3, 6, 6, 6, 6, 6, 4, 6,
        6, 2, 4, 5, 2, 8, 6, 6,
        6, 6, 4, 6, 4, 6, 7, 10,
        6, 6, 5, 4, 3, 5, 8 };

    /**
     * Widths for the 12px glyphs, indexed like widths10 by character code minus 33, so '!' is
     * entry 0.
     */
    static byte[] widths12 =   {3,   6,  8,   6,  9,       9,     3,  4,  5,  4,  7,   3,  4, 4, 4,  7,
        6,   7,  7,   7,  7,       7,    7,  7,  7,  3,   3,  7,  7, 7, 7,  12,
        8,   8,  8,   8,  7,       6,    8,  8,  3,  7,   8,  7, 10,  8,  9,   8,
        9,   9,  8,   7,  8,      10,   12,  8,  9,  7,   4,  4,  4,       7,   8,    4,

        7,  7,  7,   7,  7,       5,    7,  7,  3, 4,   7,  3, 11,  7,  7,   7,
        7,   5,  7,   5,  7,       8,    10,  7,  8,  6,   6,  2,  6,  7,
         };

    /**
     * Widths for the 14px glyphs, using the same character-minus-33 indexing as the other text
     * tables.
     */
    static byte[] widths14 =  {      4,  7,   8,   8,  10,     10,     3,  5,   5,  5, 8,4,5,4,5,    8,

	8,  8,   8,   8,   8,        8,    8,  8,   8,  4,  4,  8,  8,     8, 9,  14,
	9,  10,  10, 10,  9,       9,   11, 10,  4,  8, 10,  8,  13, 10,   11,   9,
	11,  10,   9,   8,  10,       9,   13,  9, 10,  9,   5, 5,  5,        8,   9,    5,
	8,  9,   8,  9,  9,       5,  9, 9,  4,  4,  8,  4, 12, 9, 9,  9,
	9,  7, 8,  5,  9, 9,  11,    8, 7,  7, 5, 3, 5,8,

    };
    /**
     * Width data for the 16px font.
     */
    static byte[] widths16 =   {
    	  4,  8,  9,  9,
 	       16,  12,  4,  5,  5,  6,  9,  4,
 	        5,  4,  5,  9,  9,  9,  9,  9,
 	        9,  9,  9,  9,  9,  6,  6,  9,
 	        9,  9, 10, 16, 11, 12, 12, 12,
 	       11, 10, 12, 12,  4,  9, 12, 10,
 	       13, 12, 12, 11, 12, 12, 11, 10,
 	       12, 12, 15, 11, 11, 9,      5,  5,  5,  9,
 	       10, 5,  9,   10, 9,  10, 9, 6, 10,  10,
 	        3,  4, 9, 4, 14, 10, 10, 10, 10,  7,
 	        9,  5, 10, 9, 13, 9,  9 , 9 ,  6,  4,
 	      6,    9};

    /**
     * Width lookup for the 25px digit font.
     */
    static byte digitWidths25[] =
    	 {  11, 9, 10,
    	 10,  9, 10, 9, 10,
    	  10, 10, 4};

    /**
     * Width table for the 18px font.
     */
    static byte[] widths18 =   {     5,   9,  10,  10, 17,       13,  4,  6,  6,  7,  11,  5,
	  7,   5,   5, 10,  10, 10, 10, 10, 10, 10, 10, 10, 10, 7, 7, 11, 11, 11,  11, 18, 13, 13, 13,
	  13, 12, 11, 14, 13,  5, 10, 13, 11, 15, 13, 14, 12,  14, 13, 12, 11, 13, 14, 17,  12, 13, 11, 6,  6,
	6, 11, 11, 6, 10, 11,  10, 11, 11,  7, 11, 11,  4,  6, 10,  5, 17, 11, 11,  11, 11, 7, 10,  6,  11,
	11, 15, 11, 11, 9,   7,  4, 7, 11};

    /**
     * Width lookup for the 20px digit font.
     */
    static byte[] digitWidths20 =   { 8, 7,   10,   8,  9,   8, 8,  9,  9,   8,
	   3,  4,  7,   8,  7, 6, 11, 10,   9,   9,
	   8,  8,   9,  10,   9,   4, 7,  10,   7,  10, 9,   9,
	8,  9,  9,   8,   8,  9, 10,  11, 11, 10, 8};

    /**
     * Width lookup for the 22px digit font.
     */
    static byte[] digitWidths22 =   { 8, 4,  8, 7,  7,  7, 7,  8,   7,   7,
	3,   3,   6,   6, 5,  5, 8, 9,  8,  8,
	9,   8,   7,  8,  9, 3, 6,  8, 7, 10,  9,   8,
	8,   9, 8,  6,  8,  7, 8,  11, 8,    7, 7};

    /**
     * Width lookup for the 24px digit font.
     */
    static byte[] digitWidths24 =   { 13, 7,    12,  11, 12,    11,   11,    12,   11,  12,
	5,      4,     9,   11,     8,   8,   13, 14,     13,  13,
	14,   12,  11, 14,    14,  4,   11,  13,  11,   15,  14,
	14,   12, 14,     13,  11,  11,  12,  14,  17,   13, 11,  11};

    /**
     * Offset tables derived from the width tables.
     */
    static short offsets9[], offsets10[] ,offsets12[],offsets14[], offsets16[], offsets18[], offsets20[], offsets22[],offsets24[], offsets25[];

    /**
     * Images for 9px font sheets.
     */
    static Image sheets9[];
    /**
     * Font sheets for color code 3, also used by the 9px font in the alternate skin.
     */
    static Image regularSheets[];
    /**
     * Allocated but unused sheet slots.
     */
    static Image extraSheets[];
    /**
     * Images for digit font sheets.
     */
    static Image digitSheets[];
    /**
     * Font sheets for color code 4.
     */
    static Image selectedSheets[];
    /**
     * Allocated but unused sheet slots.
     */
    static Image reserveSheets[];

    /**
     * Horizontal advance used when encountering spaces.
     */
    static int spaceWidth = 0, spaceSpace = 4, tabSpace = 8;
    static int sheetIndex = 1;
    /**
     * Selects the alternate sheet for the 9px font.
     */
    static boolean lateNightSkin = false;

    /**
     * Build the offset tables and load the font sheets used by the renderer.
     */
    public static void initTables() {

    		// Each offset table has one entry per width entry, so a glyph index that is valid for
    		// its width table is valid here too.
    		offsets10 = new short[widths10.length];
    		offsets12 = new short[widths12.length];
    		offsets14 = new short[widths14.length];
    		offsets16 = new short[widths16.length];
    		offsets18 = new short[widths18.length];
    		offsets20 = new short[digitWidths20.length];
    		offsets22 = new short[digitWidths22.length];
    		offsets24 = new short[digitWidths24.length];
    		offsets25 = new short[digitWidths25.length];

    		// Entry 0 is the left edge of the first glyph, at x 0 on its sheet.
    		offsets10[0] = 0;
    		offsets12[0] = 0;
    		offsets14[0] = 0;
    		offsets16[0] = 0;
    		offsets18[0] = 0;
    		offsets20[0] = 0;
    		offsets22[0] = 0;
    		offsets24[0] = 0;
    		offsets25[0] = 0;
    		// One try covers all nine loops, so an exception part-way leaves the later offset
    		// tables holding zeros.
    		try {

    			// Each offset is the sum of all earlier widths, the x where that glyph starts on
    			// the sheet: widths 3, 5, 7 give offsets 0, 3, 8.
    			for(int i=1; i < widths10.length; i++) {

    				offsets10[i] = (short)(offsets10[i-1] + widths10[i-1]);
    			}

    			for(int i=1; i < widths12.length; i++) {

    				offsets12[i] = (short)(offsets12[i-1] + widths12[i-1]);
    			}

    			for(int i=1; i < widths14.length; i++) {

    				offsets14[i] = (short)(offsets14[i-1] + widths14[i-1]);
    			}
    			for(int i=1; i < widths16.length; i++) {

    				offsets16[i] = (short)(offsets16[i-1] + widths16[i-1]);
    			}

    			for(int i=1; i < widths18.length; i++) {

    				offsets18[i] = (short)(offsets18[i-1] + widths18[i-1]);
    			}

    			for(int i=1; i < digitWidths20.length; i++) {

    				offsets20[i] = (short)(offsets20[i-1] + digitWidths20[i-1]);
    			}

    			for(int i=1; i < digitWidths22.length; i++) {

    				offsets22[i] = (short)(offsets22[i-1] + digitWidths22[i-1]);
    			}

    			for(int i=1; i < digitWidths24.length; i++) {

    				offsets24[i] = (short)(offsets24[i-1] + digitWidths24[i-1]);
    			}

    			for(int i=1; i < digitWidths25.length; i++) {

    				offsets25[i] = (short)(offsets25[i-1] + digitWidths25[i-1]);
    			}

    		} catch(Exception e) {
				e.printStackTrace();
			}

    		// Each sheet array is created in its own try, so a failed image load leaves only that
    		// slot null and the later arrays are still built.
    		try {
    			extraSheets = new Image[6];
    		} catch(Exception e) {
    			e.printStackTrace();
    		}

    		try {
    			regularSheets = new Image[6];
    			// Only slot 2 of the six is filled; drawChar reads regularSheets[2] for colour
    			// code 3 at sizes 10 to 18.
    			regularSheets[2] = Image.createImage("/w1.png");
    		} catch(Exception e) {
    			e.printStackTrace();
    		}

    		try {
    			// Slot 2 is the digit sheet drawChar uses for colour code 2.
    			digitSheets = new Image[6];
    			digitSheets[2] = Image.createImage("/d1.png");
    		} catch(Exception e) {
    			e.printStackTrace();
    		}

    		try {
    			selectedSheets = new Image[6];
    			// Slot 2 holds the sheet drawChar uses for colour code 4 at sizes 10 to 18.
    			selectedSheets[2] = Image.createImage("/s1.png");
    		} catch(Exception e) {
    			e.printStackTrace();
    		}

    		try {
    			reserveSheets = new Image[6];
    		} catch(Exception e) {
    			e.printStackTrace();
    		}

    }

    /**
     * Return pixel width for given character at requested font size.
     */
    static int glyphWidth(char c, int fontSize) {

    		// Only printable ASCII from '!' (33) to '~' (126) reaches the tables; space, tab and
    		// newline get fixed advances and any other character measures 0.
    		if(c>' ' && c<127) {

    			switch(fontSize) {
				// Text sizes index by c - 33, so 'A' (65) reads entry 32.
				case 9:
	    			return widths9[c - 33];

			case 10:
	    			return widths10[c - 33];

			case 12:
	    			return widths12[c - 33];

			case 14:
	    			return widths14[c - 33];
	    		case 16:
	    			return widths16[c - 33];
	    		case 18:
	    			return widths18[c - 33];
	    		case 20:
	    			// Digit sizes index from '0' (48), so '0' reads entry 0 and '9' entry 9.
	    			return digitWidths20[c - 48];
	    		case 22:
	    			return digitWidths22[c - 48];
	    		case 24:
	    			return digitWidths24[c - 48];
	    		case 25:
	    			return digitWidths25[c - 48];
				// A size with no table measures 0, so its text has zero width.
				default:
					return 0;
				}
    		}
    		else if(c == ' ') {
    			// spaceSpace, not spaceWidth, is the space advance, 4 pixels.
    			return spaceSpace;
    		}
    		else if(c == '\t') {
    			// A tab advances by tabSpace, 8 pixels, at every size.
    			return tabSpace;
    		}
    		else if(c=='\n') {
    			// A newline advances by the font size itself, 10 pixels at size 10.
    			return fontSize;
    		}
    		return 0;
    }

    /**
     * Compute the total pixel width of the supplied string.
     */
    static int textWidth(String s, int fontSize) {

    		// Adds each character's glyphWidth: two spaces at any size give 4 + 4 = 8.
    		int l=0;
    		for(int i=0,j=s.length(); i<j; i++) {

    			l += glyphWidth(s.charAt(i), fontSize);
    		}

    		return l;
    }

    /*
      Alignment is described by a Graphics flags LEFT,TOP etc
    */
    static void drawAligned(Graphics g, String s, int x, int y, int alignment, int fontSize, int colorCode) {

    		// 0 means no flag matched; both switches then leave x and y unchanged, which is how
    		// ListScreen's alignment 0 draws from the top-left.
    		int alignX=0, alignY=0;

    		// TOP is tested before BOTTOM and VCENTER, so if several vertical flags are set the
    		// first match wins; the same holds for LEFT over RIGHT and HCENTER.
    		if((alignment&Graphics.TOP) != 0) {
    			alignY = 1; // y line is aligned to top
    		}
    		else if((alignment&Graphics.BOTTOM) != 0) {
    			alignY = 2;
    		}
    		else if((alignment&Graphics.VCENTER) != 0) {
    			alignY = 3;
    		}

    		if((alignment&Graphics.LEFT) != 0) {
    			alignX = 1; // x line is aligned to left
    		}
    		else if((alignment&Graphics.RIGHT) != 0) {
    			alignX = 2;
    		}
    		else if((alignment&Graphics.HCENTER) != 0) {
    			alignX = 3;
    		}

    		switch(alignX) {

    		// RIGHT puts the string's end at x by moving the start back its full width.
    		case 2:
    			x -= textWidth(s, fontSize);
    			break;
    		// HCENTER moves back half the width, rounded down: a 41-pixel string starts 20 pixels
    		// left of x.
    		case 3:
    			x -= (textWidth(s, fontSize)/2);
    			break;
    		default: // left
    			break;
    		}

    		switch(alignY) {

    		// BOTTOM treats fontSize as the line height and lifts the top by it; VCENTER lifts by
    		// half, 5 pixels at size 10.
    		case 2:
    			y -= fontSize;
    			break;
    		case 3:
    			y -= (fontSize/2);
    			break;
    		default: // top
    			break;
    		}

    		drawText(g, s, x, y, fontSize, colorCode);
    }

    /**
     * Draws s with its top-left at (x, y), with no anchor adjustment, moving right by each glyph's
     * returned width.
     */
    public static void drawText(Graphics g, String s, int x, int y, int fontSize, int colorCode) {

    		// After the loop the clip is reset, since each drawChar narrows it to a single glyph
    		// cell and later painting on this Graphics would otherwise be cut to the last glyph.
    		for(int i=0,j=s.length(); i<j; i++) {

    			// drawChar returns the advance even when it draws nothing, so unknown colour codes
    			// still leave gaps the width of the text.
    			x += drawChar(g, s.charAt(i), x, y, fontSize, colorCode);
    		}

    		// safety repair clip
    		g.setClip(0,0, 360, 640);
    }

    /**
     * Draw a single glyph from the cached font sheets for the requested size.
     */
    static int drawChar(Graphics g, char c, int x, int y, int fontSize, int colorCode) {
        // Characters outside '!' to '~' are never drawn; they fall to glyphWidth below, so a space
        // just advances x by 4.
        if(c>' ' && c<127) {
        	switch(fontSize) {
	         case 9:
	        	 // Sheets hold glyphs side by side; clipping to a cell of glyph width by fontSize
	        	 // and drawing the sheet shifted left by the glyph's offset shows only that glyph
	        	 // at x.
	        	 g.setClip(x, y, widths9[c - 33], fontSize);
	        	 // lateNightSkin switches the 9px font from sheets9[0] to regularSheets[0]; the
	        	 // clip and advance stay the same.
	        	 if(lateNightSkin) {
	        		 g.drawImage(regularSheets[0], x-offsets9[c - 33], y, Graphics.LEFT |Graphics.TOP);
	        	 }
	        	 else {
	        		 g.drawImage(sheets9[0], x-offsets9[c - 33], y, Graphics.LEFT |Graphics.TOP);
	        	 }
	        	 return widths9[c-33];
	         case 10:
	        	 // Colour code 3 draws from the regular sheet and 4 from the selected one; 5 only
	        	 // sets the clip, and any other code draws nothing.
	        	 if(colorCode == 3) {
		        	 g.setClip(x, y, widths10[c - 33], fontSize);
	                g.drawImage(regularSheets[2], x-offsets10[c - 33], y, Graphics.LEFT |Graphics.TOP);

	        	 }
	        	 else if(colorCode == 4) {
		        	 g.setClip(x, y, widths10[c - 33], fontSize);
	                g.drawImage(selectedSheets[2], x-offsets10[c - 33], y, Graphics.LEFT |Graphics.TOP);

	        	 }else if(colorCode == 5) {

	        		 g.setClip(x, y, widths10[c - 33], fontSize);
	        	 }
	        	 // The width is returned whatever the colour code, so measuring and drawing
	        	 // advance alike.
	        	 return widths10[c-33];
	         case 12:
	        	 if(colorCode == 3) {
		        	 g.setClip(x, y, widths12[c - 33], fontSize);
	                g.drawImage(regularSheets[2], x-offsets12[c - 33], y, Graphics.LEFT |Graphics.TOP);

	        	 }
	        	 else if(colorCode == 4) {
		        	 g.setClip(x, y, widths12[c - 33], fontSize);
	                g.drawImage(selectedSheets[2], x-offsets12[c - 33], y, Graphics.LEFT |Graphics.TOP);

	        	 }else if(colorCode == 5) {

	        		 g.setClip(x, y, widths12[c - 33], fontSize);
	        	 }
	        	 return widths12[c-33];
	         case 14:
	        	 if(colorCode == 3) {
		        	 g.setClip(x, y, widths14[c - 33], fontSize);
	                g.drawImage(regularSheets[2], x-offsets14[c - 33], y, Graphics.LEFT |Graphics.TOP);

	        	 }
	        	 else if(colorCode == 4) {
		        	 g.setClip(x, y, widths14[c - 33], fontSize);
	                g.drawImage(selectedSheets[2], x-offsets14[c - 33], y, Graphics.LEFT |Graphics.TOP);

	        	 }else if(colorCode == 5) {

	        		 g.setClip(x, y, widths14[c - 33], fontSize);
	        	 }
	        	 return widths14[c-33];
	         case 16:
	        	 if(colorCode == 3) {
		        	 g.setClip(x, y, widths16[c - 33], fontSize);
	                g.drawImage(regularSheets[2], x-offsets16[c - 33], y, Graphics.LEFT |Graphics.TOP);

	        	 }
	        	 else if(colorCode == 4) {
		        	 g.setClip(x, y, widths16[c - 33], fontSize);
	                g.drawImage(selectedSheets[2], x-offsets16[c - 33], y, Graphics.LEFT |Graphics.TOP);

	        	 }else if(colorCode == 5) {

	        		 g.setClip(x, y, widths16[c - 33], fontSize);
	        	 }
	        	 return widths16[c-33];
	         case 18:
	        	 if(colorCode == 3) {
		        	 g.setClip(x, y, widths18[c - 33], fontSize);
	                g.drawImage(regularSheets[2], x-offsets18[c - 33], y, Graphics.LEFT |Graphics.TOP);

	        	 }
	        	 else if(colorCode == 4) {
		        	 g.setClip(x, y, widths18[c - 33], fontSize);
	                g.drawImage(selectedSheets[2], x-offsets18[c - 33], y, Graphics.LEFT |Graphics.TOP);

	        	 }else if(colorCode == 5) {

	        		 g.setClip(x, y, widths18[c - 33], fontSize);
	        	 }
	        	 return widths18[c-33];

        	 // Digit sizes clip to a fixed 14-pixel height rather than fontSize; code 1 only
        	 // clips, code 2 draws from digitSheets[2].
        	 case 20:
        		 if(colorCode == 1) {
		        		 g.setClip(x, y, digitWidths20[c - 48], 14);
	             } else if(colorCode == 2) {
			        		 g.setClip(x, y, digitWidths20[c - 48], 14);
	                    g.drawImage(digitSheets[2], x-offsets20[c - 48], y, Graphics.LEFT | Graphics.TOP);
	             }
	             return digitWidths20[c-48];
        	 case 22:
        		 if(colorCode == 1) {
		        		 g.setClip(x, y, digitWidths22[c - 48], 14);
	             } else if(colorCode == 2) {
			        		 g.setClip(x, y, digitWidths22[c - 48], 14);
	                    g.drawImage(digitSheets[2], x-offsets22[c - 48], y, Graphics.LEFT | Graphics.TOP);
	             }
	             return digitWidths22[c-48];
        	 case 24:
        		 if(colorCode == 1) {
		        		 g.setClip(x, y, digitWidths24[c - 48], 14);
	             } else if(colorCode == 2) {
			        		 g.setClip(x, y, digitWidths24[c - 48], 14);
	                    g.drawImage(digitSheets[2], x-offsets24[c - 48], y, Graphics.LEFT | Graphics.TOP);
	             }

	             return digitWidths24[c-48];

        	 // Size 25 draws nothing in any colour code; code 5 only narrows the clip.
        	 case 25:
        		 if(colorCode == 5) {
		        		 g.setClip(x, y, digitWidths25[c - 48], 14);
	             }
	             return digitWidths25[c-48];


             // A size with no case here is measured by glyphWidth, which returns 0 for sizes it
             // also lacks.
             default:
        			return glyphWidth(c, fontSize);
        	}
        }
        return glyphWidth(c, fontSize);
    }

}
