import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// class for splash screen
class SplashCanvas extends Canvas implements Runnable {
	private Checkers midlet;
	Thread splashThread;
	boolean started;
	boolean ready;
	Image splashImage, logoImage;

	int padding, lineSpacing, buttonHeight, textOffset,gapLarge, barHeight;

	public SplashCanvas(Checkers midlet) {
		splashThread = new Thread(this);
		started = false;
		splashImage = null;
		logoImage = null;

		padding = 10;
		lineSpacing = 25;
		buttonHeight = 30;
		textOffset = 10;
		gapLarge = 130;
		barHeight = 12;

		this.midlet = midlet;
		this.midlet.setCanvas(this);

	}

	// Touch support for devices with pointer events
	public boolean isPointerSupported() {
		// Touch prompts need both press and drag events; otherwise the key prompt is shown.
		if (this.hasPointerEvents() && this.hasPointerMotionEvents())
			return true;
		else
			return false;
	}

	// call back for touch screen device
	public void pointerReleased(int x, int y) {
		// The tap position is passed as a key code; keyPressed ignores its argument, so any tap
		// just moves on.
		keyPressed(y);
	}

	// overided method to handling event related splash screen after it
	// displayed on screen
	public void showNotify() {
		// A Java Thread can be started only once; the isAlive check stops a second start while it
		// runs, and started stops one after it has finished.
		if (!started && !splashThread.isAlive()) {
			splashThread.start();
		}
	}

	// overided method for handling event when splash screen get hidden from
	// screen
	public void hideNotify() {
		midlet.screenHidden(1);
	}

	// override run method for processing logic when splash is get own thread
	// access
	public void run() {
		started = true;

		try {
			Thread.sleep(1500);
		} catch (InterruptedException ex) {
		}

		// Only after the first 1500 ms pause does paint switch from the centred logo to the full
		// splash image and prompt.
		ready = true;

		this.repaint();

		try {
			Thread.sleep(3000);
		} catch (InterruptedException ex) {
		}
	}

	// overriding paint method for customized rendering of screen on screen.
	public void paint(Graphics g) {

		// logic for displaying image on splash screen
		Checkers.prepareFrame();

		try {
			// Both images load together on the first paint, and again after releaseImages clears
			// them.
			if (splashImage == null || logoImage == null) {
				splashImage = Image.createImage("/splash.jpg");
				logoImage = Image.createImage("/logo.jpg");
			}

			if (ready) {
				g.drawImage(splashImage, 0, 0, Graphics.LEFT | Graphics.TOP);
				g.setColor(244, 228, 195);
				g.fillRect(0, midlet.screenHeight - barHeight, midlet.screenWidth, barHeight);
				if (isPointerSupported()) {
					TextRenderer.drawAligned(g, "Tap screen to continue ",
							(midlet.screenWidth - TextRenderer.textWidth(
									"Tap screen to continue ", midlet.layout.fontHeight)) / 2,
							midlet.screenHeight - textOffset, 0, midlet.layout.fontHeight, 3);
				} else {
					TextRenderer.drawAligned(g, "Press any key ",
							(midlet.screenWidth - TextRenderer.textWidth("Press any key ",
									midlet.layout.fontHeight)) / 2, midlet.screenHeight - textOffset, 0,
							midlet.layout.fontHeight, 3);
				}
				midlet.updateState(0);
			} else {
				g.setColor(0xFFFFFF);
				g.fillRect(0, 0, this.getWidth(), this.getHeight());
				g.drawImage(logoImage, midlet.screenWidth / 2, midlet.screenHeight / 2,
						Graphics.VCENTER | Graphics.HCENTER);
			}
		} catch (IOException e) {
			// If either image fails to load, only this fallback text is drawn.
			g.drawString("This is splash Screen", 0, getHeight() / 2,
					Graphics.LEFT | Graphics.TOP);
		}
	}

	// release images so that the memory can be collected
	public void releaseImages() {

		splashImage = null;
		logoImage = null;
	}

	// overriding the key pressed method; any key moves on from the splash screen
	public void keyPressed(int keyCode) {

		midlet.navigate(1);

	}

}
