// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.gui.screens.ConfirmScreen.
package net.minecraft.client.gui.screens;

public class ConfirmScreen extends net.minecraft.client.gui.screens.Screen {
	public ConfirmScreen() {}
}
