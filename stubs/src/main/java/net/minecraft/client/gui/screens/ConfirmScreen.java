// Stand-in for the game class net.minecraft.client.gui.screens.ConfirmScreen: a screen the mod only recognises by its type (the host never opens it).
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class ConfirmScreen extends Screen {
	protected ConfirmScreen(Component title) {
		super(title);
	}
}
