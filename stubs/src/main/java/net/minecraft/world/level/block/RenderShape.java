// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.block.RenderShape.
package net.minecraft.world.level.block;

public class RenderShape {
	public RenderShape() {}
	public static net.minecraft.world.level.block.RenderShape MODEL;
	public static net.minecraft.world.level.block.RenderShape ENTITYBLOCK_ANIMATED;
}
