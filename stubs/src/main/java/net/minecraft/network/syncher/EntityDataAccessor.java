// Stand-in for the game class net.minecraft.network.syncher.EntityDataAccessor: the key of one synched entity value.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
	final int id;
	final EntityDataSerializer<T> serializer;

	EntityDataAccessor(int id, EntityDataSerializer<T> serializer) {
		this.id = id;
		this.serializer = serializer;
	}

	@Override
	public boolean equals(Object o) { return o instanceof EntityDataAccessor<?> a && a.id == id; }
	@Override
	public int hashCode() { return id; }
}
