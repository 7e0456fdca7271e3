// Stand-in for the game class net.minecraft.client.gui.screens.worldselection.SelectWorldScreen: lists the saved worlds; a world's
// name plays it, "Create New World" opens the create-world screen, "Cancel" goes back.
package net.minecraft.client.gui.screens.worldselection;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.storage.LevelSummary;

/**
 * Lists saved worlds as one button each, which loads that world at once; the game's screen instead
 * has a searchable list where a world is selected before Play, plus edit, delete and re-create
 * buttons.
 */
public class SelectWorldScreen extends Screen {
	protected final Screen lastScreen;

	public SelectWorldScreen(Screen lastScreen) {
		super(Component.m_237115_("selectWorld.title"));
		this.lastScreen = lastScreen;
	}

	@Override
	protected void m_7856_() {
		List<LevelSummary> worlds = new ArrayList<>();
		try {
			worlds.addAll(this.f_96541_.m_91392_().m_230813_(this.f_96541_.m_91392_().m_230833_()).join());
		} catch (Exception e) {
			// An unreadable saves folder lists no worlds.
		}
		worlds.sort(Comparator.comparingLong(LevelSummary::m_78366_).reversed());
		int y = 32;
		for (LevelSummary world : worlds) {
			this.m_142416_(Button.m_253074_(Component.m_237113_(world.m_78361_()), b -> this.f_96541_.m_231466_().m_233133_(this, world.m_78358_()))
					.m_252987_(this.f_96543_ / 2 - 110, y, 220, 20).m_253136_());
			y += 24;
		}
		this.m_142416_(Button.m_253074_(Component.m_237115_("selectWorld.create"), b -> this.f_96541_.m_91152_(new CreateWorldScreen(this)))
				.m_252987_(this.f_96543_ / 2 + 4, this.f_96544_ - 52, 150, 20).m_253136_());
		this.m_142416_(Button.m_253074_(Component.m_237115_("gui.cancel"), b -> this.m_7379_())
				.m_252987_(this.f_96543_ / 2 + 82, this.f_96544_ - 28, 72, 20).m_253136_());
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 8, 0xFFFFFF);
		super.m_88315_(graphics, mouseX, mouseY, partialTick);
	}

	@Override
	public void m_7379_() {
		this.f_96541_.m_91152_(this.lastScreen);
	}
}
