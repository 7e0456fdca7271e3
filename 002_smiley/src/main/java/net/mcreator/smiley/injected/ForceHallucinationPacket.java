/*
 * Carries no payload: encode writes nothing and the buffer constructor reads nothing. On receipt,
 * the handler queues InjectedClientRuntimeHooks.forceHallucination on the context's work queue and
 * marks the packet handled.
 */
package net.mcreator.smiley.injected;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public final class ForceHallucinationPacket {
    public ForceHallucinationPacket() {
    }

    public ForceHallucinationPacket(FriendlyByteBuf buffer) {
        this();
    }

    public void encode(FriendlyByteBuf buffer) {
    }

    public static void handle(ForceHallucinationPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(InjectedClientRuntimeHooks::forceHallucination);
        context.setPacketHandled(true);
    }
}
