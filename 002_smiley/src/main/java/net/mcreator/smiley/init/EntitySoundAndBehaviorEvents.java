/*
 * Runs server-side Forge event handlers that rewrite, cap and mute this mod's creature sounds,
 * play periodic living sounds near players, and give the Scrofa a one-time health bonus and a
 * one-shot close-range explosion. Sound handlers share the `hasSound` and `limitLivingSound`
 * helpers, which look up each sound's registry key. The level tick drives both the 20-tick
 * living-sound passes and the 2-tick Scrofa proximity scan. State lives in three static per-UUID
 * cooldown maps and in two boolean flags in each Scrofa's persistent data, which stop the health
 * bonus and the explosion from repeating.
 */
package net.mcreator.smiley.init;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.mcreator.smiley.entity.BlockyRavenEntity;
import net.mcreator.smiley.entity.HumanSpiderEntity;
import net.mcreator.smiley.entity.ScrofaEntity;
import net.mcreator.smiley.entity.TentaclesEntity;
import net.mcreator.smiley.entity.WraithCatEntity;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.PlayLevelSoundEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Adjusts monster living sounds and handles the Scrofa's health bonus and
 * proximity explosion.
 */
@Mod.EventBusSubscriber(modid = "smiley")
public final class EntitySoundAndBehaviorEvents {
	/**
	 * Persistent-data keys: the first marks a Scrofa whose health bonus was applied, the second
	 * one that has already exploded, so each effect happens at most once per entity.
	 */
	private static final String SCROFA_HEALTH_PATCHED = "smiley_scrofa_health_patched";
	private static final String SCROFA_EXPLODED = "smiley_scrofa_exploded";

	private static final ResourceLocation DEVILHAND_LIVINGSOUND = SmileyResourceLocation.of("smiley", "devilhand_livingsound");
	private static final ResourceLocation WRAITH_CAT_LIVINGSOUND = SmileyResourceLocation.of("smiley", "wraith_cat_livingsound2");
	private static final ResourceLocation TENTACLES_LIVINGSOUND = SmileyResourceLocation.of("smiley", "tentacles_livingsound");
	private static final ResourceLocation HUMAN_SPIDER_LIVINGSOUND = SmileyResourceLocation.of("smiley", "human_spider_livingsound2");
	private static final ResourceLocation HUMAN_SPIDER_OLD_LIVINGSOUND = SmileyResourceLocation.of("smiley", "human_spider_livingsound");
	private static final ResourceLocation BLOCKY_RAVEN_LIVINGSOUND = SmileyResourceLocation.of("smiley", "blocky_raven_livingsound");
	private static final ResourceLocation DISAPPEAR_SOUND = SmileyResourceLocation.of("smiley", "disappear");
	/**
	 * Used both to grow each player's bounding box when finding creatures that get living sounds
	 * and as the distance limit in `hasNearbyPlayer`.
	 */
	private static final double LIVING_SOUND_RADIUS = 24.0D;
	/**
	 * Volume used for the scheduled living sounds and the ceiling that `limitLivingSound` applies
	 * to every sound in `POSITIONAL_LIVING_SOUNDS`.
	 */
	private static final float LIVING_SOUND_MAX_VOLUME = 0.82F;
	/**
	 * Each map holds, per entity UUID, the game time before which that entity's periodic living
	 * sound is skipped. Entries are added or overwritten here and dropped once they have expired.
	 */
	private static final Map<UUID, Long> TENTACLES_SOUND_COOLDOWN = new HashMap<>();
	private static final Map<UUID, Long> HUMAN_SPIDER_SOUND_COOLDOWN = new HashMap<>();
	private static final Map<UUID, Long> BLOCKY_RAVEN_SOUND_COOLDOWN = new HashMap<>();
	/**
	 * Sound keys that `limitLivingSound` caps and moves to the hostile category; keys outside this
	 * set pass through unchanged.
	 */
	private static final Set<ResourceLocation> POSITIONAL_LIVING_SOUNDS = Set.of(
			SmileyResourceLocation.of("smiley", "devilhand_livingsound"),
			SmileyResourceLocation.of("smiley", "wraith_cat_livingsound"),
			SmileyResourceLocation.of("smiley", "wraith_cat_livingsound2"),
			SmileyResourceLocation.of("smiley", "wraith_cat2"),
			SmileyResourceLocation.of("smiley", "mammoth_livingsound"),
			SmileyResourceLocation.of("smiley", "themooncrawler_livingsound"),
			SmileyResourceLocation.of("smiley", "monsterrat_livingsound"),
			SmileyResourceLocation.of("smiley", "wendigo_livingsound"),
			SmileyResourceLocation.of("smiley", "scrofa_livingsound"),
			SmileyResourceLocation.of("smiley", "scrofa_livingsound2"),
			SmileyResourceLocation.of("smiley", "tentacles_livingsound"),
			SmileyResourceLocation.of("smiley", "human_spider_livingsound"),
			SmileyResourceLocation.of("smiley", "human_spider_livingsound2"),
			SmileyResourceLocation.of("smiley", "blocky_raven_livingsound"),
			SmileyResourceLocation.of("smiley", "forest_troll_livingsound"),
			SmileyResourceLocation.of("smiley", "forest_troll_livingsound2")
	);
	private static final double SCROFA_TRIGGER_DISTANCE = 2.2D;
	private static final double SCROFA_DAMAGE_RADIUS = 2.6D;
	private static final double SCROFA_HEALTH_BONUS = 150.0D;

	private EntitySoundAndBehaviorEvents() {
	}

	@SubscribeEvent
	public static void onEntityJoin(EntityJoinLevelEvent event) {
		if (event.getLevel().m_5776_() || !(event.getEntity() instanceof ScrofaEntity scrofa)) {
			return;
		}
		// The join event can fire for the same Scrofa more than once, so the saved flag keeps the
		// bonus from stacking.
		if (scrofa.getPersistentData().m_128471_(SCROFA_HEALTH_PATCHED)) {
			return;
		}
		AttributeInstance maxHealth = scrofa.m_21051_(Attributes.f_22276_);
		if (maxHealth != null) {
			// Adds the bonus to the attribute and then sets the entity to the new total, so a base
			// of 20 becomes 170 and the Scrofa spawns at full health.
			maxHealth.m_22100_(maxHealth.m_22115_() + SCROFA_HEALTH_BONUS);
			scrofa.m_21153_((float) maxHealth.m_22115_());
		}
		scrofa.getPersistentData().m_128379_(SCROFA_HEALTH_PATCHED, true);
	}

	@SubscribeEvent
	public static void onPlayLevelSound(PlayLevelSoundEvent.AtEntity event) {
		// These two sounds are silenced and the handler returns, so neither one is swapped or
		// capped.
		if (hasSound(event.getSound(), DISAPPEAR_SOUND)) {
			event.setNewVolume(0.0F);
			return;
		}
		if (hasSound(event.getSound(), HUMAN_SPIDER_OLD_LIVINGSOUND)) {
			event.setNewVolume(0.0F);
			return;
		}
		// Swaps in a different sound only when the creature type and the incoming sound both
		// match.
		if (event.getEntity() instanceof TentaclesEntity && hasSound(event.getSound(), DEVILHAND_LIVINGSOUND)) {
			event.setSound(Holder.m_205709_(SmileyExpansionContent.sound(ArachnoseekerAddon.TENTACLES_LIVINGSOUND_ID)));
		}
		if (event.getEntity() instanceof WraithCatEntity && hasSound(event.getSound(), WRAITH_CAT_LIVINGSOUND)) {
			event.setSound(Holder.m_205709_(SmileyExpansionContent.sound(ArachnoseekerAddon.WRAITH_CAT_2_ID)));
		}
		limitLivingSound(event, event.getEntity().m_20182_());
	}

	@SubscribeEvent
	public static void onPlayLevelSound(PlayLevelSoundEvent.AtPosition event) {
		if (hasSound(event.getSound(), DISAPPEAR_SOUND)) {
			event.setNewVolume(0.0F);
			return;
		}
		if (hasSound(event.getSound(), HUMAN_SPIDER_OLD_LIVINGSOUND)) {
			event.setNewVolume(0.0F);
			return;
		}
		limitLivingSound(event, event.getPosition());
	}

	@SubscribeEvent
	public static void onLevelTick(TickEvent.LevelTickEvent event) {
		if (event.phase != TickEvent.Phase.END || event.level.m_5776_() || !(event.level instanceof ServerLevel level)) {
			return;
		}
		// Living sounds run once every 20 game ticks and the proximity scan every 2 ticks, so a
		// game time of 40 runs both, 41 runs neither and 42 runs only the scan.
		if (level.m_46467_() % 20L == 0L) {
			handleTentaclesLivingSounds(level);
			handleHumanSpiderLivingSounds(level);
			handleBlockyRavenLivingSounds(level);
		}
		if (level.m_46467_() % 2L != 0L) {
			return;
		}
		// A Scrofa that gets close to a survival player explodes once.
		for (ServerPlayer player : level.m_6907_()) {
			if (!player.m_6084_() || player.m_7500_() || player.m_5833_()) {
				continue;
			}
			for (ScrofaEntity scrofa : level.m_45976_(ScrofaEntity.class, player.m_20191_().m_82400_(SCROFA_TRIGGER_DISTANCE))) {
				// Checking the saved flag stops a Scrofa that sits in two players' boxes in the
				// same tick from exploding twice.
				if (!scrofa.m_213877_() && !scrofa.getPersistentData().m_128471_(SCROFA_EXPLODED)) {
					triggerScrofaExplosion(level, scrofa);
				}
			}
		}
	}

	private static void handleTentaclesLivingSounds(ServerLevel level) {
		long now = level.m_46467_();
		// Drops expired cooldowns before the pass, so the map only keeps creatures that are still
		// waiting.
		TENTACLES_SOUND_COOLDOWN.values().removeIf(until -> until <= now);
		Set<UUID> processed = new HashSet<>();
		for (ServerPlayer player : level.m_6907_()) {
			if (!player.m_6084_() || player.m_5833_()) {
				continue;
			}
			for (TentaclesEntity tentacles : level.m_45976_(TentaclesEntity.class, player.m_20191_().m_82400_(LIVING_SOUND_RADIUS))) {
				// A creature near several players shows up in each of their box queries, so the
				// processed set lets it play at most once per pass.
				if (!processed.add(tentacles.m_20148_())) {
					continue;
				}
				if (TENTACLES_SOUND_COOLDOWN.getOrDefault(tentacles.m_20148_(), 0L) > now) {
					continue;
				}
				level.m_5594_(null, tentacles.m_20183_(), SmileyExpansionContent.sound(TENTACLES_LIVINGSOUND),
						SoundSource.HOSTILE, LIVING_SOUND_MAX_VOLUME, 0.94F + level.f_46441_.m_188501_() * 0.12F);
				// The next sound is due 160 to 259 ticks later; at now = 1000 that is 1160 to
				// 1259, and it plays on the first 20-tick pass at or after that time.
				TENTACLES_SOUND_COOLDOWN.put(tentacles.m_20148_(), now + 160L + level.f_46441_.m_188503_(100));
			}
		}
	}

	private static void handleHumanSpiderLivingSounds(ServerLevel level) {
		long now = level.m_46467_();
		HUMAN_SPIDER_SOUND_COOLDOWN.values().removeIf(until -> until <= now);
		Set<UUID> processed = new HashSet<>();
		for (ServerPlayer player : level.m_6907_()) {
			if (!player.m_6084_() || player.m_5833_()) {
				continue;
			}
			for (HumanSpiderEntity spider : level.m_45976_(HumanSpiderEntity.class, player.m_20191_().m_82400_(LIVING_SOUND_RADIUS))) {
				if (!processed.add(spider.m_20148_())) {
					continue;
				}
				if (HUMAN_SPIDER_SOUND_COOLDOWN.getOrDefault(spider.m_20148_(), 0L) > now) {
					continue;
				}
				level.m_5594_(null, spider.m_20183_(), SmileyExpansionContent.sound(HUMAN_SPIDER_LIVINGSOUND),
						SoundSource.HOSTILE, LIVING_SOUND_MAX_VOLUME, 0.92F + level.f_46441_.m_188501_() * 0.14F);
				// Same scheme as the tentacles pass, with a wait of 260 to 399 ticks and a pitch
				// of 0.92 to 1.06.
				HUMAN_SPIDER_SOUND_COOLDOWN.put(spider.m_20148_(), now + 260L + level.f_46441_.m_188503_(140));
			}
		}
	}

	private static void handleBlockyRavenLivingSounds(ServerLevel level) {
		long now = level.m_46467_();
		BLOCKY_RAVEN_SOUND_COOLDOWN.values().removeIf(until -> until <= now);
		Set<UUID> processed = new HashSet<>();
		for (ServerPlayer player : level.m_6907_()) {
			if (!player.m_6084_() || player.m_5833_()) {
				continue;
			}
			for (BlockyRavenEntity raven : level.m_45976_(BlockyRavenEntity.class, player.m_20191_().m_82400_(LIVING_SOUND_RADIUS))) {
				if (!processed.add(raven.m_20148_())) {
					continue;
				}
				if (BLOCKY_RAVEN_SOUND_COOLDOWN.getOrDefault(raven.m_20148_(), 0L) > now) {
					continue;
				}
				level.m_5594_(null, raven.m_20183_(), SmileyExpansionContent.sound(BLOCKY_RAVEN_LIVINGSOUND),
						SoundSource.HOSTILE, LIVING_SOUND_MAX_VOLUME, 0.90F + level.f_46441_.m_188501_() * 0.16F);
				// Wait of 220 to 339 ticks and pitch of 0.90 to 1.06.
				BLOCKY_RAVEN_SOUND_COOLDOWN.put(raven.m_20148_(), now + 220L + level.f_46441_.m_188503_(120));
			}
		}
	}

	private static void triggerScrofaExplosion(ServerLevel level, ScrofaEntity scrofa) {
		// Sets the flag before any other step, so later scans skip this Scrofa even in the same
		// tick.
		scrofa.getPersistentData().m_128379_(SCROFA_EXPLODED, true);
		level.m_5594_(null, scrofa.m_20183_(), SmileyExpansionContent.sound(ArachnoseekerAddon.SCROFA_EXPLODE_ID), SoundSource.HOSTILE, 1.0F, 1.0F);
		level.m_8767_(ParticleTypes.f_123812_, scrofa.m_20185_(), scrofa.m_20227_(0.45D), scrofa.m_20189_(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
		AABB damageBox = scrofa.m_20191_().m_82400_(SCROFA_DAMAGE_RADIUS);
		// The damage pass checks only that a player is alive, unlike the trigger, which also skips
		// players who fail the `m_7500_` and `m_5833_` checks; each player in the 2.6-block box
		// takes 2 damage.
		for (ServerPlayer target : level.m_6443_(ServerPlayer.class, damageBox, LivingEntity::m_6084_)) {
			target.m_6469_(level.m_269111_().m_269333_(scrofa), 2.0F);
		}
		// Removes the Scrofa after the explosion so it cannot trigger again.
		scrofa.m_146870_();
	}

	private static boolean hasSound(Holder<SoundEvent> sound, ResourceLocation id) {
		if (sound == null) {
			return false;
		}
		// A sound with no registry key compares unequal, because `equals(null)` returns false.
		ResourceLocation key = ForgeRegistries.SOUND_EVENTS.getKey(sound.m_203334_());
		return id.equals(key);
	}

	private static void limitLivingSound(PlayLevelSoundEvent event, Vec3 position) {
		ResourceLocation key = event.getSound() == null ? null : ForgeRegistries.SOUND_EVENTS.getKey(event.getSound().m_203334_());
		if (key == null || !POSITIONAL_LIVING_SOUNDS.contains(key)) {
			return;
		}
		event.setSource(SoundSource.HOSTILE);
		// Takes the lower of the two volumes, so a request of 1.0 becomes 0.82 and one of 0.5
		// stays 0.5.
		event.setNewVolume(Math.min(event.getNewVolume(), LIVING_SOUND_MAX_VOLUME));
		// Mute living sounds that no player is close enough to hear.
		if (event.getLevel() instanceof ServerLevel level && !hasNearbyPlayer(level, position)) {
			event.setNewVolume(0.0F);
		}
	}

	private static boolean hasNearbyPlayer(ServerLevel level, Vec3 position) {
		for (ServerPlayer player : level.m_6907_()) {
			// Compares squared distances (24 × 24 = 576) to avoid a square root; any living player
			// counts, whatever their game mode.
			if (player.m_6084_() && player.m_20238_(position) <= LIVING_SOUND_RADIUS * LIVING_SOUND_RADIUS) {
				return true;
			}
		}
		return false;
	}
}
