/*
 * Vote packet whose constructors and encode keep and write nothing, so none of its arguments reach
 * the client. Handling it only clears the client vote state.
 */
package net.mcreator.smiley.injected;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public final class SyncSmileyGamemodeVotePacket {

	public SyncSmileyGamemodeVotePacket(boolean active, int seconds, int[] counts, SmileyGamemode localVote) {
	}

	public SyncSmileyGamemodeVotePacket(FriendlyByteBuf buffer) {
	}

	public void encode(FriendlyByteBuf buffer) {
	}

	public static void handle(SyncSmileyGamemodeVotePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// Queued onto the main thread rather than run on the network thread; marking the packet
		// handled tells Forge it was consumed.
		context.enqueueWork(SmileyGamemodeClientState::clearVote);
		context.setPacketHandled(true);
	}

}
