// Stand-in for the game class net.minecraft.client.gui.screens.OptionsScreen: the options menu, with a Done button back to the screen it came from.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Options;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class OptionsScreen extends Screen {
	private final Screen lastScreen;

	public OptionsScreen(Screen lastScreen, Options options) {
		super(Component.m_237115_("options.title"));
		this.lastScreen = lastScreen;
	}

	@Override
	protected void m_7856_() {
		this.m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), b -> this.f_96541_.m_91152_(this.lastScreen)).m_252987_(this.f_96543_ / 2 - 100, this.f_96544_ / 6 + 168, 200, 20).m_253136_());
	}

	@Override
	public void m_7379_() {
		this.f_96541_.m_91152_(this.lastScreen);
	}
}
