// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.PathfinderMob.
package net.minecraft.world.entity;

public class PathfinderMob extends net.minecraft.world.entity.Mob {
	public PathfinderMob() {}
	public int f_21364_;
	public void m_20340_(boolean a0) { }
	public static net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder m_21183_() { return null; }
	public net.minecraft.world.entity.ai.control.JumpControl m_21569_() { return null; }
	public void m_6593_(net.minecraft.network.chat.Component a0) { }
	public double f_19796_;
	public <R> R m_5446_() { return null; }
	public java.lang.Object m_6336_() { return null; }
	public java.lang.Object m_6785_(double a0) { return null; }
	public java.lang.Object m_8099_() { return null; }
}
