// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.gui.screens.TitleScreen.
package net.minecraft.client.gui.screens;

public class TitleScreen extends net.minecraft.client.gui.screens.Screen {
	public TitleScreen() {}
	public net.minecraft.client.gui.components.events.GuiEventListener m_7222_() { return null; }
}
