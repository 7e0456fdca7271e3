/*
 * Every 20 player ticks, reads each eligible server player's sanity from SanitySystem and
 * escalates effects as it falls. At 50 or below it forces hallucinations on a randomized
 * per-player schedule. At 25 or below it also tops up the wraiths tracking that player to between
 * one and three, spawning them in bursts through WraithSanityHooks.spawnWraiths, which is looked
 * up by reflection. Two concurrent maps hold each player's next allowed hallucination and burst
 * game time. Rising above a threshold drops those entries, so the next fall acts at once.
 */
package net.mcreator.smiley.init;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.smiley.entity.WraithEntity;
import net.mcreator.smiley.injected.InjectedNetwork;
import net.mcreator.smiley.injected.SanitySystem;
import net.mcreator.smiley.injected.WraithSanityHooks;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class SanityHallucinationEvents {
    private SanityHallucinationEvents() {
    }

    private static final float SANITY_HALLUCINATION_THRESHOLD = 50.0F;
    private static final float SANITY_WRAITH_THRESHOLD = 25.0F;
    private static final Map<UUID, Long> NEXT_HALLUCINATION_TICK = new ConcurrentHashMap<>();
    private static final Map<UUID, Long> NEXT_WRAITH_BURST_TICK = new ConcurrentHashMap<>();

    /**
     * Cached only after a successful lookup. A failed lookup leaves it null, so it is retried on
     * the next call.
     */
    private static Method spawnWraithsMethod;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_ || !(event.player instanceof ServerPlayer player)) {
            return;
        }
        if (!player.m_6084_() || player.m_7500_() || player.m_5833_()) {
            return;
        }
        // Uses the player's own tick counter, so the checks below run once every 20 of that
        // player's ticks.
        if (player.f_19797_ % 20 != 0) {
            return;
        }

        float sanity = SanitySystem.getSanity(player);

        if (sanity > SANITY_HALLUCINATION_THRESHOLD) {
            // Above 50 both schedules reset. The map default of 0 then fires a hallucination on
            // the first check after sanity drops again.
            clearState(player.m_20148_());
            return;
        }

        long now = player.m_284548_().m_46467_();
        if (now >= NEXT_HALLUCINATION_TICK.getOrDefault(player.m_20148_(), 0L)) {
            InjectedNetwork.forceHallucination(player);
            NEXT_HALLUCINATION_TICK.put(player.m_20148_(), now + getHallucinationDelay(player, sanity));
        }

        if (sanity > SANITY_WRAITH_THRESHOLD) {
            // Between 25 and 50 only the burst schedule is reset, so hallucinations keep their
            // timing.
            NEXT_WRAITH_BURST_TICK.remove(player.m_20148_());
            return;
        }

        int desiredWraiths = getDesiredTrackedWraiths(sanity);
        int trackedWraiths = countTrackedWraiths(player.m_284548_(), player);
        if (trackedWraiths >= desiredWraiths) {
            return;
        }
        // The burst delay is stored only after at least one wraith spawns. A failed or empty spawn
        // is retried on the next 20-tick check.
        if (now < NEXT_WRAITH_BURST_TICK.getOrDefault(player.m_20148_(), 0L)) {
            return;
        }

        int spawned = spawnAdditionalWraiths(player.m_284548_(), player, desiredWraiths - trackedWraiths);
        if (spawned > 0) {
            NEXT_WRAITH_BURST_TICK.put(player.m_20148_(), now + getWraithBurstDelay(player, sanity));
        }
    }

    private static int countTrackedWraiths(ServerLevel level, ServerPlayer player) {
        // Counts only wraiths inside the player's box inflated by 96 that WraithSanityHooks marks
        // as sanity wraiths tracking this exact player. Wraiths farther away count as missing.
        return level.m_6443_(
                WraithEntity.class,
                player.m_20191_().m_82400_(96.0D),
                wraith -> WraithSanityHooks.isSanityWraith(wraith)
                        && player.equals(WraithSanityHooks.getTrackedPlayer(level, wraith))
        ).size();
    }

    private static int spawnAdditionalWraiths(ServerLevel level, ServerPlayer player, int requested) {
        Method method = getSpawnWraithsMethod();
        if (method == null) {
            return 0;
        }

        try {
            // The request is clamped to 1–3. For example, desired 3 with 1 tracked asks for 2. A
            // non-Integer result or any reflective failure counts as zero spawned.
            Object result = method.invoke(null, level, player, Math.max(1, Math.min(3, requested)));
            return result instanceof Integer ? (Integer) result : 0;
        } catch (ReflectiveOperationException ignored) {
            return 0;
        }
    }

    private static Method getSpawnWraithsMethod() {
        if (spawnWraithsMethod != null) {
            return spawnWraithsMethod;
        }

        try {
            Method method = WraithSanityHooks.class.getDeclaredMethod(
                    "spawnWraiths",
                    ServerLevel.class,
                    ServerPlayer.class,
                    int.class
            );
            method.setAccessible(true);
            spawnWraithsMethod = method;
            return method;
        } catch (ReflectiveOperationException ignored) {
            return null;
        }
    }

    /**
     * Example: sanity 10 is above 8 but at most 16, so two tracked wraiths are wanted.
     */
    private static int getDesiredTrackedWraiths(float sanity) {
        if (sanity <= 8.0F) {
            return 3;
        }
        if (sanity <= 16.0F) {
            return 2;
        }
        return 1;
    }

    /**
     * The base is 220, 320 or 520 ticks for sanity at most 15, at most 25, or above. A random
     * m_188503_ term with bound 100, 120 or 160 is added.
     */
    private static long getHallucinationDelay(ServerPlayer player, float sanity) {
        if (sanity <= 15.0F) {
            return 220L + player.m_217043_().m_188503_(100);
        }
        if (sanity <= 25.0F) {
            return 320L + player.m_217043_().m_188503_(120);
        }
        return 520L + player.m_217043_().m_188503_(160);
    }

    /**
     * Same shape as the hallucination delay, but the bands follow the wraith-count cutoffs of 8
     * and 16.
     */
    private static long getWraithBurstDelay(ServerPlayer player, float sanity) {
        if (sanity <= 8.0F) {
            return 140L + player.m_217043_().m_188503_(80);
        }
        if (sanity <= 16.0F) {
            return 180L + player.m_217043_().m_188503_(90);
        }
        return 240L + player.m_217043_().m_188503_(100);
    }

    private static void clearState(UUID playerId) {
        NEXT_HALLUCINATION_TICK.remove(playerId);
        NEXT_WRAITH_BURST_TICK.remove(playerId);
    }
}
