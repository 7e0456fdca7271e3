/*
 * Starts or stops a client camera sequence aimed at an entity for a given duration. The flag,
 * focus id and duration are written and read in that order. handle passes them, on the main
 * thread, to ClientPacketDispatch.setCameraSequence.
 */
package net.mcreator.smiley.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public final class CameraSequencePacket {
    private final boolean active;
    private final int focusEntityId;
    private final int durationTicks;

    public CameraSequencePacket(boolean active, int focusEntityId, int durationTicks) {
        this.active = active;
        this.focusEntityId = focusEntityId;
        this.durationTicks = durationTicks;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeBoolean(active);
        buffer.m_130130_(focusEntityId);
        // Focus id and duration are both ints, so swapping these two writes would go unnoticed by
        // decode.
        buffer.m_130130_(durationTicks);
    }

    public static CameraSequencePacket decode(FriendlyByteBuf buffer) {
        // Reads the boolean, then focus id, then duration, in the same order encode wrote them.
        return new CameraSequencePacket(buffer.readBoolean(), buffer.m_130242_(), buffer.m_130242_());
    }

    public static void handle(CameraSequencePacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The fields are forwarded unchanged, whether the sequence is being turned on or off.
        context.enqueueWork(() -> net.mcreator.smiley.network.ClientPacketDispatch.setCameraSequence(message.active, message.focusEntityId, message.durationTicks));
        context.setPacketHandled(true);
    }
}
