/*
 * Carries one boolean to the client telling it whether the devil hand has grabbed the camera. The
 * packet is written and read as a single boolean, and handle passes it to
 * ClientPacketDispatch.setDevilHandGrabbed on the main thread.
 */
package net.mcreator.smiley.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class DevilHandCameraPacket {
	private final boolean grabbed;

	public DevilHandCameraPacket(boolean grabbed) {
		this.grabbed = grabbed;
	}

	public void encode(FriendlyByteBuf buffer) {
		buffer.writeBoolean(this.grabbed);
	}

	public static DevilHandCameraPacket decode(FriendlyByteBuf buffer) {
		return new DevilHandCameraPacket(buffer.readBoolean());
	}

	public static void handle(DevilHandCameraPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// The value is applied through enqueueWork rather than on the network thread.
		context.enqueueWork(() -> ClientPacketDispatch.setDevilHandGrabbed(packet.grabbed));
		context.setPacketHandled(true);
	}
}
