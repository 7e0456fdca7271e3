// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.ai.control.LookControl.
package net.minecraft.world.entity.ai.control;

public class LookControl {
	public LookControl() {}
	public <R> R m_24950_(double a0, double a1, double a2, float a3, float a4) { return null; }
	public <R> R m_24960_(net.minecraft.server.level.ServerPlayer a0, float a1, float a2) { return null; }
	public <R> R m_24960_(net.minecraft.world.entity.Mob a0, float a1, float a2) { return null; }
	public <R> R m_24960_(net.minecraft.world.entity.player.Player a0, float a1, float a2) { return null; }
}
