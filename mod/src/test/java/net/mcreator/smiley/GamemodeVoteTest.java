/*
 * Tests the gamemode vote of a new world by sending player input lines through HostSession and
 * checking the text the host prints back. Each test first runs newWorldWithoutMode. It then waits
 * for the selection screen, clicks a map and a mode, and checks four things: the vote tally, the
 * announced winner, the saved mode, and that a ballot from a world that was left does not decide
 * the next world's mode. All tests drive the same HostSession, so a test depends on the play
 * commands at its start to get a fresh world.
 */
package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.smiley.moon.client.MoonMapSelectScreen;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;

/** The gamemode vote of a new world. */
class GamemodeVoteTest {
	/** A new world with no mode and no vote left running by an earlier world of this process. */
	private static void newWorldWithoutMode() {
		// The /story command runs in the world being left, between the two play commands. Together
		// the three lines give a new world with no mode and no vote carried over.
		HostSession.run("play");
		HostSession.run("/story");
		HostSession.run("play");
	}

	/** Ticks until the gamemode selection opens; whether it did. */
	private static boolean selectionOpens() {
		StringBuilder out = new StringBuilder();
		// Ticks one at a time, so the loop stops on the first tick that prints the screen line.
		// The search covers all the output collected so far, up to 1500 ticks.
		for (int i = 0; i < 1500 && out.indexOf("[screen] SmileyGamemodeSelectionScreen") < 0; i++)
			out.append(HostSession.run("tick 1"));
		// The text is checked again after the loop, because the loop also ends when 1500 ticks
		// pass without the screen appearing.
		return out.indexOf("[screen] SmileyGamemodeSelectionScreen") >= 0;
	}

	@Test
	void selectionOpensUntilChosenCountsOneVotePerPlayerAndSavesTheResult() {
		newWorldWithoutMode();
		// Waits a single block of 640 ticks here, rather than calling selectionOpens.
		String opened = HostSession.run("tick 640");
		assertTrue(opened.contains("[screen] SmileyGamemodeSelectionScreen"), opened);
		// The map is picked first (the forest card), then the mode; a second click replaces the first vote.
		HostSession.run("click 270 252");
		HostSession.run("click Blood Moon");
		String cast = HostSession.run("click Nightmare") + HostSession.run("tick 20");
		assertTrue(cast.contains("[actionbar] Vote cast: Nightmare"), cast);
		String screen = HostSession.run("screen");
		// In this order, the pattern needs two cards at "0 votes", one at "1 vote", then "YOUR
		// VOTE". So the Blood Moon ballot was replaced, not added. (?s) lets .* run across line
		// breaks.
		assertTrue(screen.matches("(?s).*text \"0 votes\".*text \"0 votes\".*text \"1 vote\".*text \"YOUR VOTE\".*"), screen);

		// The further 300 ticks close the vote. The output must then carry the winner, the intro
		// sound, and the selection screen being gone.
		String ended = HostSession.run("tick 300");
		assertTrue(ended.contains("[actionbar] Smiley gamemode: Nightmare"), ended);
		assertTrue(ended.contains("[sound] smiley:start_sound_3"), "the intro sequence starts: " + ended);
		assertFalse(HostSession.run("screen").contains("SmileyGamemodeSelectionScreen"), "the selection screen is gone");
		assertTrue(HostSession.run("/smileygamemodes").contains("[chat] Current Smiley gamemode: Nightmare"));
		// After the mode is saved, 200 more ticks must bring no OpenGamemodeSelectionPacket.
		assertFalse(HostSession.run("tick 200").contains("OpenGamemodeSelectionPacket"), "no more prompts once chosen");
	}

	@Test
	void aVoteWithNoBallotsIsATieWonByTheFirstMode() {
		newWorldWithoutMode();
		// No click is made at all. Within 940 ticks the vote opens and closes, and Story wins an
		// empty ballot.
		String out = HostSession.run("tick 940");
		assertTrue(out.contains("[actionbar] Smiley gamemode: Story"), out);
	}

	@Test
	void aVoteCastInAWorldLeftBehindDoesNotPickTheNextWorldsMode() {
		newWorldWithoutMode();
		assertTrue(selectionOpens(), "the selection opens");
		HostSession.run("click 270 252");
		String cast = HostSession.run("click Nightmare") + HostSession.run("tick 20");
		assertTrue(cast.contains("[actionbar] Vote cast: Nightmare"), cast);
		// Leaves the world that holds the Nightmare ballot, and opens a new world without a mode.
		HostSession.run("play");
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < 1500 && out.indexOf("[actionbar] Smiley gamemode:") < 0; i++)
			out.append(HostSession.run("tick 1"));
		// Cuts the collected output down to the "Smiley gamemode: <word>" text, where \w+ takes
		// one word. The greedy leading .* keeps the last such line if several are printed.
		String chosen = out.toString().replaceAll("(?s).*\\[actionbar\\] (Smiley gamemode: \\w+).*", "$1");
		assertEquals("Smiley gamemode: Story", chosen, "the new world's own vote, with no ballots, picks the mode");
	}

	@Test
	void aMapPickedOnTheMapScreenIsNotAskedForAgainOnTheSelection() {
		newWorldWithoutMode();
		assertTrue(selectionOpens());
		// Opens a MoonMapSelectScreen directly through the client while the selection screen is
		// up, instead of reaching it by clicks.
		Minecraft.m_91087_().m_91152_(new MoonMapSelectScreen(Minecraft.m_91087_().f_91080_));
		HostSession.run("click THE FOREST");
		String screen = HostSession.run("screen");
		// After THE FOREST is picked there, the gamemode selection must be shown again without a
		// SELECT MAP step.
		assertTrue(screen.contains("SmileyGamemodeSelectionScreen") && !screen.contains("SELECT MAP"), screen);
	}
}
