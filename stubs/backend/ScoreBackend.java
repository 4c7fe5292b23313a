/*
 * Stand-in for the app's backend (http://app-backend.example/), a server that can't be had here.
 * It keeps in memory what players upload and answers each of the app's six addresses from it,
 * in the forms BaseActivity parses. stubs/hosts points app-backend.example at this machine.
 *
 * Highscores file format (the game is not rebuilt, so this format is the stand-in's own):
 * one level a line, "levelName score birds", separated by spaces.
 *
 * Run alone: java stubs/backend/ScoreBackend.java [--port 80] [--version 1]
 *   [--account user:password]... [--challenge level,game,yyyy-MM-dd HH:mm:ss,yyyy-MM-dd HH:mm:ss]
 * (challenge dates are GMT+2, as BaseActivity.convertDate reads them)
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public final class ScoreBackend {
	private final Map<String, String> accounts = new HashMap<>();
	private final int latestVersion;
	private final String challengeLevel;
	private final int challengeGame;
	private final String challengeStart;
	private final String challengeEnd;
	/** user -> game -> level -> {score, birds} */
	private final Map<String, Map<Integer, Map<String, int[]>>> scores = new LinkedHashMap<>();
	/** user + "/" + game -> the highscores file last uploaded */
	private final Map<String, String> files = new HashMap<>();
	/** user -> {score, birds} on the challenge level */
	private final Map<String, int[]> challengeScores = new LinkedHashMap<>();
	private HttpServer server;

	public ScoreBackend(Map<String, String> accounts, int latestVersion, String challengeLevel, int challengeGame,
			String challengeStart, String challengeEnd) {
		this.accounts.putAll(accounts);
		this.latestVersion = latestVersion;
		this.challengeLevel = challengeLevel;
		this.challengeGame = challengeGame;
		this.challengeStart = challengeStart;
		this.challengeEnd = challengeEnd;
	}

	public synchronized void start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String answer;
		int status = 200;
		synchronized (this) {
			String path = exchange.getRequestURI().getPath();
			byte[] body = exchange.getRequestBody().readAllBytes();
			Map<String, String> form = parseForm(exchange.getRequestHeaders().getFirst("Content-Type"), body);
			switch (path) {
			case "/data/android/version.txt":
				answer = String.valueOf(latestVersion);
				break;
			case "/uploadScoreLuaFromAppli.php":
				answer = uploadScores(form);
				break;
			case "/highscorelua.php":
				answer = loggedOn(form) ? files.get(form.get("user") + "/" + form.get("appli")) : null;
				if (answer == null) {
					status = 404;
					answer = "";
				}
				break;
			case "/exportGoldenScoreForAppli.php":
				answer = goldenScores();
				break;
			case "/exportGoldenChallengeForAppli.php":
				answer = challengeRanking();
				break;
			case "/uploadGoldenChallengeLuaFromAppli.php":
				answer = uploadChallenge(form);
				break;
			default:
				status = 404;
				answer = "";
			}
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private boolean loggedOn(Map<String, String> form) {
		String password = accounts.get(form.get("user"));
		return password != null && password.equals(form.get("password"));
	}

	private String uploadScores(Map<String, String> form) {
		if (!loggedOn(form)) {
			return "Bad login or password";
		}
		String user = form.get("user");
		int game = Integer.parseInt(form.get("appli"));
		String file = form.getOrDefault("highscoresfile", "");
		Map<String, int[]> levels = scores.computeIfAbsent(user, u -> new LinkedHashMap<>())
				.computeIfAbsent(game, g -> new LinkedHashMap<>());
		int unread = 0;
		for (String line : file.split("\r?\n")) {
			if (line.isBlank()) {
				continue;
			}
			String[] fields = line.trim().split("\\s+");
			try {
				levels.put(fields[0], new int[] {Integer.parseInt(fields[1]), Integer.parseInt(fields[2])});
			} catch (RuntimeException e) {
				unread++;
			}
		}
		files.put(user + "/" + game, file);
		StringBuilder array = new StringBuilder("[");
		for (Map.Entry<String, int[]> level : levels.entrySet()) {
			if (array.length() > 1) {
				array.append(',');
			}
			array.append("{\"tab\":").append(quote(level.getKey())).append(",\"score\":\"").append(level.getValue()[0])
					.append("\",\"birds\":\"").append(level.getValue()[1]).append("\"}");
		}
		array.append(']');
		if (unread > 0) {
			return "{\"error\":\"1\",\"message\":" + quote(unread + " lines could not be read") + ",\"scores\":" + array
					+ "}";
		}
		return array.toString();
	}

	/** For each game and level, the best score over every user: [score, birds, user] */
	private String goldenScores() {
		Map<Integer, Map<String, Object[]>> best = new LinkedHashMap<>();
		scores.forEach((user, games) -> games.forEach((game, levels) -> levels.forEach((level, value) -> {
			Map<String, Object[]> gameBest = best.computeIfAbsent(game, g -> new LinkedHashMap<>());
			Object[] kept = gameBest.get(level);
			if (kept == null || (Integer) kept[0] < value[0]) {
				gameBest.put(level, new Object[] {value[0], value[1], user});
			}
		})));
		StringBuilder json = new StringBuilder("{");
		best.forEach((game, levels) -> {
			json.append(json.length() > 1 ? "," : "").append('"').append(game).append("\":{");
			int start = json.length();
			levels.forEach((level, value) -> json.append(json.length() > start ? "," : "").append(quote(level))
					.append(":[").append(value[0]).append(',').append(value[1]).append(',')
					.append(quote((String) value[2])).append(']'));
			json.append('}');
		});
		return json.append('}').toString();
	}

	/**
	 * The challenge and its ranking, rows [rank, birds, score, name], best score first, after a
	 * rank 0 row: the level's gold score over every user's uploads (0 and no name before any).
	 */
	private String challengeRanking() {
		List<Map.Entry<String, int[]>> ranking = new ArrayList<>(challengeScores.entrySet());
		ranking.sort((a, b) -> Integer.compare(b.getValue()[0], a.getValue()[0]));
		Map.Entry<String, int[]> gold = Map.entry("", new int[] {0, 0});
		for (Map.Entry<String, Map<Integer, Map<String, int[]>>> user : scores.entrySet()) {
			int[] score = user.getValue().getOrDefault(challengeGame, Map.of()).get(challengeLevel);
			if (score != null && score[0] > gold.getValue()[0]) {
				gold = Map.entry(user.getKey(), score);
			}
		}
		ranking.add(0, gold);
		StringBuilder rows = new StringBuilder("[");
		for (int rank = 0; rank < ranking.size(); rank++) {
			Map.Entry<String, int[]> row = ranking.get(rank);
			rows.append(rank > 0 ? "," : "").append('[').append(rank).append(',').append(row.getValue()[1]).append(',')
					.append(row.getValue()[0]).append(',').append(quote(row.getKey())).append(']');
		}
		rows.append(']');
		return "{\"tab\":" + quote(challengeLevel) + ",\"debut\":" + quote(challengeStart) + ",\"fin\":"
				+ quote(challengeEnd) + ",\"appli\":\"" + challengeGame + "\",\"scores\":" + rows + "}";
	}

	private String uploadChallenge(Map<String, String> form) {
		for (String field : new String[] {"highscoresfile", "user", "tab", "password", "id", "key"}) {
			if (!form.containsKey(field)) {
				return error("10");
			}
		}
		if (!loggedOn(form)) {
			return error("10");
		}
		if (new Date().after(parseDate(challengeEnd))) {
			return error("13");
		}
		int[] found = null;
		for (String line : form.get("highscoresfile").split("\r?\n")) {
			String[] fields = line.trim().split("\\s+");
			if (fields.length == 3 && fields[0].equals(challengeLevel)) {
				found = new int[] {Integer.parseInt(fields[1]), Integer.parseInt(fields[2])};
			}
		}
		if (found == null) {
			return error("12");
		}
		int[] kept = challengeScores.get(form.get("user"));
		if (kept != null && found[0] <= kept[0]) {
			return error("11");
		}
		challengeScores.put(form.get("user"), found);
		return challengeRanking();
	}

	private static String error(String code) {
		return "{\"error\":\"" + code + "\"}";
	}

	private static Date parseDate(String date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		format.setTimeZone(TimeZone.getTimeZone("GMT+2"));
		try {
			return format.parse(date);
		} catch (ParseException e) {
			throw new IllegalArgumentException("bad date: " + date, e);
		}
	}

	private static String quote(String text) {
		return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}

	/** The fields of a urlencoded or multipart/form-data body, by name */
	static Map<String, String> parseForm(String contentType, byte[] body) {
		Map<String, String> form = new HashMap<>();
		String text = new String(body, StandardCharsets.ISO_8859_1);
		if (contentType == null) {
			return form;
		}
		if (contentType.startsWith("multipart/form-data")) {
			String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+).*", "$1");
			for (String part : text.split(boundary)) {
				int split = part.indexOf("\r\n\r\n");
				int name = part.indexOf("name=\"");
				if (split < 0 || name < 0 || name > split) {
					continue;
				}
				String value = part.substring(split + 4, part.lastIndexOf("\r\n"));
				form.put(part.substring(name + 6, part.indexOf('"', name + 6)),
						new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		} else {
			for (String pair : text.split("&")) {
				String[] nameValue = pair.split("=", 2);
				if (nameValue.length == 2) {
					form.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
							URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
				}
			}
		}
		return form;
	}

	public static void main(String[] args) throws IOException {
		Map<String, String> accounts = new HashMap<>();
		int port = 80;
		int version = 1;
		String[] challenge = {"Level1", "1", "2000-01-01 00:00:00", "2100-01-01 00:00:00"};
		for (int i = 0; i + 1 < args.length; i += 2) {
			switch (args[i]) {
			case "--port":
				port = Integer.parseInt(args[i + 1]);
				break;
			case "--version":
				version = Integer.parseInt(args[i + 1]);
				break;
			case "--account":
				String[] account = args[i + 1].split(":", 2);
				accounts.put(account[0], account[1]);
				break;
			case "--challenge":
				challenge = args[i + 1].split(",");
				break;
			default:
				throw new IllegalArgumentException("unknown option " + args[i]);
			}
		}
		new ScoreBackend(accounts, version, challenge[0], Integer.parseInt(challenge[1]), challenge[2], challenge[3])
				.start(port);
		System.out.println("Backend stand-in listening on 127.0.0.1:" + port);
	}
}
