// Stand-in (generated from the mod's calls) for the game class net.minecraft.server.TickTask.
package net.minecraft.server;

public class TickTask {
	public TickTask() {}
}
