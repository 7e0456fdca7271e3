/*
 * Carries an action and a gun index as an enum followed by a var-int. The handler queues work
 * that, when a sender is present, resolves the index with GunDefinition.byOrdinal and calls
 * GunPlayerData for that sender.
 */
package net.mcreator.smiley.injected;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public final class GunActionPacket {
    private final Action action;
    /**
     * Index of a GunDefinition constant, taken from ordinal() when sending.
     */
    private final int gunOrdinal;

    public enum Action {
        BUY_OR_UPGRADE,
        EQUIP,
        RELOAD
    }

    public GunActionPacket(Action action, GunDefinition definition) {
        this(action, definition.ordinal());
    }

    public GunActionPacket(Action action, int gunOrdinal) {
        this.action = action;
        this.gunOrdinal = gunOrdinal;
    }

    public GunActionPacket(FriendlyByteBuf buffer) {
        // Reads in the same order as encode writes: the enum first, then the int.
        this(buffer.m_130066_(Action.class), buffer.m_130242_());
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130068_(action);
        buffer.m_130130_(gunOrdinal);
    }

    public static void handle(GunActionPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            // Without a sender, the request is dropped.
            if (context.getSender() == null) {
                return;
            }

            GunDefinition definition = GunDefinition.byOrdinal(message.gunOrdinal);
            switch (message.action) {
                case BUY_OR_UPGRADE -> GunPlayerData.buyOrUpgrade(context.getSender(), definition);
                case EQUIP -> GunPlayerData.equipGun(context.getSender(), definition, true);
                // RELOAD ignores the sent gun and reloads whichever gun is equipped.
                case RELOAD -> GunPlayerData.startReload(context.getSender(), GunPlayerData.getEquippedGun(context.getSender()), true);
            }
        });
        context.setPacketHandled(true);
    }
}
