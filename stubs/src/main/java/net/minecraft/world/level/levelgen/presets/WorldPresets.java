// Stand-in for the game class net.minecraft.world.level.levelgen.presets.WorldPresets: the normal world preset (the host's flat overworld).
package net.minecraft.world.level.levelgen.presets;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.levelgen.WorldDimensions;

public class WorldPresets {
	/** createNormalWorldDimensions */
	public static WorldDimensions m_246552_(RegistryAccess registries) {
		return new WorldDimensions();
	}
}
