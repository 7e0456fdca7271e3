// Stand-in (generated from the mod's calls) for the game class net.minecraft.core.particles.ParticleType.
package net.minecraft.core.particles;

public class ParticleType<T> {
	public ParticleType() {}
}
