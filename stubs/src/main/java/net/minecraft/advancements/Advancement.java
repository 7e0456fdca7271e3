// Stand-in (generated from the mod's calls) for the game class net.minecraft.advancements.Advancement.
package net.minecraft.advancements;

public class Advancement {
	public Advancement() {}
	public java.lang.Iterable<net.minecraft.server.level.ServerLevel> m_129785_() { return null; }
	public net.minecraft.server.players.PlayerList m_6846_() { return null; }
	public net.minecraft.advancements.Advancement m_129889_() { return null; }
	public net.minecraft.advancements.Advancement m_136041_(net.minecraft.resources.ResourceLocation a0) { return null; }
}
