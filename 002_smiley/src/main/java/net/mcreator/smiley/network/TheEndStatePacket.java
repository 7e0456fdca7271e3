/*
 * Sends an on/off flag, a duration in ticks and a tint strength to the receiving side. There they
 * are passed unchanged to ClientPacketDispatch.setTheEndState on the main thread.
 */
package net.mcreator.smiley.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public final class TheEndStatePacket {

    private final boolean active;
    private final int durationTicks;
    private final float tintStrength;

    public TheEndStatePacket(boolean active, int durationTicks, float tintStrength) {
        this.active = active;
        this.durationTicks = durationTicks;
        this.tintStrength = tintStrength;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeBoolean(active);
        // The duration uses a separate int write method that must stay paired with the read used
        // in decode. The field order boolean, int, float must also match.
        buffer.m_130130_(durationTicks);
        buffer.writeFloat(tintStrength);
    }

    public static TheEndStatePacket decode(FriendlyByteBuf buffer) {
        return new TheEndStatePacket(buffer.readBoolean(), buffer.m_130242_(), buffer.readFloat());
    }

    public static void handle(TheEndStatePacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // No range checks are made here, so any decoded values reach the dispatch call as they
        // are.
        context.enqueueWork(() -> ClientPacketDispatch.setTheEndState(packet.active, packet.durationTicks, packet.tintStrength));
        context.setPacketHandled(true);
    }
}
