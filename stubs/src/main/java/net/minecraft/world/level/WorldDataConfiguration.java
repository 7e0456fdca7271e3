// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.WorldDataConfiguration.
package net.minecraft.world.level;

public class WorldDataConfiguration {
	public WorldDataConfiguration() {}
	public static net.minecraft.world.level.WorldDataConfiguration f_244649_;
}
