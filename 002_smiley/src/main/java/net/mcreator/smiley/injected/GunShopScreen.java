/*
 * Draws a shop with one row per GunDefinition value and turns button clicks into GunActionPacket
 * requests sent over InjectedNetwork.CHANNEL. Rows start at y=44 and sit 24 pixels apart, both
 * when the buttons are built and when the text is drawn, so the two loops must walk the
 * definitions in the same order. Labels and enabled flags are recomputed from GunClientState on
 * every tick.
 */
package net.mcreator.smiley.injected;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The gun shop the Chen seller opens: one row per gun with its cost, level and ammo. Buying,
 * upgrading and equipping are asked of the server, which answers with a gun state sync.
 */
public final class GunShopScreen extends Screen {
	private static final Component TITLE = Component.m_237113_("GUN SHOP");
	private static final int ROW_HEIGHT = 24;
	/**
	 * Entry i of each button list belongs to GunDefinition.values()[i]; refreshButtons relies on
	 * this index pairing.
	 */
	private final List<Button> buyButtons = new ArrayList<>();
	private final List<Button> equipButtons = new ArrayList<>();

	public GunShopScreen() {
		super(TITLE);
	}

	@Override
	protected void m_7856_() {
		// The lists are emptied first because this widget-building method can run again on the
		// same screen. Without this, stale buttons would be appended and the index pairing with
		// the definitions would break.
		this.buyButtons.clear();
		this.equipButtons.clear();
		// Rows span 400 pixels centred on the screen. For width 480, right is 440: Buy covers x
		// 290 to 376, Equip covers 380 to 440, and the row text starts at 40.
		int right = this.f_96543_ / 2 + 200;
		int y = 44;
		for (GunDefinition definition : GunDefinition.values()) {
			this.buyButtons.add(this.m_142416_(Button.m_253074_(buyLabel(definition),
					button -> InjectedNetwork.CHANNEL.sendToServer(new GunActionPacket(GunActionPacket.Action.BUY_OR_UPGRADE, definition)))
					.m_252987_(right - 150, y, 86, 20).m_253136_()));
			this.equipButtons.add(this.m_142416_(Button.m_253074_(Component.m_237113_("Equip"),
					button -> InjectedNetwork.CHANNEL.sendToServer(new GunActionPacket(GunActionPacket.Action.EQUIP, definition)))
					.m_252987_(right - 60, y, 60, 20).m_253136_()));
			y += ROW_HEIGHT;
		}
		this.m_142416_(Button.m_253074_(Component.m_237113_("Close"), button -> this.m_7379_())
				.m_252987_(this.f_96543_ / 2 - 50, this.f_96544_ - 28, 100, 20).m_253136_());
		// Sets labels and enabled flags from the current client state, so the first frame is
		// already correct.
		this.refreshButtons();
	}

	@Override
	public void m_86600_() {
		// The sync packet can land while the screen is open, so the labels follow it.
		this.refreshButtons();
	}

	private void refreshButtons() {
		GunDefinition equipped = GunClientState.getEquipped();
		GunDefinition[] definitions = GunDefinition.values();
		// The size check stops the loop early if the button list is shorter than the definition
		// list.
		for (int i = 0; i < definitions.length && i < this.buyButtons.size(); i++) {
			GunDefinition definition = definitions[i];
			boolean owned = GunClientState.isOwned(definition);
			Button buy = this.buyButtons.get(i);
			buy.m_93666_(buyLabel(definition));
			// Buy stays enabled to purchase an unowned gun, or to upgrade while the next level has
			// a non-negative cost. A negative cost means the gun is at max level and disables the
			// button. Equip is enabled only for an owned gun that is not already equipped.
			buy.f_93623_ = !owned || definition.upgradeCostForLevel(GunClientState.getLevel(definition)) >= 0;
			this.equipButtons.get(i).f_93623_ = owned && definition != equipped;
		}
	}

	private static Component buyLabel(GunDefinition definition) {
		if (!GunClientState.isOwned(definition))
			return Component.m_237113_("Buy " + definition.unlockCost());
		int cost = definition.upgradeCostForLevel(GunClientState.getLevel(definition));
		// Uses the same negative-cost test as refreshButtons, so "Max level" always appears on a
		// disabled button.
		return Component.m_237113_(cost < 0 ? "Max level" : "Upgrade " + cost);
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		this.m_280273_(graphics);
		graphics.m_280653_(this.f_96547_, TITLE, this.f_96543_ / 2, 12, 0xFFFFFF);
		// The scrap balance comes from the player status sync, not from GunClientState.
		graphics.m_280137_(this.f_96547_, "Scrap: " + PlayerStatusOverlay.getClientScrapBalance(), this.f_96543_ / 2, 26, 0xFFD27A);
		int left = this.f_96543_ / 2 - 200;
		int y = 44;
		GunDefinition equipped = GunClientState.getEquipped();
		for (GunDefinition definition : GunDefinition.values()) {
			String state = GunClientState.isOwned(definition)
					? "Lv " + GunClientState.getLevel(definition) + "  Ammo " + GunClientState.getAmmo(definition) + (definition == equipped ? "  [EQUIPPED]" : "")
					: "Not owned";
			graphics.m_280488_(this.f_96547_, definition.displayName(), left, y + 2, 0xFFFFFF);
			graphics.m_280488_(this.f_96547_, state, left, y + 12, 0xA0A0A0);
			y += ROW_HEIGHT;
		}
		// The superclass call comes last, so the widgets are drawn over the background and row
		// text.
		super.m_88315_(graphics, mouseX, mouseY, partialTick);
	}

	@Override
	public boolean m_7043_() {
		return false;
	}
}
