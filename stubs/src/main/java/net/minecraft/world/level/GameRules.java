// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.GameRules.
package net.minecraft.world.level;

public class GameRules {
	public GameRules() {}
	public static net.minecraft.world.level.GameRules.Key<net.minecraft.world.level.GameRules.BooleanValue> f_46133_;
	public <T extends net.minecraft.world.level.GameRules.Value<T>> T m_46170_(net.minecraft.world.level.GameRules.Key<T> a0) { return null; }
	public static class BooleanValue {
		public BooleanValue() {}
		public <R> R m_46246_(boolean a0, java.lang.Object a1) { return null; }
	}
	public static class Key<T> {
		public Key() {}
	}
	public static class Value<T> {
		public Value() {}
	}
}
