// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.item.PrimedTnt.
package net.minecraft.world.entity.item;

public class PrimedTnt extends net.minecraft.world.entity.Entity {
	public PrimedTnt() {}
	public void m_32085_(int a0) { }
}
