// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.ai.goal.Goal.
package net.minecraft.world.entity.ai.goal;

public class Goal {
	public Goal() {}
	public <R> R m_7021_(java.util.EnumSet a0) { return null; }
	public java.lang.Object m_8036_() { return null; }
	public java.lang.Object m_8037_() { return null; }
	public java.lang.Object m_8041_() { return null; }
	public java.lang.Object m_8045_() { return null; }
	public static enum Flag {
		LOOK, MOVE;
	}
}
