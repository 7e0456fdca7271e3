// Stand-in for the game record net.minecraft.world.level.WorldDataConfiguration: the data packs and features of a world (only the default here).
package net.minecraft.world.level;

public class WorldDataConfiguration {
	public static final WorldDataConfiguration f_244649_ = new WorldDataConfiguration();
}
