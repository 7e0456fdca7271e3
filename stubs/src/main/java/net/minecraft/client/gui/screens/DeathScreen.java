// Stand-in for the game class net.minecraft.client.gui.screens.DeathScreen: "You Died!" with the Respawn and Title Screen buttons.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * Shows the title, any cause of death and two buttons that work at once, unlike the game, which
 * enables them after a delay; the hardcore flag is ignored.
 */
public class DeathScreen extends Screen {
	private final Component causeOfDeath;

	public DeathScreen(Component causeOfDeath, boolean hardcore) {
		super(Component.m_237115_("deathScreen.title"));
		this.causeOfDeath = causeOfDeath;
	}

	@Override
	protected void m_7856_() {
		this.m_142416_(Button.m_253074_(Component.m_237115_("deathScreen.respawn"), b -> {
			this.f_96541_.f_91074_.m_7583_();
			this.f_96541_.m_91152_(null);
		}).m_252987_(this.f_96543_ / 2 - 100, this.f_96544_ / 4 + 72, 200, 20).m_253136_());
		this.m_142416_(Button.m_253074_(Component.m_237115_("deathScreen.titleScreen"), b -> {
			this.f_96541_.m_91320_(new GenericDirtMessageScreen(Component.m_237115_("menu.savingLevel")));
			this.f_96541_.m_91152_(new TitleScreen());
		}).m_252987_(this.f_96543_ / 2 - 100, this.f_96544_ / 4 + 96, 200, 20).m_253136_());
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 30, 0xFFFFFF);
		if (causeOfDeath != null)
			graphics.m_280653_(this.f_96547_, causeOfDeath, this.f_96543_ / 2, 85, 0xFFFFFF);
		super.m_88315_(graphics, mouseX, mouseY, partialTick);
	}

	@Override
	public boolean m_6913_() {
		return false;
	}

	@Override
	public boolean m_7043_() {
		return false;
	}
}
