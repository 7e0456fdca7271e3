/*
 * Keeps each player's scrap balance, temperature and stamina on the server, stored in a child tag
 * of the player's persistent data so the values survive relogging, and carried across a clone by
 * onPlayerClone. Every end-phase player tick updates stamina and checks freezing damage. Every 10
 * ticks, scrap items are pulled out of the inventory and added to the balance of every online
 * player. Every 20 ticks, temperature eases toward a target built from the time of day, a cached
 * per-UUID environment sample and any sleep warmth. Stamina, temperature and scrap changes made
 * here are pushed to the client through syncStatus.
 */
package net.mcreator.smiley.injected;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.extensions.IForgeEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley")
public final class PlayerStatusSystem {
    /**
     * Public upper bounds; the getters clamp their stored values into 0..MAX.
     */
    public static final float MAX_TEMPERATURE = 100f;
    public static final float MAX_STAMINA = 100f;

    /**
     * Keys inside the tag returned by getPersistentData, not at the top level of the entity data.
     */
    private static final String DATA_SCRAP_BALANCE = "smiley_scrap_balance";
    private static final String DATA_TEMPERATURE = "smiley_temperature";
    private static final String DATA_SLEEP_WARMTH_TICKS = "smiley_sleep_warmth_ticks";
    private static final String DATA_STAMINA = "smiley_stamina";
    private static final String DATA_STAMINA_EXHAUSTED = "smiley_stamina_exhausted";

    private static final float DEFAULT_TEMPERATURE = 55f;
    private static final int SCRAP_SCAN_INTERVAL_TICKS = 10;
    private static final int TEMPERATURE_UPDATE_INTERVAL_TICKS = 20;
    /**
     * 2400 ticks. updateTemperature subtracts 20 on each call, so the warmth lasts about 120
     * temperature updates.
     */
    private static final int SLEEP_WARMTH_DURATION_TICKS = 12 * 20 * 10;
    /**
     * Per-tick amounts. A full sprint from 100 lasts 55 ticks (100 / 1.85 ≈ 54.05). Recovering
     * from 0 to the unlock threshold of 50 at 0.95 per tick takes 53 ticks.
     */
    private static final float STAMINA_SPRINT_DRAIN = 1.85f;
    private static final float STAMINA_RECOVER_IDLE = 57f / 60f;
    private static final float STAMINA_RECOVER_MOVING = 0.5f;
    private static final float SPRINT_UNLOCK_THRESHOLD = 50f;
    private static final float DAY_BASE_TEMPERATURE = 54f;
    private static final float NIGHT_BASE_TEMPERATURE = 12f;
    private static final float INDOOR_BONUS = 18f;
    private static final float HEAT_SOURCE_BONUS = 30f;
    private static final float SLEEP_WARMTH_BONUS = 18f;
    /**
     * The two limits work together. From 55 toward a target of 12, the lerp step is 0.35 × (12 −
     * 55) = −15.05, which is capped to −1.85, giving 53.15.
     */
    private static final float TEMPERATURE_LERP_FACTOR = 0.35f;
    private static final float TEMPERATURE_MAX_DELTA_PER_UPDATE = 1.85f;
    private static final int HEAT_SOURCE_RADIUS = 5;
    /**
     * A cached sample is reused for at most 80 game ticks, even when the player stays in the same
     * cell.
     */
    private static final int ENVIRONMENT_CACHE_TICKS = 80;
    private static final int ENCLOSURE_SAMPLE_RADIUS = 2;
    private static final int FREEZE_DAMAGE_INTERVAL_TICKS = 300;
    private static final float FREEZE_DAMAGE = 2f;

    private static final ResourceLocation SCRAP_ITEM_ID = SmileyResourceLocation.of("smiley", "scrap");

    /**
     * Keyed by player UUID and filled by getTemperatureSample. onPlayerLogout removes the entry,
     * so the map does not keep samples for players who have left.
     */
    private static final Map<UUID, TemperatureSample> TEMPERATURE_CACHE = new HashMap<>();

    private PlayerStatusSystem() {
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Skips the start phase, non-server players, and players for whom m_6084_ is false.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer serverPlayer) || !serverPlayer.m_6084_()) {
            return;
        }

        updateStamina(serverPlayer);

        // f_19797_ is read modulo each interval, so the scrap scan runs on multiples of 10 and the
        // temperature update on multiples of 20.
        if (serverPlayer.f_19797_ % SCRAP_SCAN_INTERVAL_TICKS == 0) {
            absorbInventoryScrap(serverPlayer);
        }

        if (serverPlayer.f_19797_ % TEMPERATURE_UPDATE_INTERVAL_TICKS == 0) {
            updateTemperature(serverPlayer);
        }
        // Called every tick, but the method does its own gating, so damage is applied at most once
        // per 300 ticks.
        applyFreezingDamage(serverPlayer);

        // While the config option is off, both effects are stripped again on every tick.
        if (!InjectedConfig.isMobCollisionDarknessEnabled()) {
            clearCollisionDarkness(serverPlayer);
        }
    }

    @SubscribeEvent
    public static void onPlayerWakeUp(PlayerWakeUpEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer serverPlayer)) {
            return;
        }

        // floorMod keeps the time in 0..23999 even when the raw value is negative. Only a wake-up
        // before 6000 grants warmth, and the temperature is recomputed at once, outside the usual
        // 20-tick cadence.
        long dayTime = Math.floorMod(serverPlayer.m_9236_().m_46468_(), 24000L);
        if (dayTime < 6000L) {
            getPersistentData(serverPlayer).m_128405_(DATA_SLEEP_WARMTH_TICKS, SLEEP_WARMTH_DURATION_TICKS);
            updateTemperature(serverPlayer);
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Scrap, temperature (55 when absent) and sleep ticks are carried over as-is. After a
        // death, stamina resets to full and the sprint lock is cleared. Otherwise both are copied.
        CompoundTag originalData = getPersistentData(event.getOriginal());
        CompoundTag cloneData = getPersistentData(event.getEntity());
        cloneData.m_128405_(DATA_SCRAP_BALANCE, originalData.m_128451_(DATA_SCRAP_BALANCE));
        cloneData.m_128350_(DATA_TEMPERATURE, originalData.m_128441_(DATA_TEMPERATURE) ? originalData.m_128457_(DATA_TEMPERATURE) : DEFAULT_TEMPERATURE);
        cloneData.m_128405_(DATA_SLEEP_WARMTH_TICKS, originalData.m_128451_(DATA_SLEEP_WARMTH_TICKS));
        cloneData.m_128350_(DATA_STAMINA, event.isWasDeath() ? MAX_STAMINA : getStamina(event.getOriginal()));
        cloneData.m_128379_(DATA_STAMINA_EXHAUSTED, event.isWasDeath() ? false : isSprintLocked(event.getOriginal()));
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            syncStatus(serverPlayer);
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        TEMPERATURE_CACHE.remove(event.getEntity().m_20148_());
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            syncStatus(serverPlayer);
        }
    }

    @SubscribeEvent
    public static void onPlayerDimensionChange(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            syncStatus(serverPlayer);
        }
    }

    public static int getScrapBalance(Player player) {
        // A negative stored balance reads as 0.
        return Math.max(0, getPersistentData(player).m_128451_(DATA_SCRAP_BALANCE));
    }

    /**
     * Reading also writes the default of 55 when the key is missing, so the stored value exists
     * afterwards.
     */
    public static float getTemperature(Player player) {
        CompoundTag data = getPersistentData(player);
        if (!data.m_128441_(DATA_TEMPERATURE)) {
            data.m_128350_(DATA_TEMPERATURE, DEFAULT_TEMPERATURE);
        }
        return Mth.m_14036_(data.m_128457_(DATA_TEMPERATURE), 0f, MAX_TEMPERATURE);
    }

    /**
     * Like getTemperature: a missing value is stored as 100 before it is returned.
     */
    public static float getStamina(Player player) {
        CompoundTag data = getPersistentData(player);
        if (!data.m_128441_(DATA_STAMINA)) {
            data.m_128350_(DATA_STAMINA, MAX_STAMINA);
        }
        return Mth.m_14036_(data.m_128457_(DATA_STAMINA), 0f, MAX_STAMINA);
    }

    public static boolean isSprintLocked(Player player) {
        return getPersistentData(player).m_128471_(DATA_STAMINA_EXHAUSTED);
    }

    /**
     * A cost of 0 or less succeeds without change. With a balance of 7, a cost of 5 leaves 2 and
     * returns true, while a cost of 8 returns false and leaves the balance untouched.
     */
    public static boolean trySpendScrap(ServerPlayer player, int cost) {
        if (cost <= 0) {
            return true;
        }

        int currentScrap = getScrapBalance(player);
        if (currentScrap < cost) {
            return false;
        }

        getPersistentData(player).m_128405_(DATA_SCRAP_BALANCE, currentScrap - cost);
        syncStatus(player);
        return true;
    }

    /**
     * Credits only this player, unlike the shared credit in addCollectedScrapToOnlinePlayers. An
     * amount of 0 or less is ignored and not synced.
     */
    public static void addScrap(ServerPlayer player, int amount) {
        if (amount <= 0) {
            return;
        }

        getPersistentData(player).m_128405_(DATA_SCRAP_BALANCE, getScrapBalance(player) + amount);
        syncStatus(player);
    }

    /**
     * Goes through the getters, so a sync can also store the default temperature or stamina.
     */
    public static void syncStatus(ServerPlayer player) {
        InjectedNetwork.syncPlayerStatus(player, getScrapBalance(player), getTemperature(player), getStamina(player), isSprintLocked(player));
    }

    /**
     * Returns 0 when the scrap item is not registered. The three inventory lists are scanned in
     * turn. Only when something was removed is m_6596_ called and the count credited.
     */
    private static int absorbInventoryScrap(ServerPlayer player) {
        Item scrapItem = ForgeRegistries.ITEMS.getValue(SCRAP_ITEM_ID);
        if (scrapItem == null) {
            return 0;
        }

        Inventory inventory = player.m_150109_();
        int removedCount = 0;

        for (NonNullList<ItemStack> storageSection : List.of(inventory.f_35974_, inventory.f_35975_, inventory.f_35976_)) {
            removedCount += absorbScrapFromList(storageSection, scrapItem);
        }

        if (removedCount > 0) {
            inventory.m_6596_();
            addCollectedScrapToOnlinePlayers(player, removedCount);
        }

        return removedCount;
    }

    /**
     * Each online player, the collector included, receives the full amount. With three players
     * online, a collector holding 12 scrap gives each of them +12. With no server from m_20194_,
     * only the collector is credited.
     */
    private static void addCollectedScrapToOnlinePlayers(ServerPlayer collector, int amount) {
        if (amount <= 0) {
            return;
        }

        if (collector.m_20194_() == null) {
            getPersistentData(collector).m_128405_(DATA_SCRAP_BALANCE, getScrapBalance(collector) + amount);
            syncStatus(collector);
            return;
        }

        for (ServerPlayer onlinePlayer : collector.m_20194_().m_6846_().m_11314_()) {
            getPersistentData(onlinePlayer).m_128405_(DATA_SCRAP_BALANCE, getScrapBalance(onlinePlayer) + amount);
            syncStatus(onlinePlayer);
        }
    }

    /**
     * Matches by item identity alone and sums the stack counts. Each matching slot is replaced
     * with ItemStack.f_41583_.
     */
    private static int absorbScrapFromList(NonNullList<ItemStack> storageSection, Item scrapItem) {
        int removedCount = 0;
        for (int slot = 0; slot < storageSection.size(); slot++) {
            ItemStack stack = storageSection.get(slot);
            if (stack.m_41720_() != scrapItem) {
                continue;
            }

            removedCount += stack.m_41613_();
            storageSection.set(slot, ItemStack.f_41583_);
        }
        return removedCount;
    }

    private static void updateTemperature(ServerPlayer player) {
        float currentTemperature = getTemperature(player);
        float targetTemperature = getTemperatureTarget(player);
        // The lerp delta is capped to ±1.85 before it is applied. The sleep-warmth counter is then
        // reduced by 20 whether or not the temperature moves.
        float delta = Mth.m_14179_(TEMPERATURE_LERP_FACTOR, currentTemperature, targetTemperature) - currentTemperature;
        float nextTemperature = currentTemperature + Mth.m_14036_(delta, -TEMPERATURE_MAX_DELTA_PER_UPDATE, TEMPERATURE_MAX_DELTA_PER_UPDATE);
        int sleepWarmthTicks = getPersistentData(player).m_128451_(DATA_SLEEP_WARMTH_TICKS);
        if (sleepWarmthTicks > 0) {
            getPersistentData(player).m_128405_(DATA_SLEEP_WARMTH_TICKS, Math.max(0, sleepWarmthTicks - TEMPERATURE_UPDATE_INTERVAL_TICKS));
        }

        // Steps of 0.05 or less are dropped. Since the step is 0.35 × the gap, the temperature
        // settles within about 0.14 of its target and stops syncing.
        if (Math.abs(nextTemperature - currentTemperature) > 0.05f) {
            getPersistentData(player).m_128350_(DATA_TEMPERATURE, Mth.m_14036_(nextTemperature, 0f, MAX_TEMPERATURE));
            syncStatus(player);
        }
    }

    /**
     * Three cases, checked in order. A locked player recovers and cannot sprint. A sprinting
     * player drains stamina. Anyone else recovers, more slowly while moving.
     */
    private static void updateStamina(ServerPlayer player) {
        CompoundTag data = getPersistentData(player);
        float currentStamina = getStamina(player);
        boolean locked = data.m_128471_(DATA_STAMINA_EXHAUSTED);
        // Movement counts when m_165925_ of the velocity exceeds 0.0001. Sprinting also requires
        // m_21255_ to be false.
        boolean moving = player.m_20184_().m_165925_() > 0.0001D;
        boolean sprinting = player.m_20142_() && !player.m_21255_();
        float nextStamina = currentStamina;

        // While locked, sprinting is forced off every tick, and recovery uses the idle rate even
        // while moving. The lock lifts once stamina reaches 50.
        if (locked) {
            player.m_6858_(false);
            nextStamina = Math.min(MAX_STAMINA, currentStamina + STAMINA_RECOVER_IDLE);
            if (nextStamina >= SPRINT_UNLOCK_THRESHOLD) {
                locked = false;
            }
        } else if (sprinting) {
            nextStamina = Math.max(0f, currentStamina - STAMINA_SPRINT_DRAIN);
            // Reaching 0 locks sprinting and turns it off in the same tick.
            if (nextStamina <= 0f) {
                locked = true;
                player.m_6858_(false);
            }
        } else {
            nextStamina = Math.min(MAX_STAMINA, currentStamina + (moving ? STAMINA_RECOVER_MOVING : STAMINA_RECOVER_IDLE));
        }

        // Writes and syncs only for a change of at least 0.05 or a lock flip. At full stamina
        // while idle, nothing is stored.
        if (Math.abs(nextStamina - currentStamina) >= 0.05f || locked != data.m_128471_(DATA_STAMINA_EXHAUSTED)) {
            data.m_128350_(DATA_STAMINA, nextStamina);
            data.m_128379_(DATA_STAMINA_EXHAUSTED, locked);
            syncStatus(player);
        }
    }

    private static float getTemperatureTarget(ServerPlayer player) {
        long dayTime = Math.floorMod(player.m_9236_().m_46468_(), 24000L);
        // Night spans 13000..22999. From 17000 to 21999 the base drops a further 12, to 0.
        boolean night = dayTime >= 13000L && dayTime < 23000L;
        // Outside the night window the base is 54, so an open-air daytime target is 54.
        float target = night ? NIGHT_BASE_TEMPERATURE : DAY_BASE_TEMPERATURE;

        if (dayTime >= 17000L && dayTime < 22000L) {
            target -= 12f;
        }

        TemperatureSample sample = getTemperatureSample(player);
        // The enclosure is 0..1. A full enclosure adds 18, for example 0 + 18 + 30 (heat) = 48 in
        // the coldest window.
        if (sample.enclosure() > 0f) {
            target += INDOOR_BONUS * sample.enclosure();
        }

        // The bonuses stack before the final clamp. For example, daytime indoors with heat and
        // sleep warmth gives 54 + 18 + 30 + 18 = 120, which is clamped to 100.
        if (sample.hasHeatSource()) {
            target += HEAT_SOURCE_BONUS;
        }

        if (getPersistentData(player).m_128451_(DATA_SLEEP_WARMTH_TICKS) > 0) {
            target += SLEEP_WARMTH_BONUS;
        }

        return Mth.m_14036_(target, 0f, MAX_TEMPERATURE);
    }

    private static void applyFreezingDamage(ServerPlayer player) {
        // Returns early when the temperature feature is disabled or when the f_35937_ flag is set.
        if (!InjectedConfig.isTemperatureFeatureEnabled() || player.m_150110_().f_35937_) {
            return;
        }

        // Damage happens only at 0.5 or below, and only on ticks that are multiples of 300.
        if (getTemperature(player) > 0.5f || player.f_19797_ % FREEZE_DAMAGE_INTERVAL_TICKS != 0) {
            return;
        }

        // Health is set directly to m_21223_() − 2, floored at 0.
        player.m_21153_(Math.max(0.0f, player.m_21223_() - FREEZE_DAMAGE));
    }

    private static TemperatureSample getTemperatureSample(ServerPlayer player) {
        Level level = player.m_9236_();
        BlockPos playerPos = player.m_20183_();
        // Coarse cell; the cached sample is reused while the player stays inside it
        int cellX = playerPos.m_123341_() >> 2;
        int cellY = playerPos.m_123342_() >> 1;
        int cellZ = playerPos.m_123343_() >> 2;
        long gameTime = level.m_46467_();
        ResourceLocation dimensionId = level.m_46472_().m_135782_();
        TemperatureSample cached = TEMPERATURE_CACHE.get(player.m_20148_());

        // A cached sample is reused only in the same dimension and cell, and only when it is no
        // more than 80 ticks old.
        if (cached != null
                && cached.dimension().equals(dimensionId)
                && cached.cellX() == cellX
                && cached.cellY() == cellY
                && cached.cellZ() == cellZ
                && gameTime - cached.tick() <= ENVIRONMENT_CACHE_TICKS) {
            return cached;
        }

        TemperatureSample sample = sampleTemperatureEnvironment(level, playerPos, dimensionId, cellX, cellY, cellZ, gameTime);
        TEMPERATURE_CACHE.put(player.m_20148_(), sample);
        return sample;
    }

    private static TemperatureSample sampleTemperatureEnvironment(Level level, BlockPos playerPos, ResourceLocation dimensionId, int cellX, int cellY, int cellZ, long gameTime) {
        // Samples a 5 × 4 × 5 box, 100 positions, from the player's feet upward. Enclosure starts
        // at 0.38 when exposedToSky is false. It adds the solid fraction × 1.45 and loses 0.12 for
        // each open side, then is clamped to 0..1. For example, a roofed spot with 40 solid
        // positions and one open side gives 0.38 + 0.58 − 0.12 = 0.84.
        boolean exposedToSky = level.m_45527_(playerPos.m_7494_());
        int sampledCells = 0;
        int solidCells = 0;
        int openDirections = 0;

        for (int x = -ENCLOSURE_SAMPLE_RADIUS; x <= ENCLOSURE_SAMPLE_RADIUS; x++) {
            for (int y = 0; y <= ENCLOSURE_SAMPLE_RADIUS + 1; y++) {
                for (int z = -ENCLOSURE_SAMPLE_RADIUS; z <= ENCLOSURE_SAMPLE_RADIUS; z++) {
                    BlockPos samplePos = playerPos.m_7918_(x, y, z);
                    BlockState state = level.m_8055_(samplePos);
                    sampledCells++;
                    if (!state.m_60795_() && state.m_60804_(level, samplePos)) {
                        solidCells++;
                    }
                }
            }
        }

        for (Direction horizontal : Direction.Plane.HORIZONTAL) {
            // Each side is probed 3 blocks out and 1 up. It counts as open when m_45527_ holds
            // there, or when m_46859_ holds for it and for the block above it.
            BlockPos sidePos = playerPos.m_5484_(horizontal, 3).m_7494_();
            if (level.m_45527_(sidePos) || (level.m_46859_(sidePos) && level.m_46859_(sidePos.m_7494_()))) {
                openDirections++;
            }
        }

        float exposure = exposedToSky ? 0f : 0.38f;
        exposure += sampledCells == 0 ? 0f : (float) solidCells / sampledCells * 1.45f;
        exposure -= openDirections * 0.12f;
        exposure = Mth.m_14036_(exposure, 0f, 1f);

        return new TemperatureSample(dimensionId, cellX, cellY, cellZ, gameTime, exposure, hasNearbyHeatSource(level, playerPos));
    }

    /**
     * Scans an 11 × 5 × 11 box of 605 positions and returns on the first block or fluid that
     * matches.
     */
    private static boolean hasNearbyHeatSource(Level level, BlockPos playerPos) {
        for (int x = -HEAT_SOURCE_RADIUS; x <= HEAT_SOURCE_RADIUS; x++) {
            for (int y = -2; y <= 2; y++) {
                for (int z = -HEAT_SOURCE_RADIUS; z <= HEAT_SOURCE_RADIUS; z++) {
                    BlockState state = level.m_8055_(playerPos.m_7918_(x, y, z));
                    if (state.m_60713_(Blocks.f_50083_) || state.m_60713_(Blocks.f_50683_) || state.m_60713_(Blocks.f_49991_) || state.m_60713_(Blocks.f_152477_)
                            || state.m_60819_().m_205070_(FluidTags.f_13132_)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static CompoundTag getPersistentData(Player player) {
        // The child tag is put back under PERSISTED_NBT_TAG, so a newly created one becomes part
        // of the entity data and later writes land there.
        CompoundTag data = ((IForgeEntity) player).getPersistentData();
        CompoundTag persisted = data.m_128469_(Player.PERSISTED_NBT_TAG);
        data.m_128365_(Player.PERSISTED_NBT_TAG, persisted);
        return persisted;
    }

    private static void clearCollisionDarkness(ServerPlayer player) {
        player.m_21195_(MobEffects.f_216964_);
        player.m_21195_(MobEffects.f_19610_);
    }

    /**
     * Immutable cache entry. The cell, dimension and tick decide whether it can be reused, and
     * enclosure stays within 0..1.
     */
    private record TemperatureSample(ResourceLocation dimension, int cellX, int cellY, int cellZ, long tick, float enclosure, boolean hasHeatSource) {
    }
}
