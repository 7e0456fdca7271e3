package net.mcreator.smiley.v21;

import java.util.function.Supplier;

import net.mcreator.smiley.v21.client.SevenDaysV21ClientEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-to-client effect: type, block position, duration in ticks and text, written and read in
 * that order. SevenDaysV21ClientEffects acts on each type.
 */
public final class ClientEffectPacket {
    public final int type;
    public final BlockPos pos;
    public final int duration;
    public final String text;

    public ClientEffectPacket(int type, BlockPos pos, int duration, String text) {
        this.type = type;
        this.pos = pos;
        this.duration = duration;
        this.text = text;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(this.type);
        buf.m_130064_(this.pos);
        buf.writeInt(this.duration);
        buf.m_130070_(this.text);
    }

    public static ClientEffectPacket decode(FriendlyByteBuf buf) {
        return new ClientEffectPacket(buf.readInt(), buf.m_130135_(), buf.readInt(), buf.m_130277_());
    }

    public static void handle(ClientEffectPacket packet, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        // Runs on the client main thread through the queued task.
        ctx.enqueueWork(() -> SevenDaysV21ClientEffects.handle(packet));
        ctx.setPacketHandled(true);
    }
}
