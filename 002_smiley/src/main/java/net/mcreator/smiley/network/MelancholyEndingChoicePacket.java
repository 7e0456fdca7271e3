/*
 * Carries the player's CONTINUE or LOBBY choice from the melancholy ending screen to the server.
 * There, the sending player is passed to MelancholyEndingEvents.finishCredits on the main thread.
 */
package net.mcreator.smiley.network;

import java.util.function.Supplier;

import net.mcreator.smiley.init.MelancholyEndingEvents;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public final class MelancholyEndingChoicePacket {
	private final Action action;

	public enum Action {
		CONTINUE, LOBBY
	}

	public MelancholyEndingChoicePacket(Action action) {
		// A null action becomes CONTINUE, so encode always has a value to write.
		this.action = action == null ? Action.CONTINUE : action;
	}

	public void encode(FriendlyByteBuf buffer) {
		buffer.m_130068_(action);
	}

	public static MelancholyEndingChoicePacket decode(FriendlyByteBuf buffer) {
		return new MelancholyEndingChoicePacket(buffer.m_130066_(Action.class));
	}

	public static void handle(MelancholyEndingChoicePacket packet, Supplier<NetworkEvent.Context> supplier) {
		NetworkEvent.Context context = supplier.get();
		context.enqueueWork(() -> {
			ServerPlayer player = context.getSender();
			// Nothing happens when there is no sending player.
			if (player != null) {
				// finishCredits is called with only the player, and it is called the same way for
				// either action.
				MelancholyEndingEvents.finishCredits(player);
			}
		});
		context.setPacketHandled(true);
	}
}
