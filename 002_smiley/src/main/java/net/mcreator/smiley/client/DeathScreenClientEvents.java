/*
 * Swaps the game's death screen for SmileyDeathScreen and manages a revive prompt drawn over the
 * HUD. showSpectateRevivePrompt arms the prompt with an 80-tick grace period, during which it
 * shows even before the m_5833_ check passes; suppressDeathScreenReopen blocks death screens for
 * 30 ticks. Client ticks count both timers down. While the prompt shows, pressing R or
 * left-clicking its button sends a REVIVE choice to the server and clears the prompt.
 */
package net.mcreator.smiley.client;

import com.mojang.blaze3d.platform.Window;

import org.lwjgl.glfw.GLFW;

import net.mcreator.smiley.client.screen.SmileyDeathScreen;
import net.mcreator.smiley.network.DeathScreenChoicePacket;
import net.mcreator.smiley.network.SmileyExpansionNetwork;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley", value = Dist.CLIENT)
public final class DeathScreenClientEvents {

	private static boolean spectateRevivePrompt;
	private static int spectatePromptGraceTicks;
	private static int deathScreenSuppressTicks;

	private DeathScreenClientEvents() {}

	public static void showSpectateRevivePrompt() {
		spectateRevivePrompt = true;
		spectatePromptGraceTicks = 80;
	}

	public static void suppressDeathScreenReopen() {
		deathScreenSuppressTicks = 30;
	}

	@SubscribeEvent
	public static void onScreenOpening(ScreenEvent.Opening event) {
		// Only plain DeathScreen instances are handled; letting SmileyDeathScreen through keeps
		// the replacement from being replaced again.
		if(!(event.getNewScreen() instanceof DeathScreen) || event.getNewScreen() instanceof SmileyDeathScreen) {
			return;
		}
		if(deathScreenSuppressTicks > 0) {
			// A null new screen cancels the opening while the suppression window lasts.
			event.setNewScreen(null);
			return;
		}
		// Showing the full death screen discards any pending prompt.
		spectateRevivePrompt = false;
		spectatePromptGraceTicks = 0;
		event.setNewScreen(new SmileyDeathScreen());
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if(event.phase != TickEvent.Phase.END) {
			return;
		}
		// Counted down before the prompt check so it expires even when no prompt is active.
		if(deathScreenSuppressTicks > 0) {
			deathScreenSuppressTicks--;
		}
		if(!spectateRevivePrompt) {
			return;
		}
		Minecraft minecraft = Minecraft.m_91087_();
		if(spectatePromptGraceTicks > 0) {
			spectatePromptGraceTicks--;
		}
		// Example: armed at grace 80, the prompt survives 80 ticks regardless; after that it
		// clears on the first tick the m_5833_ check fails, or at once if f_91074_ is null.
		if(minecraft.f_91074_ == null || (spectatePromptGraceTicks <= 0 && !minecraft.f_91074_.m_5833_())) {
			spectateRevivePrompt = false;
		}
	}

	@SubscribeEvent
	public static void onOverlay(RenderGuiEvent.Post event) {
		Minecraft minecraft = Minecraft.m_91087_();
		if(!shouldShowSpectatePrompt(minecraft)) {
			return;
		}
		Window window = event.getWindow();
		double mx = scaledMouseX(minecraft, window);
		double my = scaledMouseY(minecraft, window);
		SmileyDeathScreen.drawButtonStack(event.getGuiGraphics(), minecraft.f_91062_, window.m_85445_(), window.m_85446_(), mx, my, false);
	}

	@SubscribeEvent
	public static void onKey(InputEvent.Key event) {
		if(event.getAction() != GLFW.GLFW_PRESS || event.getKey() != GLFW.GLFW_KEY_R) {
			return;
		}
		if(shouldShowSpectatePrompt(Minecraft.m_91087_())) {
			reviveFromSpectate();
		}
	}

	@SubscribeEvent
	public static void onMouseButton(InputEvent.MouseButton.Pre event) {
		if(event.getAction() != GLFW.GLFW_PRESS || event.getButton() != GLFW.GLFW_MOUSE_BUTTON_LEFT) {
			return;
		}
		Minecraft minecraft = Minecraft.m_91087_();
		if(!shouldShowSpectatePrompt(minecraft)) {
			return;
		}
		Window window = minecraft.m_91268_();
		double mx = scaledMouseX(minecraft, window);
		double my = scaledMouseY(minecraft, window);
		if(SmileyDeathScreen.isInsideSpectateReviveButton(mx, my, window.m_85445_(), window.m_85446_())) {
			reviveFromSpectate();
			// Cancelled only when the click hit the button, so other clicks reach the game.
			event.setCanceled(true);
		}
	}

	private static boolean shouldShowSpectatePrompt(Minecraft minecraft) {
		return spectateRevivePrompt && minecraft.f_91074_ != null && !minecraft.f_91066_.f_92062_ && minecraft.f_91080_ == null
				&& (minecraft.f_91074_.m_5833_() || spectatePromptGraceTicks > 0);
	}

	private static void reviveFromSpectate() {
		spectateRevivePrompt = false;
		spectatePromptGraceTicks = 0;
		SmileyExpansionNetwork.CHANNEL.sendToServer(new DeathScreenChoicePacket(DeathScreenChoicePacket.Action.REVIVE));
	}

	private static double scaledMouseX(Minecraft minecraft, Window window) {
		// Converts the raw cursor x into the coordinate space passed to drawButtonStack; Math.max
		// keeps a zero window size from dividing by zero.
		return minecraft.f_91067_.m_91589_() * window.m_85445_() / Math.max(1, window.m_85443_());
	}

	private static double scaledMouseY(Minecraft minecraft, Window window) {
		return minecraft.f_91067_.m_91594_() * window.m_85446_() / Math.max(1, window.m_85444_());
	}

}
