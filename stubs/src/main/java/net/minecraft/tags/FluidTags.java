// Stand-in (generated from the mod's calls) for the game class net.minecraft.tags.FluidTags.
package net.minecraft.tags;

public class FluidTags {
	public FluidTags() {}
	public static net.minecraft.tags.TagKey f_13132_;
}
