package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import net.mcreator.smiley.globalstats.GlobalEndingStatsApi;
import org.junit.jupiter.api.Test;
import stubserver.GlobalStatsServer;

/**
 * Endings granted are reported to the stats service; key J opens the stats panel for a player on the service's
 * access list (tabs filled from /stats), the password screen for the owner, and nothing for anyone else.
 */
class GlobalStatsTest {
	private static String base;

	private static synchronized void startService() throws Exception {
		if (base != null)
			return;
		HttpServer server = GlobalStatsServer.start(0, "");
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		Files.createDirectories(Path.of("config"));
		Files.writeString(Path.of("config", "7dtl_global_stats.properties"), "endpoint=" + base + "\ntoken=\ndevUnlocked=false\npanelUsers=ServerOwner\n");
	}

	private static String http(String method, String path, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		c.setRequestMethod(method);
		if (body != null) {
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** Presses J and returns what the next tick and `screen` show. */
	private static String pressJ() {
		return HostSession.run("key J") + HostSession.run("tick 1") + HostSession.run("screen");
	}

	@Test
	void grantedEndingIsReportedAndShownOnThePanelOfAnAllowedPlayer() throws Exception {
		startService();
		HostSession.run("play");
		HostSession.run("tick 20");
		String out = HostSession.run("/ending grant tragic_ending");
		assertTrue(out.contains("Granted tragic_ending."), out);
		String stats = "";
		for (int i = 0; i < 40 && !stats.contains("\"player\":\"Player\""); i++) {
			Thread.sleep(100);
			stats = http("GET", "/stats?category=tragic", null);
		}
		assertTrue(stats.contains("\"ending\":\"tragic\"") && stats.contains("\"player\":\"Player\""), "the report reached the service: " + stats);

		// J asks the service for its access list (at most once in 5 s of real time), which does not name Player.
		GlobalEndingStatsApi.AccessSnapshot before = GlobalEndingStatsApi.accessSnapshot();
		out = "";
		for (int i = 0; i < 100 && GlobalEndingStatsApi.accessSnapshot() == before; i++) {
			Thread.sleep(100);
			out += pressJ();
		}
		assertTrue(GlobalEndingStatsApi.accessSnapshot() != before, "J fetched the access list");
		out += pressJ();
		assertTrue(out.contains("[screen] none"), "Player is on no access list: " + out);
		assertFalse(out.contains("GlobalEndingStats"), out);

		http("POST", "/access", "{\"action\":\"add\",\"player\":\"Player\"}");
		for (int i = 0; i < 200 && !out.contains("GlobalEndingStatsScreen"); i++) {
			Thread.sleep(100); // the panel refreshes its access list from the service at most every 5 s of real time
			out = pressJ();
		}
		assertTrue(out.contains("[screen] net.mcreator.smiley.globalstats.GlobalEndingStatsScreen"), "the service's access list lets Player in: " + out);
		out = HostSession.run("tick 2") + HostSession.run("screen");
		for (int i = 0; i < 40 && !out.contains("text \"Player\""); i++) {
			Thread.sleep(100); // the tables are fetched on another thread
			out = HostSession.run("tick 2") + HostSession.run("screen");
		}
		assertTrue(out.contains("text \"Player\""), "the tragic report is listed: " + out);
		HostSession.run("esc");
	}

	/**
	 * The reporter: a day reached and leaving post the player's survival; a confirmed command marks the run, the
	 * ending's own spectator switch doesn't.
	 */
	@Test
	void survivalIsReportedAndOnlyAConfirmedCommandMarksTheRun() throws Exception {
		startService();
		HostSession.run("play Survivor");
		HostSession.run("tick 1");
		HostSession.run("/days_event day advance");
		HostSession.run("tick 2");
		String survival = "";
		for (int i = 0; i < 100 && !survival.contains("\"player\":\"Survivor\""); i++) {
			Thread.sleep(100);
			survival = http("GET", "/stats?category=survival", null);
		}
		assertTrue(survival.matches(".*\"player\":\"Survivor\",[^}]*\"minecraftDayText\":\"Day 1\",\"cheated\":false.*"), survival);

		HostSession.run("/ending grant tragic_ending");
		HostSession.run("/ending start butterfly");
		assertTrue(HostSession.run("tick 1500").contains("[host] game mode spectator"), "the cinematic switch");
		String stats = "";
		for (int i = 0; i < 100 && !stats.contains("\"ending\":\"butterfly\",\"player\":\"Survivor\""); i++) {
			Thread.sleep(100);
			stats = http("GET", "/stats?category=all", null);
		}
		assertTrue(stats.matches(".*\"ending\":\"butterfly\",\"player\":\"Survivor\",[^}]*\"cheated\":false.*"), "the run stays clean: " + stats);

		HostSession.run("click CONTINUE");
		HostSession.run("/give @s smiley:taco_bell");
		assertTrue(HostSession.run("click YES").contains("Command allowed."));
		HostSession.run("/ending grant melancholy_ending");
		for (int i = 0; i < 100 && !stats.contains("\"ending\":\"melancholy\",\"player\":\"Survivor\""); i++) {
			Thread.sleep(100);
			stats = http("GET", "/stats?category=melancholy", null);
		}
		assertTrue(stats.matches(".*\"ending\":\"melancholy\",\"player\":\"Survivor\",[^}]*\"cheated\":true.*"), stats);

		HostSession.run("play"); // Survivor leaves
		survival = http("GET", "/stats?category=survival", null);
		assertTrue(survival.matches(".*\"player\":\"Survivor\",[^}]*\"minecraftDayText\":\"Day 1\",\"cheated\":true,"
				+ "\"cheatReason\":\"command:give @s smiley:taco_bell\",\"tragic\":true,\"melancholy\":true.*"), survival);
	}

	@Test
	void ownerGetsThePasswordScreen() throws Exception {
		startService();
		HostSession.run("play ServerOwner");
		HostSession.run("tick 5");
		String out = pressJ();
		assertTrue(out.contains("[screen] net.mcreator.smiley.globalstats.GlobalEndingStatsPasswordScreen"), out);
		HostSession.run("esc");
	}
}
