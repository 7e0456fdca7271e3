// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.gui.screens.OptionsSubScreen.
package net.minecraft.client.gui.screens;

public class OptionsSubScreen extends net.minecraft.client.gui.screens.Screen {
	public OptionsSubScreen() {}
}
