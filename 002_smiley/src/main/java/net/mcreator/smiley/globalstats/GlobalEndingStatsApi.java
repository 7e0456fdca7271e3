/*
 * Static client for a remote ending-statistics service, backed by a local properties file under
 * config that holds an endpoint, a bearer token, a dev-unlock flag and a comma-separated panel
 * user list. Stats and access-list fetches run on CompletableFuture's default async executor,
 * gated by a cooldown and by any unfinished previous task. Each result is published by replacing a
 * volatile snapshot that callers poll; every Exception becomes a snapshot with a status message
 * instead of propagating. Ending and survival reports are POSTed as hand-built JSON, either in the
 * background or on the caller's thread. Every file read or write goes through a method
 * synchronized on the class.
 */
package net.mcreator.smiley.globalstats;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;

public final class GlobalEndingStatsApi {
	/**
	 * Relative to the working directory. readEndpoint creates it with defaults on first use, and
	 * every settings method reads or rewrites it.
	 */
	private static final Path CONFIG_PATH = Paths.get("config", "7dtl_global_stats.properties");
	/**
	 * With force false, a call 2000 ms after the last started stats fetch is dropped; one at 3000
	 * ms or later proceeds.
	 */
	private static final long FETCH_COOLDOWN_MS = 3000L;
	/**
	 * Same gate for the access list; hasPanelAccess requests one on every check that the owner and
	 * local list do not answer.
	 */
	private static final long ACCESS_FETCH_COOLDOWN_MS = 5000L;
	/**
	 * Used when the file is missing or unreadable, or when its endpoint is empty or one of the
	 * replaced values below.
	 */
	private static final String DEFAULT_ENDPOINT = "https://ending-stats.example/api";
	private static final String MOD_VERSION = "12.0";
	/**
	 * Swapped whole, never mutated, so a reader sees one complete result. It starts as a
	 * zero-total placeholder.
	 */
	private static volatile StatsSnapshot snapshot = StatsSnapshot.message("Loading global stats");
	private static volatile AccessSnapshot accessSnapshot = AccessSnapshot.message("Access list not loaded");
	/**
	 * Last started stats task; while it is unfinished, even forced fetches are dropped.
	 */
	private static volatile CompletableFuture<?> fetchTask;
	private static volatile CompletableFuture<?> accessTask;
	/**
	 * Stamped when a fetch starts, not when it ends, so the cooldown counts from the start.
	 */
	private static volatile long lastFetchMs;
	private static volatile long lastAccessFetchMs;

	private GlobalEndingStatsApi() {
	}

	public static StatsSnapshot snapshot() {
		return snapshot;
	}

	public static AccessSnapshot accessSnapshot() {
		return accessSnapshot;
	}

	/**
	 * Returns at once; the outcome shows up later through snapshot(). Under concurrent calls, the
	 * check-then-start sequence is not atomic.
	 */
	public static void fetchAsync(String category, boolean force) {
		long now = System.currentTimeMillis();
		if (!force && now - lastFetchMs < FETCH_COOLDOWN_MS) {
			return;
		}
		if (fetchTask != null && !fetchTask.isDone()) {
			return;
		}
		lastFetchMs = now;
		fetchTask = CompletableFuture.runAsync(() -> fetch(category));
	}

	public static void fetchAccessAsync(boolean force) {
		long now = System.currentTimeMillis();
		if (!force && now - lastAccessFetchMs < ACCESS_FETCH_COOLDOWN_MS) {
			return;
		}
		if (accessTask != null && !accessTask.isDone()) {
			return;
		}
		lastAccessFetchMs = now;
		accessTask = CompletableFuture.runAsync(GlobalEndingStatsApi::fetchAccess);
	}

	/**
	 * The owner and local file answer synchronously. Otherwise a throttled remote refresh is
	 * started, and the answer comes from the last fetched list, so a user added remotely can be
	 * refused until that refresh lands.
	 */
	public static boolean hasPanelAccess(String player) {
		if (isOwner(player) || isLocalAllowed(player)) {
			return true;
		}
		fetchAccessAsync(false);
		return accessSnapshot.hasUser(player);
	}

	/**
	 * Trimmed, case-insensitive match; null is treated as empty and never matches.
	 */
	public static boolean isOwner(String player) {
		return "ServerOwner".equalsIgnoreCase(trim(player));
	}

	public static boolean isLocalAllowed(String player) {
		try {
			String name = trim(player);
			if (name.isEmpty()) {
				return false;
			}
			String configured = readProperties().getProperty("panelUsers", "ServerOwner");
			// Entries are trimmed before comparison, so "a, b" matches b. Blank entries cannot
			// match, because a blank name already returned false.
			String[] users = configured.split(",");
			for (String user : users) {
				if (name.equalsIgnoreCase(user.trim())) {
					return true;
				}
			}
		} catch (Exception ignored) {
		}
		return false;
	}

	/**
	 * Returns immediately; the server post, file rewrite and refetch happen in updateAccessUser's
	 * background task.
	 */
	public static void addAccessUser(String player) {
		updateAccessUser(player, "add");
	}

	public static void removeAccessUser(String player) {
		updateAccessUser(player, "remove");
	}

	/**
	 * The endpoint is read on the caller's thread, which creates the config file if it is missing.
	 * Only the POST runs in the background, and network failures are swallowed.
	 */
	public static void reportEnding(String ending, String player, String uuid, long seconds, String time, boolean cheats) {
		Endpoint endpoint = readEndpoint();
		if (!endpoint.enabled()) {
			return;
		}
		CompletableFuture.runAsync(() -> postEnding(endpoint, ending, player, uuid, seconds, time, cheats));
	}

	/**
	 * Returns only after the POST completes or fails, waiting up to the 2500 ms connect and 3500
	 * ms read timeouts.
	 */
	public static void reportEndingBlocking(String ending, String player, String uuid, long seconds, String time, boolean cheats) {
		Endpoint endpoint = readEndpoint();
		if (!endpoint.enabled()) {
			return;
		}
		postEnding(endpoint, ending, player, uuid, seconds, time, cheats);
	}

	public static void reportSurvival(String player, String uuid, long minecraftDays, boolean cheats, String reason, boolean tragicLearned, boolean melancholyLearned) {
		Endpoint endpoint = readEndpoint();
		if (!endpoint.enabled()) {
			return;
		}
		CompletableFuture.runAsync(() -> postSurvival(endpoint, player, uuid, minecraftDays, cheats, reason, tragicLearned, melancholyLearned));
	}

	public static void reportSurvivalBlocking(String player, String uuid, long minecraftDays, boolean cheats, String reason, boolean tragicLearned, boolean melancholyLearned) {
		Endpoint endpoint = readEndpoint();
		if (!endpoint.enabled()) {
			return;
		}
		postSurvival(endpoint, player, uuid, minecraftDays, cheats, reason, tragicLearned, melancholyLearned);
	}

	private static void postEnding(Endpoint endpoint, String ending, String player, String uuid, long seconds, String time, boolean cheats) {
		try {
			URL url = new URL(endpoint.baseUrl + "/report");
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(2500);
			connection.setReadTimeout(3500);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			// An empty token sends no Authorization header at all.
			if (!endpoint.token.isEmpty()) {
				connection.setRequestProperty("Authorization", "Bearer " + endpoint.token);
			}
			// Strings go through escape and negative seconds are clamped, so seconds -5 is sent as
			// "timeSeconds":0. The cheats value is written as a bare JSON boolean.
			String payload = "{\"ending\":\"" + escape(ending) + "\",\"player\":\"" + escape(player) + "\",\"uuid\":\"" + escape(uuid) + "\",\"timeSeconds\":" + Math.max(0L, seconds) + ",\"timeText\":\"" + escape(time) + "\",\"cheated\":" + cheats + ",\"modVersion\":\"12.0\"}";
			writePayload(connection, payload);
		} catch (Exception ignored) {
		}
	}

	private static void postSurvival(Endpoint endpoint, String player, String uuid, long minecraftDays, boolean cheats, String reason, boolean tragicLearned, boolean melancholyLearned) {
		try {
			URL url = new URL(endpoint.baseUrl + "/survival");
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(2500);
			connection.setReadTimeout(3500);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			if (!endpoint.token.isEmpty()) {
				connection.setRequestProperty("Authorization", "Bearer " + endpoint.token);
			}
			// Clamped once and reused so the number and the text agree: -3 days is sent as 0 and
			// "Day 0".
			long safeDays = Math.max(0L, minecraftDays);
			String payload = "{\"player\":\"" + escape(player) + "\",\"uuid\":\"" + escape(uuid) + "\",\"minecraftDays\":" + safeDays + ",\"minecraftDayText\":\"Day " + safeDays + "\",\"cheated\":" + cheats + ",\"cheatReason\":\"" + escape(reason) + "\",\"tragic\":" + tragicLearned + ",\"melancholy\":" + melancholyLearned + ",\"modVersion\":\"12.0\"}";
			writePayload(connection, payload);
		} catch (Exception ignored) {
		}
	}

	/**
	 * Content-Length counts UTF-8 bytes, not characters, so a two-byte letter adds 2. Asking for
	 * the response code waits for the server's reply before disconnecting; the body is never read.
	 */
	private static void writePayload(HttpURLConnection connection, String payload) throws Exception {
		byte[] bytes = payload.getBytes(StandardCharsets.UTF_8);
		connection.setRequestProperty("Content-Length", Integer.toString(bytes.length));
		try (OutputStream output = connection.getOutputStream()) {
			output.write(bytes);
		}
		int code = connection.getResponseCode();
		if (code < 200 || code >= 300) {
			connection.getErrorStream();
		}
		connection.disconnect();
	}

	/**
	 * Runs on the background task. Each path that ends normally or with an Exception replaces
	 * snapshot, so a missing endpoint, a non-2xx status or bad JSON all surface as a status text.
	 */
	private static void fetch(String category) {
		Endpoint endpoint = readEndpoint();
		if (!endpoint.enabled()) {
			snapshot = StatsSnapshot.message("Global stats endpoint is not configured");
			return;
		}
		try {
			// Unknown categories, including null, become all, so only fixed words reach the query
			// string and no URL encoding is needed.
			String safeCategory = sanitizeCategory(category);
			URL url = new URL(endpoint.baseUrl + "/stats?category=" + safeCategory);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(2500);
			connection.setReadTimeout(3500);
			connection.setRequestMethod("GET");
			if (!endpoint.token.isEmpty()) {
				connection.setRequestProperty("Authorization", "Bearer " + endpoint.token);
			}
			int code = connection.getResponseCode();
			if (code < 200 || code >= 300) {
				snapshot = StatsSnapshot.message("Stats server returned HTTP " + code);
				connection.disconnect();
				return;
			}
			StringBuilder text = new StringBuilder();
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
				String line;
				// Lines are joined without separators; JSON needs no newlines between tokens, so
				// parsing is unaffected.
				while ((line = reader.readLine()) != null) {
					text.append(line);
				}
			}
			connection.disconnect();
			snapshot = parseSnapshot(text.toString());
		} catch (Exception error) {
			// Only the exception's simple class name reaches the status, e.g. "Unable to load
			// global stats: SocketTimeoutException".
			snapshot = StatsSnapshot.message("Unable to load global stats: " + error.getClass().getSimpleName());
		}
	}

	/**
	 * Mirrors fetch for the access list. A failed load leaves only the owner name, so remote
	 * grants disappear until the next successful fetch.
	 */
	private static void fetchAccess() {
		Endpoint endpoint = readEndpoint();
		if (!endpoint.enabled()) {
			accessSnapshot = AccessSnapshot.message("Global access endpoint is not configured");
			return;
		}
		try {
			URL url = new URL(endpoint.baseUrl + "/access");
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(2500);
			connection.setReadTimeout(3500);
			connection.setRequestMethod("GET");
			if (!endpoint.token.isEmpty()) {
				connection.setRequestProperty("Authorization", "Bearer " + endpoint.token);
			}
			int code = connection.getResponseCode();
			if (code < 200 || code >= 300) {
				accessSnapshot = AccessSnapshot.message("Access server returned HTTP " + code);
				connection.disconnect();
				return;
			}
			StringBuilder text = new StringBuilder();
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
				String line;
				while ((line = reader.readLine()) != null) {
					text.append(line);
				}
			}
			connection.disconnect();
			accessSnapshot = parseAccessSnapshot(text.toString());
		} catch (Exception error) {
			accessSnapshot = AccessSnapshot.message("Unable to load access list: " + error.getClass().getSimpleName());
		}
	}

	/**
	 * Blank names and the owner name are ignored, so the owner is never added or removed through
	 * this path. The task posts the change if the endpoint is enabled and ignores the reply and
	 * failures. It then updates the local file anyway and forces a refetch.
	 */
	private static void updateAccessUser(String player, String action) {
		String name = trim(player);
		if (name.isEmpty() || isOwner(name)) {
			return;
		}
		Endpoint endpoint = readEndpoint();
		CompletableFuture.runAsync(() -> {
			if (endpoint.enabled()) {
				try {
					URL url = new URL(endpoint.baseUrl + "/access");
					HttpURLConnection connection = (HttpURLConnection) url.openConnection();
					connection.setConnectTimeout(2500);
					connection.setReadTimeout(3500);
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
					if (!endpoint.token.isEmpty()) {
						connection.setRequestProperty("Authorization", "Bearer " + endpoint.token);
					}
					String payload = "{\"action\":\"" + escape(action) + "\",\"player\":\"" + escape(name) + "\"}";
					byte[] bytes = payload.getBytes(StandardCharsets.UTF_8);
					connection.setRequestProperty("Content-Length", Integer.toString(bytes.length));
					try (OutputStream output = connection.getOutputStream()) {
						output.write(bytes);
					}
					connection.getResponseCode();
					connection.disconnect();
				} catch (Exception ignored) {
				}
			}
			updateLocalAccessUser(name, action);
			// Force skips the cooldown, but the fetch is still dropped if an access fetch is
			// running.
			fetchAccessAsync(true);
		});
	}

	/**
	 * Rebuilds panelUsers from the file, dropping blanks and duplicates case-insensitively,
	 * applies the action, and writes the file back. Any other action only normalizes the list.
	 * Example: "ServerOwner, Bob,bob" with add alice becomes "ServerOwner,Bob,alice".
	 */
	private static synchronized void updateLocalAccessUser(String player, String action) {
		try {
			Properties properties = readProperties();
			List<String> users = new ArrayList<>();
			String[] configured = properties.getProperty("panelUsers", "ServerOwner").split(",");
			for (String user : configured) {
				String name = trim(user);
				if (!name.isEmpty() && !containsIgnoreCase(users, name)) {
					users.add(name);
				}
			}
			if ("add".equals(action) && !containsIgnoreCase(users, player)) {
				users.add(player);
			} else if ("remove".equals(action)) {
				// The owner name survives a remove of itself.
				users.removeIf(user -> user.equalsIgnoreCase(player) && !isOwner(user));
			}
			// Restores the owner name if missing and puts it first.
			if (!containsIgnoreCase(users, "ServerOwner")) {
				users.add(0, "ServerOwner");
			}
			properties.setProperty("panelUsers", String.join(",", users));
			Files.createDirectories(CONFIG_PATH.getParent());
			try (OutputStream output = Files.newOutputStream(CONFIG_PATH)) {
				properties.store(output, "7 DAYS TO LIVE global ending stats");
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * Throws if the body is not a JSON object, which fetch turns into an error status. Missing or
	 * mistyped fields fall back to 0, false or placeholder text, and non-object records are
	 * skipped. Example: {"totals":{"tragic":"x"}} gives tragic 0 and no records.
	 */
	private static StatsSnapshot parseSnapshot(String text) {
		JsonObject root = JsonParser.parseString(text).getAsJsonObject();
		JsonObject totals = root.has("totals") && root.get("totals").isJsonObject() ? root.getAsJsonObject("totals") : new JsonObject();
		int tragic = getInt(totals, "tragic");
		int melancholy = getInt(totals, "melancholy");
		int cheats = getInt(totals, "cheats");
		int clean = getInt(totals, "clean");
		int survival = getInt(totals, "survival");
		List<Record> records = new ArrayList<>();
		JsonArray source = root.has("records") && root.get("records").isJsonArray() ? root.getAsJsonArray("records") : new JsonArray();
		for (JsonElement element : source) {
			if (!element.isJsonObject()) {
				continue;
			}
			JsonObject row = element.getAsJsonObject();
			records.add(new Record(
					getString(row, "player", "unknown"),
					getString(row, "ending", "unknown"),
					getString(row, "timeText", "--:--:--"),
					getString(row, "minecraftDayText", ""),
					getLong(row, "minecraftDays"),
					getBoolean(row, "cheated"),
					getBoolean(row, "tragic"),
					getBoolean(row, "melancholy"),
					getString(row, "cheatReason", ""),
					getLong(row, "reportedAt")
			));
		}
		return new StatsSnapshot(tragic, melancholy, cheats, clean, survival, records, "Live");
	}

	/**
	 * Keeps each non-blank string once, case-insensitively, in server order. Elements that
	 * getAsString rejects, such as objects or nulls, are skipped. The owner name is put first if
	 * the server left it out.
	 */
	private static AccessSnapshot parseAccessSnapshot(String text) {
		JsonObject root = JsonParser.parseString(text).getAsJsonObject();
		List<String> users = new ArrayList<>();
		JsonArray source = root.has("users") && root.get("users").isJsonArray() ? root.getAsJsonArray("users") : new JsonArray();
		for (JsonElement element : source) {
			try {
				String name = trim(element.getAsString());
				if (!name.isEmpty() && !containsIgnoreCase(users, name)) {
					users.add(name);
				}
			} catch (Exception ignored) {
			}
		}
		if (!containsIgnoreCase(users, "ServerOwner")) {
			users.add(0, "ServerOwner");
		}
		return new AccessSnapshot(users, "Live");
	}

	/**
	 * On first call it writes the default file and returns the default endpoint with no token.
	 * Otherwise it loads the file as UTF-8, strips trailing slashes from the endpoint and trims
	 * the token. Any failure returns the default endpoint without a token.
	 */
	private static synchronized Endpoint readEndpoint() {
		try {
			if (!Files.exists(CONFIG_PATH)) {
				Files.createDirectories(CONFIG_PATH.getParent());
				Properties defaults = new Properties();
				defaults.setProperty("endpoint", DEFAULT_ENDPOINT);
				defaults.setProperty("token", "");
				defaults.setProperty("devUnlocked", "false");
				defaults.setProperty("panelUsers", "ServerOwner");
				try (OutputStream output = Files.newOutputStream(CONFIG_PATH)) {
					defaults.store(output, "7 DAYS TO LIVE global ending stats");
				}
				return new Endpoint(DEFAULT_ENDPOINT, "");
			}
			Properties properties = new Properties();
			try (InputStreamReader input = new InputStreamReader(Files.newInputStream(CONFIG_PATH), StandardCharsets.UTF_8)) {
				properties.load(input);
			}
			// Trailing slashes are removed so "/report" and the other paths append with exactly
			// one slash.
			String endpoint = normalize(properties.getProperty("endpoint", DEFAULT_ENDPOINT));
			// Empty or outdated endpoints are replaced by the default and saved back
			if (endpoint.isEmpty() || "http://127.0.0.1:8787".equals(endpoint) || "https://legacy-stats.example/api".equals(endpoint)) {
				endpoint = DEFAULT_ENDPOINT;
				properties.setProperty("endpoint", endpoint);
				try (OutputStream output = Files.newOutputStream(CONFIG_PATH)) {
					properties.store(output, "7 DAYS TO LIVE global ending stats");
				}
			}
			return new Endpoint(endpoint, properties.getProperty("token", "").trim());
		} catch (Exception ignored) {
			return new Endpoint(DEFAULT_ENDPOINT, "");
		}
	}

	/**
	 * Only "true" in any letter case unlocks; a missing key or any other value reads as false.
	 */
	public static boolean isDevUnlocked() {
		try {
			Properties properties = readProperties();
			return Boolean.parseBoolean(properties.getProperty("devUnlocked", "false"));
		} catch (Exception ignored) {
			return false;
		}
	}

	/**
	 * Rewrites the file with every current key plus devUnlocked=true, including defaults that
	 * readProperties filled in for keys the file lacked.
	 */
	public static synchronized void setDevUnlocked() {
		try {
			Properties properties = readProperties();
			properties.setProperty("devUnlocked", "true");
			Files.createDirectories(CONFIG_PATH.getParent());
			try (OutputStream output = Files.newOutputStream(CONFIG_PATH)) {
				properties.store(output, "7 DAYS TO LIVE global ending stats");
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * Creation is delegated to readEndpoint. Both methods lock the same class monitor, and Java
	 * monitors are reentrant, so the nested call does not block. Defaults filled in here are only
	 * saved if the caller stores the object.
	 */
	private static synchronized Properties readProperties() throws Exception {
		if (!Files.exists(CONFIG_PATH)) {
			readEndpoint();
		}
		Properties properties = new Properties();
		// Checked again because readEndpoint swallows its own errors and may not have created the
		// file; the defaults below then stand alone.
		if (Files.exists(CONFIG_PATH)) {
			try (InputStreamReader input = new InputStreamReader(Files.newInputStream(CONFIG_PATH), StandardCharsets.UTF_8)) {
				properties.load(input);
			}
		}
		if (!properties.containsKey("endpoint")) {
			properties.setProperty("endpoint", DEFAULT_ENDPOINT);
		}
		if (!properties.containsKey("token")) {
			properties.setProperty("token", "");
		}
		if (!properties.containsKey("devUnlocked")) {
			properties.setProperty("devUnlocked", "false");
		}
		if (!properties.containsKey("panelUsers")) {
			properties.setProperty("panelUsers", "ServerOwner");
		}
		return properties;
	}

	/**
	 * Null becomes empty, and every trailing slash is removed, not just one: "x//" gives "x".
	 */
	private static String normalize(String value) {
		String text = value == null ? "" : value.trim();
		while (text.endsWith("/")) {
			text = text.substring(0, text.length() - 1);
		}
		return text;
	}

	private static String sanitizeCategory(String category) {
		if ("tragic".equals(category) || "melancholy".equals(category) || "cheats".equals(category) || "clean".equals(category) || "survival".equals(category)) {
			return category;
		}
		return "all";
	}

	/**
	 * A missing key and a value Gson cannot convert, such as "abc" or an object, both yield 0.
	 */
	private static int getInt(JsonObject object, String key) {
		try {
			return object.has(key) ? object.get(key).getAsInt() : 0;
		} catch (Exception ignored) {
			return 0;
		}
	}

	private static long getLong(JsonObject object, String key) {
		try {
			return object.has(key) ? object.get(key).getAsLong() : 0L;
		} catch (Exception ignored) {
			return 0L;
		}
	}

	private static boolean getBoolean(JsonObject object, String key) {
		try {
			return object.has(key) && object.get(key).getAsBoolean();
		} catch (Exception ignored) {
			return false;
		}
	}

	private static boolean containsIgnoreCase(List<String> values, String value) {
		for (String current : values) {
			if (current.equalsIgnoreCase(value)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A JSON number is returned as its text; an object or array yields the fallback.
	 */
	private static String getString(JsonObject object, String key, String fallback) {
		try {
			return object.has(key) ? object.get(key).getAsString() : fallback;
		} catch (Exception ignored) {
			return fallback;
		}
	}

	/**
	 * Backslashes are replaced before quotes. Otherwise the backslash added before each quote
	 * would itself be doubled. Null becomes an empty JSON string.
	 */
	private static String escape(String text) {
		return text == null ? "" : text.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	private static String trim(String value) {
		return value == null ? "" : value.trim();
	}

	/**
	 * Base URL with trailing slashes removed, plus a token that is empty when none is set.
	 */
	private static final class Endpoint {
		final String baseUrl;
		final String token;

		Endpoint(String baseUrl, String token) {
			this.baseUrl = baseUrl;
			this.token = token;
		}

		/**
		 * An empty value or any text without an http or https prefix turns off every report, fetch
		 * and access update.
		 */
		boolean enabled() {
			return !baseUrl.isEmpty() && (baseUrl.startsWith("http://") || baseUrl.startsWith("https://"));
		}
	}

	/**
	 * Result of one stats fetch. Status is "Live" on success and an error or placeholder text
	 * otherwise, in which case the totals are 0 and records is empty.
	 */
	public static final class StatsSnapshot {
		public final int tragic;
		public final int melancholy;
		public final int cheats;
		public final int clean;
		public final int survival;
		public final List<Record> records;
		public final String status;

		StatsSnapshot(int tragic, int melancholy, int cheats, int clean, int survival, List<Record> records, String status) {
			this.tragic = tragic;
			this.melancholy = melancholy;
			this.cheats = cheats;
			this.clean = clean;
			this.survival = survival;
			this.records = Collections.unmodifiableList(records);
			this.status = status;
		}

		static StatsSnapshot message(String status) {
			return new StatsSnapshot(0, 0, 0, 0, 0, Collections.emptyList(), status);
		}
	}

	/**
	 * One row of the server's records array; parseSnapshot fills missing text with placeholders,
	 * and missing numbers or flags with 0 or false.
	 */
	public static final class Record {
		public final String player;
		public final String ending;
		public final String timeText;
		public final String minecraftDayText;
		public final long minecraftDays;
		public final boolean cheated;
		public final boolean tragic;
		public final boolean melancholy;
		public final String cheatReason;
		public final long reportedAt;

		Record(String player, String ending, String timeText, String minecraftDayText, long minecraftDays, boolean cheated, boolean tragic, boolean melancholy, String cheatReason, long reportedAt) {
			this.player = player;
			this.ending = ending;
			this.timeText = timeText;
			this.minecraftDayText = minecraftDayText;
			this.minecraftDays = minecraftDays;
			this.cheated = cheated;
			this.tragic = tragic;
			this.melancholy = melancholy;
			this.cheatReason = cheatReason;
			this.reportedAt = reportedAt;
		}
	}

	/**
	 * Stored names come from parseAccessSnapshot or message, both of which trim and include the
	 * owner name.
	 */
	public static final class AccessSnapshot {
		public final List<String> users;
		public final String status;

		AccessSnapshot(List<String> users, String status) {
			this.users = Collections.unmodifiableList(users);
			this.status = status;
		}

		/**
		 * The owner always passes, even if users lacks it. The caller's name is trimmed, then
		 * compared case-insensitively.
		 */
		boolean hasUser(String player) {
			if (isOwner(player)) {
				return true;
			}
			for (String user : users) {
				if (user.equalsIgnoreCase(trim(player))) {
					return true;
				}
			}
			return false;
		}

		/**
		 * Placeholder used before a load and after failures; it still lets the owner in.
		 */
		static AccessSnapshot message(String status) {
			List<String> base = new ArrayList<>();
			base.add("ServerOwner");
			return new AccessSnapshot(base, status);
		}
	}
}
