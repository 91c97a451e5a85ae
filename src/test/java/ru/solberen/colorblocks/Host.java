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
import gameserver.GameServer;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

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

	/** Builds MainActivity against the stand-in server and draws its first frames. */
	Host start() throws Exception {
		if (Server == null) Server = GameServer.start();
		RuntimeEnvironment.getApplication().getSharedPreferences("Champions", Context.MODE_PRIVATE)
				.edit().putString("PHPPath", Server.url()).commit();
		Controller = Robolectric.buildActivity(MainActivity.class).setup();
		Activity = Controller.get();
		draw();
		return this;
	}

	MainActivity.GraphicsView view() {
		return Activity.myview2;
	}

	View content() {
		return ((ViewGroup) Activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Draws the content view again while it asks for it, at most 200 frames; returns the last. */
	Bitmap draw() {
		View v = content();
		int n = 0;
		do {
			if (v.getWidth() == 0) v.layout(0, 0, 800, 480);
			Screen = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
			v.draw(new Canvas(Screen));
		} while (v.isDirty() && v == content() && ++n < 200);
		return Screen;
	}

	Host tap(int x, int y) {
		long t = SystemClock.uptimeMillis();
		View v = content();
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
		return this;
	}

	<T extends View> T find(String id) {
		int n = Activity.getResources().getIdentifier(id, "id", Activity.getPackageName());
		return Activity.findViewById(n);
	}

	/** The last toast shown since the last call, or "". */
	String toast() {
		int n = ShadowToast.shownToastCount();
		String r = n > Toasts ? ShadowToast.getTextOfLatestToast() : "";
		Toasts = n;
		return r;
	}

	/** Pages opened since the last call. */
	List<String> pages() {
		List<String> r = new ArrayList<>();
		Intent i;
		while ((i = shadowOf(Activity).getNextStartedActivity()) != null) r.add(i.getAction() + " " + i.getData());
		return r;
	}

	String clipboard() {
		ClipboardManager c = (ClipboardManager) Activity.getSystemService(Context.CLIPBOARD_SERVICE);
		return c.hasPrimaryClip() ? String.valueOf(c.getPrimaryClip().getItemAt(0).getText()) : "";
	}

	void save(File f) throws Exception {
		f.getParentFile().mkdirs();
		try (FileOutputStream o = new FileOutputStream(f)) {
			Screen.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
	}
}
