// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.gui.screens.worldselection.CreateWorldScreen.
package net.minecraft.client.gui.screens.worldselection;

public class CreateWorldScreen extends net.minecraft.client.gui.screens.Screen {
	public CreateWorldScreen() {}
}
