/*
 * Registers the mod's two arachnoseeker entity types and a set of custom sound events, then
 * attaches attributes and spawn placements to those types and to several optional entity types
 * held in SmileyExpansionContent. All handlers listen on the mod event bus. register fills the
 * public static EntityType and SoundEvent fields, which stay null until its callbacks run.
 * attributes, commonSetup and the client renderer class read those fields afterwards. Optional
 * types are handled only when their SmileyExpansionContent field is non-null. Common setup
 * registers a network channel at once and defers spawn placement work through enqueueWork.
 */
package net.mcreator.smiley.init;

import net.mcreator.smiley.config.SmileyExpansionConfig;
import net.mcreator.smiley.entity.AgentPeterEntity;
import net.mcreator.smiley.entity.ArachnoseekerEntity;
import net.mcreator.smiley.entity.BlockyRavenEntity;
import net.mcreator.smiley.entity.CorruptedHuskEntity;
import net.mcreator.smiley.entity.HumanSpiderEntity;
import net.mcreator.smiley.entity.MiniArachnoseekerEntity;
import net.mcreator.smiley.entity.SmilingEndFinalFormEntity;
import net.mcreator.smiley.network.DevilHandControlNetwork;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = ArachnoseekerAddon.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ArachnoseekerAddon {
    /**
     * Used both as the annotation's modid and as the first argument of SmileyResourceLocation.of
     * for every id below, so changing it moves every registered key at once.
     */
    public static final String MODID = "smiley";
    /**
     * Each id is both the registry key passed to helper.register and the value the object is built
     * from (the builder's final call for entities, SoundEvent.m_262824_ for sounds), so editing a
     * path renames the registered object everywhere it is looked up by id.
     */
    public static final ResourceLocation ARACHNOSEEKER_ID = SmileyResourceLocation.of(MODID, "arachnoseeker");
    public static final ResourceLocation MINI_ARACHNOSEEKER_ID = SmileyResourceLocation.of(MODID, "mini_arachnoseeker");
    public static final ResourceLocation ARACHNOSEEKER_SPLIT_SOUND_ID = SmileyResourceLocation.of(MODID, "arachnoseeker_split");
    public static final ResourceLocation WRAITH_SCREAM_SOUND_ID = SmileyResourceLocation.of(MODID, "wraith_scream");
    public static final ResourceLocation MANY_VOICES_SANITY_ID = SmileyResourceLocation.of(MODID, "many_voices_sanity");
    public static final ResourceLocation MANY_VOICES_SANITY2_ID = SmileyResourceLocation.of(MODID, "many_voices_sanity2");
    public static final ResourceLocation WHY_YOU_DOING_THIS_SANITY_ID = SmileyResourceLocation.of(MODID, "why_you_doing_this_sanity");
    public static final ResourceLocation SMILE_TO_US_SANITY_ID = SmileyResourceLocation.of(MODID, "smile_to_us_sanity");
    public static final ResourceLocation YOU_CANT_TRUST_YOUR_EYES_SANITY_ID = SmileyResourceLocation.of(MODID, "you_cant_trust_your_eyes_sanity");
    public static final ResourceLocation WAKE_UP_SANITY_ID = SmileyResourceLocation.of(MODID, "wake_up_sanity");
    public static final ResourceLocation REMEMBER_SANITY_ID = SmileyResourceLocation.of(MODID, "remember_sanity");
    public static final ResourceLocation CLICK_BUTTON_MENU_ID = SmileyResourceLocation.of(MODID, "click_button_menu");
    public static final ResourceLocation MOUSE_OVER_BUTTONS_MENU_ID = SmileyResourceLocation.of(MODID, "mouse_over_buttons_menu");
    public static final ResourceLocation HOVERING_MOUSE_NEW1_ID = SmileyResourceLocation.of(MODID, "hovering_mouse_new1");
    public static final ResourceLocation STARTING_MINECRAFT_MOD_ID = SmileyResourceLocation.of(MODID, "starting_minecraft_mod");
    public static final ResourceLocation DONE_SOUND_PC_ID = SmileyResourceLocation.of(MODID, "done_sound_pc");
    public static final ResourceLocation TERMINAL_HUM_ID = SmileyResourceLocation.of(MODID, "terminal_hum");
    public static final ResourceLocation TERMINAL_TYPE_ID = SmileyResourceLocation.of(MODID, "terminal_type");
    public static final ResourceLocation TERMINAL_INSERT_ID = SmileyResourceLocation.of(MODID, "terminal_insert");
    public static final ResourceLocation TERMINAL_ERROR_ID = SmileyResourceLocation.of(MODID, "terminal_error");
    public static final ResourceLocation SMILEY_ANGRY_2_ID = SmileyResourceLocation.of(MODID, "smiley_angry_2");
    public static final ResourceLocation SMILEY_ANGRY2_ID = SmileyResourceLocation.of(MODID, "smiley_angry2");
    public static final ResourceLocation SMILEY_SCREAM2_ID = SmileyResourceLocation.of(MODID, "smiley_scream2");
    public static final ResourceLocation WRAITH_CAT_2_ID = SmileyResourceLocation.of(MODID, "wraith_cat2");
    public static final ResourceLocation GRAB_WRAITH_CAT_2_ID = SmileyResourceLocation.of(MODID, "grab_wraith_cat2");
    public static final ResourceLocation PSST_WRAITH_CAT_ID = SmileyResourceLocation.of(MODID, "psst_wraith_cat");
    public static final ResourceLocation TENTACLES_LIVINGSOUND_ID = SmileyResourceLocation.of(MODID, "tentacles_livingsound");
    /**
     * The path ends in livingsound2 although the constant name has no 2; registration uses this
     * path as written.
     */
    public static final ResourceLocation HUMAN_SPIDER_LIVINGSOUND_ID = SmileyResourceLocation.of(MODID, "human_spider_livingsound2");
    public static final ResourceLocation BLOCKY_RAVEN_LIVINGSOUND_ID = SmileyResourceLocation.of(MODID, "blocky_raven_livingsound");
    public static final ResourceLocation ARACHNOSEEKER_STEPS_ID = SmileyResourceLocation.of(MODID, "arachnoseeker_steps");
    public static final ResourceLocation TRAGIC_ENDING1_ID = SmileyResourceLocation.of(MODID, "tragic_ending1");
    public static final ResourceLocation PLAYER_SICK1_ID = SmileyResourceLocation.of(MODID, "player_sick1");
    public static final ResourceLocation SCROFA_EXPLODE_ID = SmileyResourceLocation.of(MODID, "scrofa_explode");
    public static final ResourceLocation ITEM_CHANGE_POSITION_AND_PICKUP_ID = SmileyResourceLocation.of(MODID, "item_change_position_and_pickup");
    public static final ResourceLocation INVENTORY_SELECT_ITEM_ID = SmileyResourceLocation.of(MODID, "inventory_select_item");
    public static final ResourceLocation ITEM_MOUSEHOVER1_ID = SmileyResourceLocation.of(MODID, "item_mousehover1");
    public static final ResourceLocation CREDITS_MOD_ID = SmileyResourceLocation.of(MODID, "credits_mod");
    public static final ResourceLocation PLAYER_VOICELINES1_ID = SmileyResourceLocation.of(MODID, "player_voicelines1");
    public static final ResourceLocation HELICOPTER_SCENE_ID = SmileyResourceLocation.of(MODID, "helicopter_scene");
    public static final ResourceLocation PLAYER_WAKES_UP_SOUND_CLOSE_ID = SmileyResourceLocation.of(MODID, "player_wakes_up_sound_close");
    /**
     * The registered path is close2_silent_sound_1, not the bare constant name.
     */
    public static final ResourceLocation CLOSE2_SILENT_SOUND_ID = SmileyResourceLocation.of(MODID, "close2_silent_sound_1");

    /**
     * Null until the entity-type callback in register runs; attributes, commonSetup and
     * ArachnoseekerClientEvents dereference these, so they depend on that callback having happened
     * first.
     */
    public static EntityType<ArachnoseekerEntity> ARACHNOSEEKER;
    public static EntityType<MiniArachnoseekerEntity> MINI_ARACHNOSEEKER;
    /**
     * Only 18 sounds are kept in fields (this one through TERMINAL_ERROR_SOUND); the remaining
     * sound ids are registered inside register without storing the SoundEvent, so no field in this
     * class holds them.
     */
    public static SoundEvent ARACHNOSEEKER_SPLIT_SOUND;
    public static SoundEvent WRAITH_SCREAM_SOUND;
    public static SoundEvent MANY_VOICES_SANITY_SOUND;
    public static SoundEvent MANY_VOICES_SANITY2_SOUND;
    public static SoundEvent WHY_YOU_DOING_THIS_SANITY_SOUND;
    public static SoundEvent SMILE_TO_US_SANITY_SOUND;
    public static SoundEvent YOU_CANT_TRUST_YOUR_EYES_SANITY_SOUND;
    public static SoundEvent WAKE_UP_SANITY_SOUND;
    public static SoundEvent REMEMBER_SANITY_SOUND;
    public static SoundEvent CLICK_BUTTON_MENU_SOUND;
    public static SoundEvent MOUSE_OVER_BUTTONS_MENU_SOUND;
    public static SoundEvent HOVERING_MOUSE_NEW1_SOUND;
    public static SoundEvent STARTING_MINECRAFT_MOD_SOUND;
    public static SoundEvent DONE_SOUND_PC_SOUND;
    public static SoundEvent TERMINAL_HUM_SOUND;
    public static SoundEvent TERMINAL_TYPE_SOUND;
    public static SoundEvent TERMINAL_INSERT_SOUND;
    public static SoundEvent TERMINAL_ERROR_SOUND;

    /**
     * Only statics live here, so construction is blocked.
     */
    private ArachnoseekerAddon() {
    }

    /**
     * RegisterEvent is dispatched once per registry, and each event.register call runs its lambda
     * only when the event is for the matching registry key, so the entity lambda and the sound
     * lambda each run at most once.
     */
    @SubscribeEvent
    public static void register(RegisterEvent event) {
        event.register(Registries.f_256939_, helper -> {
            // Read inside the callback, so the config value in effect when entity types are built
            // is fixed into ARACHNOSEEKER; later changes to the setting do not alter the
            // already-built type. floatValue narrows the configured number to float for the
            // multiplications below.
            float arachnoseekerScale = SmileyExpansionConfig.COMMON.arachnoseekerSizeMultiplier.get().floatValue();
            // Both floats given to m_20699_ are multiplied by the scale: a multiplier of 2.0 gives
            // 1.6 and 1.15, a multiplier of 0.5 gives 0.4 and 0.2875. m_20712_ receives the full
            // id string, the same id used as the registry key below.
            ARACHNOSEEKER = EntityType.Builder.m_20704_(ArachnoseekerEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.8F * arachnoseekerScale, 0.575F * arachnoseekerScale)
                    .m_20702_(8)
                    .m_20712_(ARACHNOSEEKER_ID.toString());
            // Unlike ARACHNOSEEKER, these two values are fixed and ignore the size multiplier, so
            // changing the config never affects the mini variant.
            MINI_ARACHNOSEEKER = EntityType.Builder.m_20704_(MiniArachnoseekerEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.75F, 0.55F)
                    .m_20702_(8)
                    .m_20712_(MINI_ARACHNOSEEKER_ID.toString());
            // The fields are assigned before registering, so the instance stored in each static
            // field is the very one placed in the registry.
            helper.register(ARACHNOSEEKER_ID, ARACHNOSEEKER);
            helper.register(MINI_ARACHNOSEEKER_ID, MINI_ARACHNOSEEKER);
        });

        // Each SoundEvent is built from its id and then registered under that same id, so the
        // registry key and the sound's location always agree.
        event.register(Registries.f_256840_, helper -> {
            // Assignments come before the matching helper.register calls so that the stored field
            // and the registered object are the same instance.
            ARACHNOSEEKER_SPLIT_SOUND = SoundEvent.m_262824_(ARACHNOSEEKER_SPLIT_SOUND_ID);
            WRAITH_SCREAM_SOUND = SoundEvent.m_262824_(WRAITH_SCREAM_SOUND_ID);
            MANY_VOICES_SANITY_SOUND = SoundEvent.m_262824_(MANY_VOICES_SANITY_ID);
            MANY_VOICES_SANITY2_SOUND = SoundEvent.m_262824_(MANY_VOICES_SANITY2_ID);
            WHY_YOU_DOING_THIS_SANITY_SOUND = SoundEvent.m_262824_(WHY_YOU_DOING_THIS_SANITY_ID);
            SMILE_TO_US_SANITY_SOUND = SoundEvent.m_262824_(SMILE_TO_US_SANITY_ID);
            YOU_CANT_TRUST_YOUR_EYES_SANITY_SOUND = SoundEvent.m_262824_(YOU_CANT_TRUST_YOUR_EYES_SANITY_ID);
            WAKE_UP_SANITY_SOUND = SoundEvent.m_262824_(WAKE_UP_SANITY_ID);
            REMEMBER_SANITY_SOUND = SoundEvent.m_262824_(REMEMBER_SANITY_ID);
            CLICK_BUTTON_MENU_SOUND = SoundEvent.m_262824_(CLICK_BUTTON_MENU_ID);
            MOUSE_OVER_BUTTONS_MENU_SOUND = SoundEvent.m_262824_(MOUSE_OVER_BUTTONS_MENU_ID);
            HOVERING_MOUSE_NEW1_SOUND = SoundEvent.m_262824_(HOVERING_MOUSE_NEW1_ID);
            STARTING_MINECRAFT_MOD_SOUND = SoundEvent.m_262824_(STARTING_MINECRAFT_MOD_ID);
            DONE_SOUND_PC_SOUND = SoundEvent.m_262824_(DONE_SOUND_PC_ID);
            TERMINAL_HUM_SOUND = SoundEvent.m_262824_(TERMINAL_HUM_ID);
            TERMINAL_TYPE_SOUND = SoundEvent.m_262824_(TERMINAL_TYPE_ID);
            TERMINAL_INSERT_SOUND = SoundEvent.m_262824_(TERMINAL_INSERT_ID);
            TERMINAL_ERROR_SOUND = SoundEvent.m_262824_(TERMINAL_ERROR_ID);
            helper.register(ARACHNOSEEKER_SPLIT_SOUND_ID, ARACHNOSEEKER_SPLIT_SOUND);
            helper.register(WRAITH_SCREAM_SOUND_ID, WRAITH_SCREAM_SOUND);
            helper.register(MANY_VOICES_SANITY_ID, MANY_VOICES_SANITY_SOUND);
            helper.register(MANY_VOICES_SANITY2_ID, MANY_VOICES_SANITY2_SOUND);
            helper.register(WHY_YOU_DOING_THIS_SANITY_ID, WHY_YOU_DOING_THIS_SANITY_SOUND);
            helper.register(SMILE_TO_US_SANITY_ID, SMILE_TO_US_SANITY_SOUND);
            helper.register(YOU_CANT_TRUST_YOUR_EYES_SANITY_ID, YOU_CANT_TRUST_YOUR_EYES_SANITY_SOUND);
            helper.register(WAKE_UP_SANITY_ID, WAKE_UP_SANITY_SOUND);
            helper.register(REMEMBER_SANITY_ID, REMEMBER_SANITY_SOUND);
            helper.register(CLICK_BUTTON_MENU_ID, CLICK_BUTTON_MENU_SOUND);
            helper.register(MOUSE_OVER_BUTTONS_MENU_ID, MOUSE_OVER_BUTTONS_MENU_SOUND);
            helper.register(HOVERING_MOUSE_NEW1_ID, HOVERING_MOUSE_NEW1_SOUND);
            helper.register(STARTING_MINECRAFT_MOD_ID, STARTING_MINECRAFT_MOD_SOUND);
            helper.register(DONE_SOUND_PC_ID, DONE_SOUND_PC_SOUND);
            helper.register(TERMINAL_HUM_ID, TERMINAL_HUM_SOUND);
            helper.register(TERMINAL_TYPE_ID, TERMINAL_TYPE_SOUND);
            helper.register(TERMINAL_INSERT_ID, TERMINAL_INSERT_SOUND);
            helper.register(TERMINAL_ERROR_ID, TERMINAL_ERROR_SOUND);
            // From here on the SoundEvent is created inline and handed straight to the registry;
            // it is reachable only through the registry by its id.
            helper.register(SMILEY_ANGRY2_ID, SoundEvent.m_262824_(SMILEY_ANGRY2_ID));
            helper.register(WRAITH_CAT_2_ID, SoundEvent.m_262824_(WRAITH_CAT_2_ID));
            helper.register(GRAB_WRAITH_CAT_2_ID, SoundEvent.m_262824_(GRAB_WRAITH_CAT_2_ID));
            helper.register(PSST_WRAITH_CAT_ID, SoundEvent.m_262824_(PSST_WRAITH_CAT_ID));
            helper.register(TENTACLES_LIVINGSOUND_ID, SoundEvent.m_262824_(TENTACLES_LIVINGSOUND_ID));
            helper.register(HUMAN_SPIDER_LIVINGSOUND_ID, SoundEvent.m_262824_(HUMAN_SPIDER_LIVINGSOUND_ID));
            helper.register(BLOCKY_RAVEN_LIVINGSOUND_ID, SoundEvent.m_262824_(BLOCKY_RAVEN_LIVINGSOUND_ID));
            helper.register(ARACHNOSEEKER_STEPS_ID, SoundEvent.m_262824_(ARACHNOSEEKER_STEPS_ID));
            helper.register(TRAGIC_ENDING1_ID, SoundEvent.m_262824_(TRAGIC_ENDING1_ID));
            helper.register(PLAYER_SICK1_ID, SoundEvent.m_262824_(PLAYER_SICK1_ID));
            helper.register(SCROFA_EXPLODE_ID, SoundEvent.m_262824_(SCROFA_EXPLODE_ID));
            helper.register(ITEM_CHANGE_POSITION_AND_PICKUP_ID, SoundEvent.m_262824_(ITEM_CHANGE_POSITION_AND_PICKUP_ID));
            helper.register(INVENTORY_SELECT_ITEM_ID, SoundEvent.m_262824_(INVENTORY_SELECT_ITEM_ID));
            helper.register(ITEM_MOUSEHOVER1_ID, SoundEvent.m_262824_(ITEM_MOUSEHOVER1_ID));
            helper.register(CREDITS_MOD_ID, SoundEvent.m_262824_(CREDITS_MOD_ID));
            helper.register(PLAYER_VOICELINES1_ID, SoundEvent.m_262824_(PLAYER_VOICELINES1_ID));
            helper.register(HELICOPTER_SCENE_ID, SoundEvent.m_262824_(HELICOPTER_SCENE_ID));
            helper.register(PLAYER_WAKES_UP_SOUND_CLOSE_ID, SoundEvent.m_262824_(PLAYER_WAKES_UP_SOUND_CLOSE_ID));
            helper.register(CLOSE2_SILENT_SOUND_ID, SoundEvent.m_262824_(CLOSE2_SILENT_SOUND_ID));
        });
    }

    /**
     * Pairs each entity type with its attribute set. The two arachnoseeker types are always put
     * and rely on register having already filled those fields. m_22265_ is called on each builder
     * to produce the value event.put receives.
     */
    @SubscribeEvent
    public static void attributes(EntityAttributeCreationEvent event) {
        event.put(ARACHNOSEEKER, ArachnoseekerEntity.createArachnoseekerAttributes().m_22265_());
        event.put(MINI_ARACHNOSEEKER, MiniArachnoseekerEntity.createMiniArachnoseekerAttributes().m_22265_());
        // When a SmileyExpansionContent field is null its put is skipped, so an absent optional
        // type is never handed to the event.
        if (SmileyExpansionContent.AGENT_PETER != null) {
            event.put(SmileyExpansionContent.AGENT_PETER, AgentPeterEntity.createAttributes().m_22265_());
        }
        if (SmileyExpansionContent.SMILING_END_FINAL_FORM != null) {
            event.put(SmileyExpansionContent.SMILING_END_FINAL_FORM, SmilingEndFinalFormEntity.createAttributes().m_22265_());
        }
        if (SmileyExpansionContent.CORRUPTED_HUSK != null) {
            event.put(SmileyExpansionContent.CORRUPTED_HUSK, CorruptedHuskEntity.createAttributes().m_22265_());
        }
        if (SmileyExpansionContent.HUMAN_SPIDER != null) {
            // HumanSpiderEntity supplies its builder through m_33815_ instead of a
            // createAttributes method like the other types.
            event.put(SmileyExpansionContent.HUMAN_SPIDER, HumanSpiderEntity.m_33815_().m_22265_());
        }
        if (SmileyExpansionContent.BLOCKY_RAVEN != null) {
            event.put(SmileyExpansionContent.BLOCKY_RAVEN, BlockyRavenEntity.createAttributes().m_22265_());
        }
    }

    /**
     * The channel registration runs directly in the handler, while enqueueWork defers the lambda
     * to the main thread after the parallel setup phase, so the SpawnPlacements writes are not
     * made from the parallel handler itself.
     */
    @SubscribeEvent
    public static void commonSetup(FMLCommonSetupEvent event) {
        // The devil-hand channel is registered directly in the setup handler, not inside the queued
        // work below; SmileyExpansionBootstrap registers SmileyExpansionNetwork.
        DevilHandControlNetwork.register();
        event.enqueueWork(() -> {
            // Each call supplies a placement type, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES and
            // Monster::m_219013_ as its last argument; both arachnoseeker sizes use ON_GROUND.
            SpawnPlacements.m_21754_(ARACHNOSEEKER, SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    Monster::m_219013_);
            SpawnPlacements.m_21754_(MINI_ARACHNOSEEKER, SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    Monster::m_219013_);
            // Optional types get placements only when non-null, matching the checks in attributes;
            // AGENT_PETER and SMILING_END_FINAL_FORM receive attributes there but no placement
            // here.
            if (SmileyExpansionContent.CORRUPTED_HUSK != null) {
                SpawnPlacements.m_21754_(SmileyExpansionContent.CORRUPTED_HUSK, SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        Monster::m_219013_);
            }
            if (SmileyExpansionContent.HUMAN_SPIDER != null) {
                SpawnPlacements.m_21754_(SmileyExpansionContent.HUMAN_SPIDER, SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        Monster::m_219013_);
            }
            if (SmileyExpansionContent.BLOCKY_RAVEN != null) {
                // BLOCKY_RAVEN uses NO_RESTRICTIONS instead of ON_GROUND, so its placement is not
                // tied to standing on a solid block.
                SpawnPlacements.m_21754_(SmileyExpansionContent.BLOCKY_RAVEN, SpawnPlacements.Type.NO_RESTRICTIONS, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        Monster::m_219013_);
            }
        });
    }
}
