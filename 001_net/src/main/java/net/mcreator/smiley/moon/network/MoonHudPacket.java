/*
 * Carries HUD values, oxygen, fuel and the heartbeat and active flags, to the client. There handle
 * passes them to MoonMissionClient.acceptHud on the main thread.
 */
package net.mcreator.smiley.moon.network;

import java.util.function.Supplier;

import net.mcreator.smiley.moon.client.MoonMissionClient;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class MoonHudPacket {
	public final int oxygen;
	public final int fuel;
	public final boolean heartbeat;
	public final boolean active;

	public MoonHudPacket(int oxygen, int fuel, boolean heartbeat, boolean active) {
		this.oxygen = oxygen;
		this.fuel = fuel;
		this.heartbeat = heartbeat;
		this.active = active;
	}

	public void encode(FriendlyByteBuf buffer) {
		// Both ints are written as variable-length ints, and decode must read them back with the
		// matching reader in exactly this order.
		buffer.m_130130_(this.oxygen);
		buffer.m_130130_(this.fuel);
		buffer.writeBoolean(this.heartbeat);
		buffer.writeBoolean(this.active);
	}

	public static MoonHudPacket decode(FriendlyByteBuf buffer) {
		// Java evaluates constructor arguments left to right, so the fields are read in the same
		// order encode wrote them.
		return new MoonHudPacket(buffer.m_130242_(), buffer.m_130242_(), buffer.readBoolean(), buffer.readBoolean());
	}

	public static void handle(MoonHudPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// enqueueWork moves the call onto the main thread, and DistExecutor runs it only on the
		// client dist, so a server build never invokes MoonMissionClient.
		context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> MoonMissionClient.acceptHud(message.oxygen, message.fuel, message.heartbeat, message.active)));
		context.setPacketHandled(true);
	}
}
