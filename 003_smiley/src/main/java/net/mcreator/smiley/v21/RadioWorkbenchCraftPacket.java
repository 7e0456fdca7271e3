/*
 * Carries a radio workbench craft request from client to server as a block position and a recipe
 * index, and on arrival hands both to RadioWorkbenchCrafting.craft for the sending player.
 */
package net.mcreator.smiley.v21;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public final class RadioWorkbenchCraftPacket {
    private final BlockPos pos;
    private final int recipe;

    public RadioWorkbenchCraftPacket(BlockPos pos, int recipe) {
        this.pos = pos;
        this.recipe = recipe;
    }

    public void encode(FriendlyByteBuf buf) {
        // A null position is written as the origin, so the server receives 0,0,0, and the craft
        // then falls back to the area scan around the player.
        buf.m_130064_(this.pos == null ? new BlockPos(0, 0, 0) : this.pos);
        buf.writeInt(this.recipe);
    }

    public static RadioWorkbenchCraftPacket decode(FriendlyByteBuf buf) {
        return new RadioWorkbenchCraftPacket(buf.m_130135_(), buf.readInt());
    }

    public static void handle(RadioWorkbenchCraftPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        ServerPlayer player = context.getSender();
        context.enqueueWork(() -> {
            // A null sender means no player sent the packet, so nothing is crafted.
            if (player != null) {
                RadioWorkbenchCrafting.craft(player, message.pos, message.recipe);
            }
        });
        context.setPacketHandled(true);
    }
}
