/*
 * Switches boss music on or off for the client, tied to an entity id. The flag and the id are
 * serialized in that order. handle forwards both, on the main thread, to
 * ClientPacketDispatch.setBossMusic.
 */
package net.mcreator.smiley.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public final class BossMusicPacket {
    private final boolean active;
    private final int entityId;

    public BossMusicPacket(boolean active, int entityId) {
        this.active = active;
        this.entityId = entityId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeBoolean(active);
        // decode reads the boolean first and then this int, mirroring the write order.
        buffer.m_130130_(entityId);
    }

    public static BossMusicPacket decode(FriendlyByteBuf buffer) {
        return new BossMusicPacket(buffer.readBoolean(), buffer.m_130242_());
    }

    public static void handle(BossMusicPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Both fields are forwarded as they are; this class does no lookup of the entity id.
        context.enqueueWork(() -> net.mcreator.smiley.network.ClientPacketDispatch.setBossMusic(message.active, message.entityId));
        context.setPacketHandled(true);
    }
}
