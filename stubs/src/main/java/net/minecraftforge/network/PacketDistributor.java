// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.network.PacketDistributor.
package net.minecraftforge.network;

public class PacketDistributor {
	public PacketDistributor() {}
	public static net.minecraftforge.network.PacketDistributor PLAYER;
	public <R> R with(java.lang.Object a0) { return null; }
	public static class PacketTarget {
		public PacketTarget() {}
	}
}
