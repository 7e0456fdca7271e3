/*
 * Starts or stops a player cinematic on the client. The packet carries an active flag, a
 * PlayerCinematicMode and a duration in ticks, written in that order and read back in the same
 * order.
 */
package net.mcreator.smiley.network;

import java.util.function.Supplier;

import net.mcreator.smiley.util.PlayerCinematicMode;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public final class PlayerCinematicPacket {
	private final boolean active;
	private final PlayerCinematicMode mode;
	private final int durationTicks;

	public PlayerCinematicPacket(boolean active, PlayerCinematicMode mode, int durationTicks) {
		this.active = active;
		// Unlike the ending packets, this packet does not default mode when it is null; it is
		// stored as given.
		this.mode = mode;
		this.durationTicks = durationTicks;
	}

	public void encode(FriendlyByteBuf buffer) {
		buffer.writeBoolean(active);
		buffer.m_130068_(mode);
		buffer.m_130130_(durationTicks);
	}

	public static PlayerCinematicPacket decode(FriendlyByteBuf buffer) {
		return new PlayerCinematicPacket(buffer.readBoolean(), buffer.m_130066_(PlayerCinematicMode.class), buffer.m_130242_());
	}

	public static void handle(PlayerCinematicPacket packet, Supplier<NetworkEvent.Context> supplier) {
		NetworkEvent.Context context = supplier.get();
		// All three values are forwarded to ClientPacketDispatch.setPlayerCinematic on the main
		// thread, with no checks here.
		context.enqueueWork(() -> ClientPacketDispatch.setPlayerCinematic(packet.active, packet.mode, packet.durationTicks));
		context.setPacketHandled(true);
	}
}
