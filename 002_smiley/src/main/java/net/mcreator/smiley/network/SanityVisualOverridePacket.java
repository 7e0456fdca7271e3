/*
 * Overrides the client's sanity visuals for a set number of ticks at a given strength. It uses the
 * same int-then-float layout as the red world effect packet and forwards both values to
 * ClientPacketDispatch.setSanityVisualOverride on the main thread.
 */
package net.mcreator.smiley.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public final class SanityVisualOverridePacket {
        private final int ticks;
        private final float strength;

        public SanityVisualOverridePacket(int ticks, float strength) {
                this.ticks = ticks;
                this.strength = strength;
        }

        public void encode(FriendlyByteBuf buffer) {
                buffer.m_130130_(ticks);
                buffer.writeFloat(strength);
        }

	public static SanityVisualOverridePacket decode(FriendlyByteBuf buffer) {
		// The reads mirror encode: the tick count comes first, then the float strength.
		return new SanityVisualOverridePacket(buffer.m_130242_(), buffer.readFloat());
	}

	public static void handle(SanityVisualOverridePacket packet, Supplier<NetworkEvent.Context> supplier) {
		NetworkEvent.Context context = supplier.get();
                // The values are applied through enqueueWork, and the packet is then marked
                // handled right away.
                context.enqueueWork(() -> ClientPacketDispatch.setSanityVisualOverride(packet.ticks, packet.strength));
                context.setPacketHandled(true);
        }
}
