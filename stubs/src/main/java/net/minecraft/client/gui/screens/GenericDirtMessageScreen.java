// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.gui.screens.GenericDirtMessageScreen.
package net.minecraft.client.gui.screens;

public class GenericDirtMessageScreen extends net.minecraft.client.gui.screens.Screen {
	public GenericDirtMessageScreen() {}
}
