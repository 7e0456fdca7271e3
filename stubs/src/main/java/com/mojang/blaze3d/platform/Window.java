// Stand-in (generated from the mod's calls) for the game class com.mojang.blaze3d.platform.Window.
package com.mojang.blaze3d.platform;

public class Window {
	public Window() {}
	public int m_85443_() { return 0; }
	public int m_85444_() { return 0; }
	public int m_85445_() { return 0; }
	public int m_85446_() { return 0; }
}
