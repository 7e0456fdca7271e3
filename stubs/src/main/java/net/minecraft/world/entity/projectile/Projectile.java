// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.projectile.Projectile.
package net.minecraft.world.entity.projectile;

public class Projectile extends net.minecraft.world.entity.Entity {
	public Projectile() {}
}
