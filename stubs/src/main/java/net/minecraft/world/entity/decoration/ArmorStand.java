// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.decoration.ArmorStand.
package net.minecraft.world.entity.decoration;

public class ArmorStand extends net.minecraft.world.entity.LivingEntity {
	public ArmorStand() {}
	public void m_6842_(boolean a0) { }
}
