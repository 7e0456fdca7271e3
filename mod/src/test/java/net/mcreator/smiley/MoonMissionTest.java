/*
 * Runs the moon mission end to end through host commands: the start with its kit, the HUD packet,
 * oxygen drain and low gravity, then the oxygen and core stations worked by holding F, and mining
 * omminite in timed hits. holdF aims at a block, then presses F for a count of ticks and runs the
 * world for the same count, so the hold and the ticks line up. A second test mines a generated
 * omminite spot and checks that it is not put back after a reload.
 */
package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The moon mission: the trip, low gravity, the kit, oxygen, the stations held with F, and omminite mining. */
class MoonMissionTest {
	/** Holds F on a block for the given ticks. */
	private static String holdF(String at, int ticks) {
		HostSession.run("look " + at);
		return HostSession.run("key F " + ticks) + HostSession.run("tick " + ticks);
	}

	@Test
	void moonTripStationsAndOmminite() {
		HostSession.run("play");
		String start = HostSession.run("/moonmission") + HostSession.run("tick 20");
		assertTrue(start.contains("[chat] Moon mission started."), start);
		assertTrue(start.contains("[packet] smiley:smiley MoonHudPacket to client"), "oxygen and fuel go to the HUD");
		String state = HostSession.run("state");
		assertTrue(state.contains(" in smiley:the_moon_mission,"), state);
		assertTrue(state.contains("smiley:moon_pickaxe") && state.contains("smiley:oxigen_tank") && state.contains("smiley:center_core_moon_mission"), state);
		// After 20 ticks oxygen must read from 990 to 999: drained from 1000, but by fewer than
		// ten units.
		assertTrue(state.matches("(?s).*smiley_moon_oxygen:99\\d.*"), "oxygen drains from 1000: " + state);
		// 0.0224 is 28% of the 0.08 base.
		assertTrue(state.contains("forge.entity_gravity 0.0224 (base 0.0800)"), "low gravity: " + state);

		// Places the tank station at 2 64 0 and the core at 0 64 2; every holdF below aims at one
		// of these two blocks.
		HostSession.run("hold smiley:oxigen_tank");
		HostSession.run("useon 2 64 0");
		HostSession.run("hold smiley:center_core_moon_mission");
		HostSession.run("useon 0 64 2");
		// The station needs F held for 40 ticks: a shorter hold does nothing.
		assertFalse(holdF("2 64 0", 20).contains("MoonUsePacket"));
		String refill = holdF("2 64 0", 45);
		assertTrue(refill.contains("[actionbar] Oxygen refilled."), refill);
		assertTrue(holdF("0 64 2", 45).contains("[actionbar] The core needs omminite."));

		// Omminite: four hits at least 55 ticks apart; a quicker hit only stabilizes it.
		HostSession.run("hold smiley:omminite_block");
		HostSession.run("useon -2 64 0");
		HostSession.run("hold smiley:moon_pickaxe");
		assertTrue(HostSession.run("break -2 64 0").contains("[actionbar] Omminite fracture 1/4"));
		// Twenty ticks is under the 55-tick gap, so this hit must give the stabilizing message
		// instead of a fracture.
		HostSession.run("tick 20");
		assertTrue(HostSession.run("break -2 64 0").contains("[actionbar] The omminite is stabilizing."));
		for (int hit = 2; hit <= 4; hit++) {
			// Sixty ticks clears the 55-tick gap, so each of hits 2 to 4 counts.
			HostSession.run("tick 60");
			assertTrue(HostSession.run("break -2 64 0").contains("[actionbar] Omminite fracture " + hit + "/4"));
		}
		String mined = HostSession.run("look -2 64 0") + HostSession.run("state");
		assertFalse(mined.contains("omminite_block"), mined);
		// The drop sits at x -1.5 and z 0.5, the centre of the mined block -2 64 0, raised to y
		// 64.7.
		assertTrue(mined.contains("minecraft:item at -1.5 64.7 0.5"), "one omminite drops: " + mined);

		HostSession.run("hold smiley:omminite");
		assertTrue(holdF("0 64 2", 45).matches("(?s).*\\[actionbar\\] Core fuel: \\d+%.*"), "the core takes the omminite");
	}

	@Test
	void minedOmminiteIsNotPutBackWhenTheWorldIsOpenedAgain() {
		HostSession.run("play");
		HostSession.run("/moonmission");
		HostSession.run("goto -8 64 26");
		String spot = "";
		for (int i = 0; i < 30 && !spot.contains("omminite_block"); i++) { // the moon is decorated near the player every 240 ticks
			HostSession.run("tick 10");
			spot = HostSession.run("look -8 64 28");
		}
		assertTrue(spot.contains("omminite_block"), "this cell's omminite spot: " + spot);
		HostSession.run("hold smiley:moon_pickaxe");
		for (int hit = 1; hit <= 4; hit++) {
			HostSession.run("tick 60");
			HostSession.run("break -8 64 28");
		}
		assertFalse(HostSession.run("look -8 64 28").contains("omminite_block"), "mined");
		HostSession.run("reload");
		// 250 ticks is longer than the 240-tick decoration interval, so at least one pass runs
		// after the reload before the spot is looked at.
		String after = HostSession.run("tick 250") + HostSession.run("look -8 64 28");
		assertFalse(after.contains("omminite_block"), after);
	}
}
