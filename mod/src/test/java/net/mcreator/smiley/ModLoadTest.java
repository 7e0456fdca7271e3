package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velnevex.smileyaddon.SmileyAddon;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import stubhost.Host;

/** J01: the mod loads in the host as Forge loads it. */
class ModLoadTest {
	@Test
	void modLoadsRegistersItsSoundsAndOpensTheTitleScreen() {
		HostSession.boot();
		assertTrue(Host.modInstance instanceof SmileyAddon, "the @Mod(\"smiley\") entry is constructed");
		assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley", "mod_entities_breaking_blocks")));
		assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley", "mod_entities_block_break")));
		assertTrue(HostSession.output().contains("[screen] TitleScreen"));
	}

	@Test
	void playThenTickAdvancesGameTime() {
		HostSession.run("play");
		long before = Host.world.gameTime;
		HostSession.run("tick 100");
		assertEquals(before + 100, Host.world.gameTime);
	}
}
