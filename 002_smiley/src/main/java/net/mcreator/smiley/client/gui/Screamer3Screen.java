package net.mcreator.smiley.client.gui;

import net.mcreator.smiley.world.inventory.Screamer3Menu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * The screen of Screamer3Menu: the title the server opened it with, and nothing else.
 */
public class Screamer3Screen extends AbstractContainerScreen<Screamer3Menu> {
	public Screamer3Screen(Screamer3Menu container, Inventory inventory, Component text) {
		super(container, inventory, text);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
	}
}
