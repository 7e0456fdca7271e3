/*
 * Subscribes to the player login and player tick events on the Forge event bus, but both handlers
 * have empty bodies, so neither event changes any state.
 */
package net.mcreator.smiley.init;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class GamemodeStartupFixEvents {
	private static final String NEXT_OPEN_TICK = "smiley_gamemode_next_open_tick";
	private static final String OPEN_ATTEMPTS = "smiley_gamemode_open_attempts";
	private static final int FIRST_DELAY_TICKS = 160;
	private static final int RETRY_DELAY_TICKS = 80;
	private static final int MAX_OPEN_ATTEMPTS = 12;

	/**
	 * Private constructor, so this holder of static handlers is never instantiated.
	 */
	private GamemodeStartupFixEvents() {
	}

	@SubscribeEvent
	public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
	}
}
