// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.Level.
package net.minecraft.world.level;

public class Level {
	public Level() {}
	public static net.minecraft.resources.ResourceKey<net.minecraft.world.level.Level> OVERWORLD;
	public static net.minecraft.resources.ResourceKey<net.minecraft.world.level.Level> f_46428_;
	public boolean f_46443_;
	public net.minecraft.world.level.block.state.BlockState getBlockState(net.minecraft.core.BlockPos a0) { return null; }
	public boolean m_46859_(net.minecraft.core.BlockPos a0) { return false; }
	public boolean m_46953_(net.minecraft.core.BlockPos a0, boolean a1, net.minecraft.world.entity.PathfinderMob a2) { return false; }
	public void m_5594_(net.minecraft.world.entity.player.Player a0, net.minecraft.core.BlockPos a1, net.minecraft.sounds.SoundEvent a2, net.minecraft.sounds.SoundSource a3, float a4, float a5) { }
	public boolean m_5776_() { return false; }
	public void m_7785_(double a0, double a1, double a2, net.minecraft.sounds.SoundEvent a3, net.minecraft.sounds.SoundSource a4, float a5, float a6, boolean a7) { }
	public void m_7785_(double a0, double a1, double a2, net.minecraft.sounds.SoundEvent a3, net.minecraft.sounds.SoundSource a4, float a5, int a6, boolean a7) { }
	public java.lang.Object isClientSide;
	public <R> R isClientSide() { return null; }
	public boolean m_45527_(net.minecraft.core.BlockPos a0) { return false; }
	public long m_46467_() { return 0; }
	public net.minecraft.resources.ResourceLocation m_46472_() { return null; }
	public net.minecraft.world.entity.Entity m_6815_(int a0) { return null; }
	public void m_7785_(net.minecraft.core.Direction a0, double a1, double a2, net.minecraft.sounds.SoundEvent a3, net.minecraft.sounds.SoundSource a4, float a5, float a6, boolean a7) { }
	public net.minecraft.world.level.block.state.BlockState m_8055_(net.minecraft.core.BlockPos a0) { return null; }
	public <R> R playSound(java.lang.Object a0, int a1, net.minecraft.sounds.SoundEvent a2, net.minecraft.sounds.SoundSource a3, float a4, float a5) { return null; }
}
