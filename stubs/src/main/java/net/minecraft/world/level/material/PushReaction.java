// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.material.PushReaction.
package net.minecraft.world.level.material;

public class PushReaction {
	public PushReaction() {}
	public static net.minecraft.world.level.material.PushReaction BLOCK;
}
