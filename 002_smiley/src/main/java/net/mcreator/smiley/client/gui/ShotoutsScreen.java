/*
 * Draws a fixed 176 by 166 panel of text lines over a background image and a second 150 by 84
 * picture, as the screen for a ShotoutsMenu. The constructor copies the menu's world, position and
 * player and sets the panel size. m_7286_ draws the two images and m_280003_ draws the text lines.
 * m_7933_ handles key code 256 itself. m_7856_ only calls the superclass, so the screen adds no
 * widgets and writes nothing to the shared guistate map.
 */
package net.mcreator.smiley.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.mcreator.smiley.world.inventory.ShotoutsMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ShotoutsScreen extends AbstractContainerScreen<ShotoutsMenu> {
	/**
	 * Aliases the static map owned by ShotoutsMenu rather than copying it, so an entry either
	 * class stores is visible to the other; this class stores nothing in it.
	 */
	private final static HashMap<String, Object> guistate = ShotoutsMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;

	public ShotoutsScreen(ShotoutsMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// f_97726_ and f_97727_ are passed to m_280163_ as both the drawn size and the texture
		// size, so the whole image file is spread across the panel whatever its pixel size.
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	private static final ResourceLocation texture = new ResourceLocation("smiley:textures/screens/shotouts.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// m_280273_ runs before the superclass pass and m_280072_ after it, so whatever they draw
		// lands beneath and on top of that output respectively.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// The tint is reset to opaque white and default blending is turned on so translucent
		// pixels in both images mix with what is behind them; blending is switched off at the end
		// so later draws are not affected.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);

		// At offset (12, 78) and 150 by 84 in size, the picture spans 12 to 162 across and 78 to
		// 162 down, so it stays inside the 176 by 166 panel.
		guiGraphics.m_280163_(new ResourceLocation("smiley:textures/screens/7days1.png"), this.f_97735_ + 12, this.f_97736_ + 78, 0, 0, 150, 84, 150, 84);

		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 is consumed here: the call chain on f_96541_ runs and true is returned, so
		// the superclass never sees that key; every other key falls through to super.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Label coordinates are given without f_97735_ or f_97736_, unlike the image draws, and
		// each line passes a key string to Component.m_237115_ with a final false.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.smiley.shotouts.label_supporter_one"), 12, 13, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.smiley.shotouts.label_supporter_two"), 14, 24, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.smiley.shotouts.label_supporter_three"), 10, 33, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.smiley.shotouts.label_supporter_four"), 8, 44, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.smiley.shotouts.label_supporter_five"), 11, 54, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.smiley.shotouts.label_supporter_six"), 125, 14, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.smiley.shotouts.label_supporter_seven"), 121, 22, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.smiley.shotouts.label_supporter_eight"), 108, 40, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.smiley.shotouts.label_supporter_nine"), 87, 31, -12829636, false);
		// These last two lines use their own color values instead of the one shared by the nine
		// supporter lines; draw order only matters where text overlaps.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.smiley.shotouts.label_thanks_for_playing_this_mod"), 13, 68, -3407872, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.smiley.shotouts.label_special_thanks_to"), 44, 3, -16724992, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
	}
}
