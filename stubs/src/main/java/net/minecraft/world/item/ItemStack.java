// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.item.ItemStack.
package net.minecraft.world.item;

public class ItemStack {
	public ItemStack() {}
	public static net.minecraft.world.item.ItemStack EMPTY;
	public static net.minecraft.world.item.ItemStack f_41583_;
	public net.minecraft.world.item.Item getItem() { return null; }
	public net.minecraft.nbt.CompoundTag getOrCreateTagElement(java.lang.String a0) { return null; }
	public boolean is(net.minecraft.world.item.Item a0) { return false; }
	public boolean isEmpty() { return false; }
	public boolean m_150930_(net.minecraft.world.item.Item a0) { return false; }
	public int m_41613_() { return 0; }
	public boolean m_41619_() { return false; }
	public <T extends net.minecraft.world.entity.LivingEntity> void m_41622_(int a0, T a1, java.util.function.Consumer<T> a2) { }
	public void m_41663_(net.minecraft.world.item.enchantment.Enchantment a0, int a1) { }
	public void m_41721_(int a0) { }
	public void m_41764_(int a0) { }
	public void m_41774_(int a0) { }
	public boolean m_41782_() { return false; }
	public net.minecraft.nbt.CompoundTag m_41783_() { return null; }
	public net.minecraft.world.item.ItemStack setHoverName(net.minecraft.network.chat.Component a0) { return null; }
	public void shrink(int a0) { }
	public <R> R getFoodProperties(net.minecraft.server.level.ServerPlayer a0) { return null; }
	public net.minecraft.resources.ResourceLocation m_41720_() { return null; }
	public net.minecraft.world.item.ItemStack m_41777_() { return null; }
	public java.lang.String m_41784_() { return null; }
}
