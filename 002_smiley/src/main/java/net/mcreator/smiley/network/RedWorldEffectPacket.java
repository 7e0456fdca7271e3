/*
 * Tells the client to apply the red world effect. The packet carries a tick count and a float
 * strength, written in that order and read back with matching calls, and handle forwards both to
 * ClientPacketDispatch.setRedWorldEffect on the main thread.
 */
package net.mcreator.smiley.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public final class RedWorldEffectPacket {
        private final int ticks;
        private final float strength;

        public RedWorldEffectPacket(int ticks, float strength) {
                this.ticks = ticks;
                this.strength = strength;
        }

        public void encode(FriendlyByteBuf buffer) {
                buffer.m_130130_(ticks);
                buffer.writeFloat(strength);
        }

	public static RedWorldEffectPacket decode(FriendlyByteBuf buffer) {
		// The tick count must be read before the float, matching the order in which encode writes
		// them.
		return new RedWorldEffectPacket(buffer.m_130242_(), buffer.readFloat());
	}

	public static void handle(RedWorldEffectPacket packet, Supplier<NetworkEvent.Context> supplier) {
		NetworkEvent.Context context = supplier.get();
                // Neither value is range-checked here; both reach the client unchanged.
                context.enqueueWork(() -> ClientPacketDispatch.setRedWorldEffect(packet.ticks, packet.strength));
                context.setPacketHandled(true);
        }
}
