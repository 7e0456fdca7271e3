package net.mcreator.smiley.injected;

import net.mcreator.smiley.SmileyMod;
import net.minecraft.server.MinecraftServer;

/**
 * Runs a task on the server thread after a number of ticks, through SmileyMod's work queue.
 */
public final class InjectedServerScheduler {
	private InjectedServerScheduler() {
	}

	/**
	 * The queue holds the work of the one running server, so the server is not needed to find it.
	 * The queue counts a delay down from the next tick, so a delay of 0 runs on the next tick.
	 */
	public static void schedule(MinecraftServer server, int delayTicks, Runnable task) {
		SmileyMod.queueServerWork(Math.max(1, delayTicks), task);
	}
}
