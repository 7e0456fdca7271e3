// Stand-in for the game class net.minecraft.world.level.storage.DimensionDataStorage: a level's saved data by name.
// Saving writes each dirty entry to NBT and keeps the tag, so data loaded later goes through the mod's load().
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
	private final Map<String, SavedData> cache = new HashMap<>();
	private final Map<String, CompoundTag> saved = new HashMap<>();

	public DimensionDataStorage() {}

	/** computeIfAbsent: the loaded entry, else one loaded from what was saved, else a new one. */
	@SuppressWarnings("unchecked")
	public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
		SavedData data = cache.get(name);
		if (data == null) {
			CompoundTag tag = saved.get(name);
			data = tag != null ? load.apply(tag.m_128469_("data")) : create.get();
			cache.put(name, data);
		}
		return (T) data;
	}

	/** save: writes every dirty entry as {data: ...}. */
	public void m_78151_() {
		for (Map.Entry<String, SavedData> e : cache.entrySet()) {
			if (!e.getValue().m_77764_())
				continue;
			CompoundTag root = new CompoundTag();
			root.m_128365_("data", e.getValue().m_7176_(new CompoundTag()));
			saved.put(e.getKey(), root);
			e.getValue().m_77760_(false);
		}
	}

	/** Drops the loaded entries so the next lookup loads from what was saved (as a world reload does). */
	public void unloadAll() {
		m_78151_();
		cache.clear();
	}
}
