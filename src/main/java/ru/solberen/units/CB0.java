package ru.solberen.units;

/**
 * The maker's account unit of Color Blocks: the account's record of this game on the game
 * server, and the DiDs bonus for a world place.
 */
public class CB0 {

	/**
	 * Account unit number of this game.
	 */
	public static final int Index = 0;   // номер модуля аккаунта
	public static int Bonus1 = 10;        // DiDs за 1 место
	public static int Bonus2 = 5;         // DiDs за 2-10 места
	public static boolean WTGood = false; // сервер ответил

	// Запись игры аккаунта
	public static class TAcGame {
		public int Kon = 0;            // партий
		public double Rating = 0;      // средний результат
		public int Best = 0, Best5 = 0, Best6 = 0, Best7 = 0;   // лучшие 4x4 (и все), 5x5, 6x6, 7x7
		public int Place = 0;          // место (читает UsersReadPlace)
		public TAcGame() {}
	}

	public static TAcGame AcGame = new TAcGame();

	// Запись игры Game аккаунта в AcGame (новая, если её нет)
	public static void UsersReadGameCB(String Nick, String Pw, String Game) {
		GAMES.POST(GAMES.PHPPath + "users/game/read", "nick", Nick, "pw", Pw, "game", Game);
		// CB0 keeps its own flag, so it is copied from GAMES after every call.
		WTGood = GAMES.WTGood;
		if (!WTGood) return;
		try {
			// The -1 limit keeps empty trailing fields. A reply with fewer than six fields throws,
			// and the catch turns that into WTGood = false.
			String[] F = GAMES.ResultPOST.trim().split("\t", -1);
			int K = Integer.parseInt(F[0]);
			double R = Double.parseDouble(F[1]);
			int B = Integer.parseInt(F[2]), B5 = Integer.parseInt(F[3]), B6 = Integer.parseInt(F[4]), B7 = Integer.parseInt(F[5]);
			// Fields are stored only after all six parse, so a bad reply leaves AcGame as it was.
			AcGame.Kon = K; AcGame.Rating = R;
			AcGame.Best = B; AcGame.Best5 = B5; AcGame.Best6 = B6; AcGame.Best7 = B7;
		} catch (Exception e) { WTGood = false; }
	}

	// Сохранить запись G игры Game
	public static void UsersSaveGameCB(String Nick, String Pw, String Game, TAcGame G) {
		// Numbers go as decimal text; a double Rating of 1999 is sent as "1999.0".
		GAMES.POST(GAMES.PHPPath + "users/game/save", "nick", Nick, "pw", Pw, "game", Game,
				"kon", "" + G.Kon, "rating", "" + G.Rating, "best", "" + G.Best,
				"best5", "" + G.Best5, "best6", "" + G.Best6, "best7", "" + G.Best7);
		WTGood = GAMES.WTGood;
	}

}
