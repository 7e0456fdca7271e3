/*
 * Declares every item of the "smiley" namespace as a static RegistryObject on one
 * DeferredRegister, so each item is built lazily by its supplier when the item registry fills, not
 * when this class loads. Spawn eggs wrap entity types from SmileyModEntities, block items wrap
 * blocks from SmileyModBlocks through the block helper, and the rest construct the mod's own item
 * classes or plain items. The register must exist before any field calls register on it, which the
 * declaration order guarantees.
 */
package net.mcreator.smiley.init;

import net.mcreator.smiley.item.Achievement1Item;
import net.mcreator.smiley.item.Achievement2Item;
import net.mcreator.smiley.item.Achievement3Item;
import net.mcreator.smiley.item.Achievement4Item;
import net.mcreator.smiley.item.Achievement9Item;
import net.mcreator.smiley.item.AcidacidItem;
import net.mcreator.smiley.item.AgariceatableItem;
import net.mcreator.smiley.item.BandageItem;
import net.mcreator.smiley.item.BeansItem;
import net.mcreator.smiley.item.BloodbarkItem;
import net.mcreator.smiley.item.CordageitemItem;
import net.mcreator.smiley.item.ItemtestItem;
import net.mcreator.smiley.item.RopeLadderItem;
import net.mcreator.smiley.item.ScrapItem;
import net.mcreator.smiley.item.TeddyItem;
import net.mcreator.smiley.item.WoodCrossItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Other code reaches items through these fields and calls get() on them only after registration
 * has run; calling get() earlier fails because the supplier has not yet produced an object.
 */
public class SmileyModItems {
	/**
	 * Java runs static initializers in textual order, so this field must stay above every register
	 * call; moving it lower would leave it null while the fields above it run and throw on class
	 * load. Every path below must stay distinct within this register.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "smiley");
	/**
	 * ForgeSpawnEggItem takes the entity RegistryObject itself rather than a resolved EntityType,
	 * so the egg can be built even though the entity is looked up only when the egg is used. Both
	 * colour arguments are -1 for every egg in this class.
	 */
	public static final RegistryObject<Item> FOREST_TROLL_SPAWN_EGG = REGISTRY.register("forest_troll_spawn_egg", () -> new ForgeSpawnEggItem(SmileyModEntities.FOREST_TROLL, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> SMILEY_SPAWN_EGG = REGISTRY.register("smiley_spawn_egg", () -> new ForgeSpawnEggItem(SmileyModEntities.SMILEY, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> SMILEY_STALKER_SPAWN_EGG = REGISTRY.register("smiley_stalker_spawn_egg", () -> new ForgeSpawnEggItem(SmileyModEntities.SMILEY_STALKER, -1, -1, new Item.Properties()));
	/**
	 * The custom item is constructed inside the supplier, so its constructor and any properties it
	 * sets run during registration rather than when SmileyModItems is initialised.
	 */
	public static final RegistryObject<Item> WOOD_CROSS = REGISTRY.register("wood_cross", () -> new WoodCrossItem());
	public static final RegistryObject<Item> CROSSS_SPAWN_EGG = REGISTRY.register("crosss_spawn_egg", () -> new ForgeSpawnEggItem(SmileyModEntities.CROSSS, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> THATTHING_SPAWN_EGG = REGISTRY.register("thatthing_spawn_egg", () -> new ForgeSpawnEggItem(SmileyModEntities.THATTHING, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> DEVIL_HAND_SPAWN_EGG = REGISTRY.register("devil_hand_spawn_egg", () -> new ForgeSpawnEggItem(SmileyModEntities.DEVIL_HAND, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> WRAITH_CAT_SPAWN_EGG = REGISTRY.register("wraith_cat_spawn_egg", () -> new ForgeSpawnEggItem(SmileyModEntities.WRAITH_CAT, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> TENTACLES_SPAWN_EGG = REGISTRY.register("tentacles_spawn_egg", () -> new ForgeSpawnEggItem(SmileyModEntities.TENTACLES, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> THE_DISSOLVER_SPAWN_EGG = REGISTRY.register("the_dissolver_spawn_egg", () -> new ForgeSpawnEggItem(SmileyModEntities.THE_DISSOLVER, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> ACIDACID = REGISTRY.register("acidacid", () -> new AcidacidItem());
	public static final RegistryObject<Item> WRAITH_SPAWN_EGG = REGISTRY.register("wraith_spawn_egg", () -> new ForgeSpawnEggItem(SmileyModEntities.WRAITH, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> FLOATING_EYE_SPAWN_EGG = REGISTRY.register("floating_eye_spawn_egg", () -> new ForgeSpawnEggItem(SmileyModEntities.FLOATING_EYE, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> THE_SPIDER_SPAWN_EGG = REGISTRY.register("the_spider_spawn_egg", () -> new ForgeSpawnEggItem(SmileyModEntities.THE_SPIDER, -1, -1, new Item.Properties()));
	/**
	 * Goes through the block helper, so the item's path is taken from the block's own id instead
	 * of a literal here, and renaming the block renames this item too.
	 */
	public static final RegistryObject<Item> CORDAGE = block(SmileyModBlocks.CORDAGE);
	public static final RegistryObject<Item> AGARICEATABLE = REGISTRY.register("agariceatable", () -> new AgariceatableItem());
	public static final RegistryObject<Item> AGARIC = block(SmileyModBlocks.AGARIC);
	public static final RegistryObject<Item> BEANS = REGISTRY.register("beans", () -> new BeansItem());
	/**
	 * The item holds the same block instance that SmileyModBlocks registers, because block.get()
	 * is only reached inside the supplier after blocks exist.
	 */
	public static final RegistryObject<Item> TP_HOLE = block(SmileyModBlocks.TP_HOLE);
	public static final RegistryObject<Item> BOX = block(SmileyModBlocks.BOX);
	public static final RegistryObject<Item> FLESHCHUNK = block(SmileyModBlocks.FLESHCHUNK);
	public static final RegistryObject<Item> ACHIEVEMENT_9 = REGISTRY.register("achievement_9", () -> new Achievement9Item());
	public static final RegistryObject<Item> ACHIEVEMENT_1 = REGISTRY.register("achievement_1", () -> new Achievement1Item());
	public static final RegistryObject<Item> BANDAGE = REGISTRY.register("bandage", () -> new BandageItem());
	public static final RegistryObject<Item> SCRAP = REGISTRY.register("scrap", () -> new ScrapItem());
	public static final RegistryObject<Item> MAMMOTH_SPAWN_EGG = REGISTRY.register("mammoth_spawn_egg", () -> new ForgeSpawnEggItem(SmileyModEntities.MAMMOTH, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> ACHIEVEMENT_2 = REGISTRY.register("achievement_2", () -> new Achievement2Item());
	public static final RegistryObject<Item> ACHIEVEMENT_3 = REGISTRY.register("achievement_3", () -> new Achievement3Item());
	public static final RegistryObject<Item> ACHIEVEMENT_4 = REGISTRY.register("achievement_4", () -> new Achievement4Item());
	public static final RegistryObject<Item> WENDIGO_SPAWN_EGG = REGISTRY.register("wendigo_spawn_egg", () -> new ForgeSpawnEggItem(SmileyModEntities.WENDIGO, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> SMILEYNORMAL_SPAWN_EGG = REGISTRY.register("smileynormal_spawn_egg", () -> new ForgeSpawnEggItem(SmileyModEntities.SMILEYNORMAL, -1, -1, new Item.Properties()));
	/**
	 * This standalone item sits at path "cordageitem", which keeps it apart from the "cordage"
	 * path that the CORDAGE block item takes from its block.
	 */
	public static final RegistryObject<Item> CORDAGEITEM = REGISTRY.register("cordageitem", () -> new CordageitemItem());
	public static final RegistryObject<Item> BLOODBARK = REGISTRY.register("bloodbark", () -> new BloodbarkItem());
	public static final RegistryObject<Item> TEDDY = REGISTRY.register("teddy", () -> new TeddyItem());
	public static final RegistryObject<Item> THE_MONSTER_SPAWN_EGG = REGISTRY.register("the_monster_spawn_egg", () -> new ForgeSpawnEggItem(SmileyModEntities.THE_MONSTER, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> TUNNELBLOCK = block(SmileyModBlocks.TUNNELBLOCK);
	public static final RegistryObject<Item> THEMOONCRAWLER_SPAWN_EGG = REGISTRY.register("themooncrawler_spawn_egg", () -> new ForgeSpawnEggItem(SmileyModEntities.THEMOONCRAWLER, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> SCROFA_SPAWN_EGG = REGISTRY.register("scrofa_spawn_egg", () -> new ForgeSpawnEggItem(SmileyModEntities.SCROFA, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> ITEMTEST = REGISTRY.register("itemtest", () -> new ItemtestItem());
	public static final RegistryObject<Item> ROPE_LADDER = REGISTRY.register("rope_ladder", () -> new RopeLadderItem());
	/**
	 * These three icons are bare Item instances with default properties, so they carry no
	 * behaviour of their own beyond what vanilla Item gives.
	 */
	public static final RegistryObject<Item> BUTTERFLY_ENDING_ICON = REGISTRY.register("butterfly_ending_icon", () -> new Item(new Item.Properties()));
	public static final RegistryObject<Item> PARASITE_ENDING_ICON = REGISTRY.register("parasite_ending_icon", () -> new Item(new Item.Properties()));
	public static final RegistryObject<Item> MOTH_ENDING_ICON = REGISTRY.register("moth_ending_icon", () -> new Item(new Item.Properties()));
	// Registers a BlockItem under the same registry path as its block
	private static RegistryObject<Item> block(RegistryObject<Block> block) {
		// getId() is readable before registration because a RegistryObject knows its name from
		// creation, while block.get() is deferred into the supplier since the block object exists
		// only after the block registry has filled. Only the path part of the id is reused, so the
		// item always lands in the "smiley" namespace of this register.
		return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties()));
	}
}
