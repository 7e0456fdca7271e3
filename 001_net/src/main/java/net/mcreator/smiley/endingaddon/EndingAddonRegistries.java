/*
 * Holds the smiley resource ids for the two ending display entities and the ending sounds, and
 * fills the two public entity-type fields during Forge's registration event. The ModBus subscriber
 * builds each type from its entity constructor in the MISC category and registers it under the
 * matching id. SKELETON_ENTITY and HELICOPTER_ENTITY therefore stay null until that event has run,
 * and nothing may read them earlier.
 */
package net.mcreator.smiley.endingaddon;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class EndingAddonRegistries {
    public static final ResourceLocation SKELETON_ID = new ResourceLocation("smiley", "skeleton_ending_display");
    public static final ResourceLocation HELICOPTER_ID = new ResourceLocation("smiley", "helicopter_ending_display");
    public static final ResourceLocation BUTTERFLY_MUSIC_ID = new ResourceLocation("smiley", "butterfly_ending");
    public static final ResourceLocation BUTTERFLY_STING_ID = new ResourceLocation("smiley", "butterfly_ending_sound");
    /**
     * Same smiley:gun_shot1 location that EndingSequenceTimingHooks keeps in its own GUN_SHOT
     * constant.
     */
    public static final ResourceLocation GUN_SHOT_ID = new ResourceLocation("smiley", "gun_shot1");

    public static EntityType<SkeletonEndingEntity> SKELETON_ENTITY;
    public static EntityType<HelicopterEndingEntity> HELICOPTER_ENTITY;

    private EndingAddonRegistries() {
    }

    @Mod.EventBusSubscriber(modid = "smiley", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class ModBus {

        private ModBus() {
        }

        @SubscribeEvent
        public static void register(RegisterEvent event) {
            // RegisterEvent fires once per registry, but this consumer runs only for the
            // entity-type registry key, so the builders never run for other registries.
            event.register(ForgeRegistries.Keys.ENTITY_TYPES, helper -> {
                SKELETON_ENTITY = EntityType.Builder.<SkeletonEndingEntity>m_20704_(SkeletonEndingEntity::new, MobCategory.MISC).m_20699_(1.2F, 2.0F).m_20702_(96).m_20717_(2).m_20719_().m_20712_(SKELETON_ID.toString());

                HELICOPTER_ENTITY = EntityType.Builder.<HelicopterEndingEntity>m_20704_(HelicopterEndingEntity::new, MobCategory.MISC).m_20699_(6.0F, 5.0F).m_20702_(160).m_20717_(2).m_20719_().m_20712_(HELICOPTER_ID.toString());

                // Both fields are assigned before either registration, so the helper always
                // receives a built type, and the id passed here matches the string given to the
                // final builder call.
                helper.register(SKELETON_ID, SKELETON_ENTITY);
                helper.register(HELICOPTER_ID, HELICOPTER_ENTITY);
            });
        }
    }
}
