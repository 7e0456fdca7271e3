/*
 * A client-to-server packet carrying one flag that names the hand to fire with. The server's
 * handle queues the work onto the main thread, where fire decides how the gun in that hand shoots.
 */
package net.mcreator.smiley.v21;

import java.util.function.Supplier;

import net.mcreator.smiley.injected.GunDefinition;
import net.mcreator.smiley.injected.GunPlayerData;
import net.mcreator.smiley.injected.InjectedGunItem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Client-to-server request to fire the gun held in one hand when the player clicks the air.
 */
public final class GunAirFirePacket {
    /**
     * True selects the off hand, false the main hand.
     */
    private final boolean offHand;

    public GunAirFirePacket(boolean offHand) {
        this.offHand = offHand;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(this.offHand);
    }

    /**
     * Reads back the single boolean that encode wrote.
     */
    public static GunAirFirePacket decode(FriendlyByteBuf buf) {
        return new GunAirFirePacket(buf.readBoolean());
    }

    public static void handle(GunAirFirePacket packet, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        // The sender is taken before the task is queued; a null sender is skipped inside the task.
        ServerPlayer player = ctx.getSender();
        ctx.enqueueWork(() -> {
            if (player != null) {
                fire(player, packet.offHand ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND);
            }
        });
        ctx.setPacketHandled(true);
    }

    /**
     * An InjectedGunItem uses its own stack; another smiley item with its own gun definition fires
     * through GunPlayerData unless the item is on cooldown.
     */
    private static void fire(ServerPlayer player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // An empty hand fires nothing.
        if (stack.m_41619_()) {
            return;
        }
        // Injected guns are handled first and return, so the registry and cooldown checks below
        // never apply to them here.
        if (stack.m_41720_() instanceof InjectedGunItem gun) {
            gun.useGunStack(player, stack);
            return;
        }
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // Only items registered under the smiley namespace go on; a missing key also stops here.
        if (id == null || !"smiley".equals(id.m_135827_())) {
            return;
        }
        GunDefinition definition = GunDefinition.byId(id.m_135815_());
        // The definition's id must equal the item's path exactly: item smiley:x needs definition
        // id x. An item on cooldown does not fire.
        if (definition == null || !definition.id().equals(id.m_135815_()) || player.m_36335_().m_41519_(stack.m_41720_())) {
            return;
        }
        GunPlayerData.fire(player, definition);
    }
}
