package ru.solberen.colorblocks;

import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The game's start: runs MainActivity in Robolectric, its host here, on an 800x480 landscape
 * screen, then follows the steps of the system property "steps", separated by ';':
 * "tap X Y" (a touch on the game view, in pixels), "click ID" (a layout button),
 * "type ID TEXT" (an edit field). After each step it saves the screen as target/play/NN.png and
 * prints the toasts, opened pages and clipboard text that the step produced.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Play {
	@Test
	public void play() throws Exception {
		Host h = new Host().start();
		int n = 0;
		report(h, n++, "start");
		// With no property the single empty step is skipped, so only the start screen, 00, is
		// saved.
		for (String step : System.getProperty("steps", "").split(";")) {
			// The limit of 3 keeps spaces inside the TEXT of "type". It also means "tap X Y Z"
			// puts "Y Z" into w[2], which then fails to parse.
			String[] w = step.trim().split(" ", 3);
			if (w[0].equals("tap")) h.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
			else if (w[0].equals("click")) h.click(w[1]);
			else if (w[0].equals("type")) h.type(w[1], w.length > 2 ? w[2] : "");
			else continue;
			// Only steps that ran get a number, so the NN names count the steps actually done.
			report(h, n++, step.trim());
		}
	}

	static void report(Host h, int n, String step) throws Exception {
		// %02d pads to two digits; past step 99 the names grow to three.
		File f = new File(String.format("target/play/%02d.png", n));
		h.save(f);
		System.out.println("[" + n + "] " + step + " -> " + f + "  toast [" + h.toast() + "]"
				+ "  pages "
				+ h.pages() + "  clipboard [" + h.clipboard() + "]");
	}
}
