// Stand-in (generated from the mod's calls) for the game class net.minecraft.commands.CommandSourceStack.
package net.minecraft.commands;

public class CommandSourceStack {
	public CommandSourceStack() {}
	public void m_288197_(java.lang.Object a0) { }
	public boolean m_6761_(int a0) { return false; }
	public void m_81352_(java.lang.Object a0) { }
	public void m_81352_(net.minecraft.network.chat.Component a0) { }
	public net.minecraft.world.entity.Entity m_81373_() { return null; }
	public net.minecraft.commands.CommandSourceStack getContext() { return null; }
	public java.lang.String getReader() { return null; }
	public net.minecraft.commands.CommandSourceStack getSource() { return null; }
	public <R> R hasPermission(int a0) { return null; }
	public net.minecraft.server.level.ServerPlayer m_230896_() { return null; }
	public <R> R m_81325_(int a0) { return null; }
	public net.minecraft.world.entity.player.Player m_81371_() { return null; }
	public net.minecraft.server.level.ServerLevel m_81372_() { return null; }
	public java.lang.Object m_81375_() { return null; }
	public net.minecraft.server.MinecraftServer m_81377_() { return null; }
}
