/*
 * Message whose handler starts the smiling-end event through InjectedClientRuntimeHooks for an
 * entity id and a duration in ticks. The buffer constructor reads the two ints in the order encode
 * writes them.
 */
package net.mcreator.smiley.injected;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public final class StartSmilingEndEventPacket {
	private final int entityId;
	private final int durationTicks;

	public StartSmilingEndEventPacket(int entityId, int durationTicks) {
		this.entityId = entityId;
		this.durationTicks = durationTicks;
	}

	public StartSmilingEndEventPacket(FriendlyByteBuf buffer) {
		this(buffer.m_130242_(), buffer.m_130242_());
	}

	public void encode(FriendlyByteBuf buffer) {
		buffer.m_130130_(this.entityId);
		buffer.m_130130_(this.durationTicks);
	}

	public static void handle(StartSmilingEndEventPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// enqueueWork defers the hook call to the main thread rather than running it on the
		// network thread, and the packet is marked handled straight away.
		context.enqueueWork(() -> InjectedClientRuntimeHooks.startSmilingEndEvent(message.entityId, message.durationTicks));
		context.setPacketHandled(true);
	}
}
