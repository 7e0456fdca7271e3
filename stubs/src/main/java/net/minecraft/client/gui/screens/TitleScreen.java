// Stand-in for the game class net.minecraft.client.gui.screens.TitleScreen: the main menu with the Singleplayer, Multiplayer, Mods, Options... and Quit Game buttons.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.gui.ModListScreen;

/**
 * Lays out five menu buttons, each opening its screen; the game's title screen also draws its logo
 * and splash text and adds Realms and other buttons.
 */
public class TitleScreen extends Screen {
	public TitleScreen() {
		super(Component.m_237115_("narrator.screen.title"));
	}

	@Override
	protected void m_7856_() {
		int y = this.f_96544_ / 4 + 48;
		int x = this.f_96543_ / 2 - 100;
		this.m_142416_(Button.m_253074_(Component.m_237115_("menu.singleplayer"), b -> this.f_96541_.m_91152_(new SelectWorldScreen(this))).m_252987_(x, y, 200, 20).m_253136_());
		this.m_142416_(Button.m_253074_(Component.m_237115_("menu.multiplayer"), b -> this.f_96541_.m_91152_(new JoinMultiplayerScreen(this))).m_252987_(x, y + 24, 200, 20).m_253136_());
		this.m_142416_(Button.m_253074_(Component.m_237115_("fml.menu.mods"), b -> this.f_96541_.m_91152_(new ModListScreen(this))).m_252987_(x, y + 48, 200, 20).m_253136_());
		this.m_142416_(Button.m_253074_(Component.m_237115_("menu.options"), b -> this.f_96541_.m_91152_(new OptionsScreen(this, this.f_96541_.f_91066_))).m_252987_(x, y + 84, 98, 20).m_253136_());
		// Unlike the game, which stops the client here, Quit only prints a line.
		this.m_142416_(Button.m_253074_(Component.m_237115_("menu.quit"), b -> stubhost.Host.out.println("[host] the player quit the game")).m_252987_(x + 102, y + 84, 98, 20).m_253136_());
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		graphics.m_280488_(this.f_96547_, "Minecraft 1.20.1", 2, this.f_96544_ - 10, 0xFFFFFF);
		super.m_88315_(graphics, mouseX, mouseY, partialTick);
	}

	@Override
	public boolean m_7043_() {
		return false;
	}

	@Override
	public boolean m_6913_() {
		return false;
	}
}
