// Stand-in for the game class net.minecraft.world.damagesource.DamageSources: makes the damage sources the mod uses.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Builds each source from a fixed id string, unlike the game, whose sources hold registered damage
 * types.
 */
public class DamageSources {
	public DamageSources() {}
	/** generic */
	public DamageSource m_269425_() { return new DamageSource("generic", null, null); }
	/** drown */
	public DamageSource m_269387_() { return new DamageSource("drown", null, null); }
	/** mobAttack */
	public DamageSource m_269333_(LivingEntity mob) { return new DamageSource("mob", mob, mob); }
	/** playerAttack */
	public DamageSource m_269075_(Player player) { return new DamageSource("player", player, player); }
	/** explosion */
	public DamageSource m_269036_(Entity source, Entity causing) { return new DamageSource("explosion", source, causing); }
	/** thrown */
	public DamageSource m_269299_(Entity projectile, Entity owner) { return new DamageSource("thrown", projectile, owner); }
}
