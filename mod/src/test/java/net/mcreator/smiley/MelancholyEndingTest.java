/*
 * Follows the moon route to the Melancholy ending: story mode, /moonmission, then day set to 7.
 * Within 700 ticks the ending advancement, its action bar text and MelancholyCreditsScreen must
 * appear. The test then polls the screen in 100-tick steps, up to 40 times, until CONTINUE shows,
 * and clicks it so the choice packet goes to the server.
 */
package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The Melancholy ending by the moon route: day 7 reached, flags, credits screen with CONTINUE / BACK TO LOBBY. */
class MelancholyEndingTest {
	@Test
	void moonDaySevenEndsInMelancholyCredits() {
		HostSession.run("play");
		HostSession.run("/smileygamemodes story");
		HostSession.run("/moonmission");
		HostSession.run("tick 40");
		HostSession.run("/days_event day set 7");
		String out = HostSession.run("tick 700");
		assertTrue(out.contains("smiley:endings/melancholy_ending") && out.contains("[actionbar] Melancholy Ending")
				&& out.contains("[screen] MelancholyCreditsScreen"), out);
		// The player's state must hold the completion flag as the byte 1b.
		assertTrue(HostSession.run("state").contains("smiley_melancholy_ending_completed:1b"));
		String screen = "";
		for (int i = 0; i < 40 && !screen.contains("\"CONTINUE\""); i++) {
			HostSession.run("tick 100");
			screen = HostSession.run("screen");
		}
		assertTrue(screen.contains("MelancholyCreditsScreen") && screen.contains("\"BACK TO LOBBY\"") && screen.contains("\"CONTINUE\""), screen);
		out = HostSession.run("click CONTINUE") + HostSession.run("tick 100");
		assertTrue(out.contains("MelancholyEndingChoicePacket to server"), out);
	}
}
