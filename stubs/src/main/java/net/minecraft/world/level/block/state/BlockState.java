// Stand-in for the game class net.minecraft.world.level.block.state.BlockState: one state of a block (its property values) and the questions the mod asks of it.
package net.minecraft.world.level.block.state;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState extends BlockBehaviour.BlockStateBase {
	public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
		super(owner, values);
	}

	/** Fills in the table of a block's states, so that setValue can find its siblings. */
	public static void link(Map<Map<Property<?>, Comparable<?>>, BlockState> table) {
		for (BlockState state : table.values()) {
			state.table = table;
		}
	}

	/** is(Block). */
	public boolean m_60713_(Block block) {
		return this.owner == block;
	}

	/** is(TagKey): whether the tag lists this block. */
	public boolean m_204336_(TagKey<Block> tag) {
		return tag != null && tag.contains(net.minecraftforge.registries.ForgeRegistries.BLOCKS.getKey(this.owner));
	}

	/** isAir. */
	public boolean m_60795_() {
		return this.owner.isAir();
	}

	/** hasBlockEntity. */
	public boolean m_155947_() {
		return this.owner instanceof EntityBlock;
	}

	/** canBeReplaced: air can be built into. */
	public boolean m_247087_() {
		return m_60795_();
	}

	public boolean canBeReplaced() {
		return m_247087_();
	}

	/** getDestroySpeed: the block's destroy time (negative when it cannot be broken). */
	public float m_60800_(BlockGetter level, BlockPos pos) {
		return this.owner.properties().destroyTime();
	}

	/** isFaceSturdy: a block with collision holds on every face. */
	public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
		return !m_60795_() && this.owner.properties().hasCollision();
	}

	public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction face) {
		return m_60783_(level, pos, face);
	}

	/** isRedstoneConductor: a solid block that stops light. */
	public boolean m_60804_(BlockGetter level, BlockPos pos) {
		return !m_60795_() && this.owner.properties().hasCollision() && this.owner.m_7753_((BlockState) this, level, pos) >= 15;
	}

	/** getCollisionShape. */
	public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
		return this.owner.m_5939_(this, level, pos, null);
	}

	/** getFluidState: the stand-in has no fluids. */
	public FluidState m_60819_() {
		return new FluidState();
	}

	public boolean is(Block block) {
		return m_60713_(block);
	}

	public boolean is(TagKey<Block> tag) {
		return m_204336_(tag);
	}
}
