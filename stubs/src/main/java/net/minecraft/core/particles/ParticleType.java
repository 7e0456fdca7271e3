// Stand-in for the game class net.minecraft.core.particles.ParticleType: a particle kind, known by its name.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
	private final String name;
	public ParticleType(String name) { this.name = name; }
	@Override public String toString() { return name; }
}
