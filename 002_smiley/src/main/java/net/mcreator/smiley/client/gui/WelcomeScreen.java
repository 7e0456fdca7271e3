/*
 * Shows a 289 by 165 disclaimer panel with text, a picture, three inert buttons with hover
 * tooltips and one image button that reports a press. m_7856_ builds the widgets from f_97735_ and
 * f_97736_, registers each with m_142416_ and records it in the guistate map shared with
 * WelcomeMenu. Only the image button acts: it sends action id 3 with the menu's x, y, z to the
 * server and runs the same handler locally with the stored player. m_88315_ draws the tooltips
 * from plain rectangle tests after its usual passes, so they are not tied to the button objects.
 */
package net.mcreator.smiley.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.mcreator.smiley.SmileyMod;
import net.mcreator.smiley.network.WelcomeButtonMessage;
import net.mcreator.smiley.world.inventory.WelcomeMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class WelcomeScreen extends AbstractContainerScreen<WelcomeMenu> {
	/**
	 * Same static map object as WelcomeMenu.guistate, so entries put by m_7856_ outlive any one
	 * screen instance until they are replaced.
	 */
	private final static HashMap<String, Object> guistate = WelcomeMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;

	public WelcomeScreen(WelcomeMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		// The menu's position and player are kept because the image button's handler passes x, y,
		// z and entity on to the message and the local handler.
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// 289 by 165 is used in m_7286_ as both the panel size and the texture size of
		// welcome.png.
		this.f_97726_ = 289;
		this.f_97727_ = 165;
	}

	@Override
	public boolean m_7043_() {
		return true;
	}

	private static final ResourceLocation texture = new ResourceLocation("smiley:textures/screens/welcome.png");
	Button button_empty;
	Button button_empty1;
	Button button_empty2;
	ImageButton imagebutton_x_close_shop2;

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
		// Each test uses strict comparisons over a 24-pixel span, so this one triggers only for
		// offsets 256 to 278 across and 136 to 158 down, over button_empty, which starts at (253,
		// 138).
		if (mouseX > f_97735_ + 255 && mouseX < f_97735_ + 279 && mouseY > f_97736_ + 135 && mouseY < f_97736_ + 159)
			guiGraphics.m_280557_(f_96547_, Component.m_237115_("gui.smiley.welcome.tooltip_v16"), mouseX, mouseY);
		// This box covers offsets 9 to 31 by 134 to 156 over button_empty1 at (4, 138); the next
		// covers 7 to 29 by 86 to 108 over button_empty2 at (4, 90).
		if (mouseX > f_97735_ + 8 && mouseX < f_97735_ + 32 && mouseY > f_97736_ + 133 && mouseY < f_97736_ + 157)
			guiGraphics.m_280557_(f_96547_, Component.m_237115_("gui.smiley.welcome.tooltip_thank_you_for_playing"), mouseX, mouseY);
		if (mouseX > f_97735_ + 6 && mouseX < f_97735_ + 30 && mouseY > f_97736_ + 85 && mouseY < f_97736_ + 109)
			guiGraphics.m_280557_(f_96547_, Component.m_237115_("gui.smiley.welcome.tooltip_did_you_know_the_wodden_cross_ca"), mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Both size pairs are f_97726_ and f_97727_, so the whole welcome.png is stretched over
		// the panel.
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);

		// The 150 by 84 picture at offset (74, 73) ends at 224 and 157, inside the 289 by 165
		// panel.
		guiGraphics.m_280163_(new ResourceLocation("smiley:textures/screens/7days1.png"), this.f_97735_ + 74, this.f_97736_ + 73, 0, 0, 150, 84, 150, 84);

		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 is consumed with a true return; any other key goes to the superclass.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// The coordinates of label_empty, label_empty1 and label_empty2 are a few pixels past the
		// button offsets (4, 90), (4, 138) and (253, 138), so moving a button means moving its
		// label too.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.smiley.welcome.label_disclaimer"), 124, 4, -10092544, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.smiley.welcome.label_this_mod_contains"), 105, 14, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.smiley.welcome.label_loud_sounds_and_jumpscares_and_u"), 112, 25, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.smiley.welcome.label_jumpscares_and_unexpected_scree"), 86, 36, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.smiley.welcome.label_screens_and_events"), 103, 47, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.smiley.welcome.label_click_close_to_continue"), 91, 61, -16777063, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.smiley.welcome.label_tip_press_l_to_open_the_shop"), 3, 43, -13434880, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.smiley.welcome.label_open_the_shop"), 9, 53, -13434880, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.smiley.welcome.label_empty"), 15, 91, -16724992, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.smiley.welcome.label_empty1"), 16, 139, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.smiley.welcome.label_empty2"), 264, 142, -12829636, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// The three Button widgets have empty press handlers, so clicking them runs no code of
		// this class.
		button_empty = Button.m_253074_(Component.m_237115_("gui.smiley.welcome.button_empty"), e -> {
		}).m_252987_(this.f_97735_ + 253, this.f_97736_ + 138, 30, 20).m_253136_();
		// Keys are prefixed with "button:", and a repeated call to m_7856_ overwrites these
		// entries with the new instances rather than adding more.
		guistate.put("button:button_empty", button_empty);
		this.m_142416_(button_empty);
		button_empty1 = Button.m_253074_(Component.m_237115_("gui.smiley.welcome.button_empty1"), e -> {
		}).m_252987_(this.f_97735_ + 4, this.f_97736_ + 138, 30, 20).m_253136_();
		guistate.put("button:button_empty1", button_empty1);
		this.m_142416_(button_empty1);
		button_empty2 = Button.m_253074_(Component.m_237115_("gui.smiley.welcome.button_empty2"), e -> {
		}).m_252987_(this.f_97735_ + 4, this.f_97736_ + 90, 30, 20).m_253136_();
		guistate.put("button:button_empty2", button_empty2);
		this.m_142416_(button_empty2);
		// After the position come width 87, height 30, texture start (0, 0), a vertical step of 30
		// for the hovered image and an 87 by 60 atlas holding two 30-pixel rows. Its top at offset
		// 163 in a 165-high panel means the button reaches 28 pixels below the panel edge.
		imagebutton_x_close_shop2 = new ImageButton(this.f_97735_ + 107, this.f_97736_ + 163, 87, 30, 0, 0, 30,
				new ResourceLocation("smiley:textures/screens/atlas/imagebutton_x_close_shop2.png"), 87, 60, e -> {
					// The message goes to the server first and then the same action 3 runs on the
					// client, so both sides handle the press with identical arguments; changing
					// the id means changing both calls.
					SmileyMod.PACKET_HANDLER.sendToServer(new WelcomeButtonMessage(3, x, y, z));
					WelcomeButtonMessage.handleButtonAction(entity, 3, x, y, z);
				});
		guistate.put("button:imagebutton_x_close_shop2", imagebutton_x_close_shop2);
		this.m_142416_(imagebutton_x_close_shop2);
	}
}
