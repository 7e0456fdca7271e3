// Stand-in for the game class net.minecraft.client.gui.screens.inventory.AbstractContainerScreen: a screen over a menu, centred at its image size; renders background,
// widgets and labels, keeps the slot under the mouse of the last frame, and a click on a slot picks up or puts down the stack there.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
	protected final T menu;
	protected int f_97726_ = 176;
	protected int f_97727_ = 166;
	protected int f_97735_;
	protected int f_97736_;
	private Slot hoveredSlot;

	public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
		super(title);
		this.menu = menu;
	}

	@Override
	protected void m_7856_() {
		this.f_97735_ = (this.f_96543_ - this.f_97726_) / 2;
		this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2;
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		this.hoveredSlot = this.findSlot(mouseX, mouseY);
		this.m_7286_(graphics, partialTick, mouseX, mouseY);
		super.m_88315_(graphics, mouseX, mouseY, partialTick);
		graphics.m_280168_().m_85836_();
		graphics.m_280168_().m_85837_(this.f_97735_, this.f_97736_, 0.0D);
		this.m_280003_(graphics, mouseX, mouseY);
		graphics.m_280168_().m_85849_();
	}

	protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

	protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
		graphics.m_280614_(this.f_96547_, this.f_96539_, 8, 6, 0x404040, false);
	}

	protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
	}

	public T m_6262_() {
		return menu;
	}

	/** The slot under the mouse in the last frame drawn. */
	public Slot getSlotUnderMouse() {
		return this.hoveredSlot;
	}

	/** The slot at a point of the screen: its 16x16 square and one pixel round it, as the game finds it. */
	private Slot findSlot(double mouseX, double mouseY) {
		for (Slot slot : this.menu.f_38839_) {
			double x = mouseX - this.f_97735_, y = mouseY - this.f_97736_;
			if (x >= slot.x - 1 && x < slot.x + 17 && y >= slot.y - 1 && y < slot.y + 17)
				return slot;
		}
		return null;
	}

	/** mouseClicked: past the widgets, a click on a slot is made on this menu and, as the game sends it, on the server player's menu of the same id. */
	@Override
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		if (super.m_6375_(mouseX, mouseY, button))
			return true;
		Slot slot = this.findSlot(mouseX, mouseY);
		if (slot == null)
			return false;
		this.menu.clicked(slot.index);
		net.minecraft.world.entity.player.Player server = stubhost.Server.player;
		if (server != null && server.f_36096_.f_38840_ == this.menu.f_38840_)
			server.f_36096_.clicked(slot.index);
		return true;
	}

	@Override
	public boolean m_7043_() {
		return false;
	}

	@Override
	public void m_7379_() {
		this.f_96541_.f_91074_.m_6915_();
		super.m_7379_();
	}
}
