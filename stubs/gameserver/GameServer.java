// Stand-in for the game's server (world ranking, statistics, likes, licence questions, accounts,
// DiDs and account games), which is not rebuilt here. It answers the calls of
// ru.solberen.units.GAMES and CB0 on a loopback port from what it was sent, all kept in memory.
// The licence question is always answered "demo" (LicKeyN); DiDs start at 0 and only
// UsersSaveDiDs (or a test's own setDiDs) changes them.
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GameServer {

	static final int Price = 100;     // цена лицензии в DiDs
	static final int LicLen = 160;    // букв в строке лицензий (первые 80 - игры 1..80)

	static class Result { String Nick, Country, City, Sex, R5, R6; int Score; }

	static class Stats { int Starts, Firsts, Likes; String LastLike = ""; int[] Counters = new int[1]; }

	static class GameRec { int Kon, Best, Best5, Best6, Best7; double Rating; }

	static class Account {
		String Nick, Pw, EMail, City, Country1, Country2, Sex, DateR, R01, R02, R03;
		int DiDs, R05, R06;
		String Lics = "N".repeat(LicLen);
		Map<String, GameRec> Games = new HashMap<>();
	}

	private final HttpServer Server;
	private final String Base;
	// Результаты по номеру игры, лучшие первыми
	private final Map<Integer, List<Result>> Results = new HashMap<>();
	private final Map<Integer, Stats> StatsOf = new HashMap<>();
	private final Map<String, Account> Accounts = new LinkedHashMap<>();

	private GameServer() throws IOException {
		InetAddress A = InetAddress.getLoopbackAddress();
		Server = HttpServer.create(new InetSocketAddress(A, 0), 0);
		String H = A.getHostAddress();
		if (A instanceof Inet6Address) H = "[" + H + "]";
		Base = "http://" + H + ":" + Server.getAddress().getPort() + "/";
		Server.createContext("/", this::Handle);
		Server.start();
	}

	/** Starts a stand-in on a free loopback port. */
	public static GameServer start() throws IOException {
		return new GameServer();
	}

	/** Base URL for the "PHPPath" setting, e.g. "http://127.0.0.1:PORT/". */
	public String url() {
		return Base;
	}

	public void stop() {
		Server.stop(0);
	}

	/** Test only: sets the DiDs balance of an account. */
	public synchronized void setDiDs(String Nick, int N) {
		Account Ac = Accounts.get(Nick);
		if (Ac == null) throw new IllegalArgumentException("no account " + Nick);
		Ac.DiDs = N;
	}

	// ==================  HTTP  ==================

	private synchronized void Handle(HttpExchange Ex) throws IOException {
		int Code = 200;
		String Answer;
		try {
			Answer = Answer(Ex.getRequestURI().getPath().substring(1), Form(Ex));
			if (Answer == null) { Code = 404; Answer = "not found"; }
		} catch (SecurityException e) {
			Code = 403; Answer = "refused";
		} catch (RuntimeException e) {
			Code = 400; Answer = "bad request";
		}
		byte[] B = Answer.getBytes(StandardCharsets.UTF_8);
		Ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		Ex.sendResponseHeaders(Code, B.length == 0 ? -1 : B.length);
		OutputStream Out = Ex.getResponseBody();
		Out.write(B);
		Out.close();
	}

	private static Map<String, String> Form(HttpExchange Ex) throws IOException {
		Map<String, String> F = new HashMap<>();
		String S = new String(Ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String P : S.split("&")) {
			if (P.equals("")) continue;
			int i = P.indexOf('=');
			if (i < 0) F.put(URLDecoder.decode(P, StandardCharsets.UTF_8), "");
			else F.put(URLDecoder.decode(P.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(P.substring(i + 1), StandardCharsets.UTF_8));
		}
		return F;
	}

	private static String Get(Map<String, String> F, String Name) {
		String V = F.get(Name);
		if (V == null) throw new IllegalArgumentException("no field " + Name);
		return V;
	}

	private static int Int(Map<String, String> F, String Name) {
		return Integer.parseInt(Get(F, Name).trim());
	}

	// ==================  Ответы  ==================

	private String Answer(String P, Map<String, String> F) {
		switch (P) {
			// где рейтинг и статистика (относительно адреса сервера)
			case "linkwt": return "wt/";
			case "linkstat": return "stat/";
			case "showadv": return "1";
			case "readpay": return Price + "\n" + Base + "pay";
			case "pay": return "DiDs and licences cannot be paid on this stand-in.";
			// лицензия: всегда демо
			case "demo": return Get(F, "n");

			case "wt/res": return WriteRes(F);
			case "wt/kols": return "" + ResultsOf(Int(F, "g")).size();
			case "wt/top10": return Top10(Int(F, "g"));

			case "stat/start": { Stats S = StatsOf(Int(F, "g")); S.Starts += Int(F, "k"); S.Firsts += Int(F, "first"); return "0"; }
			case "stat/like": { Stats S = StatsOf(Int(F, "g")); S.Likes += Int(F, "k"); S.LastLike = Get(F, "name"); return "0"; }
			case "stat/add": return AddStat(F);
			case "stat/read": return ReadStat(Int(F, "g"));

			case "users/create": return CreateAc(F);
			case "users/read": return ReadAc(F);
			case "users/kol": return "" + Accounts.size();
			case "users/place": return AcPlace(F);
			case "users/top10": return AcTop10(Get(F, "game"));
			case "users/dids/read": return "" + Ac(F).DiDs;
			case "users/dids/save": {
				Account Ac = Ac(F);
				int N = Int(F, "n");
				if (Ac.DiDs + N < 0) throw new SecurityException("not enough DiDs");
				Ac.DiDs += N;
				return "" + Ac.DiDs;
			}
			case "users/lics/read": {
				Account Ac = Ac(F);
				return Get(F, "f").equals("1") ? Ac.Lics.substring(0, 80) : Ac.Lics;
			}
			case "users/lics/save": return SaveLics(F);
			case "users/game/read": {
				GameRec R = Ac(F).Games.get(Get(F, "game"));
				if (R == null) R = new GameRec();
				return R.Kon + "\t" + R.Rating + "\t" + R.Best + "\t" + R.Best5 + "\t" + R.Best6 + "\t" + R.Best7;
			}
			case "users/game/save": {
				Account Ac = Ac(F);
				GameRec R = new GameRec();
				R.Kon = Int(F, "kon");
				R.Rating = Double.parseDouble(Get(F, "rating"));
				R.Best = Int(F, "best"); R.Best5 = Int(F, "best5"); R.Best6 = Int(F, "best6"); R.Best7 = Int(F, "best7");
				Ac.Games.put(Get(F, "game"), R);
				return "0";
			}
		}
		return null;
	}

	// ==================  Мировой рейтинг  ==================

	private List<Result> ResultsOf(int G) {
		return Results.computeIfAbsent(G, k -> new ArrayList<>());
	}

	// Место нового результата: после всех не хуже его
	private String WriteRes(Map<String, String> F) {
		Result R = new Result();
		R.Nick = Get(F, "nick"); R.Country = Get(F, "country"); R.City = Get(F, "city"); R.Sex = Get(F, "sex");
		R.Score = Int(F, "score"); R.R5 = F.getOrDefault("r5", "#"); R.R6 = F.getOrDefault("r6", "#");
		List<Result> L = ResultsOf(Int(F, "g"));
		int i = 0;
		while ((i < L.size()) && (L.get(i).Score >= R.Score)) i++;
		L.add(i, R);
		return "" + (i + 1);
	}

	// Строки: место, ник, страна, город, очки, пол
	private String Top10(int G) {
		List<Result> L = ResultsOf(G);
		StringBuilder S = new StringBuilder();
		for (int i = 0; (i < L.size()) && (i < 10); i++) {
			Result R = L.get(i);
			if (i > 0) S.append('\n');
			S.append(i + 1).append('\t').append(R.Nick).append('\t').append(R.Country).append('\t')
			 .append(R.City).append('\t').append(R.Score).append('\t').append(R.Sex);
		}
		return S.toString();
	}

	// ==================  Статистика  ==================

	private Stats StatsOf(int G) {
		return StatsOf.computeIfAbsent(G, k -> new Stats());
	}

	// Поля s1, s2, ... прибавляются к счётчикам
	private String AddStat(Map<String, String> F) {
		Stats S = StatsOf(Int(F, "g"));
		for (int i = 1; F.containsKey("s" + i); i++) {
			if (i >= S.Counters.length) S.Counters = Arrays.copyOf(S.Counters, i + 1);
			S.Counters[i] += Int(F, "s" + i);
		}
		return "0";
	}

	// Строки: запуски, первые запуски, лайки, последний лайк, счётчики 1.. через Tab
	private String ReadStat(int G) {
		Stats S = StatsOf(G);
		StringBuilder C = new StringBuilder();
		for (int i = 1; i < S.Counters.length; i++) {
			if (i > 1) C.append('\t');
			C.append(S.Counters[i]);
		}
		return S.Starts + "\n" + S.Firsts + "\n" + S.Likes + "\n" + S.LastLike + "\n" + C;
	}

	// ==================  Аккаунты  ==================

	// Аккаунт по nick и pw, иначе отказ
	private Account Ac(Map<String, String> F) {
		Account Ac = Accounts.get(Get(F, "nick"));
		if ((Ac == null) || !Ac.Pw.equals(Get(F, "pw"))) throw new SecurityException("wrong nick or password");
		return Ac;
	}

	// "0" создан, "1" ник занят, "2" не вышло
	private String CreateAc(Map<String, String> F) {
		String Nick = F.getOrDefault("nick", "");
		String Pw = F.getOrDefault("pw", "");
		if (Nick.equals("") || Pw.equals("")) return "2";
		if (Accounts.containsKey(Nick)) return "1";
		Account Ac = new Account();
		Ac.Nick = Nick; Ac.Pw = Pw;
		Ac.EMail = F.getOrDefault("mail", ""); Ac.City = F.getOrDefault("city", "");
		Ac.Country1 = F.getOrDefault("country1", ""); Ac.Country2 = F.getOrDefault("country2", "");
		Ac.Sex = F.getOrDefault("sex", "M"); Ac.DateR = F.getOrDefault("dater", "");
		Ac.R01 = F.getOrDefault("r01", ""); Ac.R02 = F.getOrDefault("r02", ""); Ac.R03 = F.getOrDefault("r03", "");
		Ac.R05 = Integer.parseInt(F.getOrDefault("r05", "0")); Ac.R06 = Integer.parseInt(F.getOrDefault("r06", "0"));
		Ac.DiDs = 0;
		Accounts.put(Nick, Ac);
		return "0";
	}

	// "0" и поля аккаунта через Tab, или "1" нет такого
	private String ReadAc(Map<String, String> F) {
		Account Ac = Accounts.get(Get(F, "nick"));
		if ((Ac == null) || !Ac.Pw.equals(Get(F, "pw"))) return "1";
		return "0\n" + String.join("\t", Ac.Nick, Ac.Pw, Ac.EMail, Ac.City, Ac.Country1, Ac.Country2, Ac.Sex,
				Ac.DateR, Ac.R01, Ac.R02, Ac.R03, "" + Ac.DiDs, "" + Ac.R05, "" + Ac.R06);
	}

	// Место рейтинга среди записей игры: 1 + число лучших
	private String AcPlace(Map<String, String> F) {
		String Game = Get(F, "game");
		double Rating = Double.parseDouble(Get(F, "rating"));
		int N = 1;
		for (Account Ac : Accounts.values()) {
			GameRec R = Ac.Games.get(Game);
			if ((R != null) && (R.Rating > Rating)) N++;
		}
		return "" + N;
	}

	// Строки: ник, страна, пол, город, рейтинг - по рейтингу, до 10
	private String AcTop10(String Game) {
		List<Account> L = new ArrayList<>();
		for (Account Ac : Accounts.values()) if (Ac.Games.containsKey(Game)) L.add(Ac);
		L.sort((a, b) -> Double.compare(b.Games.get(Game).Rating, a.Games.get(Game).Rating));
		StringBuilder S = new StringBuilder();
		for (int i = 0; (i < L.size()) && (i < 10); i++) {
			Account Ac = L.get(i);
			if (i > 0) S.append('\n');
			S.append(Ac.Nick).append('\t').append(Ac.Country1).append('\t').append(Ac.Sex).append('\t')
			 .append(Ac.City).append('\t').append(Ac.Games.get(Game).Rating);
		}
		return S.toString();
	}

	// f=1: первые 80 букв, иначе вся строка
	private String SaveLics(Map<String, String> F) {
		Account Ac = Ac(F);
		String L = Get(F, "lics");
		if (L.length() < 80) throw new IllegalArgumentException("short licence string");
		if (Get(F, "f").equals("1")) Ac.Lics = L.substring(0, 80) + Ac.Lics.substring(80);
		else Ac.Lics = L;
		return "0";
	}

}
