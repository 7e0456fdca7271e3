/*
 * A stationary transformation monster: it ignores physics, has its velocity zeroed on each tick
 * and turns off the walk and idle loops. It therefore shows only clips started through
 * setAnimation.
 */
package net.mcreator.smiley.transformation.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class SplitSmilingFreakEntity extends AbstractTransformationEntity {
	public SplitSmilingFreakEntity(EntityType<? extends Monster> type, Level level) {
		super(type, level);
		this.f_19794_ = true;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		this.f_19794_ = true;
		this.m_20334_(0.0D, 0.0D, 0.0D);
	}

	@Override
	protected boolean hasMovementAnimations() {
		return false;
	}

	public static AttributeSupplier.Builder createAttributes() {
		// 200 health with zero speed and zero damage, in line with an entity pinned in place.
		return attributes(200.0D, 0.0D, 0.0D);
	}
}
