/*
 * With chance 0.9, gives the passed living entity a mob effect of duration 130 at amplifier 1,
 * with no ambient flag and particles hidden. The random roll is made before the client-side check.
 */
package net.mcreator.smiley.procedures;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class ScrofaPlayerCollidesWithThisEntityProcedure {
	public static void execute(Entity sourceentity) {
		if (sourceentity == null)
			return;
		if (Math.random() < 0.9) {
			if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 130, 1, false, false));
		}
	}
}
