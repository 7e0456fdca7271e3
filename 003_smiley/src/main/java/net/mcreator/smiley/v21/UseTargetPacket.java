/*
 * Carries one block position from client to server and, on arrival, passes it with the sending
 * player to SevenDaysV21Events.useTarget.
 */
package net.mcreator.smiley.v21;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public final class UseTargetPacket {
    private final BlockPos pos;

    public UseTargetPacket(BlockPos pos) {
        this.pos = pos;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
    }

    public static UseTargetPacket decode(FriendlyByteBuf buf) {
        return new UseTargetPacket(buf.m_130135_());
    }

    /**
     * The sender is read before queuing. enqueueWork runs the call on the main server thread, and
     * a null sender is skipped.
     */
    public static void handle(UseTargetPacket packet, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        ServerPlayer player = ctx.getSender();
        ctx.enqueueWork(() -> {
            if (player != null) {
                SevenDaysV21Events.useTarget(player, packet.pos);
            }
        });
        ctx.setPacketHandled(true);
    }
}
