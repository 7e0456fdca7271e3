// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.Entity.
package net.minecraft.world.entity;

public class Entity {
	public Entity() {}
	public boolean f_19794_;
	public int f_19797_;
	public double f_19854_;
	public double f_19855_;
	public double f_19856_;
	public boolean f_19864_;
	public void discard() { }
	public boolean isAlive() { return false; }
	public boolean isRemoved() { return false; }
	public void m_142687_(net.minecraft.world.entity.Entity.RemovalReason a0) { }
	public void m_146922_(float a0) { }
	public void m_146926_(float a0) { }
	public int m_19879_() { return 0; }
	public java.util.Set<java.lang.String> m_19880_() { return null; }
	public boolean m_20049_(java.lang.String a0) { return false; }
	public net.minecraft.core.BlockPos m_20183_() { return null; }
	public float m_20206_() { return 0; }
	public void m_20242_(boolean a0) { }
	public void m_20256_(java.lang.Object a0) { }
	public void m_20256_(net.minecraft.world.phys.Vec3 a0) { }
	public void m_20331_(boolean a0) { }
	public void m_20334_(double a0, double a1, double a2) { }
	public boolean m_213877_() { return false; }
	public boolean m_5833_() { return false; }
	public void m_6034_(double a0, double a1, double a2) { }
	public boolean m_6084_() { return false; }
	public void m_6853_(boolean a0) { }
	public void m_7678_(double a0, double a1, double a2, float a3, float a4) { }
	public void m_7678_(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, float a4) { }
	public void moveTo(double a0, double a1, double a2, float a3, float a4) { }
	public java.lang.Object f_19804_;
	public net.minecraft.nbt.CompoundTag getPersistentData() { return null; }
	public net.minecraft.resources.ResourceLocation getType() { return null; }
	public long getUUID() { return 0; }
	public void m_146870_() { }
	public net.minecraft.world.phys.Vec3 m_146892_() { return null; }
	public <R> R m_146915_(boolean a0) { return null; }
	public long m_20148_() { return 0; }
	public net.minecraft.world.phys.Vec3 m_20182_() { return null; }
	public net.minecraft.core.Direction m_20185_() { return null; }
	public double m_20186_() { return 0; }
	public double m_20189_() { return 0; }
	public net.minecraft.world.phys.AABB m_20191_() { return null; }
	public net.minecraft.world.damagesource.DamageSource m_269291_() { return null; }
	public void m_5496_(net.minecraft.sounds.SoundEvent a0, float a1, float a2) { }
	public java.lang.Object m_5654_() { return null; }
	public java.lang.Object m_5829_() { return null; }
	public java.lang.Object m_6087_() { return null; }
	public net.minecraft.resources.ResourceLocation m_6095_() { return null; }
	public java.lang.Object m_6097_() { return null; }
	public java.lang.Object m_6469_(net.minecraft.world.damagesource.DamageSource a0, float a1) { return null; }
	public java.lang.Object m_7378_(net.minecraft.nbt.CompoundTag a0) { return null; }
	public java.lang.Object m_7380_(net.minecraft.nbt.CompoundTag a0) { return null; }
	public java.lang.Object m_7752_() { return null; }
	public java.lang.Object m_8097_() { return null; }
	public java.lang.Object m_8119_() { return null; }
	public java.lang.String m_9236_() { return null; }
	public static class RemovalReason {
		public RemovalReason() {}
		public static net.minecraft.world.entity.Entity.RemovalReason DISCARDED;
		public static net.minecraft.world.entity.Entity.RemovalReason KILLED;
	}
}
