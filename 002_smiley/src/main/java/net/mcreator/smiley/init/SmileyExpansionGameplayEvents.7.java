package net.mcreator.smiley.init;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.mcreator.smiley.entity.DevilHandEntity;
import net.mcreator.smiley.entity.SmileyStalkerEntity;
import net.mcreator.smiley.entity.SmileynormalEntity;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley")
public final class SmileyExpansionGameplayEvents {
	private static final ResourceLocation SMILEY_ENTITY_ID = SmileyResourceLocation.of("smiley", "smiley");
	private static final ResourceLocation SMILING_FREAK_ENTITY_ID = SmileyResourceLocation.of("smiley", "smileynormal");
	private static final ResourceLocation WRAITH_CAT_ENTITY_ID = SmileyResourceLocation.of("smiley", "wraith_cat");
	private static final ResourceLocation FLOATING_EYE_ENTITY_ID = SmileyResourceLocation.of("smiley", "floating_eye");
	private static final ResourceLocation DEVIL_HAND_ENTITY_ID = SmileyResourceLocation.of("smiley", "devil_hand");
	private static final ResourceLocation TENTACLES_ENTITY_ID = SmileyResourceLocation.of("smiley", "tentacles");
	private static final ResourceLocation DISSOLVER_ENTITY_ID = SmileyResourceLocation.of("smiley", "the_dissolver");
	private static final ResourceLocation SCROFA_ENTITY_ID = SmileyResourceLocation.of("smiley", "scrofa");
	private static final ResourceLocation WENDIGO_ENTITY_ID = SmileyResourceLocation.of("smiley", "wendigo");

	private static final ResourceLocation MOON_CRAWLER_ENTITY_ID = SmileyResourceLocation.of("smiley", "themooncrawler");

	private static final ResourceLocation RAT_MONSTER_ENTITY_ID = SmileyResourceLocation.of("smiley", "the_monster");

	private static final ResourceLocation GIANT_SPIDER_ENTITY_ID = SmileyResourceLocation.of("smiley", "the_spider");

	private static final ResourceLocation THATTHING_ENTITY_ID = SmileyResourceLocation.of("smiley", "thatthing");

	private static final ResourceLocation SMILEY_SOUND_WATCHING = SmileyResourceLocation.of("smiley", "i_ve_been_watching_you2");
	private static final ResourceLocation SMILEY_SOUND_NOT_ALONE = SmileyResourceLocation.of("smiley", "yournotalone");
	private static final ResourceLocation SMILEY_SOUND_BROKEN = SmileyResourceLocation.of("smiley", "broken_smiley");
	/**
	 * Shared by all levels, keyed by entity UUID. Entries persist after the entity is gone.
	 */
	private static final Map<UUID, Long> SMILEY_VOICE_COOLDOWN = new HashMap<>();
	private static final Map<UUID, Integer> SMILEY_VOICE_INDEX = new HashMap<>();
	private static final Map<UUID, Long> STALKER_VOICE_COOLDOWN = new HashMap<>();
	private static final Map<UUID, Integer> STALKER_VOICE_INDEX = new HashMap<>();

	private static EntityType<?> pickNightPressureType(ServerLevel level, int stage) {
		List<EntityType<?>> pool = new ArrayList<>();
		// Stages 0 and 1 share one table. Any stage above 6, or below 0, uses the default table.
		switch (stage) {
			case 0, 1 -> {
				addNightPressureChoice(pool, SMILING_FREAK_ENTITY_ID, 5);
				addNightPressureChoice(pool, WRAITH_CAT_ENTITY_ID, 3);
				addNightPressureChoice(pool, SMILEY_ENTITY_ID, 2);
				addNightPressureChoice(pool, DEVIL_HAND_ENTITY_ID, 1);
				addNightPressureChoice(pool, SmileyExpansionContent.HUMAN_SPIDER_ID, 1);
				addNightPressureChoice(pool, SmileyExpansionContent.BLOCKY_RAVEN_ID, 1);
				addNightPressureChoice(pool, RAT_MONSTER_ENTITY_ID, 1);
				addNightPressureChoice(pool, GIANT_SPIDER_ENTITY_ID, 1);
				addNightPressureChoice(pool, THATTHING_ENTITY_ID, 1);
			}
			case 2 -> {
				addNightPressureChoice(pool, SMILING_FREAK_ENTITY_ID, 4);
				addNightPressureChoice(pool, WRAITH_CAT_ENTITY_ID, 3);
				addNightPressureChoice(pool, SMILEY_ENTITY_ID, 2);
				addNightPressureChoice(pool, FLOATING_EYE_ENTITY_ID, 1);
				addNightPressureChoice(pool, TENTACLES_ENTITY_ID, 1);
				addNightPressureChoice(pool, ArachnoseekerAddon.ARACHNOSEEKER_ID, 2);
				addNightPressureChoice(pool, SCROFA_ENTITY_ID, 1);
				addNightPressureChoice(pool, DEVIL_HAND_ENTITY_ID, 1);
				addNightPressureChoice(pool, SmileyExpansionContent.HUMAN_SPIDER_ID, 2);
				addNightPressureChoice(pool, SmileyExpansionContent.BLOCKY_RAVEN_ID, 2);
				addNightPressureChoice(pool, RAT_MONSTER_ENTITY_ID, 2);
				addNightPressureChoice(pool, GIANT_SPIDER_ENTITY_ID, 2);
				addNightPressureChoice(pool, THATTHING_ENTITY_ID, 2);
			}
			case 3 -> {
				addNightPressureChoice(pool, SMILING_FREAK_ENTITY_ID, 4);
				addNightPressureChoice(pool, WRAITH_CAT_ENTITY_ID, 3);
				addNightPressureChoice(pool, FLOATING_EYE_ENTITY_ID, 2);
				addNightPressureChoice(pool, TENTACLES_ENTITY_ID, 1);
				addNightPressureChoice(pool, ArachnoseekerAddon.ARACHNOSEEKER_ID, 2);
				addNightPressureChoice(pool, DISSOLVER_ENTITY_ID, 1);
				addNightPressureChoice(pool, MOON_CRAWLER_ENTITY_ID, 1);
				addNightPressureChoice(pool, DEVIL_HAND_ENTITY_ID, 1);
				addNightPressureChoice(pool, SCROFA_ENTITY_ID, 1);
				addNightPressureChoice(pool, SmileyExpansionContent.HUMAN_SPIDER_ID, 2);
				addNightPressureChoice(pool, SmileyExpansionContent.BLOCKY_RAVEN_ID, 2);
				addNightPressureChoice(pool, RAT_MONSTER_ENTITY_ID, 2);
				addNightPressureChoice(pool, GIANT_SPIDER_ENTITY_ID, 2);
				addNightPressureChoice(pool, THATTHING_ENTITY_ID, 2);
			}
			case 4 -> {
				addNightPressureChoice(pool, SMILING_FREAK_ENTITY_ID, 3);
				addNightPressureChoice(pool, WRAITH_CAT_ENTITY_ID, 2);
				addNightPressureChoice(pool, FLOATING_EYE_ENTITY_ID, 2);
				addNightPressureChoice(pool, TENTACLES_ENTITY_ID, 1);
				addNightPressureChoice(pool, ArachnoseekerAddon.ARACHNOSEEKER_ID, 2);
				addNightPressureChoice(pool, DISSOLVER_ENTITY_ID, 1);
				addNightPressureChoice(pool, MOON_CRAWLER_ENTITY_ID, 2);
				addNightPressureChoice(pool, WENDIGO_ENTITY_ID, 1);
				addNightPressureChoice(pool, DEVIL_HAND_ENTITY_ID, 1);
				addNightPressureChoice(pool, SCROFA_ENTITY_ID, 1);
				addNightPressureChoice(pool, SmileyExpansionContent.HUMAN_SPIDER_ID, 2);
				addNightPressureChoice(pool, SmileyExpansionContent.BLOCKY_RAVEN_ID, 2);
				addNightPressureChoice(pool, RAT_MONSTER_ENTITY_ID, 2);
				addNightPressureChoice(pool, GIANT_SPIDER_ENTITY_ID, 2);
				addNightPressureChoice(pool, THATTHING_ENTITY_ID, 2);
			}
			case 5 -> {
				addNightPressureChoice(pool, SMILING_FREAK_ENTITY_ID, 3);
				addNightPressureChoice(pool, WRAITH_CAT_ENTITY_ID, 2);
				addNightPressureChoice(pool, FLOATING_EYE_ENTITY_ID, 2);
				addNightPressureChoice(pool, TENTACLES_ENTITY_ID, 1);
				addNightPressureChoice(pool, ArachnoseekerAddon.ARACHNOSEEKER_ID, 2);
				addNightPressureChoice(pool, DISSOLVER_ENTITY_ID, 2);
				addNightPressureChoice(pool, MOON_CRAWLER_ENTITY_ID, 2);
				addNightPressureChoice(pool, DEVIL_HAND_ENTITY_ID, 1);
				addNightPressureChoice(pool, SCROFA_ENTITY_ID, 1);
				addNightPressureChoice(pool, SmileyExpansionContent.CORRUPTED_HUSK_ID, 1);
				addNightPressureChoice(pool, WENDIGO_ENTITY_ID, 1);
				addNightPressureChoice(pool, SmileyExpansionContent.HUMAN_SPIDER_ID, 2);
				addNightPressureChoice(pool, SmileyExpansionContent.BLOCKY_RAVEN_ID, 2);
				addNightPressureChoice(pool, RAT_MONSTER_ENTITY_ID, 2);
				addNightPressureChoice(pool, GIANT_SPIDER_ENTITY_ID, 2);
				addNightPressureChoice(pool, THATTHING_ENTITY_ID, 2);
			}
			case 6 -> {
				addNightPressureChoice(pool, SMILING_FREAK_ENTITY_ID, 3);
				addNightPressureChoice(pool, WRAITH_CAT_ENTITY_ID, 2);
				addNightPressureChoice(pool, FLOATING_EYE_ENTITY_ID, 2);
				addNightPressureChoice(pool, TENTACLES_ENTITY_ID, 2);
				addNightPressureChoice(pool, ArachnoseekerAddon.ARACHNOSEEKER_ID, 2);
				addNightPressureChoice(pool, DISSOLVER_ENTITY_ID, 2);
				addNightPressureChoice(pool, MOON_CRAWLER_ENTITY_ID, 2);
				addNightPressureChoice(pool, DEVIL_HAND_ENTITY_ID, 2);
				addNightPressureChoice(pool, SCROFA_ENTITY_ID, 1);
				addNightPressureChoice(pool, SmileyExpansionContent.CORRUPTED_HUSK_ID, 2);
				addNightPressureChoice(pool, WENDIGO_ENTITY_ID, 2);
				addNightPressureChoice(pool, SmileyExpansionContent.HUMAN_SPIDER_ID, 2);
				addNightPressureChoice(pool, SmileyExpansionContent.BLOCKY_RAVEN_ID, 2);
				addNightPressureChoice(pool, RAT_MONSTER_ENTITY_ID, 2);
				addNightPressureChoice(pool, GIANT_SPIDER_ENTITY_ID, 2);
				addNightPressureChoice(pool, THATTHING_ENTITY_ID, 3);
			}
			default -> {
				addNightPressureChoice(pool, SMILING_FREAK_ENTITY_ID, 3);
				addNightPressureChoice(pool, WRAITH_CAT_ENTITY_ID, 2);
				addNightPressureChoice(pool, FLOATING_EYE_ENTITY_ID, 2);
				addNightPressureChoice(pool, TENTACLES_ENTITY_ID, 2);
				addNightPressureChoice(pool, ArachnoseekerAddon.ARACHNOSEEKER_ID, 2);
				addNightPressureChoice(pool, DISSOLVER_ENTITY_ID, 2);
				addNightPressureChoice(pool, MOON_CRAWLER_ENTITY_ID, 2);
				addNightPressureChoice(pool, DEVIL_HAND_ENTITY_ID, 2);
				addNightPressureChoice(pool, SCROFA_ENTITY_ID, 1);
				addNightPressureChoice(pool, SmileyExpansionContent.CORRUPTED_HUSK_ID, 2);
				addNightPressureChoice(pool, WENDIGO_ENTITY_ID, 2);
				addNightPressureChoice(pool, SMILEY_ENTITY_ID, 1);
				addNightPressureChoice(pool, SmileyExpansionContent.HUMAN_SPIDER_ID, 2);
				addNightPressureChoice(pool, SmileyExpansionContent.BLOCKY_RAVEN_ID, 2);
				addNightPressureChoice(pool, RAT_MONSTER_ENTITY_ID, 2);
				addNightPressureChoice(pool, GIANT_SPIDER_ENTITY_ID, 2);
				addNightPressureChoice(pool, THATTHING_ENTITY_ID, 3);
			}
		}
		if (pool.isEmpty())
			return null;
		// Weighted pick: each copy in the pool is one equal chance. With every stage 0 or 1 type
		// registered, the pool holds 16 entries, so the smiling freak wins 5 in 16. Unregistered
		// types leave no entries and shift the odds to the others. Null means nothing was
		// registered.
		return pool.get(level.f_46441_.m_188503_(pool.size()));
	}

	/**
	 * Adds the type once per point of weight. A registry miss adds nothing, so a missing entity
	 * never aborts the pick. A weight of zero or less also adds nothing.
	 */
	private static void addNightPressureChoice(List<EntityType<?>> pool, ResourceLocation entityId, int weight) {
		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(entityId);
		if (type == null)
			return;
		for (int i = 0; i < weight; i++)
			pool.add(type);
	}

	private static boolean spawnNightPressureMob(ServerLevel level, ServerPlayer player, EntityType<?> type) {
		Entity created = type.m_20615_(level);
		if (!(created instanceof Mob mob))
			return false;
		BlockPos spawnPos = findNightSpawnPosition(level, player.m_20183_(), 72, 116);
		if (spawnPos == null)
			return false;
		ResourceLocation typeId = ForgeRegistries.ENTITY_TYPES.getKey(type);
		double spawnY = spawnPos.m_123342_();
		if (isFloatingNightMob(typeId))
			spawnY += 2.0D + level.f_46441_.m_188500_() * 2.5D;
		mob.m_7678_(spawnPos.m_123341_() + 0.5D, spawnY, spawnPos.m_123343_() + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
		// Tags the mob in its persistent data so other code can tell these distant night spawns
		// apart.
		mob.getPersistentData().m_128379_("smiley_distant_night_spawn", true);
		// The spawn is finalized as an event spawn before the mob gets its target and joins the
		// level. The result reports whether the level accepted it.
		mob.m_6518_(level, level.m_6436_(spawnPos), MobSpawnType.EVENT, null, null);
		mob.m_6710_(player);
		return level.m_7967_(mob);
	}

	private static BlockPos findNightSpawnPosition(ServerLevel level, BlockPos origin, int minDistance, int maxDistance) {
		// Clamps keep the spawn ring at least 12 blocks out and stop max falling below min.
		// Without the second clamp the random bound could reach zero or less.
		int min = Math.max(12, minDistance);
		int max = Math.max(min, maxDistance);
		// Gives up after 48 random probes. The caller treats the null result as a failed spawn.
		for (int attempt = 0; attempt < 48; attempt++) {
			double angle = level.f_46441_.m_188500_() * Math.PI * 2.0D;
			// Distance is uniform over min..max inclusive. For 72..116 that is 45 possible values.
			int distance = min + level.f_46441_.m_188503_(max - min + 1);
			BlockPos probe = origin.m_7918_((int) Math.round(Math.cos(angle) * distance), 0, (int) Math.round(Math.sin(angle) * distance));
			// The candidate is the first block above the heightmap top, ignoring leaves. That
			// keeps spawns on the surface rather than in caves.
			BlockPos top = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, probe).m_7494_();
			// Each probe must be inside the world border and in a loaded chunk. It needs two empty
			// blocks of headroom and a floor block that passes the state check.
			if (!level.m_6857_().m_61937_(top))
				continue;
			if (!level.m_46805_(top))
				continue;
			if (!level.m_46859_(top))
				continue;
			if (!level.m_46859_(top.m_7494_()))
				continue;
			if (!level.m_8055_(top.m_7495_()).m_60804_(level, top.m_7495_()))
				continue;
			// The player check uses the raw minDistance less 6, not the clamped min. For 72 that
			// is 66, which leaves slack for the rounding of the offset and for height differences.
			if (isTooCloseToAnyPlayer(level, Vec3.m_82512_(top), minDistance - 6.0D))
				continue;
			return top;
		}
		return null;
	}

	private static BlockPos findEventGroundSpawnPosition(ServerLevel level, BlockPos origin, int minDistance, int maxDistance) {
		int min = Math.max(8, minDistance);
		int max = Math.max(min, maxDistance);
		for (int attempt = 0; attempt < 64; attempt++) {
			double angle = level.f_46441_.m_188500_() * Math.PI * 2.0D;
			int distance = min + level.f_46441_.m_188503_(max - min + 1);
			BlockPos probe = origin.m_7918_((int) Math.round(Math.cos(angle) * distance), 0, (int) Math.round(Math.sin(angle) * distance));
			BlockPos top = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, probe).m_7494_();
			if (!level.m_6857_().m_61937_(top))
				continue;
			if (!level.m_46805_(top))
				continue;
			if (!level.m_46859_(top))
				continue;
			if (!level.m_46859_(top.m_7494_()))
				continue;
			if (!level.m_8055_(top.m_7495_()).m_60804_(level, top.m_7495_()))
				continue;
			// Here the player check radius is never below 8, so small minDistance values still
			// keep a gap.
			if (isTooCloseToAnyPlayer(level, Vec3.m_82512_(top), Math.max(8.0D, minDistance - 2.0D)))
				continue;
			return top;
		}
		return null;
	}

	private static boolean isFloatingNightMob(ResourceLocation typeId) {
		return FLOATING_EYE_ENTITY_ID.equals(typeId) || TENTACLES_ENTITY_ID.equals(typeId) || DEVIL_HAND_ENTITY_ID.equals(typeId);
	}

	private static void handleDevilHandVisuals(ServerLevel level) {
		Set<UUID> processed = new HashSet<>();
		for (ServerPlayer player : level.m_6907_()) {
			for (DevilHandEntity hand : level.m_45976_(DevilHandEntity.class, player.m_20191_().m_82400_(28.0D))) {
				// A hand near several players is handled only once per pass.
				if (!processed.add(hand.m_20148_()))
					continue;
				long now = level.m_46467_();
				// A missing key reads as 0, so a new hand starts a cycle at once. Each 200-tick
				// cycle shows hand_textures2 for the first 40 ticks, then hand_textures.
				long lastToggle = hand.getPersistentData().m_128454_("smiley_hand_texture_toggle");
				if (now - lastToggle >= 200L) {
					hand.getPersistentData().m_128356_("smiley_hand_texture_toggle", now);
					hand.setTexture("hand_textures2");
				} else if (now - lastToggle >= 40L) {
					hand.setTexture("hand_textures");
				}
			}
		}
	}

	private static void handleSmileynormalVoices(ServerLevel level) {
		long now = level.m_46467_();
		for (ServerPlayer player : level.m_6907_()) {
			List<SmileynormalEntity> nearby = level.m_45976_(SmileynormalEntity.class, player.m_20191_().m_82400_(26.0D));
			if (nearby.isEmpty())
				continue;
			// Only the first smiley found near each player is voiced on a pass.
			SmileynormalEntity smiley = nearby.get(0);
			// The cooldown also stops a second nearby player from replaying the same smiley in
			// this pass, because the first playback pushes it 260 ticks ahead.
			if (SMILEY_VOICE_COOLDOWN.getOrDefault(smiley.m_20148_(), 0L) > now)
				continue;
			// The clips cycle in order: watching, not alone, broken, then repeat. The count is
			// kept per entity UUID.
			ResourceLocation location = (switch (SMILEY_VOICE_INDEX.getOrDefault(smiley.m_20148_(), 0) % 3) {
				case 0 -> SMILEY_SOUND_WATCHING;
				case 1 -> SMILEY_SOUND_NOT_ALONE;
				default -> SMILEY_SOUND_BROKEN;
			});
			ResourceLocation soundId = location;
			SoundEvent sound = SmileyExpansionContent.sound(soundId);
			level.m_5594_(null, smiley.m_20183_(), sound, SoundSource.HOSTILE, 0.9F, 1.0F);
			SMILEY_VOICE_INDEX.put(smiley.m_20148_(), SMILEY_VOICE_INDEX.getOrDefault(smiley.m_20148_(), 0) + 1);
			SMILEY_VOICE_COOLDOWN.put(smiley.m_20148_(), now + 260L);
		}
	}

	private static void handleSmileyStalkerVoices(ServerLevel level) {
		long now = level.m_46467_();
		Set<UUID> processed = new HashSet<>();
		for (ServerPlayer player : level.m_6907_()) {
			List<SmileyStalkerEntity> nearby = level.m_45976_(SmileyStalkerEntity.class, player.m_20191_().m_82400_(34.0D));
			for (SmileyStalkerEntity stalker : nearby) {
				// Runs for every stalker near any player, before the duplicate check.
				stalker.m_20225_(true);
				if (!processed.add(stalker.m_20148_()))
					continue;
				if (STALKER_VOICE_COOLDOWN.getOrDefault(stalker.m_20148_(), 0L) > now)
					continue;
				// Stalkers alternate between two clips only.
				ResourceLocation location = (switch (STALKER_VOICE_INDEX.getOrDefault(stalker.m_20148_(), 0) % 2) {
					case 0 -> SMILEY_SOUND_WATCHING;
					default -> SMILEY_SOUND_NOT_ALONE;
				});
				ResourceLocation soundId = location;
				SoundEvent sound = SmileyExpansionContent.sound(soundId);
				// Pitch varies between 0.94 and 1.04.
				level.m_5594_(null, stalker.m_20183_(), sound, SoundSource.HOSTILE, 1.0F, 0.94F + level.f_46441_.m_188501_() * 0.1F);
				STALKER_VOICE_INDEX.put(stalker.m_20148_(), STALKER_VOICE_INDEX.getOrDefault(stalker.m_20148_(), 0) + 1);
				// The next line becomes possible 280 to 339 game ticks later.
				STALKER_VOICE_COOLDOWN.put(stalker.m_20148_(), now + 280L + level.f_46441_.m_188503_(60));
			}
		}
	}

}
