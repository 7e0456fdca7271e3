/*
 * Client-to-server message for the use key. encode and decode write and read a single BlockPos,
 * and handle passes it to MoonMissionRuntime.handleUseStation on the server thread.
 */
package net.mcreator.smiley.moon.network;

import java.util.function.Supplier;

import net.mcreator.smiley.moon.world.MoonMissionRuntime;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * The use key at a moon station: carries the target block to the server.
 */
public class MoonUsePacket {
	private final BlockPos pos;

	public MoonUsePacket(BlockPos pos) {
		this.pos = pos;
	}

	public void encode(FriendlyByteBuf buffer) {
		buffer.m_130064_(this.pos);
	}

	public static MoonUsePacket decode(FriendlyByteBuf buffer) {
		// Reads the fields in the order encode writes them; with one position, the message is just
		// that BlockPos.
		return new MoonUsePacket(buffer.m_130135_());
	}

	public static void handle(MoonUsePacket message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		ServerPlayer player = context.getSender();
		context.enqueueWork(() -> {
			// getSender gives no player for a packet that did not come from a server-side player
			// connection, so the work does nothing in that case.
			if (player == null)
				return;
			MoonMissionRuntime.handleUseStation(player, message.pos);
		});
		// Marked handled whether or not the queued work does anything.
		context.setPacketHandled(true);
	}
}
