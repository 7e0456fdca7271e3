// Stand-in for the global ending stats web service (can't be had here): a small working replacement.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * In-memory stand-in for the service that GlobalEndingStatsApi talks to.
 * Routes: POST /report, POST /survival, GET /stats?category=, GET and POST /access.
 * Start: {@code java -cp gson-2.10.1.jar:<classes> stubserver.GlobalStatsServer <port> [token]}.
 */
public final class GlobalStatsServer {
	private final String token;
	private final List<JsonObject> reports = new ArrayList<>();
	private final List<String> users = new ArrayList<>();

	private GlobalStatsServer(String token) {
		this.token = token == null ? "" : token.trim();
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 1) {
			System.err.println("usage: GlobalStatsServer <port> [token]");
			System.exit(2);
		}
		HttpServer server = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "");
		System.out.println("Global stats stand-in listening on http://127.0.0.1:" + server.getAddress().getPort());
	}

	/** Starts a server on 127.0.0.1 (port 0 picks a free port); an empty or null token turns the check off. */
	public static HttpServer start(int port, String token) throws IOException {
		GlobalStatsServer state = new GlobalStatsServer(token);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", state::handle);
		server.start();
		return server;
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			if (!token.isEmpty() && !("Bearer " + token).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
				send(exchange, 401, error("unauthorized"));
				return;
			}
			String method = exchange.getRequestMethod();
			String path = exchange.getRequestURI().getPath();
			if (path.length() > 1 && path.endsWith("/")) {
				path = path.substring(0, path.length() - 1);
			}
			switch (path) {
				case "/report":
				case "/survival":
					if (!"POST".equals(method)) {
						send(exchange, 405, error("method not allowed"));
						return;
					}
					JsonObject report = readBody(exchange);
					if (report == null) {
						send(exchange, 400, error("expected a JSON object"));
						return;
					}
					report.addProperty("reportedAt", System.currentTimeMillis());
					if ("/survival".equals(path)) {
						// Survival rows carry no ending; the panel labels the ending "survival" as "Survival".
						report.addProperty("ending", "survival");
					}
					synchronized (this) {
						reports.add(report);
					}
					send(exchange, 200, ok());
					return;
				case "/stats":
					if (!"GET".equals(method)) {
						send(exchange, 405, error("method not allowed"));
						return;
					}
					send(exchange, 200, stats(query(exchange, "category")));
					return;
				case "/access":
					if ("GET".equals(method)) {
						send(exchange, 200, access());
					} else if ("POST".equals(method)) {
						JsonObject body = readBody(exchange);
						String action = body == null ? "" : text(body, "action");
						String player = body == null ? "" : text(body, "player").trim();
						if (player.isEmpty() || !("add".equals(action) || "remove".equals(action))) {
							send(exchange, 400, error("expected {\"action\":\"add\"|\"remove\",\"player\":name}"));
							return;
						}
						synchronized (this) {
							users.removeIf(player::equalsIgnoreCase);
							if ("add".equals(action)) {
								users.add(player);
							}
						}
						send(exchange, 200, access());
					} else {
						send(exchange, 405, error("method not allowed"));
					}
					return;
				default:
					send(exchange, 404, error("not found"));
			}
		} catch (RuntimeException failure) {
			send(exchange, 500, error(failure.getClass().getSimpleName()));
		} finally {
			exchange.close();
		}
	}

	/** totals{tragic,melancholy,cheats,clean,survival} over every stored row, and the rows of one category, newest first. */
	private synchronized JsonObject stats(String category) {
		List<JsonObject> all = new ArrayList<>(reports);
		all.sort((a, b) -> Long.compare(b.get("reportedAt").getAsLong(), a.get("reportedAt").getAsLong()));
		int tragic = 0;
		int melancholy = 0;
		int cheats = 0;
		int survival = 0;
		JsonArray records = new JsonArray();
		for (JsonObject row : all) {
			String ending = text(row, "ending");
			boolean cheated = flag(row, "cheated");
			tragic += "tragic".equals(ending) ? 1 : 0;
			melancholy += "melancholy".equals(ending) ? 1 : 0;
			cheats += cheated ? 1 : 0;
			survival += "survival".equals(ending) ? 1 : 0;
			boolean wanted = "cheats".equals(category) ? cheated
					: "clean".equals(category) ? !cheated
					: "tragic".equals(category) || "melancholy".equals(category) || "survival".equals(category) ? category.equals(ending)
					: true;
			if (wanted) {
				records.add(row.deepCopy());
			}
		}
		JsonObject totals = new JsonObject();
		totals.addProperty("tragic", tragic);
		totals.addProperty("melancholy", melancholy);
		totals.addProperty("cheats", cheats);
		totals.addProperty("clean", all.size() - cheats);
		totals.addProperty("survival", survival);
		JsonObject root = new JsonObject();
		root.add("totals", totals);
		root.add("records", records);
		return root;
	}

	private synchronized JsonObject access() {
		JsonArray list = new JsonArray();
		users.forEach(list::add);
		JsonObject root = new JsonObject();
		root.add("users", list);
		return root;
	}

	private static JsonObject readBody(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		try {
			JsonElement parsed = JsonParser.parseString(body);
			return parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
		} catch (RuntimeException malformed) {
			return null;
		}
	}

	private static String query(HttpExchange exchange, String key) {
		String raw = exchange.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0 && key.equals(pair.substring(0, eq))) {
					return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
				}
			}
		}
		return "all";
	}

	private static String text(JsonObject object, String key) {
		JsonElement value = object.get(key);
		return value != null && value.isJsonPrimitive() ? value.getAsString() : "";
	}

	private static boolean flag(JsonObject object, String key) {
		JsonElement value = object.get(key);
		return value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean() && value.getAsBoolean();
	}

	private static JsonObject ok() {
		JsonObject result = new JsonObject();
		result.addProperty("ok", true);
		return result;
	}

	private static JsonObject error(String message) {
		JsonObject result = new JsonObject();
		result.addProperty("error", message);
		return result;
	}

	private static void send(HttpExchange exchange, int code, JsonObject body) throws IOException {
		byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(code, bytes.length);
		try (OutputStream output = exchange.getResponseBody()) {
			output.write(bytes);
		}
	}
}
