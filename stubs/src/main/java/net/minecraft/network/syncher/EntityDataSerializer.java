// Stand-in (generated from the mod's calls) for the game class net.minecraft.network.syncher.EntityDataSerializer.
package net.minecraft.network.syncher;

public class EntityDataSerializer<T> {
	public EntityDataSerializer() {}
}
