/*
 * Snapshot of one player's Agent David status: three flags plus flight time and two cooldowns, all
 * counted in ticks. handle pushes it, on the main thread, into
 * ClientPacketDispatch.setAgentDavidState unchanged. Unlike the player-sent packets, handle never
 * reads getSender.
 */
package net.mcreator.smiley.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public final class AgentDavidStatePacket {
    private final boolean unlocked;
    private final boolean purchased;
    private final boolean equipped;
    private final int flightTicks;
    private final int cannonCooldownTicks;
    private final int dashCooldownTicks;

    public AgentDavidStatePacket(boolean unlocked, boolean purchased, boolean equipped, int flightTicks, int cannonCooldownTicks, int dashCooldownTicks) {
        this.unlocked = unlocked;
        this.purchased = purchased;
        this.equipped = equipped;
        this.flightTicks = flightTicks;
        this.cannonCooldownTicks = cannonCooldownTicks;
        this.dashCooldownTicks = dashCooldownTicks;
    }

    /**
     * The write order is the wire format: three booleans, then flight, cannon and dash ticks.
     * decode depends on exactly this order.
     */
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeBoolean(unlocked);
        buffer.writeBoolean(purchased);
        buffer.writeBoolean(equipped);
        buffer.m_130130_(flightTicks);
        buffer.m_130130_(cannonCooldownTicks);
        buffer.m_130130_(dashCooldownTicks);
    }

    public static AgentDavidStatePacket decode(FriendlyByteBuf buffer) {
        // The arguments are evaluated left to right, matching the constructor's order. Swapping
        // any two reads of the same type would silently mix up values, for example cannon and dash
        // cooldowns.
        return new AgentDavidStatePacket(buffer.readBoolean(), buffer.readBoolean(), buffer.readBoolean(), buffer.m_130242_(), buffer.m_130242_(), buffer.m_130242_());
    }

    public static void handle(AgentDavidStatePacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // All six values pass through in constructor order, so the client handler's parameter list
        // must match it.
        context.enqueueWork(() -> net.mcreator.smiley.network.ClientPacketDispatch.setAgentDavidState(message.unlocked, message.purchased, message.equipped, message.flightTicks, message.cannonCooldownTicks, message.dashCooldownTicks));
        context.setPacketHandled(true);
    }
}
