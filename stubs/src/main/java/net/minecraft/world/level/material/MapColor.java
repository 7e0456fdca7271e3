// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.material.MapColor.
package net.minecraft.world.level.material;

public class MapColor {
	public MapColor() {}
	public static net.minecraft.world.level.material.MapColor f_283828_;
}
