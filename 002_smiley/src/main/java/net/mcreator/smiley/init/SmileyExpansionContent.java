/*
 * Creates and registers the expansion's entity types, the giant ice block, its block entity type
 * and its items during Forge's RegisterEvent, and offers a lookup from id to SoundEvent. The
 * ResourceLocation constants are built when the class loads. The static fields that hold the
 * created objects stay null until register runs for the matching registry, so other code must not
 * read them earlier. register gives the event one lambda per registry; each lambda builds its
 * objects, stores them in the static fields, then hands them to the helper with the matching id.
 * sound resolves a SoundEvent from Forge's sound registry and has a fallback.
 */
package net.mcreator.smiley.init;

import net.mcreator.smiley.block.GiantIceBlockBlock;
import net.mcreator.smiley.block.entity.GiantIceBlockBlockEntity;
import net.mcreator.smiley.entity.AgentPeterCannonProjectileEntity;
import net.mcreator.smiley.entity.AgentPeterDynamiteEntity;
import net.mcreator.smiley.entity.AgentPeterEntity;
import net.mcreator.smiley.entity.AgentPeterIceCubeEntity;
import net.mcreator.smiley.entity.BlockyRavenEntity;
import net.mcreator.smiley.entity.CorruptedHuskEntity;
import net.mcreator.smiley.entity.HumanSpiderEntity;
import net.mcreator.smiley.entity.PeterLightningMarkerEntity;
import net.mcreator.smiley.entity.SmilingEndFinalFormEntity;
import net.mcreator.smiley.injected.GunDefinition;
import net.mcreator.smiley.injected.InjectedGunItem;
import net.mcreator.smiley.item.AgentDavidArmCannonItem;
import net.mcreator.smiley.item.AgentDavidArmorItem;
import net.mcreator.smiley.item.AgentPeterIceCubeItem;
import net.mcreator.smiley.item.AgentPeterLocatorItem;
import net.mcreator.smiley.item.LegSplintItem;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "smiley", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class SmileyExpansionContent {
    /**
     * Every id here uses the "smiley" namespace. The path string, not the constant's name, is what
     * registries and lookups match against.
     */
    public static final ResourceLocation AGENT_PETER_ID =
        SmileyResourceLocation.of("smiley", "agent_peter");
    public static final ResourceLocation AGENT_PETER_ICE_CUBE_ID =
        SmileyResourceLocation.of("smiley", "agent_peter_ice_cube");
    /**
     * The path is "agent_peter_cannon_projectile", so this id matches the
     * AGENT_PETER_CANNON_PROJECTILE field even though the constant's name is shorter.
     */
    public static final ResourceLocation AGENT_PETER_CANNON_ID =
        SmileyResourceLocation.of("smiley", "agent_peter_cannon_projectile");
    public static final ResourceLocation AGENT_PETER_DYNAMITE_ID =
        SmileyResourceLocation.of("smiley", "agent_peter_dynamite");
    public static final ResourceLocation PETER_LIGHTNING_MARKER_ID =
        SmileyResourceLocation.of("smiley", "peter_lightning_marker");
    public static final ResourceLocation SMILING_END_FINAL_FORM_ID =
        SmileyResourceLocation.of("smiley", "smiling_end_final_form");
    public static final ResourceLocation CORRUPTED_HUSK_ID =
        SmileyResourceLocation.of("smiley", "corrupted_husk");
    public static final ResourceLocation HUMAN_SPIDER_ID =
        SmileyResourceLocation.of("smiley", "human_spider");
    public static final ResourceLocation BLOCKY_RAVEN_ID =
        SmileyResourceLocation.of("smiley", "blocky_raven");
    /**
     * Three registries use this one id below: the block, its block entity type and an item. This
     * is allowed because each registry keeps its own keys.
     */
    public static final ResourceLocation GIANT_ICE_BLOCK_ID =
        SmileyResourceLocation.of("smiley", "giant_ice_block");
    public static final ResourceLocation AGENT_PETER_LOCATOR_ID =
        SmileyResourceLocation.of("smiley", "agent_peter_locator");
    public static final ResourceLocation LEG_SPLINT_ID =
        SmileyResourceLocation.of("smiley", "leg_splint");
    public static final ResourceLocation AGENT_DAVID_ARM_CANNON_ID =
        SmileyResourceLocation.of("smiley", "agent_david_arm_cannon");
    public static final ResourceLocation AGENT_DAVID_CHESTPLATE_ID =
        SmileyResourceLocation.of("smiley", "agent_david_chestplate");
    public static final ResourceLocation AGENT_DAVID_LEGGINGS_ID =
        SmileyResourceLocation.of("smiley", "agent_david_leggings");
    public static final ResourceLocation AGENT_DAVID_BOOTS_ID =
        SmileyResourceLocation.of("smiley", "agent_david_boots");
    public static final ResourceLocation AGENT_PETER_GUN_ID =
        SmileyResourceLocation.of("smiley", "agent_peter_gun");
    public static final ResourceLocation FOREST_MELANCHOLY_ENDING_ACHIEVEMENT_ICON_ID =
        SmileyResourceLocation.of("smiley", "forest_melancholy_ending_achievement_icon");
    public static final ResourceLocation TRAGIC_ENDING_ACHIEVEMENT_ICON_ID =
        SmileyResourceLocation.of("smiley", "tragic_ending_achievement_icon");
    public static final ResourceLocation TACO_BELL_ID =
        SmileyResourceLocation.of("smiley", "taco_bell");
    /**
     * The ids from here to the end of the list are never passed to a RegisterHelper in this class;
     * any of them can be given to sound(id).
     */
    public static final ResourceLocation AGENT_PETER_START_ID =
        SmileyResourceLocation.of("smiley", "agent_peter_start");
    public static final ResourceLocation AGENT_PETER_WHEN_ACTIVATED_ID =
        SmileyResourceLocation.of("smiley", "agent_peter_when_activated");
    public static final ResourceLocation AGENT_PETER_VOICELINE1_ID =
        SmileyResourceLocation.of("smiley", "agent_peter_voiceline1");
    public static final ResourceLocation AGENT_PETER_DEATH_ID =
        SmileyResourceLocation.of("smiley", "agent_peter_death");
    public static final ResourceLocation AGENT_PETER_SHOT_ID =
        SmileyResourceLocation.of("smiley", "agent_peter_shot");
    public static final ResourceLocation AGENT_DAVID_SHOP_THEME_ID =
        SmileyResourceLocation.of("smiley", "agent_david_shop_theme");
    /**
     * This constant points at the path "boss_fight_peter_agent_music", so renaming the field does
     * not change which sound it resolves.
     */
    public static final ResourceLocation BOSS_THEME_1_ID =
        SmileyResourceLocation.of("smiley", "boss_fight_peter_agent_music");
    public static final ResourceLocation BROKENLEG_DIALOGUE_ID =
        SmileyResourceLocation.of("smiley", "brokenleg_dialogue");
    public static final ResourceLocation DAY_ANNOUNCEMENT_ID =
        SmileyResourceLocation.of("smiley", "day_announcement");
    public static final ResourceLocation NIGHT_STARTED_NOISE1_ID =
        SmileyResourceLocation.of("smiley", "night_started_noise1");
    public static final ResourceLocation SCRAP_COLLECT_ID =
        SmileyResourceLocation.of("smiley", "scrap_collect");
    public static final ResourceLocation CANNON_1_ID =
        SmileyResourceLocation.of("smiley", "cannon_1");
    public static final ResourceLocation DYNAMITE_1_ID =
        SmileyResourceLocation.of("smiley", "dynamite_1");
    public static final ResourceLocation SPAWN_1_ID =
        SmileyResourceLocation.of("smiley", "spawn_1");
    public static final ResourceLocation SOUND_5_ID =
        SmileyResourceLocation.of("smiley", "sound_5");
    public static final ResourceLocation SOUND_6_ID =
        SmileyResourceLocation.of("smiley", "sound_6");
    public static final ResourceLocation SOUND_7_ID =
        SmileyResourceLocation.of("smiley", "sound_7");
    public static final ResourceLocation SOUND_8_ID =
        SmileyResourceLocation.of("smiley", "sound_8");
    public static final ResourceLocation AGENTPETERVOICE_1_ID =
        SmileyResourceLocation.of("smiley", "agentpetervoice_1");
    public static final ResourceLocation AGENTPETERVOICE_2_ID =
        SmileyResourceLocation.of("smiley", "agentpetervoice_2");
    public static final ResourceLocation WRAITH_CAT_GRAB_ID =
        SmileyResourceLocation.of("smiley", "wraith_cat_grab");
    public static final ResourceLocation ARM_CANNON_CHARGING_ID =
        SmileyResourceLocation.of("smiley", "arm_cannon_charging");
    public static final ResourceLocation ARM_CANNON_SHOT_FOR_BOTH_ID =
        SmileyResourceLocation.of("smiley", "arm_cannon_shot_for_both");
    public static final ResourceLocation BONE_BREAK_ID =
        SmileyResourceLocation.of("smiley", "bone_break");
    public static final ResourceLocation ICE_BLOCK_MINING_ID =
        SmileyResourceLocation.of("smiley", "ice_block_mining");
    public static final ResourceLocation ICE_BLOCK_HIT_ID =
        SmileyResourceLocation.of("smiley", "ice_block_hit");
    public static final ResourceLocation ICE_BLOCK_BROKE_ID =
        SmileyResourceLocation.of("smiley", "ice_block_broke");
    public static final ResourceLocation LASER_AGENT_PETER_START_ID =
        SmileyResourceLocation.of("smiley", "laser_agent_peter_start");
    public static final ResourceLocation LASER_IMPACT_AGENT_PETER_ID =
        SmileyResourceLocation.of("smiley", "laser_impact_agent_peter");
    public static final ResourceLocation IMPACT_BULLET_ON_PLAYER_AGENT_PETER_GUN_ID =
        SmileyResourceLocation.of("smiley", "impact_bullet_on_player_agent_peter_gun");
    public static final ResourceLocation DASH_SOUND_1_ID =
        SmileyResourceLocation.of("smiley", "dash_sound_1");
    /**
     * The path carries the extra suffix "_when_activated", which the field name leaves out.
     */
    public static final ResourceLocation TRAGIC_ENDING_SOUND_ID =
        SmileyResourceLocation.of("smiley", "tragic_ending_sound_when_activated");
    public static final ResourceLocation WRAITH_HUGE_NOISE_1_ID =
        SmileyResourceLocation.of("smiley", "wraith_huge_noise1");
    public static final ResourceLocation WRAITH_HUGE_NOISE_2_ID =
        SmileyResourceLocation.of("smiley", "wraith_huge_noise2");
    public static final ResourceLocation SMILING_END_THE_END_ID =
        SmileyResourceLocation.of("smiley", "smiling_end_the_end");
    public static final ResourceLocation SMILING_TITAN_STEPS_ID =
        SmileyResourceLocation.of("smiley", "smiling_titan_steps");
    public static final ResourceLocation CAUGHT_SMILING_END_JUMPSCARE_ID =
        SmileyResourceLocation.of("smiley", "caught_smiling_end_jumpscare");
    public static final ResourceLocation CORRUPTED_HUSK_REVIVING_ID =
        SmileyResourceLocation.of("smiley", "corrupted_husk_reviving");
    public static final ResourceLocation CORRUPTED_HUSK_DEATH_ID =
        SmileyResourceLocation.of("smiley", "corrupted_husk_death");
    public static final ResourceLocation CORRUPTED_HUSK_HURT_ID =
        SmileyResourceLocation.of("smiley", "corrupted_husk_hurt");
    public static final ResourceLocation CORRUPTED_HUSK_STEPS_ID =
        SmileyResourceLocation.of("smiley", "corrupted_husk_steps");
    public static final ResourceLocation MENU_MUSIC_ID =
        SmileyResourceLocation.of("smiley", "menu_music");
    public static final ResourceLocation SMILEY_WORLD_ID =
        SmileyResourceLocation.of("smiley", "smiley_world");
    /**
     * The path is "holdingplayer" with no underscore, unlike the field name.
     */
    public static final ResourceLocation HOLDING_PLAYER_ID =
        SmileyResourceLocation.of("smiley", "holdingplayer");
    public static final ResourceLocation SIGNS_OF_ALIVE_ID =
        SmileyResourceLocation.of("smiley", "signs_of_alive");

    /**
     * These fields are not final because the register lambdas assign them after class
     * initialization; each one is null until its registry's event has run.
     */
    public static EntityType<AgentPeterEntity> AGENT_PETER;
    public static EntityType<AgentPeterIceCubeEntity> AGENT_PETER_ICE_CUBE;
    public static EntityType<AgentPeterCannonProjectileEntity> AGENT_PETER_CANNON_PROJECTILE;
    public static EntityType<AgentPeterDynamiteEntity> AGENT_PETER_DYNAMITE;
    public static EntityType<PeterLightningMarkerEntity> PETER_LIGHTNING_MARKER;
    public static EntityType<SmilingEndFinalFormEntity> SMILING_END_FINAL_FORM;
    public static EntityType<CorruptedHuskEntity> CORRUPTED_HUSK;
    public static EntityType<HumanSpiderEntity> HUMAN_SPIDER;
    public static EntityType<BlockyRavenEntity> BLOCKY_RAVEN;
    public static Block GIANT_ICE_BLOCK;
    /**
     * Built from GIANT_ICE_BLOCK, so it only exists after the block lambda has run.
     */
    public static BlockEntityType<GiantIceBlockBlockEntity> GIANT_ICE_BLOCK_ENTITY;
    /**
     * Holds an AgentPeterIceCubeItem and is registered under GIANT_ICE_BLOCK_ID, not under an
     * item-specific id.
     */
    public static Item GIANT_ICE_BLOCK_ITEM;
    public static Item AGENT_PETER_LOCATOR;
    public static Item LEG_SPLINT;
    public static Item AGENT_DAVID_ARM_CANNON;
    public static Item AGENT_DAVID_CHESTPLATE;
    public static Item AGENT_DAVID_LEGGINGS;
    public static Item AGENT_DAVID_BOOTS;
    public static Item AGENT_PETER_GUN;
    public static Item FOREST_MELANCHOLY_ENDING_ACHIEVEMENT_ICON;
    public static Item TRAGIC_ENDING_ACHIEVEMENT_ICON;
    public static Item TACO_BELL;

    /**
     * No instances are made; all state and behaviour are static.
     */
    private SmileyExpansionContent() {}

    /**
     * Forge calls this for each registry's RegisterEvent. event.register only invokes its lambda
     * when the event is for the given registry key, so each of the four lambdas does its work in
     * its own registry's event and is skipped in the others.
     */
    @SubscribeEvent
    public static void register(RegisterEvent event) {
        // The helper is typed for EntityType, so this lambda fills the entity registry. All nine
        // builders run first, then each field is registered with its matching id constant.
        event.register(Registries.f_256939_, (RegisterEvent.RegisterHelper<EntityType<?>> helper) -> {
            // Each builder takes a constructor reference and a MobCategory and ends with m_20712_
            // given the id's string form. That same id is passed to helper.register later, so keep
            // the two in step when renaming. AGENT_PETER is the only chain without an m_20717_
            // call, so it keeps the builder's default for that setting.
            AGENT_PETER = EntityType.Builder.<AgentPeterEntity>m_20704_(AgentPeterEntity::new, MobCategory.MONSTER).m_20699_(0.95f, 2.45f).m_20702_(10)
                    .m_20712_(AGENT_PETER_ID.toString());
            // The ice cube, cannon projectile, dynamite and lightning marker use MobCategory.MISC;
            // the other five entities use MONSTER.
            AGENT_PETER_ICE_CUBE = EntityType.Builder.<AgentPeterIceCubeEntity>m_20704_(AgentPeterIceCubeEntity::new, MobCategory.MISC).m_20699_(2f, 2.9f).m_20702_(10)
                    .m_20717_(1)
                    .m_20712_(AGENT_PETER_ICE_CUBE_ID.toString());
            // The cannon projectile and the dynamite pass 8 to m_20702_. The final form passes 16
            // and the other six pass 10.
            AGENT_PETER_CANNON_PROJECTILE = EntityType.Builder.<AgentPeterCannonProjectileEntity>m_20704_(AgentPeterCannonProjectileEntity::new, MobCategory.MISC).m_20699_(0.35f, 0.35f).m_20702_(8)
                    .m_20717_(1)
                    .m_20712_(AGENT_PETER_CANNON_ID.toString());
            AGENT_PETER_DYNAMITE = EntityType.Builder.<AgentPeterDynamiteEntity>m_20704_(AgentPeterDynamiteEntity::new, MobCategory.MISC).m_20699_(0.45f, 0.45f).m_20702_(8)
                    .m_20717_(1)
                    .m_20712_(AGENT_PETER_DYNAMITE_ID.toString());
            PETER_LIGHTNING_MARKER = EntityType.Builder.<PeterLightningMarkerEntity>m_20704_(PeterLightningMarkerEntity::new, MobCategory.MISC).m_20699_(3f, 18f).m_20702_(10)
                    .m_20717_(1)
                    .m_20712_(PETER_LIGHTNING_MARKER_ID.toString());
            // This chain passes the largest float pair here, 6.1 and 12.2; the lightning marker's
            // 3 by 18 has the second-largest second value.
            SMILING_END_FINAL_FORM = EntityType.Builder.<SmilingEndFinalFormEntity>m_20704_(SmilingEndFinalFormEntity::new, MobCategory.MONSTER).m_20699_(6.1f, 12.2f).m_20702_(16)
                    .m_20717_(1)
                    .m_20712_(SMILING_END_FINAL_FORM_ID.toString());
            // The husk, spider and raven pass 2 to m_20717_; the four MISC entities and the final
            // form pass 1.
            CORRUPTED_HUSK = EntityType.Builder.<CorruptedHuskEntity>m_20704_(CorruptedHuskEntity::new, MobCategory.MONSTER).m_20699_(0.78f, 2.05f).m_20702_(10)
                    .m_20717_(2)
                    .m_20712_(CORRUPTED_HUSK_ID.toString());
            HUMAN_SPIDER = EntityType.Builder.<HumanSpiderEntity>m_20704_(HumanSpiderEntity::new, MobCategory.MONSTER).m_20699_(1.15f, 1.05f).m_20702_(10)
                    .m_20717_(2)
                    .m_20712_(HUMAN_SPIDER_ID.toString());
            BLOCKY_RAVEN = EntityType.Builder.<BlockyRavenEntity>m_20704_(BlockyRavenEntity::new, MobCategory.MONSTER).m_20699_(0.85f, 0.55f).m_20702_(10)
                    .m_20717_(2)
                    .m_20712_(BLOCKY_RAVEN_ID.toString());
            // These calls must come after the builder lines above, because registering a field
            // before it is assigned would pass null.
            helper.register(AGENT_PETER_ID, AGENT_PETER);
            helper.register(AGENT_PETER_ICE_CUBE_ID, AGENT_PETER_ICE_CUBE);
            helper.register(AGENT_PETER_CANNON_ID, AGENT_PETER_CANNON_PROJECTILE);
            helper.register(AGENT_PETER_DYNAMITE_ID, AGENT_PETER_DYNAMITE);
            helper.register(PETER_LIGHTNING_MARKER_ID, PETER_LIGHTNING_MARKER);
            helper.register(SMILING_END_FINAL_FORM_ID, SMILING_END_FINAL_FORM);
            helper.register(CORRUPTED_HUSK_ID, CORRUPTED_HUSK);
            helper.register(HUMAN_SPIDER_ID, HUMAN_SPIDER);
            helper.register(BLOCKY_RAVEN_ID, BLOCKY_RAVEN);
        });
        // The block is created here so that GIANT_ICE_BLOCK is set when the block-entity lambda
        // below reads it.
        event.register(Registries.f_256747_, (RegisterEvent.RegisterHelper<Block> helper) -> {
            GIANT_ICE_BLOCK = new GiantIceBlockBlock();
            helper.register(GIANT_ICE_BLOCK_ID, GIANT_ICE_BLOCK);
        });
        event.register(Registries.f_256922_, (RegisterEvent.RegisterHelper<BlockEntityType<?>> helper) -> {
            // Reads GIANT_ICE_BLOCK, so this depends on the block registry's event having run
            // first. Otherwise the type would be built around a null block.
            GIANT_ICE_BLOCK_ENTITY = BlockEntityType.Builder.<GiantIceBlockBlockEntity>m_155273_(GiantIceBlockBlockEntity::new, GIANT_ICE_BLOCK).m_58966_(null);
            helper.register(GIANT_ICE_BLOCK_ID, GIANT_ICE_BLOCK_ENTITY);
        });
        // Each item is built with its own Properties and then registered. After that, the loop
        // adds one gun item per GunDefinition.
        event.register(Registries.f_256913_, (RegisterEvent.RegisterHelper<Item> helper) -> {
            // Registered in the item registry under GIANT_ICE_BLOCK_ID, the same path as the
            // block, with AgentPeterIceCubeItem as its class.
            GIANT_ICE_BLOCK_ITEM = new AgentPeterIceCubeItem(new Item.Properties().m_41487_(1));
            AGENT_PETER_LOCATOR = new AgentPeterLocatorItem(new Item.Properties().m_41487_(1));
            // LEG_SPLINT passes 16 and TACO_BELL passes 64 to m_41487_; every other item here
            // passes 1.
            LEG_SPLINT = new LegSplintItem(new Item.Properties().m_41487_(16));
            AGENT_DAVID_ARM_CANNON = new AgentDavidArmCannonItem(new Item.Properties().m_41487_(1));
            // The three armor pieces share AgentDavidArmorItem and differ only in the
            // EquipmentSlot argument: CHEST, LEGS or FEET.
            AGENT_DAVID_CHESTPLATE = new AgentDavidArmorItem(EquipmentSlot.CHEST, new Item.Properties().m_41487_(1));
            AGENT_DAVID_LEGGINGS = new AgentDavidArmorItem(EquipmentSlot.LEGS, new Item.Properties().m_41487_(1));
            AGENT_DAVID_BOOTS = new AgentDavidArmorItem(EquipmentSlot.FEET, new Item.Properties().m_41487_(1));
            // AGENT_PETER_GUN and the two achievement icons are plain Item instances with no
            // subclass behaviour. The gun here is separate from the InjectedGunItem entries added
            // by the loop below.
            AGENT_PETER_GUN = new Item(new Item.Properties().m_41487_(1));
            FOREST_MELANCHOLY_ENDING_ACHIEVEMENT_ICON = new Item(new Item.Properties().m_41487_(1));
            TRAGIC_ENDING_ACHIEVEMENT_ICON = new Item(new Item.Properties().m_41487_(1));
            // TACO_BELL is the only item given FoodProperties, built with 0 and 0f plus two
            // builder calls that take no arguments.
            TACO_BELL = new Item(new Item.Properties().m_41487_(64).m_41489_((new FoodProperties.Builder())
                    .m_38760_(0)
                    .m_38758_(0f).m_38765_()
                    .m_38767_()));
            helper.register(GIANT_ICE_BLOCK_ID, GIANT_ICE_BLOCK_ITEM);
            helper.register(AGENT_PETER_LOCATOR_ID, AGENT_PETER_LOCATOR);
            helper.register(LEG_SPLINT_ID, LEG_SPLINT);
            helper.register(AGENT_DAVID_ARM_CANNON_ID, AGENT_DAVID_ARM_CANNON);
            helper.register(AGENT_DAVID_CHESTPLATE_ID, AGENT_DAVID_CHESTPLATE);
            helper.register(AGENT_DAVID_LEGGINGS_ID, AGENT_DAVID_LEGGINGS);
            helper.register(AGENT_DAVID_BOOTS_ID, AGENT_DAVID_BOOTS);
            helper.register(AGENT_PETER_GUN_ID, AGENT_PETER_GUN);
            helper.register(FOREST_MELANCHOLY_ENDING_ACHIEVEMENT_ICON_ID, FOREST_MELANCHOLY_ENDING_ACHIEVEMENT_ICON);
            helper.register(TRAGIC_ENDING_ACHIEVEMENT_ICON_ID, TRAGIC_ENDING_ACHIEVEMENT_ICON);
            helper.register(TACO_BELL_ID, TACO_BELL);
            // One gun item per GunDefinition, under the id GunPlayerData looks it up by.
            for (GunDefinition gun : GunDefinition.values()) {
                // Each registryId must differ from the fixed item ids above and from every other
                // GunDefinition's id, because one registry cannot hold two entries under the same
                // key.
                helper.register(gun.registryId(), new InjectedGunItem(gun));
            }
        });
    }

    /**
     * Looks the id up in Forge's sound registry and returns the registered SoundEvent if there is
     * one. If the lookup gives null, for example because the id was never registered, it returns
     * what m_262824_ builds from the same id instead of null.
     */
    public static SoundEvent sound(ResourceLocation id) {
        SoundEvent registered = ForgeRegistries.SOUND_EVENTS.getValue(id);
        return registered != null ? registered : SoundEvent.m_262824_(id);
    }
}
