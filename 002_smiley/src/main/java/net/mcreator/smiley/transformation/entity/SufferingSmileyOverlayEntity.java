/*
 * A fixed overlay monster that turns off AI, gravity and physics and is made invulnerable at
 * creation. Its tick re-applies noPhysics and zero velocity, and it keeps the inherited walk and
 * idle animations.
 */
package net.mcreator.smiley.transformation.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class SufferingSmileyOverlayEntity extends AbstractTransformationEntity {
	public SufferingSmileyOverlayEntity(EntityType<? extends Monster> type, Level level) {
		super(type, level);
		this.f_19794_ = true;
		this.m_21557_(true);
		this.m_20242_(true);
		this.m_20331_(true);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		this.f_19794_ = true;
		this.m_20334_(0.0D, 0.0D, 0.0D);
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Only 1 health, with zero speed and zero damage.
		return attributes(1.0D, 0.0D, 0.0D);
	}
}
