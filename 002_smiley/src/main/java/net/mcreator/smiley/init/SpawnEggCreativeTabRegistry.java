/*
 * Registers five spawn-egg items and one creative tab on the mod event bus, then fills the tab
 * from a fixed list of item ids. The handler gets one callback per registry: the item callback
 * creates the eggs, stores them in the public static fields and registers them; the tab callback
 * builds a tab whose contents are looked up by id each time they are generated. Ids that match no
 * registered item are skipped, so the list can name eggs this class does not register.
 */
package net.mcreator.smiley.init;

import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "smiley", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class SpawnEggCreativeTabRegistry {
	private static final ResourceLocation SPAWN_EGGS_TAB_ID = SmileyResourceLocation.of("smiley", "spawn_eggs");
	private static final ResourceLocation ARACHNOSEEKER_SPAWN_EGG_ID = SmileyResourceLocation.of("smiley", "arachnoseeker_spawn_egg");
	private static final ResourceLocation AGENT_PETER_SPAWN_EGG_ID = SmileyResourceLocation.of("smiley", "agent_peter_spawn_egg");
	private static final ResourceLocation CORRUPTED_HUSK_SPAWN_EGG_ID = SmileyResourceLocation.of("smiley", "corrupted_husk_spawn_egg");
	private static final ResourceLocation HUMAN_SPIDER_SPAWN_EGG_ID = SmileyResourceLocation.of("smiley", "human_spider_spawn_egg");
	private static final ResourceLocation BLOCKY_RAVEN_SPAWN_EGG_ID = SmileyResourceLocation.of("smiley", "blocky_raven_spawn_egg");

	/**
	 * The order here is the order items appear in the tab. Eight of the thirteen ids are not
	 * registered by this class, so they show up only if some other code registers them; otherwise
	 * acceptExisting drops them.
	 */
	private static final ResourceLocation[] CREATIVE_TAB_ITEM_IDS = {
			SmileyResourceLocation.of("smiley", "wendigo_spawn_egg"),
			SmileyResourceLocation.of("smiley", "tentacles_spawn_egg"),
			SmileyResourceLocation.of("smiley", "forest_troll_spawn_egg"),
			SmileyResourceLocation.of("smiley", "mammoth_spawn_egg"),
			SmileyResourceLocation.of("smiley", "smileynormal_spawn_egg"),
			SmileyResourceLocation.of("smiley", "devil_hand_spawn_egg"),
			SmileyResourceLocation.of("smiley", "wraith_cat_spawn_egg"),
			HUMAN_SPIDER_SPAWN_EGG_ID,
			BLOCKY_RAVEN_SPAWN_EGG_ID,
			AGENT_PETER_SPAWN_EGG_ID,
			SmileyResourceLocation.of("smiley", "wraith_spawn_egg"),
			ARACHNOSEEKER_SPAWN_EGG_ID,
			CORRUPTED_HUSK_SPAWN_EGG_ID
	};

	/**
	 * These stay null until the item registry callback runs, which is why the tab icon supplier
	 * checks CORRUPTED_HUSK_SPAWN_EGG before using it.
	 */
	public static Item ARACHNOSEEKER_SPAWN_EGG;
	public static Item AGENT_PETER_SPAWN_EGG;
	public static Item CORRUPTED_HUSK_SPAWN_EGG;
	public static Item HUMAN_SPIDER_SPAWN_EGG;
	public static Item BLOCKY_RAVEN_SPAWN_EGG;
	public static CreativeModeTab SPAWN_EGGS_TAB;

	private SpawnEggCreativeTabRegistry() {
	}

	@SubscribeEvent
	public static void register(RegisterEvent event) {
		// Each egg takes its entity type as a supplier, so the entity is resolved when the egg is
		// used rather than when it is constructed. The two hex numbers are the egg's base and spot
		// colours.
		event.register(Registries.f_256913_, registry -> {
			ARACHNOSEEKER_SPAWN_EGG = new ForgeSpawnEggItem(() -> ArachnoseekerAddon.ARACHNOSEEKER, 0x1A151A, 0xB42727, new Item.Properties());
			AGENT_PETER_SPAWN_EGG = new ForgeSpawnEggItem(() -> SmileyExpansionContent.AGENT_PETER, 0x75777A, 0xECECEC, new Item.Properties());
			CORRUPTED_HUSK_SPAWN_EGG = new ForgeSpawnEggItem(() -> SmileyExpansionContent.CORRUPTED_HUSK, 0x8A7359, 0x3A2D24, new Item.Properties());
			HUMAN_SPIDER_SPAWN_EGG = new ForgeSpawnEggItem(() -> SmileyExpansionContent.HUMAN_SPIDER, 0x21170F, 0xD8C987, new Item.Properties());
			BLOCKY_RAVEN_SPAWN_EGG = new ForgeSpawnEggItem(() -> SmileyExpansionContent.BLOCKY_RAVEN, 0x0A0A0B, 0x5B4A28, new Item.Properties());
			// Registering after assigning the fields makes the registered objects and the static
			// fields the same instances.
			registry.register(ARACHNOSEEKER_SPAWN_EGG_ID, ARACHNOSEEKER_SPAWN_EGG);
			registry.register(AGENT_PETER_SPAWN_EGG_ID, AGENT_PETER_SPAWN_EGG);
			registry.register(CORRUPTED_HUSK_SPAWN_EGG_ID, CORRUPTED_HUSK_SPAWN_EGG);
			registry.register(HUMAN_SPIDER_SPAWN_EGG_ID, HUMAN_SPIDER_SPAWN_EGG);
			registry.register(BLOCKY_RAVEN_SPAWN_EGG_ID, BLOCKY_RAVEN_SPAWN_EGG);
		});

		// The icon supplier runs lazily and falls back to Items.f_42608_ if the corrupted husk egg
		// was never created.
		event.register(Registries.f_279569_, registry -> {
			SPAWN_EGGS_TAB = CreativeModeTab.builder()
					.m_257941_(Component.m_237115_("itemGroup.smiley.spawn_eggs"))
					.m_257737_(() -> new ItemStack(CORRUPTED_HUSK_SPAWN_EGG != null ? CORRUPTED_HUSK_SPAWN_EGG : Items.f_42608_))
					.m_257501_((params, output) -> {
						// This runs whenever the tab contents are generated, which is after
						// registration, so lookups by id can see eggs registered by other classes
						// too.
						for (ResourceLocation itemId : CREATIVE_TAB_ITEM_IDS)
							acceptExisting(output, itemId);
					}).m_257652_();
			registry.register(SPAWN_EGGS_TAB_ID, SPAWN_EGGS_TAB);
		});
	}

	/**
	 * Both null and Items.f_41852_ are rejected. That covers an unknown id whether the registry
	 * returns null for it or returns its default entry.
	 */
	private static void acceptExisting(CreativeModeTab.Output output, ResourceLocation itemId) {
		Item item = ForgeRegistries.ITEMS.getValue(itemId);
		if (item != null && item != Items.f_41852_)
			output.m_246326_(item);
	}
}
