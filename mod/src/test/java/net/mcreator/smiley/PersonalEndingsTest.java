/*
 * Plays the personal endings in story mode through commands. Butterfly is refused until tragic is
 * granted, then runs through its chat line, cinematic and overlay to a result screen whose
 * CONTINUE brings the player back in survival mode. The natural trigger is checked across the step
 * from day 7 to day 8. A reload in the middle of an ending must clear the sequence lock so that
 * the player can die again.
 */
package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Butterfly, parasite and moth endings: the cinematic ends on the result screen; the natural butterfly waits for day 8. */
class PersonalEndingsTest {
	@Test
	void butterflyNeedsTragicThenPlaysToTheResultScreen() {
		HostSession.run("play");
		HostSession.run("/smileygamemodes story");
		HostSession.run("tick 5");
		// Without the tragic grant, the start command only answers with the requirement.
		assertTrue(HostSession.run("/ending start butterfly").contains("[chat] Butterfly Ending requires Tragic Ending first."));
		HostSession.run("/ending grant tragic_ending");
		String out = HostSession.run("/ending start butterfly") + HostSession.run("tick 2");
		assertTrue(out.contains("[chat] Time played:"), out);
		// 1500 ticks must carry the cinematic through to the cough line, the butterfly ending
		// sound and the overlay packet.
		out = HostSession.run("tick 1500");
		assertTrue(out.contains("*cough*") && out.contains("smiley:endings/butterfly_ending") && out.contains("EndingOverlayPacket"), out);
		String screen = HostSession.run("screen");
		assertTrue(screen.contains("EndingResultScreen") && screen.contains("\"CONTINUE\"") && screen.contains("\"LOBBY\""), screen);
		assertTrue(HostSession.run("state").contains("smiley_butterfly_ending_completed:1b"));
		HostSession.run("click CONTINUE");
		HostSession.run("tick 5");
		assertTrue(HostSession.run("state").contains("mode survival"), "CONTINUE brings the player back");
	}

	@Test
	void naturalButterflyWaitsForDayEight() {
		HostSession.run("play");
		HostSession.run("/smileygamemodes story");
		HostSession.run("tick 5");
		HostSession.run("/ending grant tragic_ending");
		// At day 7, sixty ticks pass with no ending; adding one day starts it within the next
		// sixty.
		HostSession.run("/days_event day set 7");
		String out = HostSession.run("tick 60");
		assertFalse(out.contains("Time played:"), out);
		HostSession.run("/days_event day add 1");
		out = HostSession.run("tick 60");
		assertTrue(out.contains("[chat] Time played:"), out);
	}

	@Test
	void leavingDuringAnEndingDoesNotLeaveThePlayerUnkillable() {
		HostSession.run("play");
		HostSession.run("/smileygamemodes story");
		HostSession.run("tick 5");
		HostSession.run("/ending grant tragic_ending");
		HostSession.run("/ending start butterfly");
		// A hundred ticks in, the ending is still running when the reload comes; afterwards the
		// lock key must be gone from the state.
		HostSession.run("tick 100");
		HostSession.run("reload");
		HostSession.run("tick 5");
		String state = HostSession.run("state");
		assertFalse(state.contains("smiley_ending_addon_sequence_lock"), state);
		String die = HostSession.run("die");
		assertTrue(die.contains("[host] the player died"), die);
	}
}
