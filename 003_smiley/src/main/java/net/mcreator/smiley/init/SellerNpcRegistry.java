/*
 * Builds the two seller entity types during entity-type registration and registers them as
 * smiley:blacksmith_seller and smiley:chen. It keeps them in static fields that SellerNpcEvents
 * and SellerNpcRenderers read, and gives each type attributes from its createAttributes(). The
 * attribute step depends on register having already filled the fields.
 */
package net.mcreator.smiley.init;

import net.mcreator.smiley.entity.BlacksmithSellerEntity;
import net.mcreator.smiley.entity.ChenEntity;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "smiley", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class SellerNpcRegistry {
	/**
	 * These fields are null until the registration lambda in register runs.
	 */
	public static EntityType<BlacksmithSellerEntity> BLACKSMITH_SELLER;

	public static EntityType<ChenEntity> CHEN;

	private SellerNpcRegistry() {
	}

	@SubscribeEvent
	public static void register(RegisterEvent event) {
		// Forge runs this consumer only for the entity-type registry. That is why no key check is
		// needed here, unlike in ScrapCollectSoundRegistry.
		event.register(ForgeRegistries.Keys.ENTITY_TYPES, helper -> {
			BLACKSMITH_SELLER = EntityType.Builder.<BlacksmithSellerEntity>m_20704_(BlacksmithSellerEntity::new, MobCategory.CREATURE)
					.m_20699_(0.6F, 1.8F).m_20712_("blacksmith_seller");

			CHEN = EntityType.Builder.<ChenEntity>m_20704_(ChenEntity::new, MobCategory.CREATURE).m_20699_(0.6F, 1.8F)
					.m_20712_("chen");

			helper.register(new ResourceLocation("smiley", "blacksmith_seller"), BLACKSMITH_SELLER);
			helper.register(new ResourceLocation("smiley", "chen"), CHEN);
		});
	}

	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// A type that was never built is skipped here instead of being passed to event.put.
		if (BLACKSMITH_SELLER != null)
			event.put(BLACKSMITH_SELLER, BlacksmithSellerEntity.createAttributes().m_22265_());

		if (CHEN != null)
			event.put(CHEN, ChenEntity.createAttributes().m_22265_());
	}
}
