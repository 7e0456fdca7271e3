// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen.
package net.minecraft.client.gui.screens.multiplayer;

public class JoinMultiplayerScreen extends net.minecraft.client.gui.screens.Screen {
	public JoinMultiplayerScreen() {}
}
