/*
 * Carries the data for the client ending screen: an ending name, a preformatted time text and two
 * counters, ready and total. encode writes the fields in declaration order with string bounds 64
 * and 128, and the buffer constructor reads them back in the same order. handle forwards them to
 * EndingClientHooks.showEnding on the client main thread.
 */
package net.mcreator.smiley.endingaddon;

import java.util.function.Supplier;

import net.mcreator.smiley.endingaddon.client.EndingClientHooks;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class EndingOverlayPacket {

    public final String ending;
    public final String timeText;
    public final int ready;
    public final int total;

    public EndingOverlayPacket(String ending, String timeText, int ready, int total) {
        this.ending = ending;
        this.timeText = timeText;
        this.ready = ready;
        this.total = total;
    }

    public EndingOverlayPacket(FriendlyByteBuf buffer) {
        this.ending = buffer.m_130136_(64);
        // The bound of 128 must match the one in encode, just as 64 must for the ending name; a
        // longer string breaks the exchange.
        this.timeText = buffer.m_130136_(128);
        this.ready = buffer.m_130242_();
        this.total = buffer.m_130242_();
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130072_(ending, 64);
        buffer.m_130072_(timeText, 128);
        buffer.m_130130_(ready);
        buffer.m_130130_(total);
    }

    public static void handle(EndingOverlayPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The inner call runs only on the client distribution. On a dedicated server the packet is
        // acknowledged and nothing else happens.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                EndingClientHooks.showEnding(packet.ending, packet.timeText, packet.ready, packet.total)));
        context.setPacketHandled(true);
    }
}
