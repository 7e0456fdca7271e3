/*
 * Defines a block that carries a GiantIceBlockBlockEntity, which holds its health; each placed
 * block gets its own entity from the factory method. The block itself keeps no state, and its
 * overrides return constants that ignore their arguments.
 */
package net.mcreator.smiley.block;

import net.mcreator.smiley.block.entity.GiantIceBlockBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

public class GiantIceBlockBlock extends BaseEntityBlock implements EntityBlock {

    public GiantIceBlockBlock() {
        // The light-level function maps every state to 7, and PushReaction.BLOCK keeps pistons
        // from moving the block.
        super(
                BlockBehaviour.Properties.m_284310_()
                        .m_284180_(MapColor.f_283828_)
                        .m_60913_(55, 1200)
                        .m_60953_(s -> 7)
                        .m_60955_()
                        .m_278166_(PushReaction.BLOCK)
        );
    }

    /**
     * BaseEntityBlock renders nothing by default; returning MODEL makes the block draw its model.
     */
    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new GiantIceBlockBlockEntity(pos, state);
    }

    /**
     * Constant zero, whatever the player, tool or position.
     */
    @Override
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        return 0.0F;
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        return true;
    }
}
