// Stand-in for the game class net.minecraft.client.gui.components.AbstractWidget: a widget with a box, a message, active/visible flags; rendering records its text.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/**
 * Keeps the widget's box, message and active and visible flags; render sets the hover flag and
 * then draws through m_87963_, and a left click inside an active, visible widget calls onClick,
 * without the click sound the game plays.
 */
public abstract class AbstractWidget implements GuiEventListener {
	public boolean f_93623_ = true;
	public boolean f_93624_ = true;
	protected int f_93618_;
	protected int f_93619_;
	private int x;
	private int y;
	private Component message;
	private boolean hovered;
	protected float alpha = 1.0F;

	public AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.f_93618_ = width;
		this.f_93619_ = height;
		this.message = message;
	}

	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		if (!this.f_93624_)
			return;
		this.hovered = mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + f_93619_;
		this.m_87963_(graphics, mouseX, mouseY, partialTick);
	}

	protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
	}

	protected void m_168797_(NarrationElementOutput output) {
	}

	public int m_252754_() {
		return x;
	}

	public int m_252907_() {
		return y;
	}

	public void m_252865_(int x) {
		this.x = x;
	}

	public void m_253211_(int y) {
		this.y = y;
	}

	public int m_5711_() {
		return f_93618_;
	}

	public int m_93694_() {
		return f_93619_;
	}

	public void m_93674_(int width) {
		this.f_93618_ = width;
	}

	public void setHeight(int height) {
		this.f_93619_ = height;
	}

	public void m_93650_(float alpha) {
		this.alpha = alpha;
	}

	public void m_93666_(Component message) {
		this.message = message;
	}

	public Component m_6035_() {
		return message;
	}

	public boolean m_198029_() {
		return hovered;
	}

	@Override
	public boolean m_5953_(double mouseX, double mouseY) {
		return this.f_93623_ && this.f_93624_ && mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + f_93619_;
	}

	@Override
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		if (!this.f_93623_ || !this.f_93624_ || button != 0 || !this.m_5953_(mouseX, mouseY))
			return false;
		this.onClick(mouseX, mouseY);
		return true;
	}

	void onClick(double mouseX, double mouseY) {
	}
}
