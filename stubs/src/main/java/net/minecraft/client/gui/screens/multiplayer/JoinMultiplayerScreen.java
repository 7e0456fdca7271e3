// Stand-in for the game class net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen: the server list, empty here, with a Back button.
package net.minecraft.client.gui.screens.multiplayer;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Shows only a Back button, whereas the game's screen also lists servers to join.
 */
public class JoinMultiplayerScreen extends Screen {
	private final Screen lastScreen;

	public JoinMultiplayerScreen(Screen lastScreen) {
		super(Component.m_237115_("multiplayer.title"));
		this.lastScreen = lastScreen;
	}

	@Override
	protected void m_7856_() {
		this.m_142416_(Button.m_253074_(Component.m_237115_("gui.back"), b -> this.m_7379_()).m_252987_(this.f_96543_ / 2 - 100, this.f_96544_ - 28, 200, 20).m_253136_());
	}

	@Override
	public void m_7379_() {
		this.f_96541_.m_91152_(this.lastScreen);
	}
}
