/*
 * A MoonGeoBlock variant whose two shape overrides both return one oversized box in place of the
 * inherited shape. As a result the structure takes up space well beyond its own block position.
 */
package net.mcreator.smiley.moon.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class MoonStructureBlock extends MoonGeoBlock {
    /**
     * Built once and shared by every instance; the box runs from -32 to 48 on x and z and from 0
     * to 80 on y, so it is 80 units on each side and centered on 8 in x and z.
     */
    private static final VoxelShape STRUCTURE_SHAPE = Block.m_49796_(-32.0D, 0.0D, -32.0D, 48.0D, 80.0D, 48.0D);

    public MoonStructureBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Both overrides hand back this same instance, so the two shape queries always agree.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return STRUCTURE_SHAPE;
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return STRUCTURE_SHAPE;
    }
}
