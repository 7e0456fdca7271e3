/*
 * Carries a single sanity float and passes it on the main thread to SanityOverlay.setClientSanity.
 * encode writes, and the buffer constructor reads, just that one float.
 */
package net.mcreator.smiley.injected;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public final class SyncSanityPacket {
	private final float sanity;

	public SyncSanityPacket(float sanity) {
		this.sanity = sanity;
	}

	public SyncSanityPacket(FriendlyByteBuf buffer) {
		this(buffer.readFloat());
	}

	public void encode(FriendlyByteBuf buffer) {
		buffer.writeFloat(this.sanity);
	}

	public static void handle(SyncSanityPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> SanityOverlay.setClientSanity(message.sanity));
		context.setPacketHandled(true);
	}
}
