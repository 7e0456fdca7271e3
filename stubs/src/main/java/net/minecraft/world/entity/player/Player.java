// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.player.Player.
package net.minecraft.world.entity.player;

public class Player extends net.minecraft.world.entity.LivingEntity {
	public Player() {}
	public static java.lang.String PERSISTED_NBT_TAG;
	public net.minecraft.world.entity.player.Abilities m_150110_() { return null; }
	public double m_21133_(net.minecraft.world.entity.ai.attributes.Attribute a0) { return 0; }
	public net.minecraft.world.item.ItemStack m_21206_() { return null; }
	public com.mojang.authlib.GameProfile m_36316_() { return null; }
	public net.minecraft.world.food.FoodData m_36324_() { return null; }
	public void m_5661_(net.minecraft.network.chat.Component a0, boolean a1) { }
	public boolean m_6047_() { return false; }
	public boolean m_6144_() { return false; }
	public void m_6858_(boolean a0) { }
	public void m_6915_() { }
	public boolean m_7500_() { return false; }
	public net.minecraft.network.chat.Component m_7755_() { return null; }
	public java.lang.Object f_82479_;
	public java.lang.Object f_82480_;
	public java.lang.Object f_82481_;
	public int blockPosition() { return 0; }
	public <R> R displayClientMessage(net.minecraft.network.chat.MutableComponent a0, boolean a1) { return null; }
	public int m_146903_() { return 0; }
	public int m_146904_() { return 0; }
	public int m_146907_() { return 0; }
	public int m_150109_() { return 0; }
	public double m_20275_(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2) { return 0; }
	public net.minecraft.world.item.ItemStack m_21120_(net.minecraft.world.InteractionHand a0) { return null; }
	public <R> R m_21190_(net.minecraft.world.InteractionHand a0) { return null; }
	public <R> R m_213846_(net.minecraft.network.chat.MutableComponent a0) { return null; }
	public net.minecraft.world.item.ItemStack m_6844_(net.minecraft.world.entity.EquipmentSlot a0) { return null; }
	public <R> R m_82492_(double a0, double a1, double a2) { return null; }
	public <R> R m_82520_(double a0, double a1, double a2) { return null; }
	public static enum BedSleepingProblem {
		OTHER_PROBLEM;
	}
}
