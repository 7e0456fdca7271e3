/*
 * Registers seven monster entity types when the entity-type registry event fires, keeping each in
 * a public static field that the attribute handler and PsychologicalVariantRenderers read
 * afterwards. Every type is built by registerMonster with the same builder settings, so the types
 * differ only in id and factory. Attribute sets come from three shared sources: the three Smiley
 * variants use SmileyEntity's, the Smiling End uses SmileyStalkerEntity's, and the three wraith
 * cats use WraithCatEntity's. A fixed set of the seven ids lets isPsychologicalVariant tell these
 * types apart from any other entity type.
 */
package net.mcreator.smiley.injected;

import java.util.Set;

import net.mcreator.smiley.entity.SmileyEntity;
import net.mcreator.smiley.entity.SmileyMimicEntity;
import net.mcreator.smiley.entity.SmileyStalkerEntity;
import net.mcreator.smiley.entity.SmileyVisitorEntity;
import net.mcreator.smiley.entity.SmileyWatcherEntity;
import net.mcreator.smiley.entity.TheSmilingEndEntity;
import net.mcreator.smiley.entity.WraithCatEntity;
import net.mcreator.smiley.entity.WraithCatHeraldEntity;
import net.mcreator.smiley.entity.WraithCatShadowEntity;
import net.mcreator.smiley.entity.WraithCatWatcherEntity;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "smiley", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class PsychologicalVariantRegistry {
	public static final ResourceLocation SMILEY_WATCHER_ID = new ResourceLocation("smiley", "smiley_watcher");
	public static final ResourceLocation SMILEY_VISITOR_ID = new ResourceLocation("smiley", "smiley_visitor");
	public static final ResourceLocation SMILEY_MIMIC_ID = new ResourceLocation("smiley", "smiley_mimic");
	public static final ResourceLocation THE_SMILING_END_ID = new ResourceLocation("smiley", "the_smiling_end");
	public static final ResourceLocation WRAITH_CAT_WATCHER_ID = new ResourceLocation("smiley", "wraith_cat_watcher");
	public static final ResourceLocation WRAITH_CAT_HERALD_ID = new ResourceLocation("smiley", "wraith_cat_herald");
	public static final ResourceLocation WRAITH_CAT_SHADOW_ID = new ResourceLocation("smiley", "wraith_cat_shadow");
	/**
	 * Immutable set of the seven ids above, filled by the static block at the end of the class.
	 */
	private static final Set<ResourceLocation> VARIANT_IDS;
	/**
	 * These fields stay null until onRegister runs; the attribute handler and the renderer class
	 * both check for null before using them.
	 */
	public static EntityType<SmileyWatcherEntity> SMILEY_WATCHER;
	public static EntityType<SmileyVisitorEntity> SMILEY_VISITOR;
	public static EntityType<SmileyMimicEntity> SMILEY_MIMIC;
	public static EntityType<TheSmilingEndEntity> THE_SMILING_END;
	public static EntityType<WraithCatWatcherEntity> WRAITH_CAT_WATCHER;
	public static EntityType<WraithCatHeraldEntity> WRAITH_CAT_HERALD;
	public static EntityType<WraithCatShadowEntity> WRAITH_CAT_SHADOW;

	private PsychologicalVariantRegistry() {
	}

	@SubscribeEvent
	public static void onRegister(RegisterEvent event) {
		// RegisterEvent fires once per registry, so this guard limits the work to the registry
		// whose helper accepts entity types; the same key is passed to register.
		if (event.getRegistryKey().equals(Registries.f_256939_)) {
			event.register(Registries.f_256939_, helper -> {
				SMILEY_WATCHER = registerMonster(helper, SMILEY_WATCHER_ID, SmileyWatcherEntity::new);
				SMILEY_VISITOR = registerMonster(helper, SMILEY_VISITOR_ID, SmileyVisitorEntity::new);
				SMILEY_MIMIC = registerMonster(helper, SMILEY_MIMIC_ID, SmileyMimicEntity::new);
				THE_SMILING_END = registerMonster(helper, THE_SMILING_END_ID, TheSmilingEndEntity::new);
				WRAITH_CAT_WATCHER = registerMonster(helper, WRAITH_CAT_WATCHER_ID, WraithCatWatcherEntity::new);
				WRAITH_CAT_HERALD = registerMonster(helper, WRAITH_CAT_HERALD_ID, WraithCatHeraldEntity::new);
				WRAITH_CAT_SHADOW = registerMonster(helper, WRAITH_CAT_SHADOW_ID, WraithCatShadowEntity::new);
			});
		}
	}

	@SubscribeEvent
	public static void onRegisterAttributes(EntityAttributeCreationEvent event) {
		// Each put is guarded, so a type whose field was never assigned is skipped instead of
		// being passed to the event as null.
		if (SMILEY_WATCHER != null) {
			event.put(SMILEY_WATCHER, SmileyEntity.createAttributes().m_22265_());
		}

		if (SMILEY_VISITOR != null) {
			event.put(SMILEY_VISITOR, SmileyEntity.createAttributes().m_22265_());
		}

		if (SMILEY_MIMIC != null) {
			event.put(SMILEY_MIMIC, SmileyEntity.createAttributes().m_22265_());
		}

		if (THE_SMILING_END != null) {
			// The Smiling End takes its attributes from SmileyStalkerEntity rather than
			// SmileyEntity.
			event.put(THE_SMILING_END, SmileyStalkerEntity.createAttributes().m_22265_());
		}

		if (WRAITH_CAT_WATCHER != null) {
			event.put(WRAITH_CAT_WATCHER, WraithCatEntity.createAttributes().m_22265_());
		}

		if (WRAITH_CAT_HERALD != null) {
			event.put(WRAITH_CAT_HERALD, WraithCatEntity.createAttributes().m_22265_());
		}

		if (WRAITH_CAT_SHADOW != null) {
			event.put(WRAITH_CAT_SHADOW, WraithCatEntity.createAttributes().m_22265_());
		}
	}

	/**
	 * Looks up the type's id in the Forge entity-type registry and checks it against VARIANT_IDS;
	 * a type with no key returns false, and so does any other registered type, e.g.
	 * minecraft:zombie.
	 */
	public static boolean isPsychologicalVariant(EntityType<?> entityType) {
		ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entityType);
		return id != null && VARIANT_IDS.contains(id);
	}

	/**
	 * Builds a MONSTER-category type with velocity updates, tracking range 64 and update interval
	 * 3, registers it under id through the helper, and returns the same instance so the caller can
	 * keep it in its static field.
	 */
	private static <T extends Mob> EntityType<T> registerMonster(RegisterEvent.RegisterHelper<EntityType<?>> helper, ResourceLocation id, EntityType.EntityFactory<T> factory) {
		EntityType<T> entityType = EntityType.Builder.m_20704_(factory, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
				.setTrackingRange(64).setUpdateInterval(3).m_20699_(0.6F, 1.8F).m_20712_(id.toString());
		helper.register(id, entityType);
		return entityType;
	}

	static {
		// Runs after the id field initializers, which appear earlier in the class, so none of the
		// seven ids is null here; Set.of would throw on a null or duplicate element.
		VARIANT_IDS = Set.of(SMILEY_WATCHER_ID, SMILEY_VISITOR_ID, SMILEY_MIMIC_ID, THE_SMILING_END_ID, WRAITH_CAT_WATCHER_ID, WRAITH_CAT_HERALD_ID, WRAITH_CAT_SHADOW_ID);
	}
}
