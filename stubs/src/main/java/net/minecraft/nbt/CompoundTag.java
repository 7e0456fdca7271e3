// Stand-in (generated from the mod's calls) for the game class net.minecraft.nbt.CompoundTag.
package net.minecraft.nbt;

public class CompoundTag {
	public CompoundTag() {}
	public boolean contains(java.lang.String a0) { return false; }
	public boolean getBoolean(java.lang.String a0) { return false; }
	public long getLong(java.lang.String a0) { return 0; }
	public net.minecraft.world.level.Level level() { return null; }
	public java.util.UUID m_128342_(java.lang.String a0) { return null; }
	public void m_128347_(java.lang.String a0, double a1) { }
	public void m_128350_(java.lang.String a0, float a1) { }
	public void m_128356_(java.lang.String a0, long a1) { }
	public void m_128359_(java.lang.String a0, java.lang.String a1) { }
	public net.minecraft.nbt.Tag m_128365_(java.lang.String a0, net.minecraft.nbt.CompoundTag a1) { return null; }
	public void m_128379_(java.lang.String a0, boolean a1) { }
	public net.minecraft.nbt.CompoundTag m_128391_(java.lang.Object a0) { return null; }
	public boolean m_128403_(java.lang.String a0) { return false; }
	public void m_128405_(java.lang.String a0, int a1) { }
	public boolean m_128425_(java.lang.String a0, int a1) { return false; }
	public java.util.Set<java.lang.String> m_128431_() { return null; }
	public boolean m_128441_(java.lang.String a0) { return false; }
	public int m_128451_(java.lang.String a0) { return 0; }
	public long m_128454_(java.lang.String a0) { return 0; }
	public float m_128457_(java.lang.String a0) { return 0; }
	public double m_128459_(java.lang.String a0) { return 0; }
	public java.lang.String m_128461_(java.lang.String a0) { return null; }
	public boolean m_128471_(java.lang.String a0) { return false; }
	public void m_128473_(java.lang.String a0) { }
	public net.minecraft.nbt.CompoundTag m_6426_() { return null; }
	public net.minecraft.nbt.Tag put(java.lang.String a0, net.minecraft.nbt.CompoundTag a1) { return null; }
	public void putBoolean(java.lang.String a0, boolean a1) { }
	public void putInt(java.lang.String a0, int a1) { }
	public void putLong(java.lang.String a0, long a1) { }
	public void remove(java.lang.String a0) { }
	public net.minecraft.nbt.CompoundTag copy() { return null; }
	public net.minecraft.nbt.CompoundTag getCompound(java.lang.String a0) { return null; }
	public int getInt(java.lang.String a0) { return 0; }
	public net.minecraft.nbt.CompoundTag getPersistentData() { return null; }
	public java.util.UUID getUUID() { return null; }
	public net.minecraft.nbt.ListTag m_128437_(java.lang.String a0, int a1) { return null; }
	public net.minecraft.nbt.CompoundTag m_128469_(java.lang.String a0) { return null; }
	public <R> R putString(java.lang.String a0, java.lang.String a1) { return null; }
}
