// Stand-in for a Forge registry: entries by id; a second entry under one id is refused, as the game does.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<V> {
	private final String name;
	private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

	IForgeRegistry(String name) {
		this.name = name;
	}

	public String name() {
		return name;
	}

	public ResourceKey<net.minecraft.core.Registry<V>> getRegistryKey() {
		return ResourceKey.registry(name);
	}

	public synchronized void register(ResourceLocation id, V value) {
		if (entries.containsKey(id))
			throw new IllegalStateException("Duplicate registration " + id + " in registry " + name);
		entries.put(id, value);
	}

	/**
	 * An unknown id gives null here, whereas Forge's defaulted registries, such as blocks and
	 * items, give their default entry instead.
	 */
	public synchronized V getValue(ResourceLocation id) {
		return entries.get(id);
	}

	public synchronized ResourceLocation getKey(V value) {
		for (Map.Entry<ResourceLocation, V> entry : entries.entrySet())
			if (entry.getValue() == value)
				return entry.getKey();
		return null;
	}

	public synchronized boolean containsKey(ResourceLocation id) {
		return entries.containsKey(id);
	}

	public synchronized Set<ResourceLocation> getKeys() {
		return Set.copyOf(entries.keySet());
	}

	public synchronized Collection<V> getValues() {
		return java.util.List.copyOf(entries.values());
	}

	public synchronized int size() {
		return entries.size();
	}
}
