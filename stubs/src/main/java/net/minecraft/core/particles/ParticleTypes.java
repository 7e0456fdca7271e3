// Stand-in for the game class net.minecraft.core.particles.ParticleTypes: the particle kinds the mod names.
package net.minecraft.core.particles;

/**
 * Nothing is registered here, unlike the game, which enters each kind into the particle type
 * registry; each kind is named only by its field.
 */
public class ParticleTypes {
	private ParticleTypes() {}
	public static final SimpleParticleType f_123744_ = new SimpleParticleType("f_123744_");
	public static final SimpleParticleType f_123747_ = new SimpleParticleType("f_123747_");
	public static final ParticleType<ItemParticleOption> f_123752_ = new ParticleType<>("f_123752_");
	public static final SimpleParticleType f_123762_ = new SimpleParticleType("f_123762_");
	public static final SimpleParticleType f_123783_ = new SimpleParticleType("f_123783_");
	public static final SimpleParticleType f_123789_ = new SimpleParticleType("f_123789_");
	public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>("f_123794_");
	public static final SimpleParticleType f_123797_ = new SimpleParticleType("f_123797_");
	public static final SimpleParticleType f_123799_ = new SimpleParticleType("f_123799_");
	public static final SimpleParticleType f_123809_ = new SimpleParticleType("f_123809_");
	public static final SimpleParticleType f_123810_ = new SimpleParticleType("f_123810_");
	public static final SimpleParticleType f_123812_ = new SimpleParticleType("f_123812_");
	public static final SimpleParticleType f_123813_ = new SimpleParticleType("f_123813_");
	public static final SimpleParticleType f_175834_ = new SimpleParticleType("f_175834_");
	public static final SimpleParticleType f_175821_ = new SimpleParticleType("f_175821_");
	public static final SimpleParticleType f_175830_ = new SimpleParticleType("f_175830_");
}
