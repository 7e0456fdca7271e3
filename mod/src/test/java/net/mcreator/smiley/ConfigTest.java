/*
 * Exercises /smileyconfig in two ways. Command changes are stored in AgentPeterWorldData and read
 * back through its getters. The gui screen saves smiley-injected-common.toml under config, and the
 * test reads that file from disk. Because later tests on the same host read that file, the second
 * test puts the toggle back in a finally block and then checks that the file reads true again.
 */
package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import net.mcreator.smiley.world.AgentPeterWorldData;
import org.junit.jupiter.api.Test;
import stubhost.Server;

/** /smileyconfig changes the world's values within their bounds; the config screen saves the common config. */
class ConfigTest {
	@Test
	void spawnMultiplierSetAndOutOfRangeRefused() {
		HostSession.run("play");
		assertTrue(HostSession.run("/smileyconfig spawns multiplier 2").contains("[chat] Creature spawn multiplier set to x2."));
		// 9 and 0.1 lie outside their bounds, so no "set to" reply may appear. The world data must
		// still hold the accepted 2.0 and the music multiplier at 1.0.
		String refused = HostSession.run("/smileyconfig spawns multiplier 9");
		assertFalse(refused.contains("set to"), refused);
		refused = HostSession.run("/smileyconfig music frequency 0.1");
		assertFalse(refused.contains("set to"), refused);
		AgentPeterWorldData data = AgentPeterWorldData.get(Server.server.m_129783_());
		assertEquals(2.0D, data.getCreatureSpawnMultiplier());
		assertEquals(1.0D, data.getMusicFrequencyMultiplier());
	}

	@Test
	void configScreenSaveWritesTheCommonConfig() throws Exception {
		HostSession.run("play");
		HostSession.run("/smileyconfig gui");
		HostSession.run("tick 2");
		assertTrue(HostSession.run("screen").contains("First Mine Scare: ON"));
		HostSession.run("click First Mine Scare: ON");
		assertTrue(HostSession.run("click Save").contains("Smiley config saved."));
		// The path is relative to the working directory of the test run.
		Path file = Path.of("config", "smiley-injected-common.toml");
		String saved = Files.readString(file, StandardCharsets.UTF_8);
		try {
			// The regex allows any whitespace around "=", so only the key and value matter.
			assertTrue(saved.matches("(?s).*enableFirstMineScare\\s*=\\s*false.*"), saved);
			HostSession.run("/smileyconfig gui");
			HostSession.run("tick 2");
			assertTrue(HostSession.run("screen").contains("First Mine Scare: OFF"), "the screen shows the saved value");
		} finally {
			// Put the value back for the other tests sharing this host.
			HostSession.run("click First Mine Scare: OFF");
			HostSession.run("click Save");
		}
		assertTrue(Files.readString(file, StandardCharsets.UTF_8).matches("(?s).*enableFirstMineScare\\s*=\\s*true.*"));
	}
}
