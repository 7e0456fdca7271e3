/*
 * Runs on the server at the end of each player tick. It first adds a fixed additive modifier to
 * the player's Attributes.f_22276_ instance, then runs a slow passive heal whose speed depends on
 * food level. Heal progress is kept per player UUID in REGEN_PROGRESS. It is cleared on logout,
 * when a check fails, or once m_21223_ reaches m_21233_.
 */
package net.mcreator.smiley.patch;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class HungerRegenPatch {
    /**
     * ensureBonusHealth returns early when m_22127_ reports this UUID, so the modifier is added at
     * most once per attribute instance.
     */
    private static final UUID BONUS_HEALTH_UUID = UUID.fromString("2fb9c287-c7e9-4f28-a4a8-7db4557ef1d8");
    private static final AttributeModifier BONUS_HEALTH = new AttributeModifier(
            BONUS_HEALTH_UUID, "7DTL player bonus hearts", 10.0D, AttributeModifier.Operation.ADDITION);

    /**
     * At food level 20, progress grows by 1.0 per tick, so one heal takes 100 ticks; at food level
     * 1 it grows by 0.05, so one heal takes 2000 ticks.
     */
    private static final double REGEN_THRESHOLD = 100.0D;
    private static final float HEAL_AMOUNT = 1.0F;
    /**
     * Holds leftover progress between ticks; entries are removed, not set to zero, whenever
     * healing stops.
     */
    private static final Map<UUID, Double> REGEN_PROGRESS = new ConcurrentHashMap<>();

    private HungerRegenPatch() {
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Handling only the END phase processes each tick once rather than once per phase.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        // Anything other than a ServerPlayer is ignored, so neither the attribute nor the progress
        // changes outside the server.
        if (!(event.player instanceof ServerPlayer player)) {
            return;
        }

        ensureBonusHealth(player);
        tickPassiveHungerRegen(player);
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // A rejoining player starts again from zero progress.
        REGEN_PROGRESS.remove(event.getEntity().m_20148_());
    }

    private static void ensureBonusHealth(ServerPlayer player) {
        AttributeInstance instance = player.m_21051_(Attributes.f_22276_);
        if (instance == null || instance.m_22127_(BONUS_HEALTH_UUID)) {
            return;
        }

        // previousMax is read before the modifier is added: if m_21223_ was at or above the old
        // maximum, it is raised to the new m_21233_; otherwise it stays as it was.
        float previousMax = player.m_21233_();
        instance.m_22125_(BONUS_HEALTH);
        if (player.m_21223_() >= previousMax) {
            player.m_21153_(player.m_21233_());
        }
    }

    private static void tickPassiveHungerRegen(ServerPlayer player) {
        UUID playerId = player.m_20148_();
        // Failing any of these three checks discards progress so it can't build up while the
        // player is not eligible.
        if (!player.m_6084_() || player.m_5833_() || player.m_7500_()) {
            REGEN_PROGRESS.remove(playerId);
            return;
        }

        int foodLevel = player.m_36324_().m_38702_();
        if (foodLevel <= 0 || player.m_21223_() >= player.m_21233_()) {
            REGEN_PROGRESS.remove(playerId);
            return;
        }

        // A fuller food bar fills the progress faster; each full threshold heals once.
        double hungerBar = Math.max(1, Math.min(20, foodLevel));
        double progress = REGEN_PROGRESS.getOrDefault(playerId, 0.0D) + (hungerBar / 20.0D);

        // Heals once per full threshold and stops early at m_21233_; for example, 100.4 heals once
        // and keeps 0.4.
        while (progress >= REGEN_THRESHOLD && player.m_21223_() < player.m_21233_()) {
            player.m_5634_(HEAL_AMOUNT);
            progress -= REGEN_THRESHOLD;
        }

        // Leftover progress is stored only while still below m_21233_.
        if (player.m_21223_() >= player.m_21233_()) {
            REGEN_PROGRESS.remove(playerId);
        } else {
            REGEN_PROGRESS.put(playerId, progress);
        }
    }
}
