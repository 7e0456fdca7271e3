/*
 * Carries a menu choice about the Agent David class (buy, equip, unequip or upgrade) from a player
 * to the server. The chosen Action is serialized through the enum class. handle runs
 * AgentDavidSystem.handleScreenAction on the main thread for the sending player.
 */
package net.mcreator.smiley.network;

import java.util.function.Supplier;

import net.mcreator.smiley.system.AgentDavidSystem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public final class CharacterClassActionPacket {
    public enum Action {
        BUY_AGENT_DAVID,
        EQUIP_AGENT_DAVID,
        UNEQUIP_AGENT_DAVID,
        UPGRADE_AGENT_DAVID
    }

    private final Action action;

    public CharacterClassActionPacket(Action action) {
        this.action = action;
    }

    public void encode(FriendlyByteBuf buffer) {
        // decode reads this back with Action.class, so both sides need identical enum constants.
        buffer.m_130068_(action);
    }

    public static CharacterClassActionPacket decode(FriendlyByteBuf buffer) {
        return new CharacterClassActionPacket(buffer.m_130066_(Action.class));
    }

    public static void handle(CharacterClassActionPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // A null sender means there is no player to charge or equip, so the action is ignored.
            if (player != null) {
                AgentDavidSystem.handleScreenAction(player, message.action);
            }
        });
        context.setPacketHandled(true);
    }
}
