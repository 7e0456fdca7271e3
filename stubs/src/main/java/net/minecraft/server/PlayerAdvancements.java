// Stand-in (generated from the mod's calls) for the game class net.minecraft.server.PlayerAdvancements.
package net.minecraft.server;

public class PlayerAdvancements {
	public PlayerAdvancements() {}
	public <R> R getOrStartProgress(net.minecraft.advancements.Advancement a0) { return null; }
}
