/*
 * Asks the client to show a title and subtitle for a number of ticks. The two strings and the int
 * go onto the buffer in a fixed order and come back the same way. handle passes them, on the main
 * thread, to ClientPacketDispatch.showAnnouncement.
 */
package net.mcreator.smiley.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public final class AnnouncementPacket {
    private final String title;
    private final String subtitle;
    private final int durationTicks;

    public AnnouncementPacket(String title, String subtitle, int durationTicks) {
        this.title = title;
        this.subtitle = subtitle;
        this.durationTicks = durationTicks;
    }

    public void encode(FriendlyByteBuf buffer) {
        // Title comes before subtitle. decode reads its two strings positionally, so this order
        // must not change.
        buffer.m_130070_(title);
        buffer.m_130070_(subtitle);
        buffer.m_130130_(durationTicks);
    }

    public static AnnouncementPacket decode(FriendlyByteBuf buffer) {
        return new AnnouncementPacket(buffer.m_130277_(), buffer.m_130277_(), buffer.m_130242_());
    }

    public static void handle(AnnouncementPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // No sender check is made, because this path only forwards data to the client dispatch.
        context.enqueueWork(() -> net.mcreator.smiley.network.ClientPacketDispatch.showAnnouncement(message.title, message.subtitle, message.durationTicks));
        context.setPacketHandled(true);
    }
}
