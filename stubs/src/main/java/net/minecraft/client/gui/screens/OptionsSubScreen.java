// Stand-in for the game class net.minecraft.client.gui.screens.OptionsSubScreen: a page of the options menu (the mod only recognises its type).
package net.minecraft.client.gui.screens;

import net.minecraft.client.Options;
import net.minecraft.network.chat.Component;

public class OptionsSubScreen extends Screen {
	protected final Screen lastScreen;

	public OptionsSubScreen(Screen lastScreen, Options options, Component title) {
		super(title);
		this.lastScreen = lastScreen;
	}

	@Override
	public void m_7379_() {
		this.f_96541_.m_91152_(this.lastScreen);
	}
}
