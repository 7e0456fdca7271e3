// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.LivingEntity.
package net.minecraft.world.entity;

public class LivingEntity extends net.minecraft.world.entity.Entity {
	public LivingEntity() {}
	public float f_19789_;
	public float f_19859_;
	public float f_19860_;
	public float f_20883_;
	public float f_20884_;
	public float f_20885_;
	public float f_20886_;
	public float getHealth() { return 0; }
	public net.minecraft.world.level.Level level() { return null; }
	public boolean m_142582_(net.minecraft.world.entity.Entity a0) { return false; }
	public float m_146908_() { return 0; }
	public float m_146909_() { return 0; }
	public boolean m_20072_() { return false; }
	public boolean m_20096_() { return false; }
	public double m_20188_() { return 0; }
	public float m_20205_() { return 0; }
	public void m_20225_(boolean a0) { }
	public double m_20238_(net.minecraft.world.phys.Vec3 a0) { return 0; }
	public void m_21153_(float a0) { }
	public boolean m_21219_() { return false; }
	public float m_21233_() { return 0; }
	public net.minecraft.util.RandomSource m_217043_() { return null; }
	public void m_5616_(float a0) { }
	public void m_5618_(float a0) { }
	public void setHealth(float a0) { }
	public net.minecraft.world.entity.ai.attributes.AttributeInstance getAttribute(java.lang.Object a0) { return null; }
	public net.minecraft.world.phys.Vec3 getDeltaMovement() { return null; }
	public net.minecraft.world.phys.Vec3 m_20154_() { return null; }
	public net.minecraft.world.phys.Vec3 m_20184_() { return null; }
	public double m_20275_(double a0, double a1, double a2) { return 0; }
	public net.minecraft.world.entity.ai.attributes.AttributeInstance m_21051_(java.lang.Object a0) { return null; }
	public net.minecraft.world.entity.ai.attributes.AttributeInstance m_21051_(net.minecraft.world.entity.ai.attributes.Attribute a0) { return null; }
	public net.minecraft.world.item.ItemStack m_21205_() { return null; }
	public float m_21223_() { return 0; }
	public java.lang.Object m_6667_(net.minecraft.world.damagesource.DamageSource a0) { return null; }
}
