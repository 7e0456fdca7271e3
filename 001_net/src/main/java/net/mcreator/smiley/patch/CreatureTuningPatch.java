/*
 * Halves the f_22279_ attribute of a Wendigo entity when it joins a server level, then tags it so
 * later joins skip it. Example: 0.3 becomes 0.15 once, not 0.075 after a second load.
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
   private static final String WENDIGO_HALF_SPEED_TAG = "7dtl_wendigo_half_speed";

   private CreatureTuningPatch() {
   }

   @SubscribeEvent(
      priority = EventPriority.LOWEST
   )
   public static void tuneCreatureOnJoin(EntityJoinLevelEvent event) {
      if (!(event.getLevel() instanceof ServerLevel)) {
         return;
      } else {
         Entity entity = event.getEntity();
         if (!(entity instanceof LivingEntity)) {
            return;
         } else if ("net.mcreator.smiley.entity.WendigoEntity".equals(entity.getClass().getName())) {
            if (entity.m_19880_().contains("7dtl_wendigo_half_speed")) {
               return;
            }

            AttributeInstance speed = ((LivingEntity)entity).m_21051_(Attributes.f_22279_);
            // An entity without the attribute stays untagged, so the next join tries again.
            if (speed != null) {
               speed.m_22100_(speed.m_22115_() * 0.5);
               entity.m_20049_("7dtl_wendigo_half_speed");
            }

         }
      }
   }
}
