// Stand-in for the Forge class net.minecraftforge.network.PlayMessages: the entity-spawn message a client-side entity
// factory is given (the stand-in spawns entities in one process and never sends it).
package net.minecraftforge.network;

public class PlayMessages {
	private PlayMessages() {
	}

	public static class SpawnEntity {
		private SpawnEntity() {
		}
	}
}
