// Stand-in for the Forge class net.minecraftforge.fml.config.ModConfig: a config spec registered under a file name and type.
package net.minecraftforge.fml.config;

public class ModConfig {
	private ModConfig() {
	}

	public static enum Type {
		COMMON, CLIENT;
	}
}
