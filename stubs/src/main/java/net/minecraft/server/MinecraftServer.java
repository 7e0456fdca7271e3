// Stand-in (generated from the mod's calls) for the game class net.minecraft.server.MinecraftServer.
package net.minecraft.server;

public class MinecraftServer {
	public MinecraftServer() {}
	public net.minecraft.commands.Commands getCommands() { return null; }
	public java.lang.Iterable<net.minecraft.server.level.ServerLevel> m_129785_() { return null; }
	public net.minecraft.commands.Commands m_129892_() { return null; }
	public net.minecraft.commands.CommandSourceStack m_129893_() { return null; }
	public int m_129921_() { return 0; }
	public <R> R execute(java.lang.Object a0) { return null; }
	public <R> R getAdvancements() { return null; }
	public <R> R getRecipeManager() { return null; }
	public net.minecraft.server.level.ServerLevel m_129783_() { return null; }
	public <R> R m_129792_() { return null; }
	public net.minecraft.server.level.ServerLevel m_129880_(net.minecraft.resources.ResourceKey a0) { return null; }
	public net.minecraft.advancements.Advancement m_129889_() { return null; }
	public net.minecraft.server.level.ServerPlayer m_6846_() { return null; }
}
