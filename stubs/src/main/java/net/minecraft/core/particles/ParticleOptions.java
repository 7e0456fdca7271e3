// Stand-in for the game interface net.minecraft.core.particles.ParticleOptions: what a level's particle call carries.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
