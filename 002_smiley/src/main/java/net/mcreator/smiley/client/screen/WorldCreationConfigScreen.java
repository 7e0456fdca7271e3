/*
 * Lets the player flip one boolean config option that decides what Start Game opens, keeping the
 * choice in a local field until Save. The constructor reads the stored value, and the toggle
 * button flips only the field and relabels itself. Save writes the field into the config, writes
 * the file when the spec is loaded, and then returns to the parent. Cancel, or closing the screen,
 * returns to the parent without writing anything.
 */
package net.mcreator.smiley.client.screen;

import net.mcreator.smiley.config.SmileyExpansionConfig;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Pantalla propia solamente del mundo 7DTL: un solo toggle, con guardar y cancelar.
 */
public class WorldCreationConfigScreen extends Screen {
	private static final Component TITLE = Component.m_237113_("7DTL World Creation Settings");
	private static final Component SAVE_TEXT = Component.m_237113_("Save");
	private static final Component CANCEL_TEXT = Component.m_237113_("Cancel");
	
	private final Screen parent;
	private boolean retroTerminalWorldCreationEnabled;
	private Button toggleButton;
	
	public WorldCreationConfigScreen(Screen parent) {
		super(TITLE);
		this.parent = parent;
		this.retroTerminalWorldCreationEnabled = getCurrentValue();
	}
	
	@Override
	protected void m_7856_() {
		int centerX = this.f_96543_ / 2;
		// Widgets sit around the vertical middle. With a height of 240, baseY is 100, the toggle
		// is at 100, and Save and Cancel are at 136. Each of those two is 106 wide, with an 8
		// pixel gap centered on centerX.
		int baseY = this.f_96544_ / 2 - 20;
		
		this.toggleButton = this.m_142416_(Button.m_253074_(toggleLabel(), button -> {
			this.retroTerminalWorldCreationEnabled = !this.retroTerminalWorldCreationEnabled;
			button.m_93666_(toggleLabel());
		}).m_252987_(centerX - 110, baseY, 220, 20).m_253136_());
		
		this.m_142416_(Button.m_253074_(SAVE_TEXT, button -> saveAndClose())
				.m_252987_(centerX - 110, baseY + 36, 106, 20)
				.m_253136_());
		this.m_142416_(Button.m_253074_(CANCEL_TEXT, button -> m_7379_())
				.m_252987_(centerX + 4, baseY + 36, 106, 20)
				.m_253136_());
	}
	
	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		this.m_280273_(guiGraphics);
		// The background is drawn first, then the widgets through the superclass, then the text
		// lines, so the labels appear on top at fixed y positions from 28 to 112.
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
		guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 28, 0xFFFFFF);
		guiGraphics.m_280653_(this.f_96547_, Component.m_237113_("Choose whether Start Game opens the computer"), this.f_96543_ / 2, 58, 0xC8C8C8);
		guiGraphics.m_280653_(this.f_96547_, Component.m_237113_("or the vanilla Create World screen."), this.f_96543_ / 2, 72, 0xC8C8C8);
		guiGraphics.m_280653_(this.f_96547_, currentModeLabel(), this.f_96543_ / 2, 98, 0xFFE08A);
		guiGraphics.m_280653_(this.f_96547_, Component.m_237113_("No restart required."), this.f_96543_ / 2, 112, 0x9A9A9A);
	}
	
	@Override
	public void m_7379_() {
		if (this.f_96541_ != null) {
			this.f_96541_.m_91152_(this.parent);
		}
	}
	
	private void saveAndClose() {
		SmileyExpansionConfig.COMMON.retroTerminalWorldCreationEnabled.set(this.retroTerminalWorldCreationEnabled);
		// The in-memory value is already set at this point. The file is written only when the spec
		// has been loaded; otherwise only the in-memory value changes.
		if (SmileyExpansionConfig.COMMON_SPEC.isLoaded()) {
			SmileyExpansionConfig.COMMON_SPEC.save();
		}
		this.m_7379_();
	}
	
	private Component toggleLabel() {
		return this.retroTerminalWorldCreationEnabled ? Component.m_237113_("Creation Mode: Computer") : Component.m_237113_("Creation Mode: Vanilla");
	}
	
	private Component currentModeLabel() {
		return this.retroTerminalWorldCreationEnabled ? Component.m_237113_("Current: Computer") : Component.m_237113_("Current: Vanilla");
	}
	
	private static boolean getCurrentValue() {
		// Any value that is not a Boolean, including null, falls back to true, which selects
		// Computer mode.
		Object value = SmileyExpansionConfig.COMMON.retroTerminalWorldCreationEnabled.get();
		if (value instanceof Boolean bool) {
			return bool;
		}
		return true;
	}
}
