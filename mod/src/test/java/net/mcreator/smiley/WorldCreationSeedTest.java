package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import org.junit.jupiter.api.Test;
import stubhost.Client;

/** J03 and issue 8: with World Mode set to Vanilla, Start Game leads to the vanilla create-world screen, whose new world gets the fixed seed. */
class WorldCreationSeedTest {
	/** The player quits to the title screen and clicks World Mode (under the TERMINAL button). */
	private static void openWorldMode() {
		Client.leaveWorld();
		Minecraft.m_91087_().m_91152_(new TitleScreen());
		HostSession.run("click World Mode");
		assertTrue(HostSession.run("screen").contains("[screen] net.mcreator.smiley.client.screen.WorldCreationConfigScreen"));
	}

	@Test
	void vanillaCreateWorldForcesTheSeedOnTheNewWorld() {
		HostSession.run("play");
		openWorldMode();
		HostSession.run("click Creation Mode: Computer");
		HostSession.run("click Save");
		try {
			HostSession.run("click Start Game");
			HostSession.run("click selectWorld.create");
			String screen = HostSession.run("screen");
			assertTrue(screen.contains("[screen] net.minecraft.client.gui.screens.worldselection.CreateWorldScreen")
					&& screen.contains("widget EditBox value \"307909456\""), screen);
			String created = HostSession.run("click selectWorld.create");
			assertTrue(created.contains("[host] creating world 'New World' with seed 307909456")
					&& created.contains("new single-player world started"), created);
		} finally {
			// Back to the computer, as the config is kept for the next start.
			openWorldMode();
			HostSession.run("click Creation Mode: Vanilla");
			HostSession.run("click Save");
		}
	}
}
