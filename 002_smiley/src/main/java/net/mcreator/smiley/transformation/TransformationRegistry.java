/*
 * Creates the mod's four entity types and seven sound events and registers them under the "smiley"
 * namespace through Forge's RegisterEvent on the mod bus. One handler serves every registry and
 * branches on the registry key, so each group is built only when its own registry is open. The
 * built objects are stored in public static fields that the rest of the mod reads after
 * registration. A second handler supplies attribute sets for three of the entity types and depends
 * on the entity fields already being assigned.
 */
package net.mcreator.smiley.transformation;

import net.mcreator.smiley.transformation.entity.DeepSmilingEntity;
import net.mcreator.smiley.transformation.entity.SleepingPlayerEntity;
import net.mcreator.smiley.transformation.entity.SplitSmilingFreakEntity;
import net.mcreator.smiley.transformation.entity.SufferingSmileyOverlayEntity;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "smiley", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class TransformationRegistry {
	/**
	 * Each entity id is used twice: as the registry name and, through toString, as the name string
	 * given to the builder, for example "smiley:split_smiling_freak".
	 */
	public static final ResourceLocation SPLIT_SMILING_FREAK_ID = ResourceLocation.m_214293_("smiley", "split_smiling_freak");
	public static final ResourceLocation DEEP_SMILING_ID = ResourceLocation.m_214293_("smiley", "deep_smiling");
	public static final ResourceLocation SUFFERING_SMILEY_OVERLAY_ID = ResourceLocation.m_214293_("smiley", "suffering_smiley_overlay");
	/**
	 * The sleeping player type is registered under the path "sleeping", not "sleeping_player".
	 */
	public static final ResourceLocation SLEEPING_PLAYER_ID = ResourceLocation.m_214293_("smiley", "sleeping");
	public static final ResourceLocation SUFFERING_SOUND_ID = ResourceLocation.m_214293_("smiley", "suffering");
	public static final ResourceLocation TRANSFORMATION_SOUND_ID = ResourceLocation.m_214293_("smiley", "transformation");
	public static final ResourceLocation DEEP_SMILING_LIVING_SOUND_ID = ResourceLocation.m_214293_("smiley", "deep_smiling_livingsound");
	public static final ResourceLocation DEEP_SMILING_CHASE_SOUND_ID = ResourceLocation.m_214293_("smiley", "deep_smiling_chase1");
	public static final ResourceLocation BEHIND_YOU_SOUND_ID = ResourceLocation.m_214293_("smiley", "behindyou1");
	public static final ResourceLocation MOVING_CAMERA_SOUND_ID = ResourceLocation.m_214293_("smiley", "moving_camera");
	public static final ResourceLocation DEEP_SMILING_SCREAMING_SOUND_ID = ResourceLocation.m_214293_("smiley", "deep_smiling_screaming");

	/**
	 * These fields are not final and stay null until the entity-type branch of register runs;
	 * reading them earlier yields null.
	 */
	public static EntityType<SplitSmilingFreakEntity> SPLIT_SMILING_FREAK;
	public static EntityType<DeepSmilingEntity> DEEP_SMILING;
	public static EntityType<SufferingSmileyOverlayEntity> SUFFERING_SMILEY_OVERLAY;
	public static EntityType<SleepingPlayerEntity> SLEEPING_PLAYER;
	/**
	 * Sound fields are likewise null until the sound-event branch of register has run.
	 */
	public static SoundEvent SUFFERING_SOUND;
	public static SoundEvent TRANSFORMATION_SOUND;
	public static SoundEvent DEEP_SMILING_LIVING_SOUND;
	public static SoundEvent DEEP_SMILING_CHASE_SOUND;
	public static SoundEvent BEHIND_YOU_SOUND;
	public static SoundEvent MOVING_CAMERA_SOUND;
	public static SoundEvent DEEP_SMILING_SCREAMING_SOUND;

	private TransformationRegistry() {
	}

	@SubscribeEvent
	public static void register(RegisterEvent event) {
		// RegisterEvent fires once for each registry, so this key decides which of the two
		// branches, if either, does any work.
		ResourceKey<?> key = event.getRegistryKey();
		if (ForgeRegistries.Keys.ENTITY_TYPES.equals(key)) {
			// The split freak and the suffering overlay are built with identical arguments, and
			// only DEEP_SMILING uses MobCategory.MONSTER and a last numeric argument of 3 instead
			// of 1.
			SPLIT_SMILING_FREAK = EntityType.Builder.m_20704_(SplitSmilingFreakEntity::new, MobCategory.MISC).m_20699_(1.0F, 2.6F).m_20702_(96).m_20717_(1).m_20712_(SPLIT_SMILING_FREAK_ID.toString());
			DEEP_SMILING = EntityType.Builder.m_20704_(DeepSmilingEntity::new, MobCategory.MONSTER).m_20699_(0.95F, 2.35F).m_20702_(96).m_20717_(3).m_20712_(DEEP_SMILING_ID.toString());
			SUFFERING_SMILEY_OVERLAY = EntityType.Builder.m_20704_(SufferingSmileyOverlayEntity::new, MobCategory.MISC).m_20699_(1.0F, 2.6F).m_20702_(96).m_20717_(1).m_20712_(SUFFERING_SMILEY_OVERLAY_ID.toString());
			SLEEPING_PLAYER = EntityType.Builder.m_20704_(SleepingPlayerEntity::new, MobCategory.MISC).m_20699_(0.85F, 0.35F).m_20702_(96).m_20717_(1).m_20712_(SLEEPING_PLAYER_ID.toString());

			// The types are built before this lambda and assigned to the static fields, so the
			// fields stay set once registration finishes and the lambda only registers them under
			// their matching ids.
			event.register(ForgeRegistries.Keys.ENTITY_TYPES, helper -> {
				helper.register(SPLIT_SMILING_FREAK_ID, SPLIT_SMILING_FREAK);
				helper.register(DEEP_SMILING_ID, DEEP_SMILING);
				helper.register(SUFFERING_SMILEY_OVERLAY_ID, SUFFERING_SMILEY_OVERLAY);
				helper.register(SLEEPING_PLAYER_ID, SLEEPING_PLAYER);
			});
		} else if (ForgeRegistries.Keys.SOUND_EVENTS.equals(key)) {
			// Each sound event is created from the same id it is registered under below, so the
			// two must stay paired.
			SUFFERING_SOUND = SoundEvent.m_262824_(SUFFERING_SOUND_ID);
			TRANSFORMATION_SOUND = SoundEvent.m_262824_(TRANSFORMATION_SOUND_ID);
			DEEP_SMILING_LIVING_SOUND = SoundEvent.m_262824_(DEEP_SMILING_LIVING_SOUND_ID);
			DEEP_SMILING_CHASE_SOUND = SoundEvent.m_262824_(DEEP_SMILING_CHASE_SOUND_ID);
			BEHIND_YOU_SOUND = SoundEvent.m_262824_(BEHIND_YOU_SOUND_ID);
			MOVING_CAMERA_SOUND = SoundEvent.m_262824_(MOVING_CAMERA_SOUND_ID);
			DEEP_SMILING_SCREAMING_SOUND = SoundEvent.m_262824_(DEEP_SMILING_SCREAMING_SOUND_ID);
			event.register(ForgeRegistries.Keys.SOUND_EVENTS, helper -> {
				helper.register(SUFFERING_SOUND_ID, SUFFERING_SOUND);
				helper.register(TRANSFORMATION_SOUND_ID, TRANSFORMATION_SOUND);
				helper.register(DEEP_SMILING_LIVING_SOUND_ID, DEEP_SMILING_LIVING_SOUND);
				helper.register(DEEP_SMILING_CHASE_SOUND_ID, DEEP_SMILING_CHASE_SOUND);
				helper.register(BEHIND_YOU_SOUND_ID, BEHIND_YOU_SOUND);
				helper.register(MOVING_CAMERA_SOUND_ID, MOVING_CAMERA_SOUND);
				helper.register(DEEP_SMILING_SCREAMING_SOUND_ID, DEEP_SMILING_SCREAMING_SOUND);
			});
		}
	}

	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// This event comes after registration, so the entity fields are already assigned;
		// SLEEPING_PLAYER receives no attribute set in this method.
		event.put(SPLIT_SMILING_FREAK, SplitSmilingFreakEntity.createAttributes().m_22265_());
		event.put(DEEP_SMILING, DeepSmilingEntity.createAttributes().m_22265_());
		event.put(SUFFERING_SMILEY_OVERLAY, SufferingSmileyOverlayEntity.createAttributes().m_22265_());
	}
}
