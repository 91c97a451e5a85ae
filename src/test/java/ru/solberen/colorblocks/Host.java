package ru.solberen.colorblocks;

import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.unity3d.ads.UnityAds;
import gameserver.GameServer;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import ru.solberen.units.CB0;
import ru.solberen.units.GAMES;

/**
 * The host's part of a run: starts the game server stand-in, points the "PHPPath" setting at it,
 * builds MainActivity, draws its screen while the view asks for it, and passes the player's taps,
 * clicks and typing in. Used by the launcher Play and by the tests.
 */
class Host {
	static GameServer Server;
	ActivityController<MainActivity> Controller;
	MainActivity Activity;
	Bitmap Screen;
	int Toasts;

	/** Builds MainActivity against a new stand-in server and draws its first frames. */
	Host start() throws Exception {
		// The previous server is stopped, so no accounts or results carry over from it.
		if (Server != null) Server.stop();
		Server = GameServer.start();
		return restart();
	}

	/** Builds MainActivity again against the same server, as a new start of the game. */
	Host restart() throws Exception {
		reset();
		// commit writes before the activity is built, so the new activity reads the server address
		// at start.
		RuntimeEnvironment.getApplication().getSharedPreferences("Champions", Context.MODE_PRIVATE)
				.edit().putString("PHPPath", Server.url()).commit();
		Controller = Robolectric.buildActivity(MainActivity.class).setup();
		Activity = Controller.get();
		draw();
		return this;
	}

	/**
	 * Puts back the state of the shared units that a new process would have; the tests share one
	 * class loader.
	 */
	static void reset() {
		// Static fields outlive a test in a shared class loader, so each start clears the ones the
		// jobs depend on.
		GAMES.AcUser = new GAMES.TDiDUser();
		GAMES.LicStat = 2;
		GAMES.LicOnLine = false;
		GAMES.Demo = true;
		GAMES.WTState = 0;
		GAMES.WTPlaceX = "-1";
		GAMES.WTAccount = false;
		CB0.AcGame = new CB0.TAcGame();
		UnityAds.Shown = 0;
	}

	/** Taps Full Version on the choice screen. */
	Host full() {
		// Position of Full Version on the 800x480 choice screen.
		return tap(400, 144);
	}

	/** Gives the player a licence, as a test may after the start. */
	Host licensed() {
		GAMES.LicStat = 1;
		GAMES.Demo = false;
		return this;
	}

	/** Taps the board cell in column x, row y. */
	Host cell(int x, int y) {
		MainActivity.GraphicsView v = view();
		// Taps the centre of the cell square.
		return tap(v.XKv((byte) x) + v.WSq / 2, v.YKv((byte) y) + v.WSq / 2);
	}

	/** Taps menu button n (1..6). */
	Host button(int n) {
		MainActivity.GraphicsView v = view();
		int[] x = {v.xBtn1, v.xBtn2, v.xBtn3, v.xBtn4, v.xBtn5, v.xBtn6};
		int[] y = {v.yBtn1, v.yBtn2, v.yBtn3, v.yBtn4, v.yBtn5, v.yBtn6};
		return tap(x[n - 1] + v.KnopL / 2, y[n - 1] + v.KnopH / 2);
	}

	/**
	 * Lays out a 4x4 board one move from the win: colours 1-4 gathered, colour 5 at (1,4), (2,4)
	 * and (4,4) around the hole at (3,4).
	 */
	Host nearWin() {
		// Rows of B are y and columns are x, while A is indexed [x][y] from 1.
		byte[][] B = {{1, 1, 1, 2}, {3, 3, 3, 2}, {4, 4, 4, 2}, {5, 5, 0, 5}};
		for (int y = 1; y <= 4; y++) for (int x = 1; x <= 4; x++) view().A[x][y] = B[y - 1][x - 1];
		return this;
	}

	/** Opens the account form and creates an account there (Create logs it in). */
	Host createAccount(String nick) {
		MainActivity.GraphicsView v = view();
		tap(v.aAcc, v.bAcc, v.cAcc, v.dAcc).click("buttonA1");
		type("EditTextA1", nick).type("EditTextA2", "secret1").type("EditTextA3", "a@bc.ru");
		type("EditTextA4", "Kazan").type("EditTextA5", "Russia");
		return click("buttoncreate");
	}

	MainActivity.GraphicsView view() {
		return Activity.myview;
	}

	View content() {
		return ((ViewGroup) Activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Draws the content view again while it asks for it, at most 200 frames; returns the last. */
	Bitmap draw() {
		View v = content();
		int n = 0;
		View root = Activity.getWindow().getDecorView();
		// Measures and lays out only when a layout is pending or the view has no size yet.
		if (v.isLayoutRequested() || v.getWidth() == 0) {
			root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
			root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
		}
		do {
			Screen = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
			v.draw(new Canvas(Screen));
		} while (v.isDirty() && v == content() && ++n < 200);
		return Screen;
	}

	Host tap(int x, int y) {
		long t = SystemClock.uptimeMillis();
		View v = content();
		// Down and up at the same time and place make a tap with no movement. The draw after it
		// shows the new state.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
		draw();
		return this;
	}

	/** Taps the middle of a rectangle given by its left, top, right and bottom. */
	Host tap(int a, int b, int c, int d) {
		return tap((a + c) / 2, (b + d) / 2);
	}

	Host click(String id) {
		find(id).performClick();
		draw();
		return this;
	}

	Host type(String id, String text) {
		((TextView) find(id)).setText(text);
		draw();
		return this;
	}

	<T extends View> T find(String id) {
		int n = Activity.getResources().getIdentifier(id, "id", Activity.getPackageName());
		return Activity.findViewById(n);
	}

	/** The last toast shown since the last call, or "". */
	String toast() {
		int n = ShadowToast.shownToastCount();
		// Toasts remembers the count already seen, so a toast is returned only once.
		String r = n > Toasts ? ShadowToast.getTextOfLatestToast() : "";
		Toasts = n;
		return r;
	}

	/** Pages opened since the last call, in their order. */
	List<String> pages() {
		List<String> r = new ArrayList<>();
		Intent i;
		while ((i = shadowOf(Activity).getNextStartedActivity()) != null) r.add(0, i.getAction() + " " + i.getData());
		return r;
	}

	String clipboard() {
		ClipboardManager c = (ClipboardManager) Activity.getSystemService(Context.CLIPBOARD_SERVICE);
		return c.hasPrimaryClip() ? String.valueOf(c.getPrimaryClip().getItemAt(0).getText()) : "";
	}

	void save(File f) throws Exception {
		// f must have a parent directory.
		f.getParentFile().mkdirs();
		try (FileOutputStream o = new FileOutputStream(f)) {
			Screen.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
	}
}
