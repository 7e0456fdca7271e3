/*
 * Reads the showButtonHints flag from a properties file under config, creating the file with the
 * default true when absent. Reads are throttled: the file is checked at most every 1.5 seconds and
 * re-parsed only when its modification time changes.
 */
package net.mcreator.smiley.client;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

public final class ClientOverlayConfig {

	private static final Path CONFIG_PATH = Paths.get("config", "7dtl-client.properties");
	private static final long RELOAD_INTERVAL_MS = 1500L;

	private static long lastCheckMs;
	/**
	 * Starts at -1 so the first check parses the file.
	 */
	private static long lastModifiedMs = -1L;
	private static boolean showButtonHints = true;

	private ClientOverlayConfig() {}

	public static boolean showButtonHints() {
		long now = System.currentTimeMillis();
		// lastCheckMs starts at zero, so the first call always checks.
		if(now - lastCheckMs >= RELOAD_INTERVAL_MS) {
			lastCheckMs = now;
			loadIfNeeded();
		}
		return showButtonHints;
	}

	private static void loadIfNeeded() {
		try {
			ensureConfigExists();
			long modified = Files.getLastModifiedTime(CONFIG_PATH).toMillis();
			if(modified == lastModifiedMs) {
				return;
			}
			// Recorded before parsing, so a failed read is not retried until the file changes
			// again.
			lastModifiedMs = modified;
			Properties properties = new Properties();
			try(Reader reader = Files.newBufferedReader(CONFIG_PATH, StandardCharsets.UTF_8)) {
				properties.load(reader);
			}
			// Any value other than true, ignoring case and surrounding whitespace, turns hints
			// off.
			showButtonHints = Boolean.parseBoolean(properties.getProperty("showButtonHints", "true").trim());
		} catch(IOException ignored) {
			// Any I/O failure falls back to showing hints.
			showButtonHints = true;
		}
	}

	private static void ensureConfigExists() throws IOException {
		Path parent = CONFIG_PATH.getParent();
		if(parent != null) {
			Files.createDirectories(parent);
		}
		if(Files.exists(CONFIG_PATH)) {
			return;
		}
		Properties properties = new Properties();
		properties.setProperty("showButtonHints", "true");
		try(Writer writer = Files.newBufferedWriter(CONFIG_PATH, StandardCharsets.UTF_8)) {
			properties.store(writer, "7 DAYS TO LIVE client options. Set showButtonHints=false to hide [BUTTON L] [BUTTON K].");
		}
	}

}
