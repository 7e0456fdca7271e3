// Stand-in for the game class net.minecraft.tags.TagKey: a named tag; the stand-in's tags list the ids of their members, as the game's tag files do.
package net.minecraft.tags;

import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public class TagKey<T> {
	private final ResourceLocation location;
	private final Set<ResourceLocation> members;

	public TagKey(ResourceLocation location, ResourceLocation... members) {
		this.location = location;
		this.members = Set.of(members);
	}

	/** Whether the entry with this registry id is in the tag. */
	public boolean contains(ResourceLocation id) {
		return members.contains(id);
	}

	@Override
	public String toString() {
		return "#" + location;
	}
}
