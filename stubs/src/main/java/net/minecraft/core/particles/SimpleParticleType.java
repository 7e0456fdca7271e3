// Stand-in (generated from the mod's calls) for the game class net.minecraft.core.particles.SimpleParticleType.
package net.minecraft.core.particles;

public class SimpleParticleType {
	public SimpleParticleType() {}
}
