// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.damagesource.DamageSources.
package net.minecraft.world.damagesource;

public class DamageSources {
	public DamageSources() {}
	public <R> R m_269036_(net.minecraft.world.entity.projectile.ThrowableItemProjectile a0, java.lang.Object a1) { return null; }
	public <R> R m_269299_(net.minecraft.world.entity.projectile.ThrowableItemProjectile a0, java.lang.Object a1) { return null; }
	public <R> R m_269333_(net.minecraft.world.entity.Mob a0) { return null; }
	public <R> R m_269425_() { return null; }
}
