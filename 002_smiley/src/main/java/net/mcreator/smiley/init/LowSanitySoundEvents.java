/*
 * Plays unsettling sounds to each server player whose sanity is at or below 50, spaced out by a
 * per-player cooldown. The player tick handler checks the player's state and sanity, calls
 * `pickSound` to draw from a weighted list and then schedules the next sound with
 * `getCooldownTicks`. Lower sanity brings louder sounds, heavier weights, lower pitch and shorter
 * gaps. Besides the fixed sounds, the list includes every registered mod sound whose path contains
 * "sanity"; these are found once and cached in a static set.
 */
package net.mcreator.smiley.init;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.smiley.injected.SanitySystem;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Sprinkles in creepy little "something is wrong with you mentally" sound beats for
 * players whose sanity has dropped to the low-sanity threshold or below.
 */
@Mod.EventBusSubscriber(modid = "smiley")
public final class LowSanitySoundEvents {
	private static final float LOW_SANITY_THRESHOLD = 50.0F;
	private static final float CRITICAL_SANITY_THRESHOLD = 25.0F;
	private static final float EXTREME_SANITY_THRESHOLD = 15.0F;

	private static final ResourceLocation I_CAN_SEE_YOU_SOUND_ID = SmileyResourceLocation.of("smiley", "i_can_see_you");
	private static final ResourceLocation WATCHING_SOUND_ID = SmileyResourceLocation.of("smiley", "i_ve-been-watching-you");
	private static final ResourceLocation NOT_ALONE_SOUND_ID = SmileyResourceLocation.of("smiley", "yournotalone");
	private static final ResourceLocation TV_STATIC_SOUND_ID = SmileyResourceLocation.of("smiley", "tv-static");
	private static final ResourceLocation GLITCH_SOUND_ID = SmileyResourceLocation.of("smiley", "smiley_end_glitch");
	private static final ResourceLocation GLITCH_MINIONS_SOUND_ID = SmileyResourceLocation.of("smiley", "glitch_minions");

	/**
	 * Game tick at which each player may next hear a sound; a missing entry counts as 0, so the
	 * first eligible tick plays at once.
	 */
	private static final Map<UUID, Long> NEXT_SOUND_TICK = new ConcurrentHashMap<>();
	private static final Set<ResourceLocation> DYNAMIC_SANITY_SOUND_IDS = new LinkedHashSet<>();
	private static boolean loadedDynamicSanitySounds;

	private LowSanitySoundEvents() {
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_ || !(event.player instanceof ServerPlayer player)) {
			return;
		}
		if (!player.m_6084_() || player.m_7500_() || player.m_5833_()) {
			// Clearing the schedule here means that a player who becomes eligible again hears a
			// sound right away instead of waiting out an old cooldown.
			NEXT_SOUND_TICK.remove(player.m_20148_());
			return;
		}
		float sanity = SanitySystem.getSanity(player);
		if (sanity > LOW_SANITY_THRESHOLD) {
			NEXT_SOUND_TICK.remove(player.m_20148_());
			return;
		}

		long gameTime = player.m_9236_().m_46467_();
		long nextSoundTick = NEXT_SOUND_TICK.getOrDefault(player.m_20148_(), 0L);
		if (gameTime < nextSoundTick) {
			return;
		}

		SoundEvent sound = pickSound(player, sanity);
		if (sound == null) {
			return;
		}

		// Volume is 1.4 at sanity 25 or below and 1.08 otherwise; pitch is 0.84 to 0.96 at 15 or
		// below and 0.92 to 1.04 otherwise.
		float volume = sanity <= CRITICAL_SANITY_THRESHOLD ? 1.4F : 1.08F;
		float pitch = sanity <= EXTREME_SANITY_THRESHOLD
				? 0.84F + player.m_217043_().m_188501_() * 0.12F
				: 0.92F + player.m_217043_().m_188501_() * 0.12F;
		player.m_6330_(sound, SoundSource.AMBIENT, volume, pitch);
		NEXT_SOUND_TICK.put(player.m_20148_(), gameTime + getCooldownTicks(player, sanity));
	}

	private static SoundEvent pickSound(ServerPlayer player, float sanity) {
		ensureDynamicSanitySoundIdsLoaded();
		List<ResourceLocation> choices = new ArrayList<>();
		// At sanity 20 (critical but not extreme) the fixed weights are 4, 2, 1, 1, 2 and 1, for
		// 11 entries, plus 2 for each cached sanity sound; a uniform index into the list then
		// gives each sound a share matching its weight.
		addWeighted(choices, I_CAN_SEE_YOU_SOUND_ID, sanity <= CRITICAL_SANITY_THRESHOLD ? 4 : 2);
		addWeighted(choices, WATCHING_SOUND_ID, sanity <= CRITICAL_SANITY_THRESHOLD ? 2 : 1);
		addWeighted(choices, NOT_ALONE_SOUND_ID, 1);
		addWeighted(choices, TV_STATIC_SOUND_ID, 1);
		addWeighted(choices, GLITCH_SOUND_ID, sanity <= CRITICAL_SANITY_THRESHOLD ? 2 : 1);
		addWeighted(choices, GLITCH_MINIONS_SOUND_ID, sanity <= EXTREME_SANITY_THRESHOLD ? 2 : 1);
		for (ResourceLocation soundId : DYNAMIC_SANITY_SOUND_IDS) {
			addWeighted(choices, soundId, sanity <= CRITICAL_SANITY_THRESHOLD ? 2 : 1);
		}
		if (choices.isEmpty()) {
			return null;
		}
		ResourceLocation selected = choices.get(player.m_217043_().m_188503_(choices.size()));
		return SmileyExpansionContent.sound(selected);
	}

	private static long getCooldownTicks(ServerPlayer player, float sanity) {
		// Gaps are 320 to 439 ticks at sanity 15 or below, 520 to 699 at 25 or below, and 980 to
		// 1239 otherwise.
		if (sanity <= EXTREME_SANITY_THRESHOLD) {
			return 320L + player.m_217043_().m_188503_(120);
		}
		if (sanity <= CRITICAL_SANITY_THRESHOLD) {
			return 520L + player.m_217043_().m_188503_(180);
		}
		return 980L + player.m_217043_().m_188503_(260);
	}

	// Collects every registered "smiley" sound whose path mentions "sanity", once.
	private static void ensureDynamicSanitySoundIdsLoaded() {
		if (loadedDynamicSanitySounds) {
			return;
		}
		for (ResourceLocation soundId : ForgeRegistries.SOUND_EVENTS.getKeys()) {
			// None of the fixed sound paths contains "sanity", so cached ids never add extra
			// weight to a fixed sound.
			if ("smiley".equals(soundId.m_135827_()) && soundId.m_135815_().contains("sanity")) {
				DYNAMIC_SANITY_SOUND_IDS.add(soundId);
			}
		}
		// Set after the scan, so the registry is read only on the first call.
		loadedDynamicSanitySounds = true;
	}

	private static void addWeighted(List<ResourceLocation> choices, ResourceLocation soundId, int weight) {
		if (weight <= 0) {
			return;
		}
		for (int i = 0; i < weight; i++) {
			choices.add(soundId);
		}
	}
}
