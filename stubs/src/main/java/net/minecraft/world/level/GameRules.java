// Stand-in for the game class net.minecraft.world.level.GameRules: the world's rules, each held by key.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
	public static final Key<BooleanValue> f_46133_ = new Key<>("keepInventory", false);
	private final Map<Key<?>, BooleanValue> values = new HashMap<>();

	public GameRules() {}

	@SuppressWarnings("unchecked")
	public <T extends Value<T>> T m_46170_(Key<T> key) {
		// A rule is made on first read, always as a BooleanValue; the game makes every registered
		// rule when constructed.
		return (T) values.computeIfAbsent(key, k -> new BooleanValue(k.initial));
	}

	public boolean m_46207_(Key<BooleanValue> key) { return m_46170_(key).m_46223_(); }

	public abstract static class Value<T extends Value<T>> {
	}

	public static class BooleanValue extends Value<BooleanValue> {
		private boolean value;
		public BooleanValue(boolean value) { this.value = value; }
		public boolean m_46223_() { return value; }
		public void m_46246_(boolean value, net.minecraft.server.MinecraftServer server) { this.value = value; }
	}

	public static final class Key<T extends Value<T>> {
		private final String id;
		private final boolean initial;
		Key(String id, boolean initial) { this.id = id; this.initial = initial; }
		@Override public String toString() { return id; }
	}
}
