// Stand-in for Forge's ModListScreen: the mod list, with a Done button back to the screen it came from.
package net.minecraftforge.client.gui;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ModListScreen extends Screen {
	private final Screen parentScreen;

	public ModListScreen(Screen parentScreen) {
		super(Component.m_237115_("fml.menu.mods.title"));
		this.parentScreen = parentScreen;
	}

	@Override
	protected void m_7856_() {
		this.m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), b -> this.m_7379_()).m_252987_(this.f_96543_ / 2 - 100, this.f_96544_ - 28, 200, 20).m_253136_());
	}

	@Override
	public void m_7379_() {
		this.f_96541_.m_91152_(this.parentScreen);
	}
}
