/*
 * Keeps, per server level, a saved set of block positions that players placed, so other code can
 * ask through isMarked whether a position was player-placed and clear it through unmark. Player
 * place events add a position and every server break event removes it. Both event paths and both
 * public helpers go through data, which always uses the one DATA_NAME key. Levels that are not
 * ServerLevel are ignored throughout, so isMarked returns false for them.
 */
package net.mcreator.smiley.init;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class ArachnoseekerPlacedBlockTracker {
    private static final String DATA_NAME = "smiley_arachnoseeker_player_blocks";

    private ArachnoseekerPlacedBlockTracker() {
    }

    @SubscribeEvent
    public static void onBlockPlaced(BlockEvent.EntityPlaceEvent event) {
        // Only placements by a Player in a ServerLevel count; blocks set by other entities, or on
        // a non-server level, are never recorded.
        if (!(event.getEntity() instanceof Player) || !(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        data(level).mark(event.getPos());
    }

    @SubscribeEvent
    public static void onBlockBroken(BlockEvent.BreakEvent event) {
        // Any break clears the mark, with no check on who broke the block.
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        data(level).unmark(event.getPos());
    }

    public static boolean isMarked(Level level, BlockPos pos) {
        return level instanceof ServerLevel serverLevel && data(serverLevel).contains(pos);
    }

    public static void unmark(Level level, BlockPos pos) {
        if (level instanceof ServerLevel serverLevel) {
            data(serverLevel).unmark(pos);
        }
    }

    private static PlayerBlocksData data(ServerLevel level) {
        // Passes load for reading a stored record and the no-argument constructor for a fresh one,
        // both under DATA_NAME, so every caller here uses the same key.
        return level.m_8895_().m_164861_(PlayerBlocksData::load, PlayerBlocksData::new, DATA_NAME);
    }

    public static class PlayerBlocksData extends SavedData {
        /**
         * Positions are held in the long form that m_121878_ returns, so each lookup compares
         * numbers rather than BlockPos objects, and the set keeps each position once.
         */
        private final Set<Long> positions = new HashSet<>();

        public static PlayerBlocksData load(CompoundTag tag) {
            PlayerBlocksData data = new PlayerBlocksData();
            ListTag list = tag.m_128437_("Positions", 4);
            for (int i = 0; i < list.size(); i++) {
                data.positions.add(((LongTag) list.get(i)).m_7046_());
            }
            return data;
        }

        public void mark(BlockPos pos) {
            // m_77762_ runs only when the set actually changed, so marking an already marked
            // position, or unmarking one that is absent, leaves the data untouched.
            if (positions.add(pos.m_121878_())) {
                m_77762_();
            }
        }

        public void unmark(BlockPos pos) {
            if (positions.remove(pos.m_121878_())) {
                m_77762_();
            }
        }

        public boolean contains(BlockPos pos) {
            return positions.contains(pos.m_121878_());
        }

        @Override
        public CompoundTag m_7176_(CompoundTag tag) {
            ListTag list = new ListTag();
            for (Long pos : positions) {
                list.add(LongTag.m_128882_(pos));
            }
            tag.m_128365_("Positions", list);
            return tag;
        }
    }
}
