/*
 * Entry points for client sprint and stamina handling, reached by callers such as
 * SyncPlayerStatusPacket; each body is empty, so every call returns without effect and no state is
 * kept.
 */
package net.mcreator.smiley.injected;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.client.gui.overlay.ForgeGui;

public final class SprintOverlay {
	private SprintOverlay() {
	}

	public static void onClientTick(Minecraft mc, LocalPlayer player) {
	}

	public static void render(ForgeGui gui, GuiGraphics g, float partialTick, int w, int h) {
	}

	public static void setClientSprintState(float stamina, boolean locked) {
	}

	public static void resetClientState(Minecraft mc) {
	}
}
