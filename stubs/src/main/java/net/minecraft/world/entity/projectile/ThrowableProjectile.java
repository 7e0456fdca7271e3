// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.projectile.ThrowableProjectile.
package net.minecraft.world.entity.projectile;

public class ThrowableProjectile extends net.minecraft.world.entity.projectile.Projectile {
	public ThrowableProjectile() {}
}
