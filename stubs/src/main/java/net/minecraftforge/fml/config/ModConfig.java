// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.fml.config.ModConfig.
package net.minecraftforge.fml.config;

public class ModConfig {
	public ModConfig() {}
	public static enum Type {
		;
	}
}
