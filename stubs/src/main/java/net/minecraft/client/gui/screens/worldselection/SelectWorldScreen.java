// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.gui.screens.worldselection.SelectWorldScreen.
package net.minecraft.client.gui.screens.worldselection;

public class SelectWorldScreen extends net.minecraft.client.gui.screens.Screen {
	public SelectWorldScreen() {}
}
