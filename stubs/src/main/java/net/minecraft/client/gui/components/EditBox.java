// Stand-in for the game class net.minecraft.client.gui.components.EditBox: a one-line text field; typed characters are appended, backspace deletes, the value is drawn.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * A one-line field without cursor or selection: typed characters are only appended, Backspace
 * removes the last one, and the border, uneditable-colour and tick calls do nothing, unlike the
 * game.
 */
public class EditBox extends AbstractWidget {
	private final Font font;
	private String value = "";
	private int maxLength = 32;
	private int textColor = 0xE0E0E0;
	private Consumer<String> responder;

	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
		this.font = font;
	}

	public void m_94144_(String value) {
		this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
		if (responder != null)
			responder.accept(this.value);
	}

	public String m_94155_() {
		return value;
	}

	public void m_94151_(Consumer<String> responder) {
		this.responder = responder;
	}

	public void m_94199_(int maxLength) {
		this.maxLength = maxLength;
		if (value.length() > maxLength)
			m_94144_(value.substring(0, maxLength));
	}

	public void m_94182_(boolean bordered) {
	}

	public void m_94202_(int color) {
		this.textColor = color;
	}

	public void m_94205_(int color) {
	}

	public void m_94120_() {
	}

	@Override
	public boolean m_5534_(char c, int modifiers) {
		if (!this.f_93624_ || !this.f_93623_ || c < ' ' || c == 127)
			return false;
		if (value.length() < maxLength)
			m_94144_(value + c);
		return true;
	}

	@Override
	public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
		if (!this.f_93624_ || !this.f_93623_)
			return false;
		if (keyCode == 259) {
			if (!value.isEmpty())
				m_94144_(value.substring(0, value.length() - 1));
			return true;
		}
		return false;
	}

	@Override
	protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		graphics.m_280488_(font, value, this.m_252754_() + 4, this.m_252907_() + (this.f_93619_ - 8) / 2, textColor);
	}
}
