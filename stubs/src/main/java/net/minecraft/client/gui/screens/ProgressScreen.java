// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.gui.screens.ProgressScreen.
package net.minecraft.client.gui.screens;

public class ProgressScreen extends net.minecraft.client.gui.screens.Screen {
	public ProgressScreen() {}
}
