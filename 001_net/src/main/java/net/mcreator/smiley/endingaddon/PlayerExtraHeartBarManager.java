/*
 * Keeps a +20 ADDITION modifier with a fixed UUID on each server player's Attributes.f_22276_
 * instance, applying it on login, respawn, clone and every 100th tick. A boolean under the
 * PlayerPersisted compound records the first application; respawn and clone always refill to the
 * new maximum, while login and tick refill only on that first application.
 */
package net.mcreator.smiley.endingaddon;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class PlayerExtraHeartBarManager {
    /**
     * The fixed UUID lets applyExtraHeartBar find an existing modifier, so repeated calls never
     * stack it.
     */
    private static final UUID EXTRA_HEART_BAR_ID =
            UUID.fromString("99d55f60-5d1b-4dc2-a9b7-6fb55741f77a");
    private static final String EXTRA_HEART_BAR_KEY = "smiley_extra_heart_bar_initialized";

    private static final AttributeModifier EXTRA_HEART_BAR =
            new AttributeModifier(EXTRA_HEART_BAR_ID, "Smiley extra heart bar",
                    20.0D, AttributeModifier.Operation.ADDITION);

    private PlayerExtraHeartBarManager() {}

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            applyExtraHeartBar(player, false);
        }
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            applyExtraHeartBar(player, true);
        }
    }

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            applyExtraHeartBar(player, true);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;

        // Re-apply the modifier every 100 ticks in case it was removed.
        if (player.f_19797_ % 100 == 0) {
            applyExtraHeartBar(player, false);
        }
    }

    private static void applyExtraHeartBar(ServerPlayer player, boolean refillToNewMax) {
        AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
        if (maxHealth == null) return;

        // Adds the modifier only when none with this UUID is present; a null instance from
        // m_21051_ returns before this, so the flag is not set either.
        if (maxHealth.m_22111_(EXTRA_HEART_BAR_ID) == null) {
            maxHealth.m_22125_(EXTRA_HEART_BAR);
        }

        CompoundTag persisted = persisted(player);
        // The flag is set on the first call and never cleared here, so the first-application
        // refill happens once per persisted data.
        boolean firstApplication = !persisted.m_128471_(EXTRA_HEART_BAR_KEY);
        if (firstApplication) persisted.m_128379_(EXTRA_HEART_BAR_KEY, true);

        // Respawns and clones always refill to the enlarged maximum; the first application
        // refills only if health is at or below the vanilla maximum.
        if (refillToNewMax || (firstApplication && player.m_21223_() <= 20.0F)) {
            // Example: on first login with m_21223_ at 18, 18 <= 20, so it is set to m_21233_; a
            // first value of 25 is left as is unless this is a respawn or clone.
            player.m_21153_(player.m_21233_());
        }
    }

    private static CompoundTag persisted(Player player) {
        CompoundTag root = player.getPersistentData();
        // The child compound is put back under PlayerPersisted after reading, so the flag written
        // into it stays in the root persistent data.
        CompoundTag persisted = root.m_128469_("PlayerPersisted");
        root.m_128365_("PlayerPersisted", persisted);
        return persisted;
    }
}
