/*
 * Boots the host once through HostSession and checks the loaded mod. Host.modInstance must be a
 * SmileyAddon, and sample sounds, an entity and a gun item must be in the Forge registries. The
 * output recorded since boot must report the creative tab, the common config, the intro screen,
 * and the counts of HUD overlays and renderers.
 */
package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velnevex.smileyaddon.SmileyAddon;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import stubhost.Host;

/** The mod loads in the host as Forge loads it. */
class ModLoadTest {
	@Test
	void modLoadsRegistersItsContentAndOpensTheIntro() {
		HostSession.boot();
		assertTrue(Host.modInstance instanceof SmileyAddon, "the @Mod(\"smiley\") entry is constructed");
		assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley", "mod_entities_breaking_blocks")));
		assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley", "mod_entities_block_break")));
		assertNotNull(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("smiley", "forest_troll")));
		assertNotNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("smiley", "glock_17")), "one item per gun");
		String out = HostSession.output();
		assertTrue(out.contains("[host] registry creative_mode_tab: 1 entries"), "the spawn-egg tab: " + out);
		assertTrue(out.contains("config COMMON smiley-injected-common.toml loaded"), out);
		assertTrue(out.contains("[screen] StartupIntroScreen"), out);
		// The pattern asks for exactly 8 overlays and for a renderer count of one or more with no
		// leading zero.
		assertTrue(out.matches("(?s).*8 HUD overlays, [1-9]\\d* entity renderers registered.*"), out);
	}
}
