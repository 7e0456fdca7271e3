package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import net.mcreator.smiley.v21.ClientEffectPacket;
import net.mcreator.smiley.v21.SevenDaysV21Network;
import net.minecraft.core.BlockPos;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;
import stubhost.Server;

/** The sound settings scale the mod's sounds and are saved; key E plays the inventory sound; a sound repeated too often is muted. */
class SoundSettingsTest {
	@Test
	void settingsSliderScalesModSoundsAndIsSaved() throws Exception {
		HostSession.run("play");
		// Nothing in the mod sends the screen's packet (type 3); it is sent here as a server would.
		SevenDaysV21Network.CHANNEL.send(PacketDistributor.PLAYER.with(() -> Server.player), new ClientEffectPacket(3, BlockPos.f_121853_, 0, ""));
		HostSession.run("tick 2");
		assertTrue(HostSession.run("screen").contains("text \"Global Mod Sound  100%\""));
		try {
			String dragged = HostSession.run("drag 427 137 to 362 137");
			assertTrue(dragged.contains("[sound] play minecraft:block.gravel.break (blocks, volume 0.5"), dragged);
			assertTrue(HostSession.run("screen").contains("text \"Global Mod Sound  50%\""));
			HostSession.run("esc");
			String saved = Files.readString(Path.of("config", "7dtl_config.properties"), StandardCharsets.UTF_8);
			assertTrue(saved.contains("global=0.500") && saved.contains("events=1.000"), saved);
			String sound = HostSession.run("key e") + HostSession.run("tick 1");
			assertTrue(sound.contains("[sound] play smiley:opening_inventory_sound_1 (players, volume 0.5"), sound);
		} finally {
			SevenDaysV21Network.CHANNEL.send(PacketDistributor.PLAYER.with(() -> Server.player), new ClientEffectPacket(3, BlockPos.f_121853_, 0, ""));
			HostSession.run("tick 2");
			HostSession.run("drag 427 137 to 427 137");
			HostSession.run("esc");
		}
		assertTrue(HostSession.run("screen").contains("[screen] none"));
	}

	/** E opens the inventory each time, which Escape closes again. */
	private static String pressE() {
		return HostSession.run("key e") + HostSession.run("tick 1") + HostSession.run("esc");
	}

	@Test
	void inventoryKeySoundIsMutedAfterSixQuickRepeats() throws Exception {
		HostSession.run("play");
		// Quick presses mute the sound whatever was played before, and a mute starts the count anew; presses while it
		// lasts (3.5 s of real time) play nothing and count for nothing, so the first that plays again counts as one.
		String out = "";
		for (int i = 0; i < 8 && !out.contains("[sound] stop"); i++)
			out += pressE();
		out = "";
		for (int i = 0; i < 100 && !out.contains("[sound] play smiley:opening_inventory_sound_1"); i++) {
			Thread.sleep(100);
			out = pressE();
		}
		int played = out.contains("[sound] play smiley:opening_inventory_sound_1") ? 1 : 0;
		for (int i = 0; i < 7; i++) {
			String line = pressE();
			out += line;
			if (line.contains("[sound] play smiley:opening_inventory_sound_1"))
				played++;
		}
		assertTrue(played == 6, "six plays, then muted: " + out);
		assertTrue(out.contains("[sound] stop smiley:opening_inventory_sound_1"), out);
		assertFalse(out.substring(out.lastIndexOf("[sound] stop")).contains("[sound] play smiley:opening_inventory_sound_1"), out);
	}
}
