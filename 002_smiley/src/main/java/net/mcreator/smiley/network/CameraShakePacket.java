/*
 * Requests a client camera shake lasting a number of ticks at a given strength. handle forwards
 * both values, on the main thread, to ClientPacketDispatch.setCameraShake.
 */
package net.mcreator.smiley.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public final class CameraShakePacket {
    private final int ticks;
    private final float strength;

    public CameraShakePacket(int ticks, float strength) {
        this.ticks = ticks;
        this.strength = strength;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130130_(ticks);
        // The strength goes over as a full float via writeFloat, and decode reads it back with
        // readFloat after the tick count.
        buffer.writeFloat(strength);
    }

    public static CameraShakePacket decode(FriendlyByteBuf buffer) {
        return new CameraShakePacket(buffer.m_130242_(), buffer.readFloat());
    }

    public static void handle(CameraShakePacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The values are passed through without clamping, so any range limits belong to the client
        // handler.
        context.enqueueWork(() -> net.mcreator.smiley.network.ClientPacketDispatch.setCameraShake(message.ticks, message.strength));
        context.setPacketHandled(true);
    }
}
