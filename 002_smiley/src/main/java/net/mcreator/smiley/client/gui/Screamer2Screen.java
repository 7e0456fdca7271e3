package net.mcreator.smiley.client.gui;

import net.mcreator.smiley.world.inventory.Screamer2Menu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * The screen of Screamer2Menu: the title the server opened it with, and nothing else.
 */
public class Screamer2Screen extends AbstractContainerScreen<Screamer2Menu> {
	public Screamer2Screen(Screamer2Menu container, Inventory inventory, Component text) {
		super(container, inventory, text);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
	}
}
