// Stand-in for the game class net.minecraft.client.gui.screens.LevelLoadingScreen: a screen the mod only recognises by its type (the host never opens it).
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class LevelLoadingScreen extends Screen {
	protected LevelLoadingScreen(Component title) {
		super(title);
	}
}
