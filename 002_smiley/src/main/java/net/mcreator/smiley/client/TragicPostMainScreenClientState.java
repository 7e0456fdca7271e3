/*
 * start raises a shared tick counter, onClientTick lowers it by one at the end of each client
 * tick, and onRenderGui fills the whole window with opaque black after the GUI draws while the
 * counter is positive.
 */
package net.mcreator.smiley.client;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Blacks out the screen after the tragic ending for the ticks the server sends, until the main
 * screen it schedules opens.
 */
@Mod.EventBusSubscriber(modid = "smiley", value = Dist.CLIENT)
public final class TragicPostMainScreenClientState {
	private static int blackTicks;

	private TragicPostMainScreenClientState() {
	}

	public static void start(int ticks) {
		// Taking the maximum keeps a longer blackout already running: start(20) with 40 ticks left
		// leaves 40.
		blackTicks = Math.max(blackTicks, ticks);
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase == TickEvent.Phase.END && blackTicks > 0)
			blackTicks--;
	}

	@SubscribeEvent
	public static void onRenderGui(RenderGuiEvent.Post event) {
		// Nothing is drawn while Minecraft.m_91087_().f_91074_ is null.
		if (blackTicks <= 0 || Minecraft.m_91087_().f_91074_ == null)
			return;
		event.getGuiGraphics().m_280509_(0, 0, event.getWindow().m_85445_(), event.getWindow().m_85446_(), 0xFF000000);
	}
}
