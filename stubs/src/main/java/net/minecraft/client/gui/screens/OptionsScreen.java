// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.gui.screens.OptionsScreen.
package net.minecraft.client.gui.screens;

public class OptionsScreen extends net.minecraft.client.gui.screens.Screen {
	public OptionsScreen() {}
}
