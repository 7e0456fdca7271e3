/*
 * Sends sounds to one server player at a time as a LocalSoundPacket on the shared network channel.
 * One sound repeats on a fixed interval of the player's own tick counter. Another plays on item
 * pickup and is rate-limited twice, per item entity and per player. Two static maps hold the game
 * time at which each UUID may next trigger the pickup sound.
 */
package net.mcreator.smiley.init;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.smiley.network.LocalSoundPacket;
import net.mcreator.smiley.network.SmileyExpansionNetwork;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "smiley")
public final class PlayerSoundEvents {
    /**
     * Counted against the player's f_19797_ counter, not world game time, so each player keeps
     * their own schedule.
     */
    private static final long SICK_SOUND_INTERVAL_TICKS = 4000L;
    private static final long PICKUP_ITEM_DEBOUNCE_TICKS = 20L;
    private static final long PICKUP_PLAYER_DEBOUNCE_TICKS = 3L;

    /**
     * Item entries are pruned on every pickup event. Player entries are only overwritten, never
     * removed here.
     */
    private static final Map<UUID, Long> ITEM_PICKUP_COOLDOWN = new HashMap<>();
    private static final Map<UUID, Long> PLAYER_PICKUP_COOLDOWN = new HashMap<>();

    private PlayerSoundEvents() {
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END
                || !(event.player instanceof ServerPlayer player)
                || !player.m_6084_()
                || player.m_9236_().f_46443_) {
            return;
        }
        // The f_19797_ > 0 test skips tick zero. With the END-phase filter the sound plays once at
        // 4000, 8000, and so on.
        if (player.f_19797_ > 0 && player.f_19797_ % SICK_SOUND_INTERVAL_TICKS == 0L) {
            playLocal(player, ArachnoseekerAddon.PLAYER_SICK1_ID, 0.85F, 1.0F);
        }
    }

    @SubscribeEvent
    public static void onPickup(EntityItemPickupEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || player.m_9236_().f_46443_) {
            return;
        }
        ItemEntity itemEntity = event.getItem();
        long now = player.m_284548_().m_46467_();
        // Expired debounces are dropped before the lookup. A missing UUID defaults to 0, which
        // never blocks.
        ITEM_PICKUP_COOLDOWN.values().removeIf(next -> next <= now);
        long nextItemTick = ITEM_PICKUP_COOLDOWN.getOrDefault(itemEntity.m_20148_(), 0L);
        long nextPlayerTick = PLAYER_PICKUP_COOLDOWN.getOrDefault(player.m_20148_(), 0L);
        // Example: a pickup at time 100 blocks that item until 120 and the player until 103. A
        // different item picked up at 102 is silent, and one at 103 plays.
        if (now < nextItemTick || now < nextPlayerTick) {
            return;
        }
        ITEM_PICKUP_COOLDOWN.put(itemEntity.m_20148_(), now + PICKUP_ITEM_DEBOUNCE_TICKS);
        PLAYER_PICKUP_COOLDOWN.put(player.m_20148_(), now + PICKUP_PLAYER_DEBOUNCE_TICKS);

        playLocal(player, ArachnoseekerAddon.ITEM_CHANGE_POSITION_AND_PICKUP_ID, 0.72F, 1.0F);
    }

    private static void playLocal(ServerPlayer player, ResourceLocation soundId, float volume, float pitch) {
        SmileyExpansionNetwork.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new LocalSoundPacket(soundId, volume, pitch)
        );
    }
}
