// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.block.Mirror.
package net.minecraft.world.level.block;

public class Mirror {
	public Mirror() {}
	public static net.minecraft.world.level.block.Mirror NONE;
}
