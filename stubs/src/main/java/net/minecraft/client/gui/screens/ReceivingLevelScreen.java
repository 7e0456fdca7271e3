// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.gui.screens.ReceivingLevelScreen.
package net.minecraft.client.gui.screens;

public class ReceivingLevelScreen extends net.minecraft.client.gui.screens.Screen {
	public ReceivingLevelScreen() {}
}
