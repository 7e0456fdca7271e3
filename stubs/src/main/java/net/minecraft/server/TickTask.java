// Stand-in for the game class net.minecraft.server.TickTask: a task queued for the server, run with the next tick.
package net.minecraft.server;

public class TickTask implements Runnable {
	private final int tick;
	private final Runnable runnable;

	public TickTask(int tick, Runnable runnable) {
		this.tick = tick;
		this.runnable = runnable;
	}

	@Override
	public void run() { runnable.run(); }
}
