// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.projectile.ThrowableItemProjectile.
package net.minecraft.world.entity.projectile;

public class ThrowableItemProjectile extends net.minecraft.world.entity.projectile.ThrowableProjectile {
	public ThrowableItemProjectile() {}
	public net.minecraft.world.entity.Entity m_19749_() { return null; }
	public void m_6686_(double a0, double a1, double a2, float a3, float a4) { }
	public ThrowableItemProjectile(java.lang.String a0, net.minecraft.world.entity.monster.Monster a1) {
	}
	public ThrowableItemProjectile(net.minecraft.world.entity.EntityType a0, net.minecraft.world.entity.LivingEntity a1, net.minecraft.world.level.Level a2) {
	}
	public java.lang.Object m_5790_(net.minecraft.world.phys.EntityHitResult a0) { return null; }
	public java.lang.Object m_7139_() { return null; }
	public java.lang.Object m_7881_() { return null; }
	public java.lang.Object m_8060_(net.minecraft.world.phys.BlockHitResult a0) { return null; }
}
