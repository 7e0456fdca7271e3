/*
 * Server-side use of this item collects map markers within 250 blocks of the player and sends them
 * to that player in a LocatorMapPacket. sendMapData gathers three sources in order: structure
 * markers from a per-dimension cache keyed by 128-block cell, then the four entity types found
 * around the player plus the positions stored in AgentPeterWorldData, then positions from
 * SevenDaysV21WorldData. Every candidate goes through addMarker, which drops null or out-of-range
 * positions and any repeat of an x/z already added.
 */
package net.mcreator.smiley.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.mcreator.smiley.entity.AgentPeterEntity;
import net.mcreator.smiley.entity.AgentPeterIceCubeEntity;
import net.mcreator.smiley.entity.BlacksmithSellerEntity;
import net.mcreator.smiley.entity.ChenEntity;
import net.mcreator.smiley.network.LocatorMapPacket;
import net.mcreator.smiley.network.SmileyExpansionNetwork;
import net.mcreator.smiley.v21.SevenDaysV21WorldData;
import net.mcreator.smiley.world.AgentPeterWorldData;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.PacketDistributor;

public class AgentPeterLocatorItem extends Item {
    /**
     * Player positions in the same 128-block cell share one cached structure list; x from 0 to 127
     * falls in cell 0, and x = -1 falls in cell -1.
     */
    private static final int CACHE_CELL_SIZE = 128;
    private static final int RANGE = 250;
    /**
     * Maps dimension to cell key to marker list; the map is static, so entries last across every
     * use of the item.
     */
    private static final Map<ResourceKey<Level>, Map<Long, List<BlockPos>>> STRUCTURE_MARKER_CACHE = new HashMap<>();

    public AgentPeterLocatorItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Only the server side builds and sends markers.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            sendMapData(serverPlayer);
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    public static void sendMapData(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        // The same radius filters markers and is sent to the client with the centre.
        int range = RANGE;
        BlockPos center = player.m_20183_();
        List<LocatorMapPacket.Marker> markers = new ArrayList<>();
        Set<Long> unique = new HashSet<>();

        // Structure markers are added first, so any later marker on the same x/z is dropped as a
        // duplicate.
        getCachedStructureMarkers(level, center, range).forEach(pos -> addMarker(markers, unique, center, range, pos));
        addPeterMarkers(level, center, range, markers, unique);
        addV21Markers(level, center, range, markers, unique);

        SmileyExpansionNetwork.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new LocatorMapPacket(center.m_123341_(), center.m_123343_(), range, markers)
        );
    }

    private static List<BlockPos> getCachedStructureMarkers(ServerLevel level, BlockPos center, int range) {
        Map<Long, List<BlockPos>> levelCache = STRUCTURE_MARKER_CACHE.computeIfAbsent(level.m_46472_(), key -> new HashMap<>());
        long key = cacheKey(center);
        List<BlockPos> cached = levelCache.get(key);
        // A cached list is reused even after the player moves within the cell; addMarker still
        // measures each position from the current centre.
        if (cached != null) {
            return cached;
        }

        List<BlockPos> markers = findStructureMarkers(level, center, range);
        levelCache.put(key, markers);
        return markers;
    }

    private static List<BlockPos> findStructureMarkers(ServerLevel level, BlockPos center, int range) {
        return List.of();
    }

    private static void addMarker(List<LocatorMapPacket.Marker> markers, Set<Long> unique, BlockPos center, int range, BlockPos pos) {
        // The squared distance is compared with range squared, 62500 for 250, so the filter is a
        // circle.
        if (pos == null || center.m_123331_(pos) > (double) range * range) {
            return;
        }
        // x fills the high 32 bits and z the low 32 bits, and y is ignored, so positions in the
        // same column count as duplicates; x = 3, z = -1 gives 0x00000003FFFFFFFF.
        long key = ((long) pos.m_123341_() << 32) ^ (pos.m_123343_() & 0xFFFFFFFFL);
        if (unique.add(key)) {
            markers.add(new LocatorMapPacket.Marker(pos.m_123341_(), pos.m_123343_()));
        }
    }

    private static void addPeterMarkers(ServerLevel level, BlockPos center, int range, List<LocatorMapPacket.Marker> markers, Set<Long> unique) {
        // The box is only a coarse query; addMarker applies the exact distance test to each
        // entity's block position.
        AABB box = new AABB(center).m_82400_(range);
        for (AgentPeterEntity entity : level.m_45976_(AgentPeterEntity.class, box)) {
            addMarker(markers, unique, center, range, entity.m_20183_());
        }
        for (AgentPeterIceCubeEntity entity : level.m_45976_(AgentPeterIceCubeEntity.class, box)) {
            addMarker(markers, unique, center, range, entity.m_20183_());
        }
        for (BlacksmithSellerEntity entity : level.m_45976_(BlacksmithSellerEntity.class, box)) {
            addMarker(markers, unique, center, range, entity.m_20183_());
        }
        for (ChenEntity entity : level.m_45976_(ChenEntity.class, box)) {
            addMarker(markers, unique, center, range, entity.m_20183_());
        }
        AgentPeterWorldData peterData = AgentPeterWorldData.get(level);
        // Stored positions are added only when the world data has them, so a world without a
        // recorded spawn adds nothing here.
        if (peterData.hasSpawnPos()) {
            addMarker(markers, unique, center, range, peterData.getSpawnPos());
        }
        if (peterData.hasMammothSpawnPos()) {
            addMarker(markers, unique, center, range, peterData.getMammothSpawnPos());
        }
    }

    private static void addV21Markers(ServerLevel level, BlockPos center, int range, List<LocatorMapPacket.Marker> markers, Set<Long> unique) {
        SevenDaysV21WorldData data = SevenDaysV21WorldData.get(level);
        if (data.hasSatellitePos()) {
            addMarker(markers, unique, center, range, data.getSatellitePos());
        }
        // A generator marked destroyed is left off the map even though its position is still
        // stored.
        if (data.hasGeneratorPos() && !data.isGeneratorDestroyed()) {
            addMarker(markers, unique, center, range, data.getGeneratorPos());
        }
        if (data.hasRadioPos()) {
            addMarker(markers, unique, center, range, data.getRadioPos());
        }
    }

    private static long cacheKey(BlockPos pos) {
        // floorDiv keeps negative coordinates in negative cells: x = -128 gives -1, while x = -129
        // gives -2.
        long x = Math.floorDiv(pos.m_123341_(), CACHE_CELL_SIZE);
        long z = Math.floorDiv(pos.m_123343_(), CACHE_CELL_SIZE);
        // Uses the same x-high, z-low packing as the duplicate key in addMarker.
        return (x << 32) ^ (z & 0xFFFFFFFFL);
    }
}
