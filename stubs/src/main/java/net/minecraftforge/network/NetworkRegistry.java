// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.network.NetworkRegistry.
package net.minecraftforge.network;

public class NetworkRegistry {
	public NetworkRegistry() {}
	public java.lang.Object newSimpleChannel(java.lang.Object a0, java.lang.Object a1) { return null; }
	public java.lang.Object newSimpleChannel(net.minecraft.resources.ResourceLocation a0, java.lang.Object a1) { return null; }
}
