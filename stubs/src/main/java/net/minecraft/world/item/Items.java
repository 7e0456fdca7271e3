// Stand-in for the game class net.minecraft.world.item.Items: the game's own items that the mod names, registered under "minecraft:".
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
	/** AIR: the item of an empty stack. */
	public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
	public static final Item f_42385_ = register("iron_pickaxe", new PickaxeItem(Tiers.WOOD, 1, -2.8F, new Item.Properties().m_41503_(250)));
	public static final Item PAINTING = register("painting", new Item(new Item.Properties()));
	/** COBBLESTONE */
	public static final Item f_42594_ = register("cobblestone", new Item(new Item.Properties()));
	public static final Item f_41996_ = plain("f_41996_");
	public static final Item f_42398_ = plain("f_42398_");
	public static final Item f_42416_ = plain("f_42416_");
	public static final Item f_42423_ = plain("f_42423_");
	public static final Item f_42608_ = plain("f_42608_");
	public static final Item f_42613_ = plain("f_42613_");

	static {
		// Items the mod looks up by id only (the radio workbench's costs).
		for (String id : new String[] {"copper_ingot", "redstone", "iron_ingot", "copper_block", "redstone_block", "iron_block", "glass", "gunpowder"})
			plain(id);
	}

	private Items() {}

	private static Item plain(String name) {
		return register(name, new Item(new Item.Properties()));
	}

	private static Item register(String name, Item item) {
		ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
		return item;
	}
}
