// Stand-in for the game class net.minecraft.network.syncher.EntityDataSerializer: names the type of a synched value.
package net.minecraft.network.syncher;

public class EntityDataSerializer<T> {
	private final String name;

	public EntityDataSerializer(String name) { this.name = name; }

	@Override
	public String toString() { return name; }
}
