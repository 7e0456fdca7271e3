// Stand-in for the Forge class net.minecraftforge.fml.ModLoadingContext: registers a mod's config; the stand-in loads it
// from config/<file name> at once (writing the file with the defaults when it is missing), as Forge does for these types.
package net.minecraftforge.fml;

import java.nio.file.Path;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
	private static final ModLoadingContext INSTANCE = new ModLoadingContext();

	private ModLoadingContext() {
	}

	public static ModLoadingContext get() {
		return INSTANCE;
	}

	public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
		spec.load(Path.of("config", fileName));
		stubhost.Host.out.println("[host] config " + type + " " + fileName + " loaded");
	}
}
