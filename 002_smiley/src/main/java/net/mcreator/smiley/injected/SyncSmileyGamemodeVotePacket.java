/*
 * Carries the vote state: whether voting is active, the seconds left, one count per SmileyGamemode
 * constant and the local player's vote id. The handler turns the id back into a mode with byId and
 * passes everything to InjectedClientRuntimeHooks on the main thread.
 */
package net.mcreator.smiley.injected;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public final class SyncSmileyGamemodeVotePacket {
	private final boolean active;
	private final int secondsRemaining;
	private final int[] voteCounts;
	private final String localVoteId;

	public SyncSmileyGamemodeVotePacket(boolean active, int secondsRemaining, int[] voteCounts, SmileyGamemode localVote) {
		this.active = active;
		// Input is normalised here. Negative seconds become 0, and counts are resized to the
		// number of modes, with missing or negative entries set to 0; with three modes, {5, -1}
		// becomes {5, 0, 0}.
		this.secondsRemaining = Math.max(0, secondsRemaining);
		this.voteCounts = new int[SmileyGamemode.values().length];
		for (int i = 0; i < this.voteCounts.length; i++) {
			this.voteCounts[i] = voteCounts != null && i < voteCounts.length ? Math.max(0, voteCounts[i]) : 0;
		}
		// A null vote is sent as an empty id.
		this.localVoteId = localVote == null ? "" : localVote.id();
	}

	public SyncSmileyGamemodeVotePacket(FriendlyByteBuf buffer) {
		this.active = buffer.readBoolean();
		this.secondsRemaining = buffer.m_130242_();
		// No length is written, so both sides take the count from SmileyGamemode.values() and must
		// agree on the number of modes. Values read here are not clamped again.
		this.voteCounts = new int[SmileyGamemode.values().length];
		for (int i = 0; i < this.voteCounts.length; i++) {
			this.voteCounts[i] = buffer.m_130242_();
		}
		this.localVoteId = buffer.m_130277_();
	}

	public void encode(FriendlyByteBuf buffer) {
		buffer.writeBoolean(this.active);
		buffer.m_130130_(this.secondsRemaining);
		for (int voteCount : this.voteCounts) {
			buffer.m_130130_(voteCount);
		}
		buffer.m_130070_(this.localVoteId);
	}

	public static void handle(SyncSmileyGamemodeVotePacket message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> InjectedClientRuntimeHooks.syncSmileyGamemodeVote(message.active, message.secondsRemaining, message.voteCounts, SmileyGamemode.byId(message.localVoteId)));
		context.setPacketHandled(true);
	}
}
