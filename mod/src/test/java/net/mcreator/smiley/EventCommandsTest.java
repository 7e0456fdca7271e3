package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** J16 (event commands) and J13 (timed scares, through their commands). */
class EventCommandsTest {
	@Test
	void eventCommandsAnswerAndStartTheirEvents() {
		HostSession.run("play");
		String status = HostSession.run("/days_event status");
		assertTrue(status.contains("[chat] 7 Days event timers:"), status);
		assertTrue(status.contains("Agent Peter ice cube spawns in"), status);
		String psst = HostSession.run("/7dtl_event wraith_cat");
		assertTrue(psst.contains("smiley:psst_wraith_cat"), psst);
		assertTrue(psst.contains("[actionbar] Event triggered: wraith_cat"), psst);
		String signs = HostSession.run("/threat_signs");
		assertTrue(signs.contains("smiley:signs_of_alive") && signs.contains("Threat signs event triggered."), signs);
	}

	@Test
	void forestTrollSpawnsNearAndHuntsThePlayer() {
		HostSession.run("play");
		String spawn = HostSession.run("/forest_troll spawn");
		assertTrue(spawn.contains("Forest Troll spawned and targeting Player."), spawn);
		assertTrue(spawn.contains("smiley:forest_troll_scream_appear"), spawn);
		assertTrue(HostSession.run("state").contains("smiley:forest_troll"));
		assertTrue(HostSession.run("/forest_troll target").contains("Forest Troll target: Player"));
	}

	@Test
	void refusedUnknownAndOutOfBoundsCommandsChangeNothing() {
		HostSession.run("play");
		HostSession.run("op 0");
		String refused = HostSession.run("/7dtl_event wraith_cat");
		HostSession.run("op 4");
		assertTrue(refused.contains("Unknown command"), refused);
		assertFalse(refused.contains("psst_wraith_cat"), refused);
		assertTrue(HostSession.run("/7dtl_event bogus").contains("Unknown 7DTL event."));
		String bounds = HostSession.run("/days_event day set 9");
		assertTrue(bounds.contains("Integer must not be more than 7"), bounds);
		assertTrue(HostSession.run("state").contains("day time 0,"));
		assertTrue(HostSession.run("/days_event day set 7").contains("Set world to 7 Days day 7."));
		assertTrue(HostSession.run("state").contains("day time 168000,"));
	}
}
