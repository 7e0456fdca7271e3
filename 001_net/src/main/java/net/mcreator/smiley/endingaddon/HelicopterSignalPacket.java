/*
 * Carries a helicopter signal state to the client overlay: an active flag, a distance and X/Z
 * offsets. A packet is built on the sending side and written by encode, then rebuilt on the
 * receiver by the buffer constructor, and handle passes the four values to
 * HelicopterSignalOverlay.
 */
package net.mcreator.smiley.endingaddon;

import java.util.function.Supplier;

import net.mcreator.smiley.endingaddon.client.HelicopterSignalOverlay;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class HelicopterSignalPacket {
    private final boolean active;
    private final float distance;
    private final float offsetX;
    private final float offsetZ;

    public HelicopterSignalPacket(boolean active, float distance) {
        this(active, distance, 0.0F, 0.0F);
    }

    public HelicopterSignalPacket(boolean active, float distance, float offsetX, float offsetZ) {
        this.active = active;
        // Negative distances are clamped to 0, so -3.5 becomes 0.0; the buffer constructor keeps
        // whatever value arrives.
        this.distance = Math.max(0.0F, distance);
        this.offsetX = offsetX;
        this.offsetZ = offsetZ;
    }

    public HelicopterSignalPacket(FriendlyByteBuf buffer) {
        // Reads in the same order encode writes: one boolean, then distance, offsetX and offsetZ
        // as floats.
        this.active = buffer.readBoolean();
        this.distance = buffer.readFloat();
        this.offsetX = buffer.readFloat();
        this.offsetZ = buffer.readFloat();
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeBoolean(this.active);
        buffer.writeFloat(this.distance);
        buffer.writeFloat(this.offsetX);
        buffer.writeFloat(this.offsetZ);
    }

    public static void handle(HelicopterSignalPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The overlay update is queued onto the main thread and runs only on the client
        // distribution.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> HelicopterSignalOverlay.updateSignal(
                        message.active, message.distance, message.offsetX, message.offsetZ)));
        context.setPacketHandled(true);
    }
}
