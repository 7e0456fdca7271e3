// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.client.gui.ModListScreen.
package net.minecraftforge.client.gui;

public class ModListScreen extends net.minecraft.client.gui.screens.Screen {
	public ModListScreen() {}
}
