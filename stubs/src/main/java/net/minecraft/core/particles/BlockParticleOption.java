// Stand-in (generated from the mod's calls) for the game class net.minecraft.core.particles.BlockParticleOption.
package net.minecraft.core.particles;

public class BlockParticleOption {
	public BlockParticleOption() {}
}
