// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.block.entity.BlockEntity.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
	public BlockEntity() {}
	public net.minecraft.world.level.block.entity.BlockEntityType<?> getType() { return null; }
	public java.lang.Object f_58857_;
	public java.lang.Object f_58858_;
	public java.lang.Object m_142466_(net.minecraft.nbt.CompoundTag a0) { return null; }
	public java.lang.Object m_183515_(net.minecraft.nbt.CompoundTag a0) { return null; }
	public net.minecraft.world.level.block.state.BlockState m_58900_() { return null; }
	public long m_58904_() { return 0; }
	public void m_6596_() { }
}
