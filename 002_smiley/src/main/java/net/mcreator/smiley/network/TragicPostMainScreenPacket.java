/*
 * Sends a black-screen length in ticks to the receiving side. There
 * ClientPacketDispatch.startTragicPostMainScreen runs with it on the main thread.
 */
package net.mcreator.smiley.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public final class TragicPostMainScreenPacket {

    private final int blackTicks;

    public TragicPostMainScreenPacket(int blackTicks) {
        // Any value below 1 is raised to 1, for example 0 or -5 becomes 1. decode uses this
        // constructor, so the rule also holds for received values.
        this.blackTicks = Math.max(1, blackTicks);
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130130_(blackTicks);
    }

    public static TragicPostMainScreenPacket decode(FriendlyByteBuf buffer) {
        return new TragicPostMainScreenPacket(buffer.m_130242_());
    }

    public static void handle(TragicPostMainScreenPacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> ClientPacketDispatch.startTragicPostMainScreen(packet.blackTicks));
        context.setPacketHandled(true);
    }
}
