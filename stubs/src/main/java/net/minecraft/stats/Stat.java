// Stand-in for the game class net.minecraft.stats.Stat: one counted statistic (a type and a value of it).
package net.minecraft.stats;

public class Stat<T> {
	private final StatType<T> type;
	private final T value;

	Stat(StatType<T> type, T value) {
		this.type = type;
		this.value = value;
	}

	@Override public String toString() { return "stat " + value; }
}
