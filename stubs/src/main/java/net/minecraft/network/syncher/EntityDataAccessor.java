// Stand-in (generated from the mod's calls) for the game class net.minecraft.network.syncher.EntityDataAccessor.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
	public EntityDataAccessor() {}
}
