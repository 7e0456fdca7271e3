// Stand-in for the game class net.minecraft.client.gui.Font: measures text as 6 px per character, 9 px per line.
package net.minecraft.client.gui;

public class Font {
	public final int f_92710_ = 9;

	public int m_92895_(String text) {
		return text == null ? 0 : text.length() * 6;
	}
}
