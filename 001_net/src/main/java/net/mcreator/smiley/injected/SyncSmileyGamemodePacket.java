/*
 * Gamemode packet whose constructors and encode keep and write nothing. Handling it on the client
 * only resets SmileyGamemodeClientState.
 */
package net.mcreator.smiley.injected;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public final class SyncSmileyGamemodePacket {

	public SyncSmileyGamemodePacket(SmileyGamemode mode, boolean selected) {
	}

	public SyncSmileyGamemodePacket(FriendlyByteBuf buffer) {
	}

	public void encode(FriendlyByteBuf buffer) {
	}

	public static void handle(SyncSmileyGamemodePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// The reset runs on the main thread through enqueueWork, not on the network thread that
		// delivered the packet.
		context.enqueueWork(SmileyGamemodeClientState::reset);
		context.setPacketHandled(true);
	}

}
