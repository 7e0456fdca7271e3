/*
 * Right-clicking on the server sends the player a LocatorMapPacket with positions inside the
 * configured mapDetectionRange around them. Structure positions from this mod's namespace come
 * from a static cache keyed by dimension and 128-block cell, filled from the chunk generator's
 * structure search. Agent Peter entities, ice cubes and the spawn points stored in
 * AgentPeterWorldData are gathered fresh on every call. addMarker filters all of them by distance
 * from the player and merges positions that share x and z.
 */
package net.mcreator.smiley.item;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.mcreator.smiley.config.SmileyExpansionConfig;
import net.mcreator.smiley.entity.AgentPeterEntity;
import net.mcreator.smiley.entity.AgentPeterIceCubeEntity;
import net.mcreator.smiley.network.LocatorMapPacket;
import net.mcreator.smiley.network.SmileyExpansionNetwork;
import net.mcreator.smiley.world.AgentPeterWorldData;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.PacketDistributor;

public class AgentPeterLocatorItem extends Item {
	private static final int CACHE_CELL_SIZE = 128;
	/**
	 * Maps dimension to cell key to structure positions; nothing in this class removes entries, so
	 * each cell keeps its first result.
	 */
	private static final Map<ResourceKey<Level>, Map<Long, List<BlockPos>>> STRUCTURE_MARKER_CACHE = new HashMap<>();

	public AgentPeterLocatorItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		if (level instanceof ServerLevel sl && player instanceof ServerPlayer sp) {
			sendMapData(sp);
			return InteractionResultHolder.m_19090_(stack);
		}
		return InteractionResultHolder.m_19092_(stack, true);
	}

	public static void sendMapData(ServerPlayer player) {
		ServerLevel level = player.m_284548_();
		int radius = SmileyExpansionConfig.COMMON.mapDetectionRange.get();
		BlockPos origin = player.m_20183_();
		List<LocatorMapPacket.Marker> markers = new ArrayList<>();
		Set<Long> seen = new HashSet<>();

		for (BlockPos pos : getCachedStructureMarkers(level, origin, radius)) {
			addMarker(markers, seen, origin, radius, pos);
		}
		addPeterMarkers(level, origin, radius, markers, seen);

		SmileyExpansionNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new LocatorMapPacket(origin.m_123341_(), origin.m_123343_(), radius, markers));
	}

	private static List<BlockPos> getCachedStructureMarkers(ServerLevel level, BlockPos origin, int radius) {
		Map<Long, List<BlockPos>> bucket = STRUCTURE_MARKER_CACHE.computeIfAbsent(level.m_46472_(), key -> new HashMap<>());
		long key = cacheKey(origin);
		List<BlockPos> cached = bucket.get(key);
		// A cached list holds the result for whichever origin and radius first reached this cell,
		// and later callers in the same cell reuse it; addMarker still drops entries beyond the
		// current radius.
		if (cached != null) {
			return cached;
		}

		List<BlockPos> fresh = findStructureMarkers(level, origin, radius);
		bucket.put(key, fresh);
		return fresh;
	}

	private static List<BlockPos> findStructureMarkers(ServerLevel level, BlockPos origin, int radius) {
		List<BlockPos> markers = new ArrayList<>();
		Registry<Structure> registry = level.m_9598_().m_175515_(Registries.f_256944_);

		for (ResourceLocation id : registry.m_6566_()) {
			// Only structures in the smiley namespace are searched.
			if (!"smiley".equals(id.m_135827_())) {
				continue;
			}

			ResourceKey<Structure> key = ResourceKey.m_135785_(Registries.f_256944_, id);
			registry.m_203636_(key).ifPresent(structureRef -> {
				// The search radius is passed in chunks, radius / 16 rounded up and at least 1;
				// e.g. 200 blocks gives 13.
				Pair<BlockPos, Holder<Structure>> found = level.m_7726_().m_8481_().m_223037_(level, HolderSet.m_205809_(structureRef), origin, Math.max(1, Mth.m_14167_(radius / 16.0f)), false);
				if (found != null && found.getFirst() != null) {
					BlockPos marker = found.getFirst();
					// The distance value is compared with radius squared, so the nearest hit is
					// kept only inside the circle.
					if (origin.m_123331_(marker) <= (double)radius * radius) {
						markers.add(marker.m_7949_());
					}
				}
			});
		}

		return markers;
	}

	private static void addMarker(List<LocatorMapPacket.Marker> markers, Set<Long> seen, BlockPos origin, int radius, BlockPos pos) {
		if (pos == null || origin.m_123331_(pos) > (double)radius * radius) {
			return;
		}

		// Packs x into the high 32 bits and z into the low 32, so markers with the same x and z
		// but different heights count once.
		long key = ((long)pos.m_123341_() << 32) ^ (pos.m_123343_() & 0xFFFFFFFFL);
		if (seen.add(key)) {
			markers.add(new LocatorMapPacket.Marker(pos.m_123341_(), pos.m_123343_()));
		}
	}

	private static void addPeterMarkers(ServerLevel level, BlockPos origin, int radius, List<LocatorMapPacket.Marker> markers, Set<Long> seen) {
		// Entities are gathered from a box inflated by radius around the origin, and addMarker
		// then trims them to the circle.
		for (AgentPeterEntity peter : level.m_45976_(AgentPeterEntity.class, new AABB(origin).m_82400_(radius))) {
			addMarker(markers, seen, origin, radius, peter.m_20183_());
		}

		for (AgentPeterIceCubeEntity cube : level.m_45976_(AgentPeterIceCubeEntity.class, new AABB(origin).m_82400_(radius))) {
			addMarker(markers, seen, origin, radius, cube.m_20183_());
		}

		AgentPeterWorldData data = AgentPeterWorldData.get(level);
		if (data.hasSpawnPos()) {
			addMarker(markers, seen, origin, radius, data.getSpawnPos());
		}
		if (data.hasMammothSpawnPos()) {
			addMarker(markers, seen, origin, radius, data.getMammothSpawnPos());
		}
	}

	private static long cacheKey(BlockPos origin) {
		long cellX = Math.floorDiv(origin.m_123341_(), CACHE_CELL_SIZE);
		long cellZ = Math.floorDiv(origin.m_123343_(), CACHE_CELL_SIZE);
		// floorDiv keeps negative coordinates in their own cell, so x = -1 gives cell -1 and x =
		// 130 gives cell 1; the two cell numbers are packed the same way as marker keys.
		return (cellX << 32) ^ (cellZ & 0xFFFFFFFFL);
	}
}
