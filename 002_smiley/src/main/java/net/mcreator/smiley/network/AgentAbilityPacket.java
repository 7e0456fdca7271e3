/*
 * Tells the server which Agent David ability a player triggered. The sender picks one Action
 * constant, and encode writes it. decode rebuilds it against the same Action class. handle then
 * forwards the action, on the main thread, to AgentDavidSystem.handleAbility for the sending
 * player.
 */
package net.mcreator.smiley.network;

import java.util.function.Supplier;

import net.mcreator.smiley.system.AgentDavidSystem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public final class AgentAbilityPacket {
    public enum Action {
        DASH,
        JETPACK_ON,
        JETPACK_OFF
    }

    private final Action action;

    public AgentAbilityPacket(Action action) {
        this.action = action;
    }

    public void encode(FriendlyByteBuf buffer) {
        // The constant written here is read back in decode with Action.class, so both ends need
        // the same Action enum.
        buffer.m_130068_(action);
    }

    public static AgentAbilityPacket decode(FriendlyByteBuf buffer) {
        return new AgentAbilityPacket(buffer.m_130066_(Action.class));
    }

    public static void handle(AgentAbilityPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // No sender means no player to act for, so the ability is dropped.
            if (player != null) {
                AgentDavidSystem.handleAbility(player, message.action);
            }
        });
        context.setPacketHandled(true);
    }
}
