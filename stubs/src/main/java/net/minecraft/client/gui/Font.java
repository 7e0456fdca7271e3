// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.gui.Font.
package net.minecraft.client.gui;

public class Font {
	public Font() {}
	public int m_92895_(java.lang.String a0) { return 0; }
}
