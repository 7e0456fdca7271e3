// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.gui.screens.LevelLoadingScreen.
package net.minecraft.client.gui.screens;

public class LevelLoadingScreen extends net.minecraft.client.gui.screens.Screen {
	public LevelLoadingScreen() {}
}
