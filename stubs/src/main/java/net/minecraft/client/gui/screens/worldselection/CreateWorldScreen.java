// Stand-in for the game class net.minecraft.client.gui.screens.worldselection.CreateWorldScreen: the world name and seed fields and the
// "Create New World" button, which starts the world as the host's `play` does.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import stubhost.Host;

/**
 * Holds a world name and seed; unlike the game, which also offers game mode, difficulty and more
 * tabs, Create prints them and runs the host's play command without passing either on.
 */
public class CreateWorldScreen extends Screen {
	private final Screen lastScreen;
	private final WorldCreationUiState uiState = new WorldCreationUiState();
	private String worldName = "New World";

	public CreateWorldScreen(Screen lastScreen) {
		super(Component.m_237115_("selectWorld.create"));
		this.lastScreen = lastScreen;
	}

	public WorldCreationUiState m_267748_() {
		return uiState;
	}

	@Override
	protected void m_7856_() {
		EditBox name = new EditBox(this.f_96547_, this.f_96543_ / 2 - 104, 60, 208, 20, Component.m_237115_("selectWorld.enterName"));
		name.m_94144_(worldName);
		name.m_94151_(value -> this.worldName = value);
		this.m_142416_(name);
		EditBox seed = new EditBox(this.f_96547_, this.f_96543_ / 2 - 104, 100, 208, 20, Component.m_237115_("selectWorld.enterSeed"));
		seed.m_94144_(uiState.m_267707_());
		seed.m_94151_(uiState::m_267759_);
		this.m_142416_(seed);
		this.m_264313_(name);
		this.m_142416_(Button.m_253074_(Component.m_237115_("selectWorld.create"), b -> {
			Host.out.println("[host] creating world '" + worldName + "'" + (uiState.m_267707_().isEmpty() ? "" : " with seed " + uiState.m_267707_()));
			Host.run("play");
		}).m_252987_(this.f_96543_ / 2 - 155, this.f_96544_ - 28, 150, 20).m_253136_());
		this.m_142416_(Button.m_253074_(Component.m_237115_("gui.cancel"), b -> this.m_7379_()).m_252987_(this.f_96543_ / 2 + 5, this.f_96544_ - 28, 150, 20).m_253136_());
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 20, 0xFFFFFF);
		super.m_88315_(graphics, mouseX, mouseY, partialTick);
	}

	@Override
	public void m_7379_() {
		this.f_96541_.m_91152_(this.lastScreen);
	}
}
