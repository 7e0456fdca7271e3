/*
 * Carries whether a gamemode has been selected, plus that mode's id string. On the main thread it
 * passes SmileyGamemode.byId of the id, along with the flag, to InjectedClientRuntimeHooks.
 */
package net.mcreator.smiley.injected;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public final class SyncSmileyGamemodePacket {
	private final boolean hasSelectedMode;
	private final String gamemodeId;

	public SyncSmileyGamemodePacket(SmileyGamemode gamemode, boolean hasSelectedMode) {
		this.hasSelectedMode = hasSelectedMode;
		// The id is empty unless the flag is true and a mode is given, so (null, true) sends true
		// with an empty id.
		this.gamemodeId = hasSelectedMode && gamemode != null ? gamemode.id() : "";
	}

	public SyncSmileyGamemodePacket(FriendlyByteBuf buffer) {
		this.hasSelectedMode = buffer.readBoolean();
		this.gamemodeId = buffer.m_130277_();
	}

	public void encode(FriendlyByteBuf buffer) {
		buffer.writeBoolean(this.hasSelectedMode);
		// The flag is written before the id, the order the buffer constructor reads them in.
		buffer.m_130070_(this.gamemodeId);
	}

	public static void handle(SyncSmileyGamemodePacket message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> InjectedClientRuntimeHooks.syncSmileyGamemode(SmileyGamemode.byId(message.gamemodeId), message.hasSelectedMode));
		context.setPacketHandled(true);
	}
}
