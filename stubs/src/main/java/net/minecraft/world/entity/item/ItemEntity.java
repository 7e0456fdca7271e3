// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.item.ItemEntity.
package net.minecraft.world.entity.item;

public class ItemEntity extends net.minecraft.world.entity.Entity {
	public ItemEntity() {}
	public net.minecraft.world.item.ItemStack m_32055_() { return null; }
	public <R> R getItem() { return null; }
}
