/*
 * Asks the client to play one sound locally. The packet carries the sound's ResourceLocation plus
 * its volume and pitch, written and read in that fixed order, and handle forwards all three to
 * ClientPacketDispatch.playLocalSound on the main thread.
 */
package net.mcreator.smiley.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

public final class LocalSoundPacket {
	private final ResourceLocation soundId;
	private final float volume;
	private final float pitch;

	public LocalSoundPacket(ResourceLocation soundId, float volume, float pitch) {
		this.soundId = soundId;
		this.volume = volume;
		this.pitch = pitch;
	}

	public void encode(FriendlyByteBuf buffer) {
		buffer.m_130085_(soundId);
		buffer.writeFloat(volume);
		buffer.writeFloat(pitch);
	}

	public static LocalSoundPacket decode(FriendlyByteBuf buffer) {
		// Java evaluates arguments left to right, so the first readFloat is the volume and the
		// second is the pitch, matching encode.
		return new LocalSoundPacket(buffer.m_130281_(), buffer.readFloat(), buffer.readFloat());
	}

	public static void handle(LocalSoundPacket packet, Supplier<NetworkEvent.Context> supplier) {
		NetworkEvent.Context context = supplier.get();
		context.enqueueWork(() -> ClientPacketDispatch.playLocalSound(packet.soundId, packet.volume, packet.pitch));
		context.setPacketHandled(true);
	}
}
