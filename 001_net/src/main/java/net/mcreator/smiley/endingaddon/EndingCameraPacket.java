/*
 * Carries one integer camera mode from server to client. On the client, handle queues
 * EndingClientHooks.setCameraMode on the main thread. encode writes the single field and the
 * buffer constructor reads it back, so the two must stay in step.
 */
package net.mcreator.smiley.endingaddon;

import java.util.function.Supplier;

import net.mcreator.smiley.endingaddon.client.EndingClientHooks;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class EndingCameraPacket {

    /**
     * These name modes 0 to 2, but the constructor accepts any int, and EndingSequenceTimingHooks
     * sends 3.
     */
    public static final int FIRST_PERSON = 0;
    public static final int THIRD_PERSON_BACK = 1;
    public static final int THIRD_PERSON_FRONT = 2;

    private final int mode;

    public EndingCameraPacket(int mode) {
        this.mode = mode;
    }

    public EndingCameraPacket(FriendlyByteBuf buffer) {
        this.mode = buffer.m_130242_();
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130130_(mode);
    }

    public static void handle(EndingCameraPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The outer supplier yields the runnable only on the client distribution, so
        // EndingClientHooks is never touched on a dedicated server.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                EndingClientHooks.setCameraMode(packet.mode)));
        // Marked handled at once, before the queued work has run.
        context.setPacketHandled(true);
    }
}
