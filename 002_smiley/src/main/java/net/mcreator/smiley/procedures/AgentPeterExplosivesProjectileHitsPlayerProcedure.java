/*
 * Gives the passed living entity a mob effect of duration 20 and amplifier 1, with the ambient and
 * visible flags both false. Null entities, non-living entities and calls on the client side are
 * skipped.
 */
package net.mcreator.smiley.procedures;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class AgentPeterExplosivesProjectileHitsPlayerProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 20, 1, false, false));
	}
}
