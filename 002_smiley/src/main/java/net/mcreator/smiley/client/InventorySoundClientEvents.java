/*
 * Plays client-side inventory sounds on container screens. A hover sound plays when the mouse
 * moves onto a new slot that passes its check. A select sound plays on a mouse press over such a
 * slot, or while the menu holds a carried stack. A move sound plays when the contents change
 * shortly after a click. The press and release handlers record a content hash and open an
 * eight-tick window, the tick handler counts that window down, and the render handler compares
 * each frame's hash against the recorded one. Static fields hold this state between events, and
 * any other screen or a closing screen clears it.
 */
package net.mcreator.smiley.client;

import net.mcreator.smiley.init.ArachnoseekerAddon;
import net.mcreator.smiley.init.SmileyExpansionContent;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley", value = Dist.CLIENT)
public final class InventorySoundClientEvents {
    /**
     * At 20 client ticks per second, a content change must appear within about 0.4 s of a click to
     * count as a move.
     */
    private static final int INTERACTION_WINDOW_TICKS = 8;

    private static Slot lastHoveredSlot;
    /**
     * Ticks left in the post-click window; zero means no window is open.
     */
    private static int interactionTicks;
    private static int lastInventorySignature;

    private InventorySoundClientEvents() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Counting only in the END phase makes the window shrink by exactly one per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        if (interactionTicks > 0) {
            interactionTicks--;
        }
    }

    @SubscribeEvent
    public static void onScreenRender(ScreenEvent.Render.Post event) {
        // Any other screen clears all state, so the next container screen starts without a stale
        // slot or hash.
        if (!(event.getScreen() instanceof AbstractContainerScreen<?> containerScreen)) {
            resetHover();
            return;
        }

        Slot hoveredSlot = containerScreen.getSlotUnderMouse();
        // Identity comparison plays the sound once per slot entered rather than every frame.
        // Moving onto empty space still updates the field, so entering the same slot again replays
        // it.
        if (hoveredSlot != lastHoveredSlot) {
            if (hoveredSlot != null && hoveredSlot.m_6657_()) {
                playLocal(ArachnoseekerAddon.ITEM_MOUSEHOVER1_ID, 0.42F, 1.08F);
            }
            lastHoveredSlot = hoveredSlot;
        }

        // A changed signature shortly after a click means an item was moved or picked up
        int currentSignature = computeInventorySignature(containerScreen);
        if (interactionTicks > 0 && currentSignature != lastInventorySignature) {
            playLocal(ArachnoseekerAddon.ITEM_CHANGE_POSITION_AND_PICKUP_ID, 0.68F, 1.0F);
            // Closing the window gives at most one move sound per click, even if the contents keep
            // changing over several frames.
            interactionTicks = 0;
        }
        // Stored every frame, so the next comparison only sees changes made since this frame.
        lastInventorySignature = currentSignature;
    }

    @SubscribeEvent
    public static void onMousePressed(ScreenEvent.MouseButtonPressed.Pre event) {
        if (!(event.getScreen() instanceof AbstractContainerScreen<?> containerScreen)) {
            return;
        }

        Slot hoveredSlot = containerScreen.getSlotUnderMouse();
        if ((hoveredSlot != null && hoveredSlot.m_6657_()) || !containerScreen.m_6262_().m_142621_().m_41619_()) {
            playLocal(ArachnoseekerAddon.INVENTORY_SELECT_ITEM_ID, 0.58F, 1.0F);
            // Hashing at press time means only changes that happen after the click trigger the
            // move sound.
            lastInventorySignature = computeInventorySignature(containerScreen);
            interactionTicks = INTERACTION_WINDOW_TICKS;
        }
    }

    @SubscribeEvent
    public static void onMouseReleased(ScreenEvent.MouseButtonReleased.Post event) {
        if (!(event.getScreen() instanceof AbstractContainerScreen<?> containerScreen)) {
            return;
        }

        // Re-arms the window on every release in a container, so placements that complete on
        // release are also heard, even without a qualifying press.
        lastInventorySignature = computeInventorySignature(containerScreen);
        interactionTicks = INTERACTION_WINDOW_TICKS;
    }

    @SubscribeEvent
    public static void onScreenClosing(ScreenEvent.Closing event) {
        resetHover();
    }

    // Hash over every slot and the carried stack, used to detect inventory changes
    private static int computeInventorySignature(AbstractContainerScreen<?> containerScreen) {
        int hash = 1;
        for (Slot slot : containerScreen.m_6262_().f_38839_) {
            ItemStack stack = slot.m_7993_();
            hash = 31 * hash + Item.m_41393_(stack.m_41720_());
            hash = 31 * hash + stack.m_41613_();
            hash = 31 * hash + (stack.m_41782_() ? stack.m_41783_().hashCode() : 0);
        }
        ItemStack carried = containerScreen.m_6262_().m_142621_();
        hash = 31 * hash + Item.m_41393_(carried.m_41720_());
        hash = 31 * hash + carried.m_41613_();
        hash = 31 * hash + (carried.m_41782_() ? carried.m_41783_().hashCode() : 0);
        return hash;
    }

    private static void playLocal(ResourceLocation soundId, float volume, float pitch) {
        Minecraft minecraft = Minecraft.m_91087_();
        // Without a player and a level there is no position to play at, so the call does nothing.
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null) {
            return;
        }

        // Plays at the player's own coordinates in the PLAYERS category, so the sound is heard
        // only on this client.
        minecraft.f_91073_.m_7785_(
                minecraft.f_91074_.m_20185_(),
                minecraft.f_91074_.m_20186_(),
                minecraft.f_91074_.m_20189_(),
                SmileyExpansionContent.sound(soundId),
                SoundSource.PLAYERS,
                volume,
                pitch,
                false
        );
    }

    private static void resetHover() {
        lastHoveredSlot = null;
        interactionTicks = 0;
        lastInventorySignature = 0;
    }
}
