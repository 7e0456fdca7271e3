/*
 * Sets the base value of attribute f_22279_ to 0.22 on each WendigoEntity that joins a server
 * level. It then tags the entity, so later join events for that entity skip the change while it
 * keeps the tag.
 */
package net.mcreator.smiley.patch;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class CreatureTuningPatch {
	private static final String WENDIGO_CLASS = "net.mcreator.smiley.entity.WendigoEntity";
	private static final String WENDIGO_SPEED_TAG = "7dtl_wendigo_55_speed";
	private static final double WENDIGO_TARGET_SPEED = 0.22D;

	private CreatureTuningPatch() {
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void tuneCreatureOnJoin(EntityJoinLevelEvent event) {
		if (!(event.getLevel() instanceof ServerLevel))
			return;
		Entity entity = event.getEntity();
		// Matches the exact class name, so subclasses and other entities are ignored and no class
		// reference to WendigoEntity is needed.
		if (!(entity instanceof LivingEntity living) || !WENDIGO_CLASS.equals(entity.getClass().getName()))
			return;
		if (entity.m_19880_().contains(WENDIGO_SPEED_TAG))
			return;
		AttributeInstance speed = living.m_21051_(Attributes.f_22279_);
		// If the attribute is missing, no tag is added, so the next join tries again.
		if (speed != null) {
			speed.m_22100_(WENDIGO_TARGET_SPEED);
			entity.m_20049_(WENDIGO_SPEED_TAG);
		}
	}
}
