/*
 * Hostile transformation monster that targets and melees players, then removes itself after a
 * fixed lifetime. Its server-side tick drives both the lifetime check and a repeating sound cycle
 * keyed to the tick count.
 */
package net.mcreator.smiley.transformation.entity;

import net.mcreator.smiley.transformation.TransformationRegistry;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class DeepSmilingEntity extends AbstractTransformationEntity {
	/**
	 * 400 ticks, which is 20 seconds at 20 ticks per second.
	 */
	private static final int CHASE_LIFETIME_TICKS = 20 * 20;

	public DeepSmilingEntity(EntityType<? extends Monster> type, Level level) {
		super(type, level);
	}

	@Override
	protected void m_8099_() {
		this.f_21345_.m_25352_(0, new FloatGoal(this));
		// Lower numbers take precedence: floating in water first, then melee at 1.2 times speed,
		// then wandering while avoiding water.
		this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2D, false));
		this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 1.0D));
		this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
		this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
	}

	@Override
	protected SoundEvent m_7515_() {
		return TransformationRegistry.DEEP_SMILING_LIVING_SOUND;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (!this.m_9236_().f_46443_) {
			// The lifetime check comes before the sounds, so on the tick the count reaches 400 the
			// entity is discarded and plays nothing.
			if (this.f_19797_ >= CHASE_LIFETIME_TICKS) {
				this.m_146870_();
				return;
			}
			// Within each 100-tick cycle, the scream plays at offset 0 (ticks 100, 200, 300) and
			// the living sound at offset 20 (ticks 120, 220). If the scream sound is null, the
			// offset-0 ticks play nothing, because they also fail the second test.
			if (this.f_19797_ % 100 == 0 && TransformationRegistry.DEEP_SMILING_SCREAMING_SOUND != null) {
				this.m_5496_(TransformationRegistry.DEEP_SMILING_SCREAMING_SOUND, 1.7f, 1.0f);
			} else if (this.f_19797_ % 100 == 20) {
				this.m_5496_(TransformationRegistry.DEEP_SMILING_LIVING_SOUND, 1.4f, 1.0f);
			}
		}
	}

	@Override
	public int m_8100_() {
		return 80;
	}

	public static AttributeSupplier.Builder createAttributes() {
		return attributes(700.0D, 0.36D, 2.4D);
	}
}
