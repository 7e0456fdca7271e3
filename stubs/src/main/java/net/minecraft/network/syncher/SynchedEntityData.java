// Stand-in for the game class net.minecraft.network.syncher.SynchedEntityData: an entity's synched values, held in a map.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

public class SynchedEntityData {
	private static int nextId;
	private final net.minecraft.world.entity.Entity entity;
	private final Map<Integer, Object> values = new HashMap<>();

	public SynchedEntityData(net.minecraft.world.entity.Entity entity) {
		this.entity = entity;
	}

	public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends net.minecraft.world.entity.Entity> owner, EntityDataSerializer<T> serializer) {
		// One global counter is used here, so ids keep growing across all entity classes, while
		// the game numbers them per class, on from the parent's ids.
		return new EntityDataAccessor<>(nextId++, serializer);
	}

	public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
		if (values.containsKey(key.id))
			throw new IllegalArgumentException("Duplicate id value for " + key.id + "!");
		values.put(key.id, value);
	}

	@SuppressWarnings("unchecked")
	public <T> T m_135370_(EntityDataAccessor<T> key) {
		if (!values.containsKey(key.id))
			throw new IllegalArgumentException("Unknown data id " + key.id + " for " + entity);
		return (T) values.get(key.id);
	}

	public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
		if (!values.containsKey(key.id))
			throw new IllegalArgumentException("Unknown data id " + key.id + " for " + entity);
		values.put(key.id, value);
	}
}
