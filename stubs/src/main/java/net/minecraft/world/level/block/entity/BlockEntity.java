// Stand-in for the game class net.minecraft.world.level.block.entity.BlockEntity: the data a block keeps at its position (its level, state and saved tag).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
	private final BlockEntityType<?> type;
	protected Level f_58857_;
	protected final BlockPos f_58858_;
	private BlockState blockState;
	private boolean changed;

	public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		this.type = type;
		this.f_58858_ = pos;
		this.blockState = state;
	}

	public BlockEntityType<?> getType() {
		return this.type;
	}

	/** getLevel. */
	public Level m_58904_() {
		return this.f_58857_;
	}

	/** Puts the block entity into a level (done when its block is placed there). */
	public void setLevel(Level level) {
		this.f_58857_ = level;
	}

	/** getBlockState. */
	public BlockState m_58900_() {
		return this.blockState;
	}

	/** setChanged: marks the data as needing a save. */
	public void m_6596_() {
		this.changed = true;
	}

	/** load: reads the saved data. */
	public void m_142466_(CompoundTag tag) {
	}

	/** saveAdditional: writes the data to save. */
	protected void m_183515_(CompoundTag tag) {
	}

	/** Writes the block entity's data into a new tag. */
	public CompoundTag save() {
		CompoundTag tag = new CompoundTag();
		m_183515_(tag);
		this.changed = false;
		return tag;
	}
}
