// Stand-in (generated from the mod's calls) for the game class net.minecraft.server.level.ServerLevel.
package net.minecraft.server.level;

public class ServerLevel extends net.minecraft.world.level.Level {
	public ServerLevel() {}
	public net.minecraft.util.RandomSource f_46441_;
	public net.minecraft.util.RandomSource random;
	public boolean addFreshEntity(net.minecraft.world.entity.Entity a0) { return false; }
	public boolean addFreshEntity(net.minecraft.world.entity.Mob a0) { return false; }
	public net.minecraft.resources.ResourceKey<net.minecraft.world.level.Level> dimension() { return null; }
	public long getDayTime() { return 0; }
	public <T extends net.minecraft.world.entity.Entity> java.util.List<T> getEntitiesOfClass(java.lang.Class<T> a0, net.minecraft.world.phys.AABB a1) { return null; }
	public net.minecraft.world.level.material.FluidState getFluidState(net.minecraft.core.BlockPos a0) { return null; }
	public long getGameTime() { return 0; }
	public net.minecraft.world.level.border.WorldBorder getWorldBorder() { return null; }
	public net.minecraft.world.damagesource.DamageSources m_269111_() { return null; }
	public boolean m_45784_(net.minecraft.world.entity.Mob a0) { return false; }
	public boolean m_45786_(net.minecraft.world.entity.Mob a0) { return false; }
	public net.minecraft.world.entity.player.Player m_45930_(net.minecraft.world.entity.monster.Monster a0, double a1) { return null; }
	public <T extends net.minecraft.world.entity.Entity> java.util.List<T> m_45976_(java.lang.Class<T> a0, net.minecraft.world.phys.AABB a1) { return null; }
	public boolean m_46805_(net.minecraft.core.BlockPos a0) { return false; }
	public boolean m_46953_(net.minecraft.core.BlockPos a0, boolean a1, net.minecraft.world.entity.monster.Monster a2) { return false; }
	public java.util.List<net.minecraft.world.entity.Entity> m_6249_(net.minecraft.world.entity.Entity a0, net.minecraft.world.phys.AABB a1, java.util.function.Predicate<? super net.minecraft.world.entity.Entity> a2) { return null; }
	public void m_6263_(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, net.minecraft.sounds.SoundEvent a4, net.minecraft.sounds.SoundSource a5, float a6, int a7) { }
	public net.minecraft.world.DifficultyInstance m_6436_(java.lang.Object a0) { return null; }
	public net.minecraft.world.DifficultyInstance m_6436_(net.minecraft.core.BlockPos a0) { return null; }
	public <T extends net.minecraft.world.entity.Entity> java.util.List<T> m_6443_(java.lang.Class<T> a0, net.minecraft.world.phys.AABB a1, java.util.function.Predicate<? super T> a2) { return null; }
	public net.minecraft.world.level.border.WorldBorder m_6857_() { return null; }
	public java.util.List<net.minecraft.server.level.ServerPlayer> m_6907_() { return null; }
	public boolean m_7471_(net.minecraft.core.BlockPos a0, boolean a1) { return false; }
	public net.minecraft.world.level.block.entity.BlockEntity m_7702_(net.minecraft.core.BlockPos a0) { return null; }
	public boolean m_7731_(net.minecraft.core.BlockPos a0, net.minecraft.world.level.block.state.BlockState a1, int a2) { return false; }
	public boolean m_7967_(net.minecraft.world.entity.Entity a0) { return false; }
	public boolean m_7967_(net.minecraft.world.entity.Mob a0) { return false; }
	public boolean m_7967_(net.minecraft.world.entity.PathfinderMob a0) { return false; }
	public boolean m_7967_(net.minecraft.world.entity.TamableAnimal a0) { return false; }
	public boolean m_7967_(net.minecraft.world.entity.monster.CaveSpider a0) { return false; }
	public boolean m_7967_(net.minecraft.world.entity.monster.Monster a0) { return false; }
	public boolean m_7967_(net.minecraft.world.entity.monster.Spider a0) { return false; }
	public void m_8615_(long a0) { }
	public int m_8767_(java.lang.Object a0, java.lang.Object a1, double a2, java.lang.Object a3, int a4, double a5, double a6, double a7, double a8) { return 0; }
	public int m_8767_(net.minecraft.core.particles.DustParticleOptions a0, java.lang.Object a1, double a2, java.lang.Object a3, int a4, double a5, double a6, double a7, double a8) { return 0; }
	public int m_8767_(net.minecraft.core.particles.DustParticleOptions a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, int a4, double a5, double a6, double a7, double a8) { return 0; }
	public net.minecraft.world.level.storage.DimensionDataStorage m_8895_() { return null; }
	public void playSound(java.lang.Object a0, net.minecraft.core.BlockPos a1, net.minecraft.sounds.SoundEvent a2, net.minecraft.sounds.SoundSource a3, float a4, float a5) { }
	public java.util.List<net.minecraft.server.level.ServerPlayer> players() { return null; }
	public boolean setBlock(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2) { return false; }
	public boolean setBlock(net.minecraft.core.BlockPos a0, java.lang.Object a1, java.lang.Object a2) { return false; }
	public boolean setBlock(net.minecraft.core.BlockPos a0, net.minecraft.world.level.block.state.BlockState a1, java.lang.Object a2) { return false; }
	public net.minecraft.world.level.block.entity.BlockEntity getBlockEntity(net.minecraft.core.BlockPos a0) { return null; }
	public net.minecraft.world.entity.Entity getEntity(int a0) { return null; }
	public int getHeight(net.minecraft.world.level.levelgen.Heightmap.Types a0, int a1, int a2) { return 0; }
	public net.minecraft.core.BlockPos getHeightmapPos(net.minecraft.world.level.levelgen.Heightmap.Types a0, net.minecraft.core.BlockPos a1) { return null; }
	public net.minecraft.world.entity.player.Player getPlayerByUUID(java.util.UUID a0) { return null; }
	public net.minecraft.server.MinecraftServer getServer() { return null; }
	public java.util.Optional getStructureManager() { return null; }
	public int m_141937_() { return 0; }
	public int m_151558_() { return 0; }
	public net.minecraft.world.entity.player.Player m_45924_(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, double a3, boolean a4) { return null; }
	public net.minecraft.world.entity.player.Player m_45930_(java.lang.Object a0, double a1) { return null; }
	public net.minecraft.world.entity.player.Player m_45930_(net.minecraft.world.entity.Mob a0, double a1) { return null; }
	public long m_46468_() { return 0; }
	public net.minecraft.core.BlockPos m_5452_(net.minecraft.world.level.levelgen.Heightmap.Types a0, net.minecraft.core.BlockPos a1) { return null; }
	public int m_6924_(net.minecraft.world.level.levelgen.Heightmap.Types a0, int a1, int a2) { return 0; }
	public net.minecraft.server.MinecraftServer m_7654_() { return null; }
	public net.minecraft.world.entity.Entity m_8791_(java.util.UUID a0) { return null; }
	public void playSound(java.lang.Object a0, double a1, double a2, double a3, net.minecraft.sounds.SoundEvent a4, net.minecraft.sounds.SoundSource a5, float a6, float a7) { }
}
