// Stand-in for the game class net.minecraft.client.MouseHandler: the cursor position in window pixels, where the host last pointed.
package net.minecraft.client;

public class MouseHandler {
	public double m_91589_() {
		return stubhost.Client.mouseX * 2;
	}

	public double m_91594_() {
		return stubhost.Client.mouseY * 2;
	}
}
