package net.mcreator.smiley.init;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.mcreator.smiley.entity.SmileyEntity;
import net.mcreator.smiley.injected.SmileyGamemodeHooks;
import net.mcreator.smiley.network.CameraShakePacket;
import net.mcreator.smiley.network.DragonLightShowPacket;
import net.mcreator.smiley.network.RedWorldEffectPacket;
import net.mcreator.smiley.network.SmileyExpansionNetwork;
import net.mcreator.smiley.util.PlayerPersistedData;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.mcreator.smiley.world.AgentPeterWorldData;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Server-side scheduling and spawning for the Smiley gamemode's scripted events; all timers live
 * in AgentPeterWorldData except the short world-claim and holding events.
 */
@Mod.EventBusSubscriber(modid = "smiley")
public final class SmileyExpansionGameplayEvents {
    private static final ResourceLocation SMILEY_ENTITY_ID = SmileyResourceLocation.of("smiley", "smiley");
    // Active world-claim / holding events, kept per dimension.
    private static final Map<ResourceKey<Level>, List<WorldClaimEvent>> WORLD_CLAIM_EVENTS = new HashMap<>();

    /**
     * floatY is NaN for holding events, which never float the player; endTick is always 200 ticks
     * after the spawn.
     */
    private record WorldClaimEvent(int entityId, UUID playerId, long endTick, boolean holdingPlayer, double floatY) {
    }

    public static boolean prepareForcedPeriodicSmiley(ServerPlayer player) {
        if (player != null && SmileyGamemodeHooks.hasSelectedGamemode(player.m_284548_())) {
            CompoundTag data = PlayerPersistedData.get(player);
            if (SmileyExpansionGameplayEvents.spawnPeriodicFrozenSmiley(player.m_284548_(), player)) {
                // A success schedules the next periodic Smiley 12000 ticks later; a failed spawn
                // retries after only 20 ticks.
                data.m_128356_("smiley_periodic_smiley_next_tick", player.m_284548_().m_46467_() + 12_000L);
                return true;
            }
            data.m_128356_("smiley_periodic_smiley_next_tick", player.m_284548_().m_46467_() + 20L);
            return false;
        }
        return false;
    }

    public static String describeWraithCatLureCountdown(ServerLevel level) {
        AgentPeterWorldData data = AgentPeterWorldData.get(level);
        if (!SmileyGamemodeHooks.hasSelectedGamemode((Level)level)) {
            return "Wraith Cat psst events start after selecting a Smiley gamemode.";
        }
        if (!data.isEarlyWraithCatLureShown()) {
            long earlyTick = data.getEarlyWraithCatLureTick();
            // A tick of 0 or less means nothing is scheduled yet, so the default 12000-tick delay
            // is shown instead of a negative countdown.
            long earlyRemaining = earlyTick <= 0L ? 12000L : Math.max(0L, earlyTick - level.m_46467_());
            return "Early Wraith Cat psst event in " + SmileyExpansionGameplayEvents.formatDurationTicks(earlyRemaining) + " (once per world).";
        }
        if (data.isWraithCatLureShown()) {
            return "Late Wraith Cat psst event already happened once in this world.";
        }
        long lureTick = data.getWraithCatLureTick();
        long remainingTicks = lureTick <= 0L ? 40000L : Math.max(0L, lureTick - level.m_46467_());
        return "Late Wraith Cat psst event in " + SmileyExpansionGameplayEvents.formatDurationTicks(remainingTicks) + " (once per world).";
    }

    public static boolean prepareForcedWraithCatLure(ServerLevel level, ServerPlayer player) {
        AgentPeterWorldData data = AgentPeterWorldData.get(level);
        // The shown flag is cleared first so a forced lure still runs after the natural one; it is
        // set again only on success.
        data.setWraithCatLureShown(false);
        ServerPlayer target = player != null ? player : SmileyExpansionGameplayEvents.pickOmenTarget(level);
        if (target != null && SmileyExpansionGameplayEvents.spawnWraithCatLure(level, target)) {
            data.setWraithCatLureShown(true);
            data.setWraithCatLureTick(0L);
            return true;
        }
        data.setWraithCatLureTick(level.m_46467_() + 20L);
        return false;
    }

    public static void prepareForcedWraithCatLure(ServerLevel level) {
        SmileyExpansionGameplayEvents.prepareForcedWraithCatLure(level, null);
    }

    public static String describeSlowDayOmenCountdown(ServerLevel level) {
        if (!SmileyGamemodeHooks.hasSelectedGamemode((Level)level)) {
            return "Slow day omen events start after selecting a Smiley gamemode.";
        }
        AgentPeterWorldData data = AgentPeterWorldData.get(level);
        if (data.getLastDayOmenDay() >= 6L) {
            return "Slow day omen events are complete through day 6.";
        }
        // worldDay counts whole 24000-tick periods and is never below 0, and nextDay is never
        // below 1.
        long worldDay = Math.max(0L, level.m_46468_() / 24000L);
        long timeOfDay = Math.floorMod(level.m_46468_(), 24000L);
        long nextDay = Math.max(1L, worldDay);
        // Moves to the following day once this day's omen is recorded or its threshold has passed
        // outside night; for day 2 the threshold is 14200 + 2 * 550 = 15300.
        if (data.getLastDayOmenDay() >= nextDay || worldDay == nextDay && timeOfDay > 14200L + nextDay * 550L && !SmileyExpansionGameplayEvents.isNightTime(level)) {
            nextDay = Math.max(nextDay + 1L, data.getLastDayOmenDay() + 1L);
        }
        if (nextDay > 6L) {
            return "Slow day omen events are waiting for day 7 escalation.";
        }
        // Each day's threshold shifts 550 ticks later; day 3 gives 3 * 24000 + 14200 + 1650 =
        // 87850.
        long targetDayTime = nextDay * 24000L + 14200L + nextDay * 550L;
        long remainingTicks = Math.max(0L, targetDayTime - level.m_46468_());
        if (remainingTicks <= 0L && SmileyExpansionGameplayEvents.isNightTime(level)) {
            return "Slow day omen for day " + nextDay + " is eligible now; it rolls slowly during the night.";
        }
        return "Slow day omen for day " + nextDay + " becomes eligible in " + SmileyExpansionGameplayEvents.formatDurationTicks(remainingTicks) + " (night only).";
    }

    public static boolean prepareForcedDayOmen(ServerLevel level) {
        return SmileyExpansionGameplayEvents.prepareForcedDayOmen(level, SmileyExpansionGameplayEvents.pickOmenTarget(level));
    }

    public static boolean prepareForcedDayOmen(ServerLevel level, ServerPlayer preferredTarget) {
        AgentPeterWorldData data = AgentPeterWorldData.get(level);
        // The stage is clamped to 1..6, so a forced omen before day 1 acts as day 1 and after day
        // 6 acts as day 6.
        int day = Mth.m_14045_((int)SmileyExpansionGameplayEvents.getSevenDayStage(level), (int)1, (int)6);
        ServerPlayer target = preferredTarget != null && preferredTarget.m_6084_() ? preferredTarget : SmileyExpansionGameplayEvents.pickOmenTarget(level);
        if (target != null && SmileyExpansionGameplayEvents.spawnSlowDayOmen(level, target, day)) {
            data.setLastDayOmenDay(day);
            return true;
        }
        // On failure the last omen day drops to day - 1, which leaves this day eligible to roll
        // again.
        data.setLastDayOmenDay(Math.max(0L, day - 1L));
        return false;
    }

    private static void tryRunThreatSignEvent(ServerLevel level, AgentPeterWorldData data, long now) {
        if (!SmileyGamemodeHooks.hasSelectedGamemode((Level)level) || level.m_6907_().isEmpty()) {
            return;
        }
        // A zero timer means not armed yet; the first eligible pass only arms it 9000 ticks ahead
        // rather than firing.
        if (data.getNextThreatSignEventTick() <= 0L) {
            data.setNextThreatSignEventTick(now + 9000L);
            return;
        }
        if (now < data.getNextThreatSignEventTick()) {
            return;
        }
        ServerPlayer target = SmileyExpansionGameplayEvents.pickOmenTarget(level);
        // Decided before the spawn, but the shown flag is set only after a successful spawn, so a
        // failure keeps the world-claim variant pending.
        boolean special = SmileyExpansionGameplayEvents.shouldIncludeSmileyWorld(level, data);
        if (target != null && SmileyExpansionGameplayEvents.spawnThreatSigns(level, target, special)) {
            data.setThreatSignEventCount(data.getThreatSignEventCount() + 1);
            if (special) {
                data.setSmileyWorldEventShown(true);
            }
            data.setNextThreatSignEventTick(now + 9000L);
        } else {
            // A failed attempt retries after 600 ticks instead of waiting the full 9000.
            data.setNextThreatSignEventTick(now + 600L);
        }
    }

    private static void tryRunHoldingPlayerEvent(ServerLevel level, AgentPeterWorldData data, long now) {
        if (data.isHoldingPlayerEventShown() || !SmileyGamemodeHooks.hasSelectedGamemode((Level)level)) {
            return;
        }
        // Fires only on stage 5; if stage 5 passes without a success, nothing retries it later.
        if (SmileyExpansionGameplayEvents.getSevenDayStage(level) != 5 || level.m_6907_().isEmpty()) {
            return;
        }
        // Arms the first attempt 400 ticks after stage 5 is first seen.
        if (data.getNextHoldingPlayerEventTick() <= 0L) {
            data.setNextHoldingPlayerEventTick(now + 400L);
            return;
        }
        if (now < data.getNextHoldingPlayerEventTick()) {
            return;
        }
        ServerPlayer target = SmileyExpansionGameplayEvents.pickOmenTarget(level);
        if (target != null && SmileyExpansionGameplayEvents.spawnHoldingPlayerEvent(level, target)) {
            data.setHoldingPlayerEventShown(true);
            // Resetting to 0 together with the shown flag stops further scheduling for this world.
            data.setNextHoldingPlayerEventTick(0L);
        } else {
            data.setNextHoldingPlayerEventTick(now + 600L);
        }
    }

    public static String describeThreatSignCountdown(ServerLevel level) {
        if (!SmileyGamemodeHooks.hasSelectedGamemode((Level)level)) {
            return "Threat sign events start after selecting a Smiley gamemode.";
        }
        AgentPeterWorldData data = AgentPeterWorldData.get(level);
        long next = data.getNextThreatSignEventTick();
        if (next <= 0L) {
            return "Threat sign event timer has not started yet.";
        }
        long remaining = Math.max(0L, next - level.m_46467_());
        return remaining <= 0L ? "Threat sign event is eligible now if the player is outdoors." : "Threat sign event in " + SmileyExpansionGameplayEvents.formatDurationTicks(remaining) + ".";
    }

    public static String describeHoldingPlayerCountdown(ServerLevel level) {
        AgentPeterWorldData data = AgentPeterWorldData.get(level);
        if (data.isHoldingPlayerEventShown()) {
            return "Day 5 Smiley holding event already happened in this world.";
        }
        int day = SmileyExpansionGameplayEvents.getSevenDayStage(level);
        if (day < 5) {
            long remaining = Math.max(0L, 120000L - level.m_46468_());
            return "Day 5 Smiley holding event in " + SmileyExpansionGameplayEvents.formatDurationTicks(remaining) + ".";
        }
        if (day > 5) {
            return "Day 5 Smiley holding event was missed naturally; use /days_event trigger holding_player to test it.";
        }
        long next = data.getNextHoldingPlayerEventTick();
        if (next <= 0L) {
            return "Day 5 Smiley holding event is waiting to arm.";
        }
        long remaining = Math.max(0L, next - level.m_46467_());
        return remaining <= 0L ? "Day 5 Smiley holding event is eligible now if the player is outdoors." : "Day 5 Smiley holding event in " + SmileyExpansionGameplayEvents.formatDurationTicks(remaining) + ".";
    }

    public static boolean prepareForcedThreatSigns(ServerLevel level, ServerPlayer player) {
        ServerPlayer target = player != null && player.m_6084_() ? player : SmileyExpansionGameplayEvents.pickOmenTarget(level);
        if (target == null) {
            return false;
        }
        AgentPeterWorldData data = AgentPeterWorldData.get(level);
        boolean special = SmileyExpansionGameplayEvents.shouldIncludeSmileyWorld(level, data);
        if (!SmileyExpansionGameplayEvents.spawnThreatSigns(level, target, special)) {
            return false;
        }
        data.setThreatSignEventCount(data.getThreatSignEventCount() + 1);
        if (special) {
            data.setSmileyWorldEventShown(true);
        }
        data.setNextThreatSignEventTick(level.m_46467_() + 9000L);
        return true;
    }

    private static boolean shouldIncludeSmileyWorld(ServerLevel level, AgentPeterWorldData data) {
        if (!SmileyGamemodeHooks.hasSelectedGamemode((Level)level)) {
            return false;
        }
        if (SmileyExpansionGameplayEvents.getSevenDayStage(level) >= 4) {
            return true;
        }
        // Below stage 4 the world-claim variant joins only the second threat sign event, which is
        // when the count is still 1 before it is incremented, and only once.
        return data.getThreatSignEventCount() == 1 && !data.isSmileyWorldEventShown();
    }

    public static boolean prepareForcedSmileyWorld(ServerLevel level, ServerPlayer player) {
        ServerPlayer target = player != null && player.m_6084_() ? player : SmileyExpansionGameplayEvents.pickOmenTarget(level);
        if (target != null && SmileyExpansionGameplayEvents.spawnThreatSigns(level, target, true)) {
            AgentPeterWorldData data = AgentPeterWorldData.get(level);
            data.setSmileyWorldEventShown(true);
            // Raising the count to at least 2 stops the count == 1 rule from adding another
            // world-claim event later.
            data.setThreatSignEventCount(Math.max(2, data.getThreatSignEventCount() + 1));
            data.setNextThreatSignEventTick(level.m_46467_() + 9000L);
            return true;
        }
        return false;
    }

    public static boolean prepareForcedHoldingPlayer(ServerLevel level, ServerPlayer player) {
        ServerPlayer target = player != null && player.m_6084_() ? player : SmileyExpansionGameplayEvents.pickOmenTarget(level);
        if (target != null && SmileyExpansionGameplayEvents.spawnHoldingPlayerEvent(level, target)) {
            AgentPeterWorldData data = AgentPeterWorldData.get(level);
            data.setHoldingPlayerEventShown(true);
            data.setNextHoldingPlayerEventTick(0L);
            return true;
        }
        return false;
    }

    private static boolean spawnThreatSigns(ServerLevel level, ServerPlayer player, boolean includeSmileyWorld) {
        BlockPos center = SmileyExpansionGameplayEvents.findOpenEventCenter(level, player);
        if (center == null) {
            return false;
        }
        // Signs sit at equal angle steps of 2π / signCount from a shared random offset, each at
        // its own radius.
        int signCount = 10 + level.f_46441_.m_188503_(8);
        double angleOffset = level.f_46441_.m_188500_() * Math.PI * 2;
        for (int i = 0; i < signCount; ++i) {
            double angle = angleOffset + Math.PI * 2 * (double)i / (double)signCount;
            int radius = 5 + level.f_46441_.m_188503_(5);
            BlockPos signPos = SmileyExpansionGameplayEvents.surfaceAt(level, center.m_123341_() + Mth.m_14107_((double)(Math.cos(angle) * (double)radius)), center.m_123343_() + Mth.m_14107_((double)(Math.sin(angle) * (double)radius)), center.m_123342_());
            // Spots with no surface are skipped without a retry, so fewer signs than signCount can
            // appear.
            if (signPos == null) continue;
            // Maps the angle plus half a turn onto 16 rotation steps; an angle of 0 gives floor(π
            // * 8 / π) = 8.
            int rotation = Math.floorMod((int)Mth.m_14107_((double)((angle + Math.PI) * 8.0 / Math.PI)), (int)16);
            // floorMod keeps the index inside THREAT_SIGN_MESSAGES however the random offset
            // lands.
            String message = THREAT_SIGN_MESSAGES[Math.floorMod(i + level.f_46441_.m_188503_(THREAT_SIGN_MESSAGES.length), THREAT_SIGN_MESSAGES.length)];
            SmileyExpansionGameplayEvents.placeThreatSign(level, signPos, rotation, message);
        }
        level.m_5594_(null, center, SmileyExpansionContent.sound(SmileyExpansionContent.SIGNS_OF_ALIVE_ID), SoundSource.AMBIENT, 4.0f, 1.0f);
        if (includeSmileyWorld) {
            // Signs and sound are already placed here, so a failed Smiley spawn returns false with
            // the signs left in the world and the caller retries later.
            return SmileyExpansionGameplayEvents.spawnWorldClaimSmiley(level, player, center);
        }
        return true;
    }

    private static boolean spawnHoldingPlayerEvent(ServerLevel level, ServerPlayer player) {
        BlockPos spawnPos = SmileyExpansionGameplayEvents.findEventSmileySpawnPosition(level, player, 7, 11);
        if (spawnPos == null) {
            return false;
        }
        Mob smiley = SmileyExpansionGameplayEvents.spawnEventSmiley(level, player, spawnPos, "holdingplayer", "smiley_holding_player_event");
        if (smiley == null) {
            return false;
        }
        level.m_5594_(null, smiley.m_20183_(), SmileyExpansionContent.sound(SmileyExpansionContent.HOLDING_PLAYER_ID), SoundSource.AMBIENT, 4.0f, 1.0f);
        // Registered only after the spawn succeeds, so the per-tick handler never sees a
        // half-built event.
        WORLD_CLAIM_EVENTS.computeIfAbsent(level.m_46472_(), ignored -> new ArrayList<>()).add(new WorldClaimEvent(smiley.m_19879_(), player.m_20148_(), level.m_46467_() + 200L, true, Double.NaN));
        return true;
    }

    private static boolean spawnWorldClaimSmiley(ServerLevel level, ServerPlayer player, BlockPos center) {
        BlockPos spawnPos = SmileyExpansionGameplayEvents.findEventSmileySpawnPosition(level, player, 8, 12);
        if (spawnPos == null) {
            return false;
        }
        Mob smiley = SmileyExpansionGameplayEvents.spawnEventSmiley(level, player, spawnPos, "we_own_this_world", "smiley_world_claim_event");
        if (smiley == null) {
            return false;
        }
        // Eight torches, 45 degrees apart on a radius-3 circle around the Smiley; spots with no
        // surface are skipped.
        for (int i = 0; i < 8; ++i) {
            double angle = Math.PI * 2 * (double)i / 8.0;
            BlockPos torchPos = SmileyExpansionGameplayEvents.surfaceAt(level, spawnPos.m_123341_() + Mth.m_14107_((double)(Math.cos(angle) * 3.0)), spawnPos.m_123343_() + Mth.m_14107_((double)(Math.sin(angle) * 3.0)), spawnPos.m_123342_());
            if (torchPos == null) continue;
            SmileyExpansionGameplayEvents.runServerCommand(level, "setblock " + torchPos.m_123341_() + " " + torchPos.m_123342_() + " " + torchPos.m_123343_() + " redstone_torch replace");
        }
        level.m_5594_(null, smiley.m_20183_(), SmileyExpansionContent.sound(SmileyExpansionContent.SMILEY_WORLD_ID), SoundSource.AMBIENT, 4.5f, 1.0f);
        SmileyExpansionNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new DragonLightShowPacket(smiley.m_19879_(), 200));
        SmileyExpansionNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new RedWorldEffectPacket(200, 0.88f));
        // The player is floated toward 3.0 above the m_20186_ value read at spawn time.
        WORLD_CLAIM_EVENTS.computeIfAbsent(level.m_46472_(), ignored -> new ArrayList<>()).add(new WorldClaimEvent(smiley.m_19879_(), player.m_20148_(), level.m_46467_() + 200L, false, player.m_20186_() + 3.0));
        return true;
    }

    private static Mob spawnEventSmiley(ServerLevel level, ServerPlayer player, BlockPos spawnPos, String animation, String tag) {
        EntityType<?> smileyType = (EntityType<?>)ForgeRegistries.ENTITY_TYPES.getValue(SMILEY_ENTITY_ID);
        if (smileyType == null) {
            return null;
        }
        Entity entity = smileyType.m_20615_((Level)level);
        if (!(entity instanceof Mob)) {
            return null;
        }
        Mob mob = (Mob)entity;
        // Refuses to spawn within 5.5 of the player, which also keeps the look direction below
        // from being near zero.
        if (Vec3.m_82512_(spawnPos).m_82554_(player.m_20182_()) < 5.5) {
            return null;
        }
        Vec3 look = player.m_20182_().m_82546_(Vec3.m_82512_(spawnPos));
        // 57.29577951308232 is 180 / π, so the radian angle becomes degrees before the 90-degree
        // shift.
        float yaw = (float)(Mth.m_14136_((double)look.f_82481_, (double)look.f_82479_) * 57.29577951308232) - 90.0f;
        mob.m_7678_((double)spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), (double)spawnPos.m_123343_() + 0.5, yaw, 0.0f);
        mob.m_146922_(yaw);
        mob.m_5618_(yaw);
        mob.m_5616_(yaw);
        mob.m_21557_(true);
        mob.m_20331_(true);
        mob.m_21530_();
        // This flag and the event tag are written before the entity joins the level, so handlers
        // never see the mob without them.
        mob.getPersistentData().m_128379_("smiley_event_invulnerable", true);
        mob.getPersistentData().m_128379_(tag, true);
        if (mob instanceof SmileyEntity) {
            SmileyEntity smiley = (SmileyEntity)mob;
            smiley.setTexture("smiley_stalker_smiley");
            smiley.animationprocedure = animation;
            smiley.setAnimation(animation);
        }
        // If either check fails, null is returned and the configured mob is never added, so
        // nothing needs removing.
        if (!level.m_45786_((Entity)mob)) {
            return null;
        }
        if (!level.m_7967_((Entity)mob)) {
            return null;
        }
        player.m_7618_(EntityAnchorArgument.Anchor.EYES, mob.m_20182_().m_82520_(0.0, (double)mob.m_20206_() * 0.72, 0.0));
        // Strength depends on the tag string: 1.15 for the holding tag and 7.0 for every other
        // tag, so renaming that tag changes the shake.
        SmileyExpansionNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new CameraShakePacket(200, tag.equals("smiley_holding_player_event") ? 1.15f : 7.0f));
        return mob;
    }

    private static void handleWorldClaimEvents(ServerLevel level, long now) {
        List<WorldClaimEvent> events = WORLD_CLAIM_EVENTS.get(level.m_46472_());
        if (events == null || events.isEmpty()) {
            return;
        }
        Iterator<WorldClaimEvent> iterator = events.iterator();
        while (iterator.hasNext()) {
            WorldClaimEvent event = iterator.next();
            Entity entity = level.m_6815_(event.entityId());
            ServerPlayer player = level.m_7654_().m_6846_().m_11259_(event.playerId());
            // An event ends early if its mob is gone, dead or not a Mob, or if its player is
            // offline or dead; any mob left is removed with it.
            if (!(entity instanceof Mob) || !entity.m_6084_() || player == null || !player.m_6084_()) {
                if (entity != null) {
                    entity.m_146870_();
                }
                // Only world-claim events send the red effect, so only they need the clearing
                // packet; holding events never sent one.
                if (player != null && !event.holdingPlayer()) {
                    SmileyExpansionNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new RedWorldEffectPacket(0, 0.0f));
                }
                // Removal goes through the iterator so the list can shrink during the loop without
                // a ConcurrentModificationException.
                iterator.remove();
                continue;
            }
            Mob mob = (Mob)entity;
            Vec3 lookAt = mob.m_20182_().m_82520_(0.0, (double)mob.m_20206_() * 0.72, 0.0);
            player.m_7618_(EntityAnchorArgument.Anchor.EYES, lookAt);
            if (event.holdingPlayer()) {
                if (mob instanceof SmileyEntity) {
                    SmileyEntity smiley = (SmileyEntity)mob;
                    smiley.animationprocedure = "holdingplayer";
                    smiley.setAnimation("holdingplayer");
                }
                // Reapplied each pass for 25 ticks, so the effect runs out shortly after the event
                // ends.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 25, 0, false, false, false));
                SmileyExpansionGameplayEvents.pullPlayerTowardSmiley(player, mob);
            } else {
                SmileyExpansionGameplayEvents.floatPlayerForWorldClaim(player, event.floatY());
            }
            // Shakes are resent every 10 ticks and last 12, so they overlap without a gap.
            if (now % 10L == 0L) {
                SmileyExpansionNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new CameraShakePacket(12, event.holdingPlayer() ? 1.0f : 5.25f));
            }
            if (!event.holdingPlayer() && now % 20L == 0L) {
                // Clamped to at least 1 because a 0 duration in this packet is the signal that
                // clears the effect.
                int remaining = (int)Math.max(1L, event.endTick() - now);
                SmileyExpansionNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new RedWorldEffectPacket(remaining, 0.88f));
            }
            if (now < event.endTick()) continue;
            if (!event.holdingPlayer()) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 70, 0, false, false, false));
                SmileyExpansionNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new RedWorldEffectPacket(0, 0.0f));
            }
            mob.m_146870_();
            iterator.remove();
        }
    }

    /**
     * Moves the player toward a point 2.25 blocks from the Smiley on the player's own side and
     * 0.15 above it.
     */
    private static void pullPlayerTowardSmiley(ServerPlayer player, Mob smiley) {
        Vec3 fromSmiley = player.m_20182_().m_82546_(smiley.m_20182_());
        Vec3 horizontal = new Vec3(fromSmiley.f_82479_, 0.0, fromSmiley.f_82481_);
        // A fixed (0, 0, 1) direction stands in when the horizontal offset is tiny, as when the
        // player is directly above or below the Smiley.
        horizontal = horizontal.m_82556_() < 0.01 ? new Vec3(0.0, 0.0, 1.0) : horizontal.m_82541_();
        Vec3 target = smiley.m_20182_().m_82549_(horizontal.m_82490_(2.25)).m_82520_(0.0, 0.15, 0.0);
        Vec3 delta = target.m_82546_(player.m_20182_());
        // Moves 4% of the remaining gap per call, clamped per axis; a 5-block x gap gives 0.2,
        // capped to 0.16.
        if (delta.m_82556_() > 0.18) {
            Vec3 step = delta.m_82490_(0.04);
            player.m_6021_(player.m_20185_() + Mth.m_14008_((double)step.f_82479_, (double)-0.16, (double)0.16), player.m_20186_() + Mth.m_14008_((double)step.f_82480_, (double)-0.08, (double)0.11), player.m_20189_() + Mth.m_14008_((double)step.f_82481_, (double)-0.16, (double)0.16));
            player.f_19789_ = 0.0f;
        }
    }

}
