// Stand-in for the game class com.mojang.blaze3d.platform.Window: a fixed 1708x960 window at GUI scale 2 (854x480 scaled).
package com.mojang.blaze3d.platform;

public class Window {
	public int m_85443_() {
		return stubhost.Client.WIDTH * 2;
	}

	public int m_85444_() {
		return stubhost.Client.HEIGHT * 2;
	}

	public int m_85445_() {
		return stubhost.Client.WIDTH;
	}

	public int m_85446_() {
		return stubhost.Client.HEIGHT;
	}
}
