// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.item.ItemCooldowns.
package net.minecraft.world.item;

public class ItemCooldowns {
	public ItemCooldowns() {}
	public <R> R addCooldown(net.minecraft.world.item.Item a0, int a1) { return null; }
	public <R> R m_41519_(net.minecraft.resources.ResourceLocation a0) { return null; }
	public <R> R m_41519_(net.minecraft.world.item.Item a0) { return null; }
	public <R> R m_41524_(net.minecraft.resources.ResourceLocation a0, int a1) { return null; }
	public <R> R m_41524_(net.minecraft.world.item.Item a0, int a1) { return null; }
}
