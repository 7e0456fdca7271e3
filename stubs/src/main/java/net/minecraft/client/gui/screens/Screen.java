// Stand-in for the game class net.minecraft.client.gui.screens.Screen: holds its widgets, routes clicks, keys and typed characters to them, moves the focus on Tab, renders them (text recorded), closes on Escape.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * Holds the widgets in a list that the Forge init events may change; m_6575_ must run before any
 * input or rendering because it sets the game, font and size; a click focuses the first widget
 * that takes it, and keys and typed characters go to the focused one.
 */
public class Screen implements GuiEventListener {
	protected final Component f_96539_;
	public int f_96543_;
	public int f_96544_;
	protected Minecraft f_96541_;
	protected Font f_96547_;
	private final List<GuiEventListener> children = new ArrayList<>();
	private GuiEventListener focused;

	protected Screen(Component title) {
		this.f_96539_ = title;
	}

	/** Opens this screen at the given size: clears the widgets, runs m_7856_ and posts the Forge init events. */
	public void m_6575_(Minecraft minecraft, int width, int height) {
		this.f_96541_ = minecraft;
		this.f_96547_ = minecraft.f_91062_;
		this.f_96543_ = width;
		this.f_96544_ = height;
		if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Pre(this, children, this::addListener, this::removeListener))) {
			this.m_169413_();
			this.m_7856_();
		}
		MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, children, this::addListener, this::removeListener));
	}

	private void addListener(GuiEventListener listener) {
		children.add(listener);
	}

	private void removeListener(GuiEventListener listener) {
		children.remove(listener);
		if (focused == listener)
			focused = null;
	}

	protected void m_7856_() {
	}

	public void m_6574_(Minecraft minecraft, int width, int height) {
		this.m_6575_(minecraft, width, height);
	}

	public List<? extends GuiEventListener> m_6702_() {
		return children;
	}

	protected <T extends GuiEventListener> T m_142416_(T widget) {
		children.add(widget);
		return widget;
	}

	protected void m_169413_() {
		children.clear();
		focused = null;
	}

	protected void m_264313_(GuiEventListener listener) {
		this.focused = listener;
	}

	public GuiEventListener m_7222_() {
		return focused;
	}

	/**
	 * Draws nothing, where the game darkens or fills the background behind the screen.
	 */
	public void m_280273_(GuiGraphics graphics) {
	}

	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		for (GuiEventListener child : new ArrayList<>(children))
			if (child instanceof AbstractWidget widget)
				widget.m_88315_(graphics, mouseX, mouseY, partialTick);
	}

	public void m_86600_() {
	}

	public void m_7861_() {
	}

	public boolean m_7043_() {
		return true;
	}

	public boolean m_6913_() {
		return true;
	}

	public void m_7379_() {
		this.f_96541_.m_91152_((Screen) null);
	}

	@Override
	public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
		if (keyCode == 256 && this.m_6913_()) {
			this.m_7379_();
			return true;
		}
		if (focused != null && focused.m_7933_(keyCode, scanCode, modifiers))
			return true;
		// Tab only moves forward, because Shift is not checked, unlike the game, where Shift-Tab
		// goes back.
		if (keyCode != 258)
			return false;
		// Tab moves the focus to the next shown, active widget, from the top again after the last.
		int from = children.indexOf(focused);
		for (int i = 1; i <= children.size(); i++) {
			GuiEventListener next = children.get((from + i) % children.size());
			if (next instanceof AbstractWidget widget && widget.f_93623_ && widget.f_93624_) {
				focused = next;
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean m_5534_(char c, int modifiers) {
		return focused != null && focused.m_5534_(c, modifiers);
	}

	@Override
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		for (GuiEventListener child : new ArrayList<>(children)) {
			if (child.m_6375_(mouseX, mouseY, button)) {
				focused = child;
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean m_6348_(double mouseX, double mouseY, int button) {
		return focused != null && focused.m_6348_(mouseX, mouseY, button);
	}

	@Override
	public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
		return focused != null && focused.m_7979_(mouseX, mouseY, button, dragX, dragY);
	}

	@Override
	public boolean m_6050_(double mouseX, double mouseY, double delta) {
		for (GuiEventListener child : new ArrayList<>(children))
			if (child.m_5953_(mouseX, mouseY) && child.m_6050_(mouseX, mouseY, delta))
				return true;
		return false;
	}
}
