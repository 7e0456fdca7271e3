// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.damagesource.DamageSource.
package net.minecraft.world.damagesource;

public class DamageSource {
	public DamageSource() {}
	public net.minecraft.world.damagesource.DamageSource m_269333_(net.minecraft.world.entity.monster.Monster a0) { return null; }
	public net.minecraft.world.damagesource.DamageSource m_269425_() { return null; }
	public net.minecraft.world.entity.Entity getEntity() { return null; }
	public net.minecraft.world.damagesource.DamageSource m_269075_(net.minecraft.world.entity.player.Player a0) { return null; }
	public net.minecraft.world.entity.Entity m_7639_() { return null; }
	public net.minecraft.world.entity.Entity m_7640_() { return null; }
}
