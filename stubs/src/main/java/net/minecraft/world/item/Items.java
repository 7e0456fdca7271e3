// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.item.Items.
package net.minecraft.world.item;

public class Items {
	public Items() {}
	public static net.minecraft.world.item.Item PAINTING;
	public static net.minecraft.world.item.Item f_41852_;
	public static net.minecraft.world.item.Item f_41996_;
	public static net.minecraft.world.item.Item f_42398_;
	public static net.minecraft.world.item.Item f_42416_;
	public static net.minecraft.world.item.Item f_42423_;
	public static net.minecraft.world.item.Item f_42608_;
	public static net.minecraft.world.item.Item f_42613_;
	public static net.minecraft.world.item.Item f_42385_;
}
