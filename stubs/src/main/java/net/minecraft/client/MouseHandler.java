// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.MouseHandler.
package net.minecraft.client;

public class MouseHandler {
	public MouseHandler() {}
	public <R> R m_91589_() { return null; }
	public <R> R m_91594_() { return null; }
}
