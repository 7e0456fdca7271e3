// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.monster.Monster.
package net.minecraft.world.entity.monster;

public class Monster extends net.minecraft.world.entity.PathfinderMob {
	public Monster() {}
	public static net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder m_33035_() { return null; }
	public java.lang.Object f_19811_;
	public java.lang.Object f_20911_;
	public java.lang.Object f_21342_;
	public java.lang.Object m_142535_(float a0, float a1, net.minecraft.world.damagesource.DamageSource a2) { return null; }
	public double m_20270_(net.minecraft.server.level.ServerPlayer a0) { return 0; }
	public <R> R m_20270_(net.minecraft.world.entity.player.Player a0) { return null; }
	public <R> R m_21011_(net.minecraft.world.InteractionHand a0, boolean a1) { return null; }
	public java.lang.Object m_5592_() { return null; }
	public java.lang.Object m_6037_(net.minecraft.world.level.Level a0) { return null; }
	public java.lang.Object m_6147_() { return null; }
	public java.lang.Object m_7327_(net.minecraft.world.entity.Entity a0) { return null; }
	public java.lang.Object m_7355_(net.minecraft.core.BlockPos a0, net.minecraft.world.level.block.state.BlockState a1) { return null; }
	public java.lang.Object m_7515_() { return null; }
	public java.lang.Object m_7840_(double a0, boolean a1, net.minecraft.world.level.block.state.BlockState a2, net.minecraft.core.BlockPos a3) { return null; }
	public java.lang.Object m_7975_(net.minecraft.world.damagesource.DamageSource a0) { return null; }
	public java.lang.Object m_8028_() { return null; }
	public <R> R m_8061_(net.minecraft.world.entity.EquipmentSlot a0, net.minecraft.world.item.ItemStack a1) { return null; }
	public java.lang.Object m_8100_() { return null; }
	public java.lang.Object m_8107_() { return null; }
}
