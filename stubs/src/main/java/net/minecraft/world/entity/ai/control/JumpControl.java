// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.ai.control.JumpControl.
package net.minecraft.world.entity.ai.control;

public class JumpControl {
	public JumpControl() {}
	public <R> R m_24901_() { return null; }
}
