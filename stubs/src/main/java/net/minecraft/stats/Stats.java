// Stand-in (generated from the mod's calls) for the game class net.minecraft.stats.Stats.
package net.minecraft.stats;

public class Stats {
	public Stats() {}
	public static net.minecraft.stats.StatType f_12988_;
	public static net.minecraft.resources.ResourceLocation f_144255_;
}
