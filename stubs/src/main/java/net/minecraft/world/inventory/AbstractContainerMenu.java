// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.inventory.AbstractContainerMenu.
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
	public AbstractContainerMenu() {}
	public java.lang.Object f_38839_;
	public <R> R m_142621_() { return null; }
	public <R> R m_38946_() { return null; }
}
