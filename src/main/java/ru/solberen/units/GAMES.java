package ru.solberen.units;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.zip.CRC32;

/**
 * The maker's common unit of the games: shared state, text drawing, rules, device code and the
 * calls of the game server. Static members only.
 */
public class GAMES {

	// ==================  Игра  ==================
	public static byte N_G = 0;        // номер игры
	public static byte V_G = 0;        // версия
	public static String VGT = "";     // версия текстом
	public static int L_G = 0;
	public static int X_G = 0;         // номер игры в рейтинге (по размеру поля)
	public static String KeyNews = "";
	public static int Index = 0;       // номер модуля аккаунта игры

	// ==================  Сервер  ==================
	// Адрес сервера игры; LoadChampions берёт его из настройки "PHPPath"
	public static String PHPPath = "http://www.game-maker.example/progr/";
	// Где рейтинг и статистика (ответ сервера, относительно PHPPath)
	private static String LinkWT = "";
	private static String LinkStat = "";
	public static String ResultPOST = "";   // ответ последнего вызова
	public static boolean WTGood = false;   // сервер ответил

	// ==================  Лицензия  ==================
	public static String imei = "";
	public static String DiDKey = "";
	public static String LicKeyY = "";
	public static String LicKeyN = "";
	// 0 ключ, 1 бесплатно, 2 нет ответа, 3 не бесплатно
	public static byte LicStat = 2;
	public static boolean LicOnLine = false;
	public static boolean Demo = true;
	public static String LinkPay = "http://www.game-maker.example/pay.html";
	public static String LinkYandex = "http://www.game-maker.example/dids.html";
	public static int Price = 0;
	public static boolean ShowAdv = false;
	public static String ShowAdvKey = "";

	// ==================  Статистика  ==================
	public static int[] Stat = new int[10];   // Stat[1] игр начато
	public static int Stat1 = 0;    // запуски
	public static int Stat2 = 0;    // первые запуски
	public static int Stat3 = 0;    // лайки
	public static String Stat4 = "";  // последний лайк

	// ==================  Мировой рейтинг  ==================
	public static String[] WTPlace = new String[11];
	public static String[] WTNick = new String[11];
	public static String[] WTCountry = new String[11];
	public static String[] WTCity = new String[11];
	public static String[] WTScore = new String[11];
	public static String[] WTR07 = new String[11];   // пол
	public static String WTPlaceX = "-1";
	public static byte WTState = 0;
	public static boolean WTAccount = false;

	// ==================  Аккаунт  ==================
	public static class TDiDUser {
		public String Nick = "", Pw = "", EMail = "", City = "", Country1 = "", Country2 = "";
		public String Sex = "M", DateR = "", R01 = "", R02 = "", R03 = "";
		public int R04 = 0, R05 = 0, R06 = 0;   // R04 - DiDs
		public TDiDUser() {}
	}

	public static class TDiDTop10 {
		public String Nick = "", Country = "", Sex = "", City = "";
		public double Rating = 0;
		public TDiDTop10() {}
	}

	public static TDiDUser AcUser = new TDiDUser();
	public static TDiDTop10[] AcTop10 = new TDiDTop10[11];
	// 1 вне аккаунта, 2 вошёл, 3 вошёл и игры аккаунта
	public static byte AcOpen = 1;
	public static boolean AcIsOnDisk = false;
	public static boolean AcGameOn = false;
	public static String AcGameID = "";
	// длины полей
	public static int MaxNick = 16, MaxPw = 16, MinPw = 4, MaxMail = 40, MaxCity = 30, MaxCountry = 30;

	static {
		// Index 0 is filled too, so no slot is null, although the lists use only 1..10.
		for (int i = 0; i <= 10; i++) {
			WTPlace[i] = ""; WTNick[i] = ""; WTCountry[i] = ""; WTCity[i] = ""; WTScore[i] = ""; WTR07[i] = "";
			AcTop10[i] = new TDiDTop10();
		}
	}

	// ==================  Текст и графика  ==================

	// x начала текста: Mode 1 и 4 по центру x1..x2, 5 от x1, 6 до x2
	private static float TextX(Paint paint, String S, int x1, int x2, byte Mode) {
		float W = paint.measureText(S);
		float x = x1;
		// Mode 1 or 4 centres the text: x1 = 0, x2 = 800 and a width of 100 give x = 350. Any mode
		// other than 1, 4 and 6 starts at x1.
		if ((Mode == 1) | (Mode == 4)) x = x1 + (x2 - x1 - W) / 2;
		if (Mode == 6) x = x2 - W;
		return x;
	}

	private static Paint TextPaint(int Size, int Col) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setTextSize(Size);
		paint.setColor(Col);
		return paint;
	}

	public static Bitmap MyWrite(Bitmap BM, String S, int Size, int Col, int x1, int x2, int y, byte Mode) {
		Canvas c = new Canvas(BM);
		Paint paint = TextPaint(Size, Col);
		c.drawText(S, TextX(paint, S, x1, x2, Mode), y, paint);
		return BM;
	}

	// Объёмный текст: тёмная копия чуть ниже и правее
	public static Bitmap MyWrite3D(Bitmap BM, String S, int Size, int Col, int x1, int x2, int y, byte Mode) {
		Canvas c = new Canvas(BM);
		// The shadow keeps the alpha and quarters each channel, so red 200 becomes 50.
		Paint paint = TextPaint(Size, Color.argb(Color.alpha(Col), Color.red(Col) / 4, Color.green(Col) / 4, Color.blue(Col) / 4));
		float x = TextX(paint, S, x1, x2, Mode);
		// The shadow offset is Size / 15 but at least 1: size 30 gives 2, size 10 gives 1.
		int d = Size / 15; if (d < 1) d = 1;
		c.drawText(S, x + d, y + d, paint);
		paint.setColor(Col);
		c.drawText(S, x, y, paint);
		return BM;
	}

	// Подчёркнутый текст (ссылка)
	public static Bitmap MyWriteUL(Bitmap BM, String S, int Size, int Col, int x1, int x2, int y, byte Mode) {
		Canvas c = new Canvas(BM);
		Paint paint = TextPaint(Size, Col);
		paint.setUnderlineText(true);
		c.drawText(S, TextX(paint, S, x1, x2, Mode), y, paint);
		return BM;
	}

	// Градиент слева направо от первого цвета ко второму
	public static Bitmap Gradient(Bitmap BM, int r1, int g1, int b1, int r2, int g2, int b2, int x1, int y1, int x2, int y2) {
		Canvas c = new Canvas(BM);
		Paint paint = new Paint();
		paint.setDither(true);
		// Both ends of the gradient lie on y1, so the colour varies only along x. CLAMP holds the
		// end colours beyond x1..x2.
		paint.setShader(new LinearGradient(x1, y1, x2, y1, Color.rgb(r1, g1, b1), Color.rgb(r2, g2, b2), Shader.TileMode.CLAMP));
		c.drawRect(x1, y1, x2, y2, paint);
		return BM;
	}

	// 650 -> "650.00"
	public static String PlusZero2(double X) {
		// Locale.US keeps the decimal point whatever the device locale.
		return String.format(Locale.US, "%.2f", X);
	}

	// ==================  Правила  ==================

	// Страна -> "1-NNN" (номер в списке стран ISO), "1-000" если не найдена
	public static String CountryToN(String Country) {
		// The number is the 1-based position in the Locale.getISOCountries order. A match on
		// either the English or the Russian name counts, ignoring case. Country must not be null.
		String[] C = Locale.getISOCountries();
		Locale Ru = new Locale("ru");
		for (int i = 0; i < C.length; i++) {
			Locale L = new Locale("", C[i]);
			if (Country.equalsIgnoreCase(L.getDisplayCountry(Locale.ENGLISH)) | Country.equalsIgnoreCase(L.getDisplayCountry(Ru)))
				return "1-" + String.format(Locale.US, "%03d", i + 1);
		}
		return "1-000";
	}

	// Рейтинг - средний результат игр. Партия Kon начата: KolG игр с результатом Res0 (вес Koef)
	public static double AcRatingDown(double Rating, int Kon, int KolG, int Res0, int Koef) {
		// With no games the rating is returned unchanged, which also avoids dividing by zero.
		if (Kon <= 0) return Rating;
		// Example: Rating 1000, Kon 4, KolG 1, Res0 0, Koef 1 gives (1000*3 + 0) / 4 = 750.
		return (Rating * (Kon - KolG) + (double) Res0 * Koef * KolG) / Kon;
	}

	// Партия Kon выиграна с результатом Res вместо учтённого Res0
	public static double AcRatingUp(double Rating, int Kon, int Res, int Res0, double Koef) {
		if (Kon <= 0) return Rating;
		// Example: Rating 750, Kon 4, Res 2000, Res0 0, Koef 1 gives 750 + 2000 / 4 = 1250.
		return Rating + (Res - Res0) * Koef / Kon;
	}

	public static void NullStat() {
		// This also clears Stat[0], which the server calls neither send nor read.
		for (int i = 0; i < Stat.length; i++) Stat[i] = 0;
	}

	// ==================  Устройство и ключ  ==================

	public static String getDeviceName() {
		String Maker = Build.MANUFACTURER;
		String Model = Build.MODEL;
		if (Maker == null) Maker = "";
		if (Model == null) Model = "";
		// A model name that already starts with the maker name is returned alone, so the maker is
		// not written twice.
		if (Model.toLowerCase(Locale.US).startsWith(Maker.toLowerCase(Locale.US))) return Model;
		return Maker + " " + Model;
	}

	private static long Hash(String S) {
		CRC32 H = new CRC32();
		// UTF-8 is always present in Java; the fallback uses the platform charset.
		try { H.update(S.getBytes("UTF-8")); } catch (Exception e) { H.update(S.getBytes()); }
		return H.getValue();
	}

	// Код устройства, который видит игрок
	public static String IMEIToCode1(String Name) {
		// CRC32 gives an unsigned 32-bit value, so %08X always yields exactly 8 hex digits. The
		// "Dev:" prefix keeps these hashes apart from the key hashes.
		return String.format(Locale.US, "%08X", Hash("Dev:" + Name));
	}

	// Ключ к коду устройства (никогда не "")
	public static String Cod1ToCode2(String Code) {
		String R = new StringBuilder(Code).reverse().toString();
		long H = Hash("Key:" + R + ":" + Code.length());
		// H fits in 32 bits and so does the XOR, so the value is never negative. In base 36 it
		// takes at most 7 digits.
		String S = Long.toString(H ^ 0x5A3C96E1L, 36).toUpperCase(Locale.US);
		while (S.length() < 7) S = "0" + S;
		// The result is always "K" plus 7 characters, 8 in all.
		return "K" + S;
	}

	// ==================  Сервер: обмен  ==================

	// POST полей (имя, значение, имя, значение...) по адресу Link. Ответ в ResultPOST,
	// WTGood только при HTTP 200. Таймауты 3 с.
	static boolean POST(String Link, String... NV) {
		// Both are reset first, so any failure, even before connecting, leaves WTGood false and
		// ResultPOST "".
		WTGood = false;
		ResultPOST = "";
		HttpURLConnection Con = null;
		try {
			StringBuilder Body = new StringBuilder();
			// Pairs are read two at a time. A last name with no value is dropped, and no fields
			// give an empty body.
			for (int i = 0; i + 1 < NV.length; i += 2) {
				if (Body.length() > 0) Body.append('&');
				Body.append(URLEncoder.encode(NV[i], "UTF-8")).append('=').append(URLEncoder.encode(NV[i + 1], "UTF-8"));
			}
			byte[] B = Body.toString().getBytes("UTF-8");
			Con = (HttpURLConnection) new URL(Link).openConnection();
			// A server that does not answer within 3 s ends in the catch.
			Con.setConnectTimeout(3000);
			Con.setReadTimeout(3000);
			Con.setUseCaches(false);
			Con.setDoOutput(true);
			Con.setRequestMethod("POST");
			Con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream Out = Con.getOutputStream();
			Out.write(B);
			Out.close();
			// Any status other than 200 leaves WTGood false and ResultPOST "", and the body is not
			// read.
			if (Con.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream In = Con.getInputStream();
				java.io.ByteArrayOutputStream A = new java.io.ByteArrayOutputStream();
				byte[] Buf = new byte[4096];
				int n;
				while ((n = In.read(Buf)) > 0) A.write(Buf, 0, n);
				In.close();
				// Decoding happens only after all bytes are in, so a multi-byte character split
				// across reads stays whole.
				ResultPOST = new String(A.toByteArray(), "UTF-8");
				WTGood = true;
			}
		} catch (Exception e) {
			WTGood = false;
			ResultPOST = "";
		}
		// Runs on both the success and the failure path.
		if (Con != null) Con.disconnect();
		return WTGood;
	}

	// Адрес относительно PHPPath
	private static String Path(String Link) {
		try { return new URL(new URL(PHPPath), Link).toString(); } catch (Exception e) { return PHPPath + Link; }
	}

	// Ответ - целое число, иначе WTGood = false
	private static void CheckInt() {
		if (!WTGood) return;
		// A valid reply is normalised, so " 007\n" becomes "7". On a parse failure ResultPOST
		// keeps the raw text, so callers must check WTGood.
		try { ResultPOST = "" + Integer.parseInt(ResultPOST.trim()); } catch (Exception e) { WTGood = false; }
	}

	private static String[] Lines(String S) {
		// The -1 limit keeps empty lines, so a reply ending in "\n" has one extra "" element.
		return S.split("\n", -1);
	}

	// ==================  Ссылки, реклама, оплата, демо  ==================

	public static void ReadLinkWT() {
		POST(PHPPath + "linkwt", "g", "" + N_G);
		// LinkWT is cleared on failure, so Path falls back to PHPPath.
		if (WTGood) LinkWT = ResultPOST.trim(); else LinkWT = "";
	}

	public static void ReadLinkStat() {
		POST(PHPPath + "linkstat", "g", "" + N_G);
		if (WTGood) LinkStat = ResultPOST.trim(); else LinkStat = "";
	}

	public static void ReadShowAdv() {
		POST(PHPPath + "showadv", "key", ShowAdvKey);
		// Only an exact "1" after trimming turns ads on.
		ShowAdv = WTGood && ResultPOST.trim().equals("1");
	}

	// Цена лицензии в DiDs и страница оплаты
	public static void ReadPay() {
		POST(PHPPath + "readpay", "g", "" + N_G);
		if (!WTGood) return;
		try {
			String[] L = Lines(ResultPOST);
			// Price changes only if the first line parses. LinkPay is kept unless a second,
			// non-empty line comes.
			int P = Integer.parseInt(L[0].trim());
			Price = P;
			if ((L.length > 1) && !L[1].trim().equals("")) LinkPay = L[1].trim();
		} catch (Exception e) { WTGood = false; }
	}

	// Бесплатна ли игра: 1 да (LicKeyY), 3 нет (LicKeyN), 2 нет ответа
	public static void ReadDemo() {
		POST(PHPPath + "demo", "g", "" + N_G, "y", LicKeyY, "n", LicKeyN);
		// The status is reset before the checks, so a reply matching neither key means "no
		// answer".
		LicStat = 2;
		if (WTGood && ResultPOST.trim().equals(LicKeyY)) LicStat = 1;
		// If both keys are equal, this later check wins and the status is 3.
		if (WTGood && ResultPOST.trim().equals(LicKeyN)) LicStat = 3;
	}

	// ==================  Мировой рейтинг (игра X_G)  ==================

	// Записать результат; возвращает место
	public static String ServerWriteRes(String Name, String Country, String City, String Sex, int Score, String R5, String R6) {
		POST(Path(LinkWT) + "res", "g", "" + X_G, "nick", Name, "country", Country, "city", City,
				"sex", Sex, "score", "" + Score, "r5", R5, "r6", R6);
		// On failure the caller gets "" or the raw reply with WTGood false.
		CheckInt();
		return ResultPOST;
	}

	// Число результатов (Kind - вид списка, у этой игры 2)
	public static String ServerReadKols(int Kind) {
		POST(Path(LinkWT) + "kols", "g", "" + X_G);
		CheckInt();
		return ResultPOST;
	}

	// Десять лучших: место, ник, страна, город, очки, пол; "#" в WTNick - место пусто
	public static void ServerReadTop10(int Kind) {
		POST(Path(LinkWT) + "top10", "g", "" + X_G);
		// With no reply the old list is kept untouched.
		if (!WTGood) return;
		String[] L = Lines(ResultPOST);
		for (int i = 1; i <= 10; i++) {
			// Every slot is first reset to its place number and an empty "#" row. Missing lines
			// and rows under six fields then stay empty.
			WTPlace[i] = "" + i; WTNick[i] = "#"; WTCountry[i] = ""; WTCity[i] = ""; WTScore[i] = ""; WTR07[i] = "";
			if ((i <= L.length) && !L[i - 1].equals("")) {
				String[] F = L[i - 1].split("\t", -1);
				if (F.length >= 6) {
					WTPlace[i] = F[0]; WTNick[i] = F[1]; WTCountry[i] = F[2]; WTCity[i] = F[3]; WTScore[i] = F[4]; WTR07[i] = F[5];
				}
			}
		}
	}

	// ==================  Статистика (игра N_G)  ==================

	// Запуск игры; First = 1 при первом запуске на устройстве
	public static void ServerWriteStat1(int K, int First) {
		POST(Path(LinkStat) + "start", "g", "" + N_G, "k", "" + K, "first", "" + First);
	}

	// Лайк от Name
	public static void ServerWriteStat2(int K, String Name) {
		POST(Path(LinkStat) + "like", "g", "" + N_G, "k", "" + K, "name", Name);
	}

	// Прибавить счётчики S[1..]
	public static void ServerWriteStat3(int[] S) {
		// S[0] is not sent: a length of 10 gives 20 entries, g plus s1..s9. S must hold at least
		// one element, or the array size is negative.
		String[] NV = new String[2 + 2 * (S.length - 1)];
		NV[0] = "g"; NV[1] = "" + N_G;
		for (int i = 1; i < S.length; i++) { NV[2 * i] = "s" + i; NV[2 * i + 1] = "" + S[i]; }
		POST(Path(LinkStat) + "add", NV);
	}

	// Stat1 запуски, Stat2 первые запуски, Stat3 лайки, Stat4 последний лайк, Stat[] счётчики
	public static void ServerReadStat() {
		POST(Path(LinkStat) + "read", "g", "" + N_G);
		if (!WTGood) return;
		try {
			String[] L = Lines(ResultPOST);
			// Every field is parsed into locals first, so a malformed reply, or one with fewer
			// than five lines, leaves the stats unchanged.
			int S1 = Integer.parseInt(L[0].trim());
			int S2 = Integer.parseInt(L[1].trim());
			int S3 = Integer.parseInt(L[2].trim());
			String S4 = L[3];
			int[] S = new int[Stat.length];
			// Without the -1 limit, empty trailing fields are dropped. Counters past the end of F,
			// and empty fields, stay 0.
			String[] F = L[4].split("\t");
			for (int i = 1; (i < S.length) && (i <= F.length); i++) if (!F[i - 1].equals("")) S[i] = Integer.parseInt(F[i - 1].trim());
			Stat1 = S1; Stat2 = S2; Stat3 = S3; Stat4 = S4;
			for (int i = 1; i < S.length; i++) Stat[i] = S[i];
		} catch (Exception e) { WTGood = false; }
	}

	// ==================  Аккаунты  ==================

	// "0" создан, "1" ник занят, "2" не вышло
	public static void UsersCreateAc(TDiDUser U) {
		POST(PHPPath + "users/create", "nick", U.Nick, "pw", U.Pw, "mail", U.EMail, "city", U.City,
				"country1", U.Country1, "country2", U.Country2, "sex", U.Sex, "dater", U.DateR,
				"r01", U.R01, "r02", U.R02, "r03", U.R03, "r05", "" + U.R05, "r06", "" + U.R06);
		String R = ResultPOST.trim();
		// Anything but "0" or "1", including no reply, is reported as "2".
		if (WTGood && (R.equals("0") | R.equals("1"))) ResultPOST = R; else ResultPOST = "2";
	}

	// "0" найден (AcUser заполнен копией сервера), иначе "1"; "" нет ответа
	public static void UsersReadAc(String Nick, String Pw) {
		POST(PHPPath + "users/read", "nick", Nick, "pw", Pw);
		// With no reply ResultPOST is "", as POST left it.
		if (!WTGood) return;
		String[] L = Lines(ResultPOST);
		// The server answered but did not find the account.
		if (!L[0].trim().equals("0")) { ResultPOST = "1"; return; }
		try {
			String[] F = L[1].split("\t", -1);
			// The user is built apart and swapped in only when all 14 fields parse, so a bad reply
			// keeps AcUser.
			TDiDUser U = new TDiDUser();
			U.Nick = F[0]; U.Pw = F[1]; U.EMail = F[2]; U.City = F[3]; U.Country1 = F[4]; U.Country2 = F[5];
			U.Sex = F[6]; U.DateR = F[7]; U.R01 = F[8]; U.R02 = F[9]; U.R03 = F[10];
			U.R04 = Integer.parseInt(F[11]); U.R05 = Integer.parseInt(F[12]); U.R06 = Integer.parseInt(F[13]);
			AcUser = U;
			ResultPOST = "0";
		} catch (Exception e) { WTGood = false; ResultPOST = ""; }
	}

	// Число аккаунтов
	public static String UsersReadKolAc() {
		// No fields, so the body is empty.
		POST(PHPPath + "users/kol");
		CheckInt();
		return ResultPOST;
	}

	// Место рейтинга Rating среди записей игры Game
	public static String UsersReadPlace(double Rating, String Game) {
		POST(PHPPath + "users/place", "game", Game, "rating", "" + Rating);
		CheckInt();
		return ResultPOST;
	}

	// Десять лучших аккаунтов игры Game по рейтингу; Nick "" - место пусто
	public static void UsersReadTop10(String Game) {
		POST(PHPPath + "users/top10", "game", Game);
		if (!WTGood) return;
		try {
			String[] L = Lines(ResultPOST);
			// Built apart and copied only after every row parses. Each row needs five fields; an
			// empty line leaves Nick "".
			TDiDTop10[] T = new TDiDTop10[11];
			for (int i = 1; i <= 10; i++) {
				T[i] = new TDiDTop10();
				if ((i <= L.length) && !L[i - 1].equals("")) {
					String[] F = L[i - 1].split("\t", -1);
					T[i].Nick = F[0]; T[i].Country = F[1]; T[i].Sex = F[2]; T[i].City = F[3];
					T[i].Rating = Double.parseDouble(F[4]);
				}
			}
			for (int i = 1; i <= 10; i++) AcTop10[i] = T[i];
		} catch (Exception e) { WTGood = false; }
	}

	// Баланс DiDs аккаунта в ResultPOST
	public static void UsersReadDiDs() {
		// Uses the credentials in AcUser, so the account must be read or created first.
		POST(PHPPath + "users/dids/read", "nick", AcUser.Nick, "pw", AcUser.Pw);
		CheckInt();
	}

	// Прибавить N DiDs (N < 0 - списать)
	public static void UsersSaveDiDs(int N) {
		// A negative N is sent as signed text, such as "-5".
		POST(PHPPath + "users/dids/save", "nick", AcUser.Nick, "pw", AcUser.Pw, "n", "" + N);
		CheckInt();
	}

	// Строка лицензий аккаунта, Y/N на игру; First80 - игры 1..80
	public static String UsersReadLics(boolean First80) {
		POST(PHPPath + "users/lics/read", "nick", AcUser.Nick, "pw", AcUser.Pw, "f", First80 ? "1" : "0");
		// Trimmed only on success; otherwise "" comes back.
		if (WTGood) ResultPOST = ResultPOST.trim();
		return ResultPOST;
	}

	public static void UsersSaveLics(String Lics, boolean First80) {
		POST(PHPPath + "users/lics/save", "nick", AcUser.Nick, "pw", AcUser.Pw, "f", First80 ? "1" : "0", "lics", Lics);
	}

	// Буква N (с 1) строки лицензий - 'Y'
	public static boolean IsOnLineLic(int N, boolean First80) {
		String L = UsersReadLics(First80);
		// N counts from 1, so N = 3 checks charAt(2). N out of range or no reply gives false. Each
		// call asks the server again.
		return WTGood && (N >= 1) && (L.length() >= N) && (L.charAt(N - 1) == 'Y');
	}

}
