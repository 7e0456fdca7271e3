/*
 * Carries two tuning multipliers and four passive-music preference flags from a player to the
 * server. The server stores them in AgentPeterWorldData for that player's level. Handling is
 * queued onto the main thread. The packet is ignored when it has no sender, when the sender passes
 * neither permission check, or when either multiplier is not finite. Each accepted packet also
 * clears two further music preferences that the packet itself never carries.
 */
package net.mcreator.smiley.network;

import java.util.function.Supplier;

import net.mcreator.smiley.world.AgentPeterWorldData;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public final class SmileyGuiConfigPacket {

    /**
     * Final fields, set only by the constructor, so a decoded packet cannot change after it is
     * built.
     */
    private final double musicFrequencyMultiplier;
    private final double creatureSpawnMultiplier;
    private final boolean preferPassiveMusic2;
    private final boolean preferPassiveMusic4;
    private final boolean preferPassiveMusic5;
    private final boolean preferPassiveMusic6;

    public SmileyGuiConfigPacket(double musicFrequencyMultiplier, double creatureSpawnMultiplier,
            boolean preferPassiveMusic2, boolean preferPassiveMusic4, boolean preferPassiveMusic5, boolean preferPassiveMusic6) {
        this.musicFrequencyMultiplier = musicFrequencyMultiplier;
        this.creatureSpawnMultiplier = creatureSpawnMultiplier;
        this.preferPassiveMusic2 = preferPassiveMusic2;
        this.preferPassiveMusic4 = preferPassiveMusic4;
        this.preferPassiveMusic5 = preferPassiveMusic5;
        this.preferPassiveMusic6 = preferPassiveMusic6;
    }

    /**
     * Wire layout is two doubles followed by four booleans. decode reads back in exactly this
     * order, so any change here needs the matching change there.
     */
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeDouble(musicFrequencyMultiplier);
        buffer.writeDouble(creatureSpawnMultiplier);
        buffer.writeBoolean(preferPassiveMusic2);
        buffer.writeBoolean(preferPassiveMusic4);
        buffer.writeBoolean(preferPassiveMusic5);
        buffer.writeBoolean(preferPassiveMusic6);
    }

    public static SmileyGuiConfigPacket decode(FriendlyByteBuf buffer) {
        // Java evaluates arguments left to right, so the six reads fill the constructor parameters
        // in the same order that encode wrote them.
        return new SmileyGuiConfigPacket(buffer.readDouble(), buffer.readDouble(), buffer.readBoolean(), buffer.readBoolean(), buffer.readBoolean(), buffer.readBoolean());
    }

    public static void handle(SmileyGuiConfigPacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            // A missing sender leaves nothing to apply the values to. Otherwise the update goes
            // ahead only if the first check, called with 2, passes or the second check on the
            // sender's profile passes.
            if (sender == null || !sender.m_20310_(2) && !sender.m_20194_().m_7779_(sender.m_36316_()))
                return;
            // Rejects NaN and both infinities. Any finite value, including zero and negatives,
            // goes on to the setters unchanged.
            if (!Double.isFinite(packet.musicFrequencyMultiplier) || !Double.isFinite(packet.creatureSpawnMultiplier))
                return;
            // The data belongs to the level the sender is in, so the values apply there.
            AgentPeterWorldData data = AgentPeterWorldData.get(sender.m_284548_());
            data.setMusicFrequencyMultiplier(packet.musicFrequencyMultiplier);
            data.setCreatureSpawnMultiplier(packet.creatureSpawnMultiplier);
            data.setPreferPassiveMusic2(packet.preferPassiveMusic2);
            data.setPreferPassiveMusic4(packet.preferPassiveMusic4);
            data.setPreferPassiveMusic5(packet.preferPassiveMusic5);
            data.setPreferPassiveMusic6(packet.preferPassiveMusic6);
            // These two flags are set to false on every accepted packet, whatever the packet
            // holds.
            data.setPreferPassiveMusic3(false);
            data.setPreferRandomMusicPeaceful(false);
        });
        // Marks the packet handled right away, before the queued work has run.
        context.setPacketHandled(true);
    }
}
