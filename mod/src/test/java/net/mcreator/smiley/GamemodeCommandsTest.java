/*
 * Sets Smiley gamemodes by command and checks the sync packet, the chat and action-bar replies,
 * the night that nightmare holds and the blood moon icon on the HUD. The second test checks that
 * bad arguments are refused and that a chosen mode is saved: after a reload the sync packet is
 * sent again and no mode selection is requested.
 */
package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import stubhost.Server;

/** The gamemode commands. */
class GamemodeCommandsTest {
	@Test
	void modeCommandsSetAndSyncTheModeNightmareHoldsTheNightAndTheBloodMoonShowsItsIcon() {
		HostSession.run("play");
		assertTrue(HostSession.run("/smileygamemodes").contains("[chat] No Smiley gamemode selected yet."));
		String blood = HostSession.run("/bloodmoon");
		assertTrue(blood.contains("[packet] smiley:injected SyncSmileyGamemodePacket to client"), blood);
		assertTrue(blood.contains("[actionbar] Smiley gamemode: Blood Moon"), blood);
		assertTrue(blood.contains("[chat] Bloodmoon mode enabled."), blood);
		assertTrue(HostSession.run("/smileygamemodes").contains("[chat] Current Smiley gamemode: Blood Moon"));

		assertTrue(HostSession.run("/nightmare").contains("[chat] Nightmare mode enabled."));
		// Choosing the mode in force again starts no intro sequence, which would run on into later worlds.
		String nightmare = HostSession.run("/smileygamemodes nightmare");
		assertTrue(nightmare.contains("[chat] Selected Smiley gamemode: Nightmare"), nightmare);
		HostSession.run("tick 40");
		// The day time modulo 24000 must sit between 18000 and 18019 after 40 ticks and again 400
		// ticks later. Normal time would move it 400 ticks, so this proves the night is held.
		long dayTime = Server.server.m_129783_().m_46468_() % 24000L;
		assertTrue(dayTime >= 18000 && dayTime < 18020, "pinned to the night: " + dayTime);
		HostSession.run("tick 400");
		dayTime = Server.server.m_129783_().m_46468_() % 24000L;
		assertTrue(dayTime >= 18000 && dayTime < 18020, "still night: " + dayTime);

		// A blood moon night shows the moon's phase icon at the top of the HUD.
		String bloodNight = HostSession.run("/bloodmoon") + HostSession.run("tick 1");
		// The icon is expected at the exact HUD position 391,12, so a layout change there breaks
		// this check.
		assertTrue(bloodNight.contains("[hud] smiley:textures/gui/blood_moon_phases.png @391,12"), bloodNight);
	}

	@Test
	void badArgumentsAreRefusedAndTheModeSurvivesAReload() {
		HostSession.run("play");
		HostSession.run("/story");
		// Neither refusal may change the mode, which must still be Story afterwards.
		assertTrue(HostSession.run("/smileygamemodes dusk").contains("[chat] Invalid Smiley gamemode. Use story, bloodmoon or nightmare."));
		assertTrue(HostSession.run("/days_event day set 8").contains("[chat] Integer must not be more than 7, found 8"));
		assertTrue(HostSession.run("/smileygamemodes").contains("[chat] Current Smiley gamemode: Story"));

		HostSession.run("/nightmare");
		String reloaded = HostSession.run("reload");
		// The reload must send the sync packet again, carrying 12 bytes.
		assertTrue(reloaded.contains("[packet] smiley:injected SyncSmileyGamemodePacket to client (12 bytes)"), reloaded);
		assertTrue(HostSession.run("/smileygamemodes").contains("[chat] Current Smiley gamemode: Nightmare"));
		// 700 ticks with no OpenGamemodeSelectionPacket show that the saved mode is used.
		assertFalse(HostSession.run("tick 700").contains("OpenGamemodeSelectionPacket"), "a saved mode is not asked for again");
	}
}
