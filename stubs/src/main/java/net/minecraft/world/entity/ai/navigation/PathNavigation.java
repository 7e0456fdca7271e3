// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.ai.navigation.PathNavigation.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
	public PathNavigation() {}
	public <R> R m_26519_(double a0, double a1, double a2, double a3) { return null; }
	public <R> R m_26519_(net.minecraft.core.Direction a0, double a1, double a2, double a3) { return null; }
	public <R> R m_26571_() { return null; }
	public <R> R m_26573_() { return null; }
	public <R> R m_5624_(net.minecraft.server.level.ServerPlayer a0, double a1) { return null; }
	public <R> R m_5624_(net.minecraft.world.entity.LivingEntity a0, double a1) { return null; }
	public <R> R m_5624_(net.minecraft.world.entity.player.Player a0, double a1) { return null; }
	public <R> R stop() { return null; }
}
