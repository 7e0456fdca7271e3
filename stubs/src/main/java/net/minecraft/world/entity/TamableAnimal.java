// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.TamableAnimal.
package net.minecraft.world.entity;

public class TamableAnimal extends net.minecraft.world.entity.animal.Animal {
	public TamableAnimal() {}
	public java.util.UUID m_21805_() { return null; }
	public void m_21816_(java.util.UUID a0) { }
	public void m_21828_(net.minecraft.world.entity.player.Player a0) { }
	public void m_21839_(boolean a0) { }
	public void m_274367_(float a0) { }
}
