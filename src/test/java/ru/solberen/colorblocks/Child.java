package ru.solberen.colorblocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Jobs that end the process, each run in a child JVM by run(name); a run that comes back without
 * the game ending the process exits with 100 or 101.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Child {
	/**
	 * Each job runs in a fresh JVM with the same class path, because the game ends its process.
	 * Output goes to target/child-<name>.log.
	 */
	static int run(String name) throws Exception {
		File log = new File("target/child-" + name + ".log");
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"-Drobolectric.usePreinstrumentedJars=false", "-cp", System.getProperty("java.class.path"),
				Child.class.getName(), name).redirectErrorStream(true).redirectOutput(log).start();
		// After 300 s the child is killed, and the second waitFor returns the status of the killed
		// process.
		if (!p.waitFor(300, TimeUnit.SECONDS)) p.destroyForcibly();
		return p.waitFor();
	}

	public static void main(String[] args) {
		// 100 or 101 comes back only if the test returns. A game that ends the process passes its
		// own status instead.
		System.exit(new JUnitCore().run(Request.method(Child.class, args[0])).wasSuccessful() ? 100 : 101);
	}

	/** Exit ends the process with the score: 1599 after one move that leaves three blocks. */
	@Test
	public void exit() throws Exception {
		Host h = new Host().start().full().nearWin().cell(3, 3);
		assertEquals(1599, h.view().Res);
		// Button 6 should end the process with the score as status.
		h.button(6);
		fail("the game is still running");
	}

	/** On a screen under 800x440 the error screen's Ok ends the process. */
	@Test
	@Config(qualifiers = "w640dp-h400dp-land-mdpi")
	public void small() throws Exception {
		Host h = new Host().start().full();
		assertEquals(0, h.Activity.Mode);
		// 14 pixels below yBtnEr falls on the error screen's Ok button.
		h.tap(320, h.view().yBtnEr + 14);
		fail("the game is still running");
	}
}
