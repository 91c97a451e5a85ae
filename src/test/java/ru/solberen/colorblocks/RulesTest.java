/*
 * Tests, under Robolectric on an 800x480 landscape screen, the rules that MainActivity and GAMES
 * apply: CheckSA's input checks, block marking and scoring, new boards for sizes 4 to 7, the
 * champions table, fallbacks for bad stored settings, rating arithmetic, country codes and play
 * with no reachable server. The tests share the "Champions" preferences: values written through
 * champions() before a Host starts are what the activity loads, so each write must be committed
 * ahead of start().
 */
package ru.solberen.colorblocks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;
import java.util.Arrays;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import ru.solberen.units.GAMES;

/** The rules that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RulesTest {
	/**
	 * Callers must commit() the editor before starting a Host, or the activity will not see the
	 * values.
	 */
	static SharedPreferences.Editor champions() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Champions", Context.MODE_PRIVATE).edit();
	}

	@Test
	public void checkSA() throws Exception {
		MainActivity a = new Host().start().Activity;
		// As these cases pin it, 1 is the rejection, while accepted strings give 2 when they hold
		// Cyrillic letters and 3 when they are Latin.
		assertEquals(1, a.CheckSA("", 2));
		assertEquals(1, a.CheckSA("a", 2)); // one character
		assertEquals(3, a.CheckSA("ab", 1));
		assertEquals(1, a.CheckSA("abcdefghijklmnopq", 1)); // over MaxNick
		assertEquals(1, a.CheckSA("abc", 3)); // under MinPw
		assertEquals(1, a.CheckSA("ab#", 2)); // a character outside every set
		assertEquals(1, a.CheckSA("\u0418\u0432\u0430\u043d", 1)); // no Cyrillic in a nick
		// Cyrillic is refused in a password (kind 3) as well as in a nick.
		assertEquals(1, a.CheckSA("\u043f\u0430\u0440\u043e\u043b\u044c", 3));
		assertEquals(2, a.CheckSA("\u041a\u0430\u0437\u0430\u043d\u044c", 2)); // a city may have it
		assertEquals(2, a.CheckSA("\u0420\u043e\u0441\u0441\u0438\u044f", 5));
		assertEquals(3, a.CheckSA("a@b", 4));
		// Kind 4 needs an '@' with a character on both sides: a trailing '@', a leading '@' or
		// none at all each give 1.
		assertEquals(1, a.CheckSA("ab@", 4)); // a character must follow '@'
		assertEquals(1, a.CheckSA("@abc", 4));
		assertEquals(1, a.CheckSA("abcd", 4));
	}

	@Test
	public void winFormFallsBackOnOneLetterFields() throws Exception {
		Host h = new Host().start().full().nearWin().cell(4, 4).click("button1");
		// The one-letter name and city fall back to "Newbie" and "Moscow", while the
		// three-character country with Cyrillic and '!' is kept as typed.
		h.type("EditText01", "I").type("EditText02", "\u0420\u0424!").type("EditText03", "K").click("button1");
		assertEquals("Newbie", h.Activity.NewName);
		assertEquals("\u0420\u0424!", h.Activity.NewCountry);
		assertEquals("Moscow", h.Activity.NewCity);
	}

	@Test
	public void blocksAndScore() throws Exception {
		MainActivity.GraphicsView v = new Host().start().full().view();
		// B is written row by row and copied into A[x][y], so A is indexed column first from 1,
		// with index 0 and 5..8 left at 0.
		byte[][] B = {{1, 1, 2, 3}, {4, 1, 3, 2}, {4, 4, 5, 3}, {5, 5, 0, 2}};
		byte[][] A = new byte[9][9];
		for (int y = 1; y <= 4; y++) for (int x = 1; x <= 4; x++) A[x][y] = B[y - 1][x - 1];
		// Blocks marks a colour by adding 10 where three cells of it join edge to edge; split
		// cells and diagonal touches keep their plain colour.
		v.A = A = v.Blocks(A);
		assertEquals(11, A[1][1]); // colour 1: an L of three
		assertEquals(14, A[1][3]); // colour 4 too
		assertEquals(2, A[3][1]); // colour 2 is split
		assertEquals(3, A[4][1]); // colour 3 is split
		assertEquals(5, A[3][3]); // colour 5 only touches at a corner
		// Only colours 1 and 4 form blocks, so KolBlocks counts 2.
		assertEquals(2, v.KolBlocks());
		assertEquals(1398, v.MakeScore(4, 2, 2));
		assertEquals(0, v.MakeScore(4, 1500, 1));
	}

	@Test
	public void newBoardHasOneHoleSizeMinusOneOfEachColourAndNoBlock() throws Exception {
		// Each size must give one empty cell (0) and size-1 cells of each colour 1..size+1,
		// filling the board: for size 4 that is 1 + 5*3 = 16 cells; n is sized 20 so marked values
		// (colour+10) would still be counted and fail the comparison.
		for (int size = 4; size <= 7; size++) {
			champions().putString("Size", "" + size).commit();
			MainActivity.GraphicsView v = new Host().start().full().view();
			int[] n = new int[20];
			for (int x = 1; x <= size; x++) for (int y = 1; y <= size; y++) n[v.A[x][y]]++;
			int[] want = new int[20];
			want[0] = 1;
			for (int c = 1; c <= size + 1; c++) want[c] = size - 1;
			assertArrayEquals("size " + size, want, n);
		}
	}

	/**
	 * Sets the score, name and Mode 5 that the next draw() reads when it enters a result into the
	 * champions table.
	 */
	void win(Host h, int score) {
		MainActivity.GraphicsView v = h.view();
		v.Score = score;
		h.Activity.NewName = "New";
		h.Activity.Mode = 5;
		h.draw();
	}

	@Test
	public void championsPlaceAndShift() throws Exception {
		// Keys are ChamNN_NameS and ChamNN_ScoreS, NN the place and S the board size;
		// Cham[size][place] holds the name at [1] and the score as text at [2].
		champions().putString("Cham01_Name4", "A").putString("Cham01_Score4", "1500")
				.putString("Cham02_Name4", "B").putString("Cham02_Score4", "1200")
				.putString("Cham03_Name4", "C").putString("Cham03_Score4", "900").commit();
		Host h = new Host().start().full();
		MainActivity.GraphicsView v = h.view();
		// Before licensed() the place is still computed, but the stored table keeps B at place 2.
		win(h, 1200); // demo: a place, but the table stays
		assertEquals(2, v.NewMesto);
		assertEquals("B", v.Cham[4][2][1]);
		h.licensed();
		// The new 1200 ties B's 1200 and goes above it, so B moves to place 3 and A at place 1 is
		// untouched.
		win(h, 1200); // a tie takes the higher place
		assertEquals(2, v.NewMesto);
		assertEquals("New", v.Cham[4][2][1]);
		assertEquals("B", v.Cham[4][3][1]);
		assertEquals("1200", v.Cham[4][3][2]);
		assertEquals("A", v.Cham[4][1][1]);
		win(h, 1999);
		assertEquals(1, v.NewMesto);
		// A first place is written to the preferences at once, not only kept in Cham.
		assertEquals("New", h.Activity.getSharedPreferences("Champions", Context.MODE_PRIVATE).getString("Cham01_Name4", ""));
		win(h, 800);
		// 0 means the score earned no place.
		assertEquals(0, v.NewMesto);
	}

	@Test
	public void loadChampionsFallsBack() throws Exception {
		// Each stored value is one the loader must reject: Size 9 falls back to 4, Lan 2 to W_L 0,
		// sex Q to "M", an empty city to "Moscow", and a key that does not match leaves the game
		// in demo.
		champions().putString("Size", "9").putString("Lan", "2").putString("WTSex", "Q").putString("WTCity", "")
				.putString("DiDKey", "not-a-key").commit();
		Host h = new Host().start();
		MainActivity.GraphicsView v = h.view();
		assertEquals(4, v.Size);
		assertEquals(0, h.Activity.W_L);
		assertEquals("M", h.Activity.NewSex);
		assertEquals("Moscow", h.Activity.NewCity);
		// A place with no stored entry reads as "Unknown" with score 0.
		assertEquals("Unknown", v.Cham[6][3][1]);
		assertEquals(0, v.Scores[6][3]);
		assertEquals(3, GAMES.LicStat); // a stored wrong key licenses nothing
		assertTrue(GAMES.Demo);
	}

	@Test
	public void rating() {
		double r = GAMES.AcRatingDown(100, 2, 1, 0, 1);
		assertEquals(50, r, 1e-9);
		// PlusZero2 writes the rating with two decimals.
		assertEquals("650.00", GAMES.PlusZero2(GAMES.AcRatingUp(r, 2, 1200, 0, 1.0)));
	}

	@Test
	public void countryToN() {
		// The expected code is "1-" and the 1-based index of RU in Java's ISO country list, padded
		// to three digits; the lowercase English name and the Russian name both map to it, and an
		// unknown name gives "1-000".
		String ru = String.format(Locale.US, "1-%03d", Arrays.asList(Locale.getISOCountries()).indexOf("RU") + 1);
		assertEquals(ru, GAMES.CountryToN("russia"));
		assertEquals(ru, GAMES.CountryToN("\u0420\u043e\u0441\u0441\u0438\u044f"));
		assertEquals("1-000", GAMES.CountryToN("Atlantis"));
	}

	@Test
	public void noServerMeansNoConnect() throws Exception {
		Host h = new Host().start().full();
		MainActivity.GraphicsView v = h.view();
		// Nothing listens on port 1 of localhost, so every server call in this test fails to
		// connect.
		GAMES.PHPPath = "http://localhost:1/";
		h.tap(v.aEarth, v.bEarth, v.cEarth, v.dEarth);
		assertFalse(GAMES.WTGood);
		// The world table is not opened (WTGood stays false) and the game goes to Mode 7.
		assertEquals(7, h.Activity.Mode);
		h.tap(400, 240).tap(v.aAcc, v.bAcc, v.cAcc, v.dAcc).click("buttonA1");
		// With no server the member count is shown as "?".
		assertEquals("Members: ?", ((TextView) h.find("TextViewA1")).getText().toString());
		h.type("EditTextA1", "Nick1").type("EditTextA2", "secret1").click("buttonexit");
		// The failed login leaves AcOpen at 1 and shows the L_AcEnterErr_0 message.
		assertEquals(1, GAMES.AcOpen);
		assertEquals(h.Activity.getString(R.string.L_AcEnterErr_0), ((TextView) h.find("TextViewMes")).getText().toString());
	}
}
