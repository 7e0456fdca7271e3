/*
 * Tells the client to run a dragon light show for one entity for a number of ticks. Both ints are
 * written and read with paired calls in the same order, entity id first.
 */
package net.mcreator.smiley.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public final class DragonLightShowPacket {
	private final int entityId;
	private final int ticks;

	public DragonLightShowPacket(int entityId, int ticks) {
		this.entityId = entityId;
		this.ticks = ticks;
	}

	public void encode(FriendlyByteBuf buffer) {
		buffer.m_130130_(entityId);
		buffer.m_130130_(ticks);
	}

	public static DragonLightShowPacket decode(FriendlyByteBuf buffer) {
		return new DragonLightShowPacket(buffer.m_130242_(), buffer.m_130242_());
	}

	public static void handle(DragonLightShowPacket packet, Supplier<NetworkEvent.Context> supplier) {
		NetworkEvent.Context context = supplier.get();
		// The id and tick count are passed unchanged to ClientPacketDispatch on the main thread;
		// the client side handles any lookup of the entity.
		context.enqueueWork(() -> ClientPacketDispatch.setDragonLightShow(packet.entityId, packet.ticks));
		context.setPacketHandled(true);
	}
}
