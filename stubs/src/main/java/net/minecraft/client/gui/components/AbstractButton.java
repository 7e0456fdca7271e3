// Stand-in for the game class net.minecraft.client.gui.components.AbstractButton: a widget pressed by a left click or, when focused, by Enter or Space; its message is drawn centred.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {
	public AbstractButton(int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
	}

	public abstract void m_5691_();

	@Override
	void onClick(double mouseX, double mouseY) {
		this.m_5691_();
	}

	/** Enter, Space and keypad Enter press a focused button. */
	@Override
	public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
		if (!this.f_93623_ || !this.f_93624_ || (keyCode != 257 && keyCode != 32 && keyCode != 335))
			return false;
		this.m_5691_();
		return true;
	}

	@Override
	protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		Component message = this.m_6035_();
		if (message != null && !message.getString().isEmpty())
			graphics.m_280653_(Minecraft.m_91087_().f_91062_, message, this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + (this.f_93619_ - 8) / 2, this.f_93623_ ? 0xFFFFFF : 0xA0A0A0);
	}
}
