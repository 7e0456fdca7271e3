// Stand-in (generated from the mod's calls) for the game class net.minecraft.server.level.ServerPlayer.
package net.minecraft.server.level;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
	public ServerPlayer() {}
	public int f_19802_;
	public net.minecraft.world.inventory.AbstractContainerMenu f_36096_;
	public net.minecraft.server.network.ServerGamePacketListenerImpl f_8906_;
	public net.minecraft.server.MinecraftServer server;
	public int tickCount;
	public int awardRecipes(java.util.List a0) { return 0; }
	public void displayClientMessage(java.lang.Object a0, boolean a1) { }
	public net.minecraft.world.entity.item.ItemEntity drop(net.minecraft.world.item.ItemStack a0, boolean a1) { return null; }
	public net.minecraft.world.entity.player.Abilities getAbilities() { return null; }
	public net.minecraft.server.PlayerAdvancements getAdvancements() { return null; }
	public net.minecraft.world.item.ItemCooldowns getCooldowns() { return null; }
	public net.minecraft.world.entity.player.Inventory getInventory() { return null; }
	public net.minecraft.server.MinecraftServer getServer() { return null; }
	public double getY() { return 0; }
	public float getYRot() { return 0; }
	public double getZ() { return 0; }
	public java.util.List<net.minecraft.server.level.ServerPlayer> m_11314_() { return null; }
	public boolean m_143403_(net.minecraft.world.level.GameType a0) { return false; }
	public boolean m_20068_() { return false; }
	public void m_20095_() { }
	public boolean m_20142_() { return false; }
	public float m_20192_() { return 0; }
	public net.minecraft.server.MinecraftServer m_20194_() { return null; }
	public void m_20260_(boolean a0) { }
	public double m_20280_(net.minecraft.world.entity.Entity a0) { return 0; }
	public boolean m_20310_(int a0) { return false; }
	public void m_21008_(net.minecraft.world.InteractionHand a0, net.minecraft.world.item.ItemStack a1) { }
	public void m_21153_(java.lang.Object a0) { }
	public boolean m_21195_(java.lang.Object a0) { return false; }
	public boolean m_21254_() { return false; }
	public boolean m_21255_() { return false; }
	public void m_213846_(java.lang.Object a0) { }
	public void m_213846_(net.minecraft.network.chat.Component a0) { }
	public net.minecraft.server.level.ServerLevel m_284548_() { return null; }
	public net.minecraft.world.entity.item.ItemEntity m_36176_(net.minecraft.world.item.ItemStack a0, boolean a1) { return null; }
	public net.minecraft.world.item.ItemCooldowns m_36335_() { return null; }
	public void m_36399_(float a0) { }
	public void m_5661_(net.minecraft.network.chat.MutableComponent a0, boolean a1) { }
	public void m_6021_(double a0, double a1, double a2) { }
	public void m_6330_(net.minecraft.sounds.SoundEvent a0, net.minecraft.sounds.SoundSource a1, float a2, float a3) { }
	public void m_6330_(net.minecraft.sounds.SoundEvent a0, net.minecraft.sounds.SoundSource a1, int a2, int a3) { }
	public void m_6672_(java.lang.Object a0) { }
	public void m_6885_() { }
	public void m_8061_(net.minecraft.world.entity.EquipmentSlot a0, java.lang.Object a1) { }
	public void m_8127_() { }
	public net.minecraft.stats.ServerStatsCounter m_8951_() { return null; }
	public void m_8999_(net.minecraft.server.level.ServerLevel a0, double a1, double a2, double a3, float a4, float a5) { }
	public void playNotifySound(net.minecraft.sounds.SoundEvent a0, net.minecraft.sounds.SoundSource a1, float a2, float a3) { }
	public net.minecraft.server.level.ServerLevel serverLevel() { return null; }
	public void setForcedPose(java.lang.Object a0) { }
	public net.minecraft.network.Connection connection;
	public net.minecraft.advancements.Advancement f_8924_;
	public net.minecraft.world.level.GameType f_8941_;
	public net.minecraft.world.phys.Vec3 getLookAngle() { return null; }
	public net.minecraft.core.BlockPos getX() { return null; }
	public net.minecraft.server.level.ServerPlayer m_11259_(java.util.UUID a0) { return null; }
	public net.minecraft.world.phys.Vec3 m_20252_(float a0) { return null; }
	public net.minecraft.core.BlockPos m_6350_() { return null; }
	public <R> R m_7618_(net.minecraft.commands.arguments.EntityAnchorArgument.Anchor a0, net.minecraft.world.phys.Vec3 a1) { return null; }
	public net.minecraft.advancements.AdvancementProgress m_8960_() { return null; }
	public net.minecraft.world.phys.Vec3 position() { return null; }
	public <R> R sendSystemMessage(java.lang.Object a0) { return null; }
}
