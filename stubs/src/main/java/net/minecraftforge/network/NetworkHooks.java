// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.network.NetworkHooks.
package net.minecraftforge.network;

public class NetworkHooks {
	public NetworkHooks() {}
	public static net.minecraft.network.protocol.Packet<net.minecraft.network.protocol.game.ClientGamePacketListener> getEntitySpawningPacket(net.minecraft.world.entity.monster.Monster a0) { return null; }
	public static void openScreen(net.minecraft.server.level.ServerPlayer a0, net.minecraft.world.MenuProvider a1, net.minecraft.core.BlockPos a2) { }
}
