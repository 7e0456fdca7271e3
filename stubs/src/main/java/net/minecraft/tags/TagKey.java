// Stand-in (generated from the mod's calls) for the game class net.minecraft.tags.TagKey.
package net.minecraft.tags;

public class TagKey<T> {
	public TagKey() {}
}
