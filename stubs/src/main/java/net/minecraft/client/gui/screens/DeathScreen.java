// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.gui.screens.DeathScreen.
package net.minecraft.client.gui.screens;

public class DeathScreen extends net.minecraft.client.gui.screens.Screen {
	public DeathScreen() {}
}
