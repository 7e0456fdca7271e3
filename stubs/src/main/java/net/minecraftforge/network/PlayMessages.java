// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.network.PlayMessages.
package net.minecraftforge.network;

public class PlayMessages {
	public PlayMessages() {}
	public static class SpawnEntity {
		public SpawnEntity() {}
	}
}
