/*
 * Kills the player through the host and drives the mod's death screen by its button labels. The
 * game mode, health and spectating flag are then read from the state dump. The first test follows
 * death, SPECTATE, R to revive and a second death; the second checks that LOBBY ends on
 * TitleScreen.
 */
package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The mod's death screen offers LOBBY / SPECTATE / REVIVE; spectating after death, reviving from it (R while spectating) and dying again. */
class DeathScreenTest {
	@Test
	void spectateAfterDeathThenReviveWithR() {
		HostSession.run("play");
		HostSession.run("tick 40");
		HostSession.run("die");
		HostSession.run("tick 2");
		String screen = HostSession.run("screen");
		assertTrue(screen.contains("SmileyDeathScreen") && screen.contains("\"LOBBY\"") && screen.contains("\"SPECTATE\"")
				&& screen.contains("\"REVIVE\""), screen);
		HostSession.run("click SPECTATE");
		// Two hundred ticks of spectating give time to heal. The regex needs a health value whose
		// whole part is at least 1, so a player at 0.x fails.
		HostSession.run("tick 200");
		String state = HostSession.run("state");
		assertTrue(state.contains("mode spectator") && state.contains("smiley_death_screen_spectating:1b"), state);
		assertTrue(state.matches("(?s).*health [1-9]\\d*\\.\\d/.*"), "healed while spectating: " + state);
		// R is pressed while still spectating; the flag key must then be gone from the dump, not
		// merely set to false.
		HostSession.run("key R");
		HostSession.run("tick 2");
		state = HostSession.run("state");
		assertTrue(state.contains("mode survival") && !state.contains("smiley_death_screen_spectating"), state + HostSession.run("screen"));
		assertTrue(HostSession.run("die").contains("[host] the player died"), "healed in place, the player can die again");
	}

	@Test
	void lobbyLeavesTheWorldForTheTitleScreen() {
		HostSession.run("play");
		HostSession.run("tick 40");
		HostSession.run("die");
		HostSession.run("tick 2");
		HostSession.run("click LOBBY");
		String screen = HostSession.run("screen");
		assertTrue(screen.contains("TitleScreen"), screen);
	}
}
