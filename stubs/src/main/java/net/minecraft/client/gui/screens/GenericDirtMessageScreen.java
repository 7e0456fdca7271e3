// Stand-in for the game class net.minecraft.client.gui.screens.GenericDirtMessageScreen: a screen that only shows a message such as "Saving world".
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class GenericDirtMessageScreen extends Screen {
	public GenericDirtMessageScreen(Component message) {
		super(message);
	}

	@Override
	public boolean m_6913_() {
		return false;
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 70, 0xFFFFFF);
		super.m_88315_(graphics, mouseX, mouseY, partialTick);
	}
}
