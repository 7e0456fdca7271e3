/*
 * Carries a single entity id, and the handler acts on it only when a sending player is known.
 * handle queues the work on the main game thread, then passes that player and the id to
 * AgentPeterEventHooks.tryActivateEntity.
 */
package net.mcreator.smiley.network;

import java.util.function.Supplier;

import net.mcreator.smiley.system.AgentPeterEventHooks;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public final class ActivateAgentPeterPacket {
    private final int entityId;

    public ActivateAgentPeterPacket(int entityId) {
        this.entityId = entityId;
    }

    public void encode(FriendlyByteBuf buffer) {
        // decode must read this with m_130242_ so that both sides stay in step on the single
        // field.
        buffer.m_130130_(entityId);
    }

    public static ActivateAgentPeterPacket decode(FriendlyByteBuf buffer) {
        return new ActivateAgentPeterPacket(buffer.m_130242_());
    }

    public static void handle(ActivateAgentPeterPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // getSender is null when no player connection sent the packet, so nothing is activated
            // in that case.
            if (player != null) {
                AgentPeterEventHooks.tryActivateEntity(player, message.entityId);
            }
        });
        // The packet is marked handled at once, before the queued work has run.
        context.setPacketHandled(true);
    }
}
