/*
 * Places a red bed and switches to nightmare mode to hold the night, then checks that the first
 * use of the bed plays the jak sound and a second use does not.
 */
package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The sleep freak of a bed used at night. */
class SleepFreakTest {
	@Test
	void aBedUsedAtNightShowsTheSleepFreakOncePerWorld() {
		HostSession.run("play");
		HostSession.run("hold minecraft:red_bed");
		HostSession.run("useon 3 63 0");
		HostSession.run("/smileygamemodes nightmare");
		HostSession.run("tick 25");
		// This is a substring match, so any day time beginning with 18 passes.
		assertTrue(HostSession.run("state").contains("day time 18"), "nightmare holds the night");
		String first = HostSession.run("useon 3 64 0");
		assertTrue(first.contains("[sound] smiley:jak") && first.contains("useon minecraft:red_bed"), first);
		assertFalse(HostSession.run("useon 3 64 0").contains("smiley:jak"), "once per world");
	}
}
