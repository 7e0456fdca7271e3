// Stand-in (generated from the mod's calls) for the game class net.minecraft.core.particles.ParticleTypes.
package net.minecraft.core.particles;

public class ParticleTypes {
	public ParticleTypes() {}
	public static net.minecraft.core.particles.SimpleParticleType f_123744_;
	public static net.minecraft.core.particles.SimpleParticleType f_123747_;
	public static net.minecraft.core.particles.ParticleType<net.minecraft.core.particles.ItemParticleOption> f_123752_;
	public static net.minecraft.core.particles.SimpleParticleType f_123762_;
	public static net.minecraft.core.particles.SimpleParticleType f_123783_;
	public static net.minecraft.core.particles.SimpleParticleType f_123789_;
	public static net.minecraft.core.particles.ParticleType<net.minecraft.core.particles.BlockParticleOption> f_123794_;
	public static net.minecraft.core.particles.SimpleParticleType f_123797_;
	public static net.minecraft.core.particles.SimpleParticleType f_123799_;
	public static net.minecraft.core.particles.SimpleParticleType f_123809_;
	public static net.minecraft.core.particles.SimpleParticleType f_123810_;
	public static net.minecraft.core.particles.SimpleParticleType f_123812_;
	public static net.minecraft.core.particles.SimpleParticleType f_123813_;
	public static net.minecraft.core.particles.SimpleParticleType f_175834_;
	public static net.minecraft.core.particles.SimpleParticleType f_175821_;
	public static net.minecraft.core.particles.SimpleParticleType f_175830_;
}
