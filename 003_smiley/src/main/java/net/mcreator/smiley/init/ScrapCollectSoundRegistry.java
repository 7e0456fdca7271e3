/*
 * Creates and registers the scrap_collect sound event on the mod bus. It stores the result in a
 * static field so other code can play the sound once registration has happened.
 */
package net.mcreator.smiley.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "smiley", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ScrapCollectSoundRegistry {
	public static final ResourceLocation SCRAP_COLLECT_ID = new ResourceLocation("smiley", "scrap_collect");

	/**
	 * This stays null until register handles the sound-event pass of RegisterEvent, so it must not
	 * be read earlier.
	 */
	public static SoundEvent SCRAP_COLLECT;

	private ScrapCollectSoundRegistry() {
	}

	@SubscribeEvent
	public static void register(RegisterEvent event) {
		// RegisterEvent is posted once per registry. Without this key check the SoundEvent would
		// be rebuilt on every other registry's pass.
		if (!ForgeRegistries.Keys.SOUND_EVENTS.equals(event.getRegistryKey()))
			return;
		SCRAP_COLLECT = SoundEvent.m_262824_(SCRAP_COLLECT_ID);

		event.register(ForgeRegistries.Keys.SOUND_EVENTS, helper -> helper.register(SCRAP_COLLECT_ID, SCRAP_COLLECT));
	}
}
