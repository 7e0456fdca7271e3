// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.block.SoundType.
package net.minecraft.world.level.block;

public class SoundType {
	public SoundType() {}
	public static net.minecraft.world.level.block.SoundType f_56736_;
	public static net.minecraft.world.level.block.SoundType f_56739_;
	public static net.minecraft.world.level.block.SoundType f_56743_;
}
