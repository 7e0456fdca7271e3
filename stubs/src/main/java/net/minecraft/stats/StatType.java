// Stand-in (generated from the mod's calls) for the game class net.minecraft.stats.StatType.
package net.minecraft.stats;

public class StatType {
	public StatType() {}
	public <R> R m_12902_(net.minecraft.resources.ResourceLocation a0) { return null; }
}
