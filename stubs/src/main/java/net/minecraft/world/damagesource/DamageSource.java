// Stand-in for the game class net.minecraft.world.damagesource.DamageSource: the kind of a hit and who caused it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
	private final String msgId;
	private final Entity directEntity;
	private final Entity causingEntity;

	public DamageSource(String msgId, Entity directEntity, Entity causingEntity) {
		this.msgId = msgId;
		this.directEntity = directEntity;
		this.causingEntity = causingEntity;
	}

	/** The entity that caused the damage (the owner of a projectile). */
	public Entity m_7639_() { return causingEntity; }
	public Entity getEntity() { return causingEntity; }
	/** The entity that dealt the damage directly. */
	public Entity m_7640_() { return directEntity; }

	@Override
	public String toString() { return "DamageSource (" + msgId + ")"; }
}
