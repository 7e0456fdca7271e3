// Stand-in for the game class net.minecraft.stats.Stats: the statistics the mod reads.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;

public class Stats {
	private Stats() {}
	/** CUSTOM */
	public static final StatType<ResourceLocation> f_12988_ = new StatType<>();
	/** PLAY_TIME, counted in ticks */
	public static final ResourceLocation f_144255_ = new ResourceLocation("minecraft", "play_time");
}
