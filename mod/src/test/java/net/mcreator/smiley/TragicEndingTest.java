/*
 * Runs the tragic ending in story mode through host commands and checks its packets, advancement,
 * next screen and saved flags. The second test sets day 3, dies and revives, to show that no
 * ending starts before day 7.
 */
package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The Tragic ending: cinematic for everyone, flags, advancement, then the main-screen menu; not before day 7. */
class TragicEndingTest {
	@Test
	void endingTragicRunsTheCinematicAndOpensTheMainScreen() {
		HostSession.run("play");
		HostSession.run("/smileygamemodes story");
		HostSession.run("tick 5");
		String out = HostSession.run("/ending tragic");
		assertTrue(out.contains("Tragic Ending started for 1 player(s).") && out.contains("PlayerCinematicPacket to client"), out);
		// 700 ticks let the cinematic run through to the advancement and the main-screen packet.
		out = HostSession.run("tick 700");
		assertTrue(out.contains("[chat] [advancement] smiley:endings/tragic_ending") && out.contains("TragicPostMainScreenPacket")
				&& out.contains("[screen] PlayerJoinsMainScreenScreen"), out);
		String state = HostSession.run("state");
		assertTrue(state.contains("smiley_tragic_ending_completed:1b") && state.contains("smiley_tragic_ending_fixed_seen:1b"), state);
	}

	@Test
	void deathBeforeDaySevenStartsNoTragicEnding() {
		HostSession.run("play");
		HostSession.run("/smileygamemodes story");
		HostSession.run("tick 5");
		// Day 3 is below the day-7 bound named in the class comment.
		HostSession.run("/days_event day set 3");
		HostSession.run("tick 5");
		HostSession.run("die");
		HostSession.run("tick 2");
		String out = HostSession.run("click REVIVE") + HostSession.run("tick 700");
		assertFalse(out.contains("smiley:endings/tragic_ending"), out);
		// The completed flag must be absent too, even after the same 700 ticks as the first test.
		assertFalse(HostSession.run("state").contains("smiley_tragic_ending_completed"));
	}
}
