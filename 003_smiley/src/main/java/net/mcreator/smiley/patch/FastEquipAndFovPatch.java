/*
 * On the server, the last selected slot is stored in the player's persistent data and compared on
 * each END player tick; the first tick only records the slot. On the client, ClientFov keeps the
 * last seen slot and a six-tick countdown in static fields. onFov turns the remaining ticks into
 * an extra FOV modifier that shrinks each tick.
 */
package net.mcreator.smiley.patch;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * When the selected hotbar slot changes on the server, a short use cooldown is
 * applied to both the previously and the newly selected item. On the client,
 * each slot change briefly pulses the FOV.
 */
@Mod.EventBusSubscriber(modid = "smiley")
public final class FastEquipAndFovPatch {
    private static final String SERVER_SLOT_KEY = "smiley_v22_fast_selected_slot";
    /**
     * -1 means no slot has been seen yet, so the first observed slot does not count as a change.
     */
    private static int clientSlot = -1;
    private static int fovPulseTicks;

    private FastEquipAndFovPatch() {
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player))
            return;
        Inventory inventory = player.getInventory();
        int selectedSlot = inventory.selected;
        // getInt returns 0 for a missing key, so the contains check below tells an unset slot
        // apart from slot 0.
        int previousSlot = player.getPersistentData().getInt(SERVER_SLOT_KEY);
        if (!player.getPersistentData().contains(SERVER_SLOT_KEY)) {
            player.getPersistentData().putInt(SERVER_SLOT_KEY, selectedSlot);
            return;
        }
        if (previousSlot == selectedSlot)
            return;
        // Both stacks get a 6-tick cooldown. The previous slot is read from the current inventory,
        // so the cooldown goes to whatever item is in that slot now.
        applyShortCooldown(player, stackAt(inventory, previousSlot));
        applyShortCooldown(player, stackAt(inventory, selectedSlot));
        player.getPersistentData().putInt(SERVER_SLOT_KEY, selectedSlot);
    }

    private static ItemStack stackAt(Inventory inventory, int slot) {
        if (slot >= 0 && slot < inventory.items.size())
            return inventory.items.get(slot);
        return ItemStack.EMPTY;
    }

    private static void applyShortCooldown(ServerPlayer player, ItemStack stack) {
        if (!stack.isEmpty())
            player.getCooldowns().addCooldown(stack.getItem(), 6);
    }

    @Mod.EventBusSubscriber(modid = "smiley", value = Dist.CLIENT)
    public static final class ClientFov {
        private ClientFov() {
        }

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            if (event.phase != TickEvent.Phase.END)
                return;
            LocalPlayer player = Minecraft.getInstance().player;
            if (player == null) {
                // Resetting when there is no player keeps a new session from starting with a pulse
                // or with an old slot.
                clientSlot = -1;
                fovPulseTicks = 0;
                return;
            }
            int selectedSlot = player.getInventory().selected;

            // The countdown is set to 6 and decremented in the same tick, so it starts at 5 and
            // lasts five ticks.
            if (clientSlot != -1 && selectedSlot != clientSlot)
                fovPulseTicks = 6;
            clientSlot = selectedSlot;
            if (fovPulseTicks > 0)
                fovPulseTicks--;
        }

        @SubscribeEvent
        public static void onFov(ComputeFovModifierEvent event) {
            if (fovPulseTicks <= 0)
                return;
            // Example: 5 ticks left gives strength 5/6 and adds about 0.029 to the modifier; at 0
            // ticks the method returns before this point.
            float strength = fovPulseTicks / 6.0F;
            event.setNewFovModifier(event.getNewFovModifier() + 0.035F * strength);
        }
    }
}
