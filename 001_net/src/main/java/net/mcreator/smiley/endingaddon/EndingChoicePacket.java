/*
 * Sends a chosen ending name and a lobby flag to the server. There handle passes them to
 * EndingSequenceManager.finishChoice on the server thread for the sending player. Fields are
 * encoded as string then boolean, and the buffer constructor must read them in that order with the
 * same bound of 64.
 */
package net.mcreator.smiley.endingaddon;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class EndingChoicePacket {

    public final String ending;
    public final boolean lobby;

    public EndingChoicePacket(String ending, boolean lobby) {
        this.ending = ending;
        this.lobby = lobby;
    }

    public EndingChoicePacket(FriendlyByteBuf buffer) {
        this.ending = buffer.m_130136_(64);
        this.lobby = buffer.readBoolean();
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130072_(ending, 64);
        buffer.writeBoolean(lobby);
    }

    public static void handle(EndingChoicePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // getSender is null when the packet did not arrive over a player connection, and such
            // packets are dropped without effect.
            if (player != null) {
                EndingSequenceManager.finishChoice(player, packet.ending, packet.lobby);
            }
        });
        context.setPacketHandled(true);
    }
}
