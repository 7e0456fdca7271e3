// Stand-in (generated from the mod's calls) for the game class net.minecraft.core.particles.DustParticleOptions.
package net.minecraft.core.particles;

public class DustParticleOptions {
	public DustParticleOptions() {}
}
