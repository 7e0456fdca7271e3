/*
 * Adds extra spawns of smiley mobs near players at night on the server. onLevelTick checks a night
 * window, then an interval that shortens and a per-player chance that grows as days pass. For each
 * chosen player, trySpawnNear picks a weighted entry among those unlocked by the current day and
 * tries up to 8 random spots around the player.
 */
package net.mcreator.smiley.patch;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley")
public final class NightSpawnBoostPatch {
	/**
	 * Each entry holds a registry id, a weight and the first day it can spawn; picking adds 4 to
	 * every weight.
	 */
	private static final Entry[] ENTRIES = new Entry[] {
			new Entry("smiley:smileynormal", 8, 0),
			new Entry("smiley:devil_hand", 6, 1),
			new Entry("smiley:wraith_cat", 5, 1),
			new Entry("smiley:wendigo", 4, 2),
			new Entry("smiley:the_monster", 4, 2),
			new Entry("smiley:the_spider", 4, 2),
			new Entry("smiley:arachnoseeker", 4, 3),
			new Entry("smiley:human_spider", 4, 3),
			new Entry("smiley:moon_spider", 4, 2),
			new Entry("smiley:the_dissolver", 3, 4),
			new Entry("smiley:themooncrawler", 3, 5)
	};

	private NightSpawnBoostPatch() {
	}

	@SubscribeEvent
	public static void onLevelTick(TickEvent.LevelTickEvent event) {
		if (event.phase != TickEvent.Phase.END || event.level.f_46443_ || !(event.level instanceof ServerLevel level)) {
			return;
		}

		long gameTime = level.m_46467_();
		long dayTime = gameTime % 24000L;
		// Night here is day time 13000 through 23000, inclusive.
		if (dayTime < 13000L || dayTime > 23000L) {
			return;
		}

		long day = Math.max(0L, gameTime / 24000L);
		// Day 0 gives every 760 ticks and day 3 gives 520; from day 6 the 480 cap holds it at 280.
		int interval = Math.max(180, 760 - (int) Math.min(480L, day * 80L));
		if ((gameTime % interval) != 0L) {
			return;
		}

		RandomSource random = RandomSource.m_216327_();
		// Per-player chance is 0.22 on day 0 and 0.46 on day 3, capped at 0.82 from day 8.
		float chance = Math.min(0.82f, 0.22f + day * 0.08f);
		for (ServerPlayer player : level.m_6907_()) {
			if (!player.m_6084_() || player.m_5833_() || player.m_7500_()) {
				continue;
			}
			if (random.m_188501_() > chance) {
				continue;
			}
			trySpawnNear(level, player, day, random);
		}
	}

	private static void trySpawnNear(ServerLevel level, ServerPlayer player, long day, RandomSource random) {
		List<Entry> candidates = new ArrayList<>();
		int totalWeight = 0;
		for (Entry entry : ENTRIES) {
			if (day >= entry.unlockDay()) {
				candidates.add(entry);
				totalWeight += entry.weight() + 4;
			}
		}
		if (candidates.isEmpty() || totalWeight <= 0) {
			return;
		}

		// Day 1 unlocks three entries weighing 12, 10 and 9, total 31; a roll of 15 leaves 3 after
		// the first and drops below zero on devil_hand, which is chosen.
		int roll = random.m_188503_(totalWeight);
		Entry chosen = candidates.get(0);
		for (Entry entry : candidates) {
			roll -= entry.weight() + 4;
			if (roll < 0) {
				chosen = entry;
				break;
			}
		}

		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(chosen.id()));
		if (type == null) {
			return;
		}

		for (int attempt = 0; attempt < 8; attempt++) {
			double angle = random.m_188500_() * Math.PI * 2.0;
			int distance = 24 + random.m_188503_(21);
			int x = player.m_20183_().m_123341_() + (int) Math.round(Math.cos(angle) * distance);
			int z = player.m_20183_().m_123343_() + (int) Math.round(Math.sin(angle) * distance);
			int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
			BlockPos pos = new BlockPos(x, y, z);
			// A spot failing m_46859_ at the heightmap position or the block above is skipped for
			// a fresh angle and distance.
			if (!level.m_46859_(pos) || !level.m_46859_(pos.m_7494_())) {
				continue;
			}

			Entity entity = type.m_262496_(level, pos, MobSpawnType.NATURAL);
			// The first non-null spawn ends the attempts; after 8 misses nothing spawns for this
			// player.
			if (entity != null) {
				return;
			}
		}
	}

	private record Entry(String id, int weight, int unlockDay) {
	}
}
