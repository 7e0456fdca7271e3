// Stand-in (generated from the mod's calls) for the game class net.minecraft.core.particles.ItemParticleOption.
package net.minecraft.core.particles;

public class ItemParticleOption {
	public ItemParticleOption() {}
}
