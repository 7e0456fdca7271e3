// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.block.Rotation.
package net.minecraft.world.level.block;

public class Rotation {
	public Rotation() {}
	public static net.minecraft.world.level.block.Rotation NONE;
}
