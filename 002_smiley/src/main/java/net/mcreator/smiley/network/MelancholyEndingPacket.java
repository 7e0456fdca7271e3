/*
 * Sends the client the play-time text to show when the melancholy credits open, through
 * ClientPacketDispatch.openMelancholyCredits.
 */
package net.mcreator.smiley.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public final class MelancholyEndingPacket {
	private final String playTime;

	public MelancholyEndingPacket(String playTime) {
		// A null time is replaced with "00:00:00" so that encode never writes a null string.
		this.playTime = playTime == null ? "00:00:00" : playTime;
	}

	public void encode(FriendlyByteBuf buffer) {
		buffer.m_130070_(playTime);
	}

	public static MelancholyEndingPacket decode(FriendlyByteBuf buffer) {
		// decode passes 32 to m_130136_ when reading the string.
		return new MelancholyEndingPacket(buffer.m_130136_(32));
	}

	public static void handle(MelancholyEndingPacket packet, Supplier<NetworkEvent.Context> supplier) {
		NetworkEvent.Context context = supplier.get();
		context.enqueueWork(() -> ClientPacketDispatch.openMelancholyCredits(packet.playTime));
		context.setPacketHandled(true);
	}
}
