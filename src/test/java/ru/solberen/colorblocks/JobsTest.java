package ru.solberen.colorblocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import com.unity3d.ads.UnityAds;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import ru.solberen.units.CB0;
import ru.solberen.units.GAMES;

/** One test a job of JOBS.md, each run as the player runs it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class JobsTest {
	Host h;
	/**
	 * Holds the view of the activity built in start; a test that calls h.restart must fetch
	 * h.view() again, as job20 does, or it keeps reading the old view.
	 */
	MainActivity.GraphicsView v;

	@Before
	public void start() throws Exception {
		h = new Host().start();
		v = h.view();
	}

	String str(int id) {
		return h.Activity.getString(id);
	}

	SharedPreferences prefs(String name) {
		return h.Activity.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * Counts empty cells (value 0) on the Size by Size board, which is indexed from 1; a fresh
	 * board and a finished reset both give 1, the single hole.
	 */
	int zeros() {
		int n = 0;
		for (int x = 1; x <= v.Size; x++) for (int y = 1; y <= v.Size; y++) if (v.A[x][y] == 0) n++;
		return n;
	}

	@Test
	public void job01_start() {
		assertFalse(v.PleaseWait);
		assertEquals(-1, h.Activity.Mode);
		assertEquals(Color.rgb(255, 100, 100), h.Screen.getPixel(20, 40)); // the demo banner
		// Each test has its own server, so the launch in start is the only one recorded: one
		// start, counted as a first start.
		GAMES.ServerReadStat();
		assertEquals(1, GAMES.Stat1);
		assertEquals(1, GAMES.Stat2);
		h.full();
		assertEquals(1, h.Activity.Mode);
		assertEquals(1, v.XX);
		assertEquals(1, zeros());
		assertEquals(0, v.KolBlocks());
	}

	@Test
	public void job02_demoBanner() {
		// The demo banner on the choice screen, tapped at (400, 48), opens the payment page
		// LinkPay and nothing else.
		h.tap(400, 48);
		assertEquals(List.of("android.intent.action.VIEW " + GAMES.LinkPay), h.pages());
	}

	@Test
	public void job03_play() {
		h.full().nearWin();
		// nearWin row 3 is 4,4,4,2 over row 4 with its hole at (3,4), so tapping (3,3) drops that
		// colour-4 block into the hole and leaves the hole at (3,3).
		h.cell(3, 3);
		assertEquals(1, v.Moves);
		assertEquals(4, v.A[3][4]);
		assertEquals(0, v.A[3][3]);
		assertEquals(13, v.A[1][2]); // colour 3 was gathered: squares
		assertEquals(v.MakeScore(4, 1, 3), v.Score);
		// Tapping (3,4) moves the block back up, which reopens the hole at (3,4); tapping (4,4)
		// then slides colour 5 in. That is three moves, all five colours gathered (15 = 10 + 5),
		// and a score of 1997, against 1999 for the one-move win used in job04.
		h.cell(3, 4).cell(4, 4); // back up, then colour 5 in
		assertEquals(3, v.Moves);
		assertEquals(15, v.A[3][4]);
		assertEquals(5, v.KolBlocks());
		assertEquals(1997, v.Score);
		assertNotNull(h.find("button1")); // the name form
		assertEquals(4, h.Activity.Mode);
	}

	/**
	 * Wins in one move (cell 4,4) as a licensed player, then fills and sends the name form; radio1
	 * gives the sex "W" checked in job04.
	 */
	void win(String name, String country, String city) {
		h.full().licensed().nearWin().cell(4, 4).click("button1");
		h.type("EditText01", name).type("EditText02", country).type("EditText03", city);
		h.click("radio1").click("button1");
	}

	@Test
	public void job04_recordWin() {
		// The name keeps its length with '#' and the space turned into '_', and the one-letter
		// country "R" is saved as "Russia".
		win("Iv#n 1", "R", "Kazan");
		assertEquals("Iv_n_1", h.Activity.NewName);
		assertEquals("Russia", h.Activity.NewCountry);
		assertEquals("W", h.Activity.NewSex);
		assertEquals(13, v.XX);
		assertEquals(1, v.NewMesto);
		assertEquals("Iv_n_1", prefs("Champions").getString("Cham01_Name4", ""));
		assertEquals("1999", prefs("Champions").getString("Cham01_Score4", ""));
	}

	@Test
	public void job05_worldRanking() {
		win("Ivan", "Russia", "Kazan");
		// From the result screen (XX 13) a tap sends the result to the world ranking (XX 14); it
		// is the only result there, so the place is "1".
		h.tap(400, 240);
		assertEquals(14, v.XX);
		assertEquals("1", GAMES.WTPlaceX);
		// ServerReadKols posts X_G, so it is set here to the number the game used when it wrote
		// the result.
		GAMES.X_G = 72;
		assertEquals("1", GAMES.ServerReadKols(2));
		h.tap(400, 240);
		assertEquals(1, v.XX);
		assertEquals(1, UnityAds.Shown);
	}

	@Test
	public void job06_newGame() {
		h.full().licensed().nearWin().cell(3, 3).button(1);
		assertEquals(0, v.Moves);
		assertEquals(0, v.Score);
		assertEquals(1, zeros());
		assertEquals(0, v.KolBlocks());
		// With the account game box ticked, New Game starts an account game at once, and the
		// server's record already counts one game (Kon 1). AcGame is cleared first so that count
		// can only come from the server.
		h.createAccount("Gamer1").click("checkBox1").click("buttonA1").button(1);
		assertEquals(3, GAMES.AcOpen);
		assertTrue(GAMES.AcGameOn);
		assertEquals(str(R.string.L_AcMes3_0), h.toast());
		CB0.AcGame = new CB0.TAcGame();
		CB0.UsersReadGameCB("Gamer1", "secret1", GAMES.AcGameID);
		assertEquals(1, CB0.AcGame.Kon);
	}

	@Test
	public void job07_champions() {
		h.full().button(2);
		assertEquals(2, v.XX);
		h.tap(400, 240);
		assertEquals(1, v.XX);
	}

	@Test
	public void job08_rules() {
		h.full().button(3);
		assertEquals(12, v.XX);
		h.tap(400, 240);
		assertEquals(1, v.XX);
	}

	@Test
	public void job09_options() {
		h.full().button(4);
		assertEquals(4, v.XX);
		// One tap on each Next arrow stores Size "5", Lan "1" and Sound "0"; after closing, the
		// 5x5 board plays with 6 colours and one hole.
		h.tap(v.aNext1, v.bNext1, v.cNext1, v.dNext1).tap(v.aNext2, v.bNext2, v.cNext2, v.dNext2);
		h.tap(v.aNext3, v.bNext3, v.cNext3, v.dNext3);
		assertEquals("5", prefs("Champions").getString("Size", ""));
		assertEquals("1", prefs("Champions").getString("Lan", ""));
		assertEquals("0", prefs("Champions").getString("Sound", ""));
		h.tap(400, 240);
		assertEquals(1, v.XX);
		assertEquals(6, v.KolColors);
		assertEquals(1, zeros());
	}

	@Test
	public void job10_about() {
		h.full().button(5);
		assertEquals(5, v.XX);
		h.tap(v.aBtnTh, v.bBtnTh, v.cBtnTh, v.dBtnTh).tap(v.aAbLink3, v.bAbLink3, v.cAbLink3, v.dAbLink3);
		// The page opened by AbLink3 depends on N_Link, so the expected link is picked the same
		// way.
		String link = v.N_Link == 2 ? v.L_Link21 : v.L_Link11;
		assertEquals(List.of("android.intent.action.VIEW " + v.LinkYandex, "android.intent.action.VIEW " + link),
				h.pages());
	}

	@Test
	public void job11_exit() throws Exception {
		// Child exits with the score 1599, and the process exit code keeps only its low 8 bits:
		// 1599 & 255 = 63. The codes 100 and 101 mean the game did not end the process.
		assertEquals(1599 & 255, Child.run("exit"));
	}

	@Test
	public void job12_help() {
		h.full().tap(v.aHelp, v.bHelp, v.cHelp, v.dHelp);
		assertEquals(List.of("android.intent.action.VIEW " + v.LinkHelp), h.pages());
	}

	@Test
	public void job13_worldTopTen() {
		GAMES.X_G = 72;
		// Writes one result first, so the world top ten shows Olga in place 1 and the "#" mark for
		// the empty place 2.
		GAMES.ServerWriteRes("Olga", "Russia", "Omsk", "W", 1500, "#", "#");
		h.full().tap(v.aEarth, v.bEarth, v.cEarth, v.dEarth);
		assertEquals(7, h.Activity.Mode);
		assertEquals("Olga", GAMES.WTNick[1]);
		assertEquals("#", GAMES.WTNick[2]);
		h.tap(400, 240);
		assertEquals(1, h.Activity.Mode);
	}

	@Test
	public void job14_statsAndLike() {
		h.full().tap(v.aStat, v.bStat, v.cStat, v.dStat);
		assertEquals(9, h.Activity.Mode);
		assertEquals(1, GAMES.Stat1);
		h.tap(v.aBtnLike, v.bBtnLike, v.cBtnLike, v.dBtnLike);
		assertTrue(v.OWasLike);
		assertEquals("1", prefs("Champions").getString("OWasLike", ""));
		GAMES.ServerReadStat();
		assertEquals(1, GAMES.Stat3);
		assertEquals("Newbie", GAMES.Stat4);
		// A second Like does not count again; the tap only closes the screen, and Stat3 stays 1.
		h.tap(v.aBtnLike, v.bBtnLike, v.cBtnLike, v.dBtnLike); // liked already: the tap closes
		assertEquals(1, h.Activity.Mode);
		GAMES.ServerReadStat();
		assertEquals(1, GAMES.Stat3);
	}

	@Test
	public void job15_licenceKey() {
		h.full().tap(v.aKeyL, v.bKeyL, v.cKeyL, v.dKeyL).click("button1");
		String code = GAMES.IMEIToCode1(GAMES.imei);
		assertEquals(code, ((EditText) h.find("EditText01")).getText().toString());
		assertEquals("Demo-version", ((TextView) h.find("TextView03")).getText().toString());
		h.click("button2");
		assertEquals(code, h.clipboard());
		// A wrong key leaves DiDKey empty in memory and stores "" under DiDKey; the default "x"
		// tells a stored empty key apart from no key at all. LicStat becomes 3 and the game stays
		// a demo.
		h.type("EditText02", "WRONG-KEY").click("button1");
		assertEquals("", GAMES.DiDKey);
		assertEquals("", prefs("Champions").getString("DiDKey", "x"));
		assertEquals(3, GAMES.LicStat);
		assertTrue(GAMES.Demo);
	}

	@Test
	public void job16_demoReset() {
		h.full().licensed();
		// Twenty caption taps take the licensed player back to the demo and store "Admin-Dev" as
		// the ranking name.
		for (int i = 0; i < 20; i++) h.tap(v.aCaption, v.bCaption, v.cCaption, v.dCaption);
		assertEquals(3, GAMES.LicStat);
		assertTrue(GAMES.Demo);
		assertEquals("Admin-Dev", prefs("Champions").getString("WTName", ""));
	}

	@Test
	public void job17_accountForm() {
		h.full();
		int lamp = h.Screen.getPixel(v.cAcc - 8, v.bAcc + 12); // the red lamp: logged out
		assertTrue(Color.red(lamp) > 200 && Color.green(lamp) < 80);
		h.tap(v.aAcc, v.bAcc, v.cAcc, v.dAcc).click("buttonA1");
		// The server is new for this test, so the member count is 0; while logged out, only Create
		// is enabled.
		assertEquals("Members: 0", ((TextView) h.find("TextViewA1")).getText().toString());
		assertTrue(h.find("buttoncreate").isEnabled());
		assertFalse(h.find("buttonsave").isEnabled());
		assertFalse(h.find("checkBox1").isEnabled());
		h.click("buttonA1");
		assertEquals(1, h.Activity.Mode);
		assertEquals(v, h.content());
	}

	@Test
	public void job18_createAccount() {
		h.full().createAccount("ab");
		assertEquals(str(R.string.L_AcCreateY_0), ((TextView) h.find("TextViewMes")).getText().toString());
		assertEquals(2, GAMES.AcOpen);
		// The country number is built like CountryToN: the index of "RU" in the ISO country list
		// plus 1, as three digits after "1-".
		assertEquals("1-" + String.format("%03d", java.util.Arrays.asList(java.util.Locale.getISOCountries()).indexOf("RU") + 1),
				GAMES.AcUser.Country2);
		// After logging out, creating the same nick again is refused with the nick-taken message.
		h.click("buttonexit").type("EditTextA1", "ab").click("buttoncreate");
		assertEquals(str(R.string.L_AcEstNick_0), ((TextView) h.find("TextViewMes")).getText().toString());
	}

	@Test
	public void job19_logInOut() {
		h.full().createAccount("Nick1").click("buttonexit");
		assertEquals(1, GAMES.AcOpen);
		assertTrue(h.find("EditTextA1").isEnabled());
		// AcUser is emptied so the city shown after logging in can only come from the server's
		// copy of the account.
		GAMES.AcUser = new GAMES.TDiDUser();
		h.type("EditTextA1", "Nick1").type("EditTextA2", "secret1").click("buttonexit");
		assertEquals(2, GAMES.AcOpen);
		assertEquals("Kazan", ((EditText) h.find("EditTextA4")).getText().toString());
		assertFalse(h.find("EditTextA1").isEnabled());
		assertEquals("Log Out", ((Button) h.find("buttonexit")).getText().toString());
	}

	@Test
	public void job20_keepAccount() throws Exception {
		// Save writes the account to the "Account" preferences; on restart the game logs in from
		// there (AcOpen 2), and Delete clears both the stored nick and AcIsOnDisk.
		h.full().createAccount("Keeper").click("buttonsave");
		assertEquals("Keeper", prefs("Account").getString("Nick", ""));
		h.restart();
		assertTrue(GAMES.AcIsOnDisk);
		assertEquals(2, GAMES.AcOpen);
		assertEquals("Keeper", GAMES.AcUser.Nick);
		v = h.view();
		h.full().tap(v.aAcc, v.bAcc, v.cAcc, v.dAcc).click("buttonA1").click("buttondelete");
		assertEquals("", prefs("Account").getString("Nick", "x"));
		assertFalse(GAMES.AcIsOnDisk);
	}

	@Test
	public void job21_accountGameBox() {
		h.full().licensed().createAccount("Boxer");
		CheckBox box = h.find("checkBox1");
		assertTrue(box.isEnabled());
		h.click("checkBox1");
		assertEquals(3, GAMES.AcOpen);
		// Marks an account game as running, so unticking the box ends it with the rating-down
		// message and AcOpen back at 2.
		GAMES.AcGameOn = true;
		h.click("checkBox1");
		assertEquals(2, GAMES.AcOpen);
		assertFalse(GAMES.AcGameOn);
		assertEquals(str(R.string.L_ReiDown_0), ((TextView) h.find("TextViewMes")).getText().toString());
	}

	@Test
	public void job22_accountPages() {
		h.full().createAccount("Payer").click("buttonA2");
		assertEquals(22, h.Activity.Mode);
		// Two Next taps lead from account page 22 to page 24, where the DiDs buttons are.
		h.tap(v.aBtnNe, v.bBtnNe, v.cBtnNe, v.dBtnNe).tap(v.aBtnNe, v.bBtnNe, v.cBtnNe, v.dBtnNe);
		assertEquals(24, h.Activity.Mode);
		h.tap(v.aAcDiDs1, v.bAcDiDs1, v.cAcDiDs1, v.dAcDiDs1);
		assertEquals("Payer#" + str(R.string.L_AcDiDsAdd_0), h.clipboard());
		assertEquals(List.of("android.intent.action.VIEW " + GAMES.LinkYandex), h.pages());
		h.tap(v.aAcDiDs2, v.bAcDiDs2, v.cAcDiDs2, v.dAcDiDs2); // no DiDs: nothing is bought
		assertFalse(GAMES.LicOnLine);
		// The balance is set both on the server and in AcUser.R04 so the purchase sees 150 on each
		// side; afterwards R04 is 150 less the licence Price.
		Host.Server.setDiDs("Payer", 150);
		GAMES.AcUser.R04 = 150;
		h.tap(v.aAcDiDs2, v.bAcDiDs2, v.cAcDiDs2, v.dAcDiDs2);
		assertTrue(GAMES.LicOnLine);
		assertFalse(GAMES.Demo);
		assertEquals(150 - GAMES.Price, GAMES.AcUser.R04);
		h.tap(v.aBtnAc, v.bBtnAc, v.cBtnAc, v.dBtnAc);
		assertEquals(1, h.Activity.Mode);
	}

	@Test
	public void job23_accountGameResult() {
		h.full().licensed().createAccount("Winner").click("checkBox1").click("buttonA1").button(1);
		h.nearWin().cell(4, 4);
		assertFalse(GAMES.AcGameOn);
		CB0.AcGame = new CB0.TAcGame();
		CB0.UsersReadGameCB("Winner", "secret1", GAMES.AcGameID);
		// For a first account game, a one-move win makes both the rating and the best result 1999.
		assertEquals(1999, CB0.AcGame.Rating, 0.001);
		assertEquals(1999, CB0.AcGame.Best);
		// The account starts with 0 DiDs, so after world place 1 the balance equals Bonus1.
		h.click("button1").click("button1").tap(400, 240); // ranking: place 1 earns Bonus1
		assertEquals(CB0.Bonus1, GAMES.AcUser.R04);
	}

	@Test
	public void job23_accountGameResultFails() {
		h.full().licensed().createAccount("Loser").click("checkBox1").click("buttonA1").button(1);
		// Nothing listens on port 1, so saving the account result fails; the game shows the
		// message and drops to logged out (AcOpen 1).
		GAMES.PHPPath = "http://localhost:1/"; // the server cannot be reached
		h.nearWin().cell(4, 4);
		assertEquals(str(R.string.L_AcMes1_0), h.toast());
		assertEquals(1, GAMES.AcOpen);
	}

	@Test
	public void job24_smallScreen() throws Exception {
		assertEquals(0, Child.run("small"));
	}

	@Test
	public void job25_backPauseResume() {
		h.full();
		// Back is handled by the game, which returns true and does not finish the activity.
		assertTrue(h.Activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(h.Activity.isFinishing());
		int before = h.Screen.getPixel(v.xBtn1 + 30, v.yBtn1 + 5);
		// After pause and resume MyStop is 2, and the button pixel matches the one drawn before
		// the pause.
		h.Controller.pause().resume();
		assertEquals(2, h.Activity.MyStop);
		h.draw();
		assertEquals(before, h.Screen.getPixel(v.xBtn1 + 30, v.yBtn1 + 5));
	}

	@Test
	public void job26_ads() {
		h.full();
		GAMES.LicOnLine = true; // an online licence: no ads
		// With an online licence, 20 round trips to the world screen show no ad; without it, up to
		// 60 trips are made until the first ad appears.
		for (int i = 0; i < 20; i++) h.tap(v.aEarth, v.bEarth, v.cEarth, v.dEarth).tap(400, 240);
		assertEquals(0, UnityAds.Shown);
		GAMES.LicOnLine = false;
		for (int i = 0; i < 60 && UnityAds.Shown == 0; i++) h.tap(v.aEarth, v.bEarth, v.cEarth, v.dEarth).tap(400, 240);
		assertEquals(1, UnityAds.Shown);
	}
}
