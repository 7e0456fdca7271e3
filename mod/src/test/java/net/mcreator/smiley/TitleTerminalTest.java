package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import org.junit.jupiter.api.Test;
import stubhost.Client;

/**
 * The restyled title leads to the terminal, which lists its commands and creates, loads and deletes worlds; with
 * World Mode set to Vanilla, Start Game leads to the vanilla create-world screen, whose new world gets the fixed seed.
 */
class TitleTerminalTest {
	/** The player quits to the title screen, and Start Game opens the terminal, which boots. */
	private static String openTerminal() throws InterruptedException {
		HostSession.run("play");
		Client.leaveWorld();
		Minecraft.m_91087_().m_91152_(new TitleScreen());
		String title = HostSession.run("screen");
		assertTrue(title.contains("text \"Start Game\"") && title.contains("widget Button \"TERMINAL\""), title);
		String opened = HostSession.run("click Start Game") + HostSession.run("tick 200");
		assertTrue(opened.contains("[screen] RetroTerminalWorldScreen"), opened);
		// The world list is read off the client thread; the ledger scans until its answer comes on a later tick.
		String ledger = HostSession.run("screen");
		for (int i = 0; i < 500 && (!ledger.contains("STORED WORLDS") || ledger.contains("SCANNING...")); i++) {
			Thread.sleep(10);
			ledger = HostSession.run("tick 1") + HostSession.run("screen");
		}
		assertTrue(ledger.contains("STORED WORLDS") && !ledger.contains("SCANNING..."), ledger);
		return opened;
	}

	/** The player quits to the title screen and clicks World Mode (under the TERMINAL button). */
	private static void openWorldMode() {
		Client.leaveWorld();
		Minecraft.m_91087_().m_91152_(new TitleScreen());
		HostSession.run("click World Mode");
		assertTrue(HostSession.run("screen").contains("[screen] net.mcreator.smiley.client.screen.WorldCreationConfigScreen"));
	}

	private static String command(String line, int ticks) {
		HostSession.run("type " + line);
		return HostSession.run("key enter") + HostSession.run("tick " + ticks);
	}

	@Test
	void titleTerminalHelpNewForestWorldWithItsChoicesLoadAndDelete() throws InterruptedException {
		HostSession.boot();
		assertTrue(HostSession.output().contains("[screen] StartupIntroScreen"), "the intro opens first");
		String typed = openTerminal();
		assertTrue(typed.matches("(?s).*\\[sound\\] play smiley:terminal_type \\(master, volume [\\d.]+, pitch (0\\.8[89]|0\\.9|1\\.0).*"), "typing plays near pitch 0.96: " + typed);
		command("help", 100);
		String help = HostSession.run("screen");
		assertTrue(help.contains("AVAILABLE COMMANDS:") && help.contains("delete world <name>"), help);

		command("new world", 60);
		String flow = HostSession.run("screen");
		assertTrue(flow.contains("\"INSERT MODE\"") && flow.contains("\"THE FOREST\"") && !flow.contains("CHOOSE MAP"), "the flow starts on the forest, with no map step: " + flow);
		HostSession.run("drag CREATIVE to INSERT MODE");
		HostSession.run("tick 40");
		HostSession.run("drag HARD to INSERT DIFFICULTY");
		HostSession.run("tick 40");
		HostSession.run("drag KEEP INV: YES to BONUS OPTIONAL");
		HostSession.run("tick 40");
		command("Terminal Woods", 40);
		String created = command("START", 80);
		assertTrue(created.contains("[host] world 'Terminal Woods' created in saves/Terminal_Woods: creative, hard, cheats off, keepInventory true, bonus chest false"), created);
		assertTrue(created.contains("new single-player world started; player Player in minecraft:overworld"), created);
		// The cartridges chosen hold in the new world.
		assertTrue(HostSession.run("state").contains(", mode creative"));
		assertTrue(HostSession.run("/story").contains("[chat] Unknown command"), "no cheats for the owner");

		openTerminal();
		String refused = command("load world Terminal Woods", 40) + command("maybe", 40);
		assertTrue(HostSession.run("screen").contains("ANSWER WITH Y OR N"), refused);
		String loaded = command("Y", 60);
		assertTrue(loaded.contains("[host] world 'Terminal Woods' loaded from saves/Terminal_Woods"), loaded);

		openTerminal();
		command("delete world Terminal Woods", 40);
		command("Y", 20);
		// The files are erased off the client thread; the answer comes back on a later client tick.
		String deleted = HostSession.run("screen");
		for (int i = 0; i < 500 && !deleted.contains("WORLD DELETED: Terminal Woods"); i++) {
			Thread.sleep(20);
			deleted = HostSession.run("tick 10") + HostSession.run("screen");
		}
		assertTrue(deleted.contains("WORLD DELETED: Terminal Woods"), deleted);
		command("load world Terminal Woods", 40);
		assertTrue(HostSession.run("screen").contains("WORLD NOT FOUND: Terminal Woods"));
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
