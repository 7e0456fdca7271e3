// Stand-in for the game class net.minecraft.world.entity.monster.Spider: a climbing monster that hunts players.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Spider extends Monster {
	public Spider(EntityType<? extends Spider> type, Level level) {
		super(type, level);
	}

	/**
	 * Unlike the game's spider, this one never leaps at its target, never targets iron golems, and
	 * picks and fights players whatever the light; the game's spider only starts targeting them in
	 * darkness.
	 */
	@Override
	protected void m_8099_() {
		this.f_21345_.m_25352_(1, new FloatGoal(this));
		this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.0D, true));
		this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.8D));
		this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
		this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
		this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
		this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
	}

	/** createAttributes */
	public static AttributeSupplier.Builder m_33815_() {
		return Monster.m_33035_().m_22268_(Attributes.f_22276_, 16.0D).m_22268_(Attributes.f_22279_, 0.3D);
	}

	/** onClimbable: a spider climbs whatever it runs into */
	@Override
	public boolean m_6147_() { return this.f_19862_; }
}
