/*
 * Sends a jumpscare variant name to the receiving side. There
 * ClientPacketDispatch.startSmileyJumpscare runs with it on the main thread.
 */
package net.mcreator.smiley.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public final class SmileyJumpscarePacket {

    private final String variant;

    public SmileyJumpscarePacket(String variant) {
        // Null or blank becomes "smiley". Because decode goes through this constructor, an empty
        // string read off the wire is replaced the same way.
        this.variant = variant == null || variant.isBlank() ? "smiley" : variant;
    }

    public void encode(FriendlyByteBuf buffer) {
        // The length limit of 32 here must match the one passed on the read in decode.
        buffer.m_130072_(variant, 32);
    }

    public static SmileyJumpscarePacket decode(FriendlyByteBuf buffer) {
        return new SmileyJumpscarePacket(buffer.m_130136_(32));
    }

    public static void handle(SmileyJumpscarePacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> ClientPacketDispatch.startSmileyJumpscare(packet.variant));
        context.setPacketHandled(true);
    }
}
