package net.mcreator.smiley.v21;

import net.mcreator.smiley.SmileyMod;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The reinforced dynamite of the escape plan. Lit by hand like TNT, it goes off after TNT's fuse
 * and takes out a generator standing within reach of the blast.
 */
public class AdvancedDynamiteBlock extends Block {
    /** TNT's fuse, in ticks. */
    private static final int FUSE_TICKS = 80;
    /** TNT's blast power, used as the reach in blocks. */
    private static final int BLAST_REACH = 4;

    public AdvancedDynamiteBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56739_).m_60913_(0.0F, 0.0F));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!(level instanceof ServerLevel serverLevel)) {
            return InteractionResult.SUCCESS;
        }
        // The block is used up when lit, so it cannot be lit twice.
        serverLevel.m_7471_(pos, false);
        SmileyMod.queueServerWork(FUSE_TICKS, () -> goOff(serverLevel, pos));
        return InteractionResult.CONSUME;
    }

    private static void goOff(ServerLevel level, BlockPos pos) {
        BlockPos generator = null;
        double best = Double.MAX_VALUE;
        for (BlockPos candidate : BlockPos.m_121940_(pos.m_7918_(-BLAST_REACH, -BLAST_REACH, -BLAST_REACH), pos.m_7918_(BLAST_REACH, BLAST_REACH, BLAST_REACH))) {
            if (level.m_8055_(candidate).m_60734_() == SevenDaysV21Content.GENERATOR) {
                double distance = candidate.m_123331_(pos);
                if (distance < best) {
                    best = distance;
                    generator = candidate.m_7949_();
                }
            }
        }
        if (generator != null) {
            SevenDaysV21Events.destroyGeneratorWithAdvancedDynamite(level, generator);
        }
    }
}
