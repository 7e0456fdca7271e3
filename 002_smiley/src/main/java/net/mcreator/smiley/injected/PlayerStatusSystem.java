/*
 * Keeps server-side per-player status: a scrap balance, a temperature and a stamina value with a
 * sprint lock. All three are stored in the player's persisted NBT compound and pushed to the
 * client through syncStatus. The player tick drives the work: stamina updates every tick,
 * inventory scrap is absorbed every 10 ticks and temperature moves every 20. Temperature eases
 * toward a target built from time of day, enclosure, nearby heat and a morning sleep bonus.
 * Environment samples are cached per player UUID in a static map that is cleared on logout. Clone
 * copies values to the new player entity, and login, respawn and dimension change resend the
 * status.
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
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley")
public final class PlayerStatusSystem {
    public static final float MAX_TEMPERATURE = 100.0F;
    public static final float MAX_STAMINA = 100.0F;
    /**
     * Keys inside the persisted compound returned by getPersistentData.
     */
    private static final String DATA_SCRAP_BALANCE = "smiley_scrap_balance";
    private static final String DATA_TEMPERATURE = "smiley_temperature";
    private static final String DATA_SLEEP_WARMTH_TICKS = "smiley_sleep_warmth_ticks";
    private static final String DATA_STAMINA = "smiley_stamina";
    private static final String DATA_STAMINA_EXHAUSTED = "smiley_stamina_exhausted";

    private static final float DEFAULT_TEMPERATURE = 55.0F;
    /**
     * Both intervals are compared against the player's tick counter using modulo.
     */
    private static final int SCRAP_SCAN_INTERVAL_TICKS = 10;
    private static final int TEMPERATURE_UPDATE_INTERVAL_TICKS = 20;
    /**
     * Counted down by 20 on each temperature update, so the bonus lasts 120 updates.
     */
    private static final int SLEEP_WARMTH_DURATION_TICKS = 2400;
    /**
     * Per-tick amounts: a full 100 drains to 0 after 55 ticks of sprinting, and a lock lifts once
     * idle recovery reaches 50, which takes 53 ticks from 0.
     */
    private static final float STAMINA_SPRINT_DRAIN = 1.85F;
    private static final float STAMINA_RECOVER_IDLE = 0.95F;
    private static final float STAMINA_RECOVER_MOVING = 0.50F;
    private static final float SPRINT_UNLOCK_THRESHOLD = 50.0F;
    private static final float DAY_BASE_TEMPERATURE = 56.0F;
    private static final float NIGHT_BASE_TEMPERATURE = 34.0F;
    private static final float INDOOR_BONUS = 18.0F;
    private static final float HEAT_SOURCE_BONUS = 30.0F;
    private static final float SLEEP_WARMTH_BONUS = 18.0F;
    private static final float TEMPERATURE_LERP_FACTOR = 0.35F;
    /**
     * Caps how far one 20-tick update may move the temperature, in either direction.
     */
    private static final float TEMPERATURE_MAX_DELTA_PER_UPDATE = 1.25F;
    private static final int HEAT_SOURCE_RADIUS = 5;
    /**
     * A cached environment sample is reused for at most 80 game ticks.
     */
    private static final int ENVIRONMENT_CACHE_TICKS = 80;
    private static final int ENCLOSURE_SAMPLE_RADIUS = 2;
    private static final ResourceLocation SCRAP_ITEM_ID = SmileyResourceLocation.of("smiley", "scrap");
    private static final Map<UUID, TemperatureSample> TEMPERATURE_CACHE = new HashMap<>();

    private PlayerStatusSystem() {
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled, so each tick's work runs once rather than twice.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (!(event.player instanceof ServerPlayer player) || !player.m_6084_()) {
            return;
        }

        updateStamina(player);

        // A sync is sent only when scrap was actually absorbed.
        if (player.f_19797_ % SCRAP_SCAN_INTERVAL_TICKS == 0 && absorbInventoryScrap(player) > 0) {
            syncStatus(player);
        }
        if (player.f_19797_ % TEMPERATURE_UPDATE_INTERVAL_TICKS == 0) {
            updateTemperature(player);
        }
        if (!InjectedConfig.isMobCollisionDarknessEnabled()) {
            // While the config flag is off, these effects are removed on every tick.
            clearCollisionDarkness(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerWakeUp(PlayerWakeUpEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // Waking up in the morning grants a temporary warmth bonus
        long dayTime = Math.floorMod(player.m_9236_().m_46468_(), 24000L);
        if (dayTime < 6000L) {
            CompoundTag data = getPersistentData(player);
            // The duration is reset to the full 2400 ticks, not added to any remaining warmth.
            data.m_128405_(DATA_SLEEP_WARMTH_TICKS, SLEEP_WARMTH_DURATION_TICKS);
            updateTemperature(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        CompoundTag originalData = getPersistentData(event.getOriginal());
        CompoundTag clonedData = getPersistentData(event.getEntity());
        // Scrap and sleep warmth carry over unchanged, and a missing temperature is replaced by
        // the default.
        clonedData.m_128405_(DATA_SCRAP_BALANCE, originalData.m_128451_(DATA_SCRAP_BALANCE));
        clonedData.m_128350_(
            DATA_TEMPERATURE,
            originalData.m_128441_(DATA_TEMPERATURE) ? originalData.m_128457_(DATA_TEMPERATURE) : DEFAULT_TEMPERATURE
        );
        clonedData.m_128405_(DATA_SLEEP_WARMTH_TICKS, originalData.m_128451_(DATA_SLEEP_WARMTH_TICKS));
        // After a death, stamina is refilled and the sprint lock cleared; other clones keep the
        // original's values.
        clonedData.m_128350_(DATA_STAMINA, event.isWasDeath() ? MAX_STAMINA : getStamina(event.getOriginal()));
        clonedData.m_128379_(DATA_STAMINA_EXHAUSTED, event.isWasDeath() ? false : isSprintLocked(event.getOriginal()));
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            syncStatus(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Dropping the entry stops the static cache from holding samples for players who have
        // left.
        TEMPERATURE_CACHE.remove(event.getEntity().m_20148_());
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            syncStatus(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerDimensionChange(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            syncStatus(player);
        }
    }

    public static int getScrapBalance(Player player) {
        // A negative stored balance reads as 0.
        return Math.max(0, getPersistentData(player).m_128451_(DATA_SCRAP_BALANCE));
    }

    public static float getTemperature(Player player) {
        CompoundTag data = getPersistentData(player);
        // Reading writes the default when the key is absent, so this getter can change the stored
        // data.
        if (!data.m_128441_(DATA_TEMPERATURE)) {
            data.m_128350_(DATA_TEMPERATURE, DEFAULT_TEMPERATURE);
        }
        return Mth.m_14036_(data.m_128457_(DATA_TEMPERATURE), 0.0F, MAX_TEMPERATURE);
    }

    public static float getStamina(Player player) {
        CompoundTag data = getPersistentData(player);
        if (!data.m_128441_(DATA_STAMINA)) {
            data.m_128350_(DATA_STAMINA, MAX_STAMINA);
        }
        return Mth.m_14036_(data.m_128457_(DATA_STAMINA), 0.0F, MAX_STAMINA);
    }

    public static boolean isSprintLocked(Player player) {
        return getPersistentData(player).m_128471_(DATA_STAMINA_EXHAUSTED);
    }

    public static boolean trySpendScrap(ServerPlayer player, int amount) {
        // A non-positive amount succeeds without changing anything, and an insufficient balance
        // returns false with the balance untouched.
        if (amount <= 0) {
            return true;
        }

        int currentBalance = getScrapBalance(player);
        if (currentBalance < amount) {
            return false;
        }

        getPersistentData(player).m_128405_(DATA_SCRAP_BALANCE, currentBalance - amount);
        syncStatus(player);
        return true;
    }

    public static void addScrap(ServerPlayer player, int amount) {
        // Non-positive amounts are ignored, so this method never lowers the balance.
        if (amount <= 0) {
            return;
        }

        CompoundTag data = getPersistentData(player);
        data.m_128405_(DATA_SCRAP_BALANCE, getScrapBalance(player) + amount);
        syncStatus(player);
    }

    public static void syncStatus(ServerPlayer player) {
        // Each getter here may write a default into the data before the values are sent.
        InjectedNetwork.syncPlayerStatus(
            player,
            getScrapBalance(player),
            getTemperature(player),
            getStamina(player),
            isSprintLocked(player)
        );
    }

    // Moves every scrap item from the inventory into the stored scrap balance
    private static int absorbInventoryScrap(ServerPlayer player) {
        Item scrapItem = ForgeRegistries.ITEMS.getValue(SCRAP_ITEM_ID);
        // With no registered scrap item, nothing is absorbed and no sync follows.
        if (scrapItem == null) {
            return 0;
        }

        Inventory inventory = player.m_150109_();
        int collected = 0;
        // The three inventory lists named here are scanned in turn, and their counts are summed.
        List<NonNullList<ItemStack>> compartments = List.of(inventory.f_35974_, inventory.f_35975_, inventory.f_35976_);
        for (NonNullList<ItemStack> compartment : compartments) {
            collected += absorbScrapFromList(compartment, scrapItem);
        }

        if (collected > 0) {
            // The inventory is marked changed so the emptied slots are picked up before the
            // balance is raised by the total.
            inventory.m_6596_();
            CompoundTag data = getPersistentData(player);
            data.m_128405_(DATA_SCRAP_BALANCE, getScrapBalance(player) + collected);
        }
        return collected;
    }

    private static int absorbScrapFromList(NonNullList<ItemStack> stacks, Item scrapItem) {
        int collected = 0;
        for (int index = 0; index < stacks.size(); index++) {
            ItemStack stack = stacks.get(index);
            // Matching compares item identity, so each whole scrap stack is counted and its slot
            // replaced by ItemStack.f_41583_.
            if (stack.m_41720_() == scrapItem) {
                collected += stack.m_41613_();
                stacks.set(index, ItemStack.f_41583_);
            }
        }
        return collected;
    }

    private static void updateTemperature(ServerPlayer player) {
        float current = getTemperature(player);
        float target = getTemperatureTarget(player);
        // Eases by 35% toward the target, then caps the step; for example, 40 toward 60 eases to
        // 47, but the step is capped to 1.25, giving 41.25.
        float eased = Mth.m_14179_(TEMPERATURE_LERP_FACTOR, current, target);
        float next = current + Mth.m_14036_(eased - current, -TEMPERATURE_MAX_DELTA_PER_UPDATE, TEMPERATURE_MAX_DELTA_PER_UPDATE);

        int sleepWarmth = getPersistentData(player).m_128451_(DATA_SLEEP_WARMTH_TICKS);
        if (sleepWarmth > 0) {
            // Warmth ticks drop by 20 per update and never go below 0.
            getPersistentData(player).m_128405_(DATA_SLEEP_WARMTH_TICKS, Math.max(0, sleepWarmth - TEMPERATURE_UPDATE_INTERVAL_TICKS));
        }

        // Steps of 0.2 or less are neither stored nor synced, so a target within about 0.57 of the
        // current value leaves the temperature fixed; for example, 55 toward 55.5 steps only
        // 0.175.
        if (Math.abs(next - current) > 0.2F) {
            getPersistentData(player).m_128350_(DATA_TEMPERATURE, Mth.m_14036_(next, 0.0F, MAX_TEMPERATURE));
            syncStatus(player);
        }
    }

    private static void updateStamina(ServerPlayer player) {
        CompoundTag data = getPersistentData(player);
        float current = getStamina(player);
        boolean locked = data.m_128471_(DATA_STAMINA_EXHAUSTED);
        // Movement only switches between the two recovery rates; it does not drain stamina.
        boolean hasMoved = player.m_20184_().m_165925_() > 1.0E-4D;
        // Sprinting combined with the m_21255_ state is not treated as a sprint attempt.
        boolean attemptingSprint = player.m_20142_() && !player.m_21255_();
        float next = current;

        if (locked) {
            // Sprinting stays disabled until stamina recovers past the threshold
            player.m_6858_(false);
            next = Math.min(MAX_STAMINA, current + STAMINA_RECOVER_IDLE);
            if (next >= SPRINT_UNLOCK_THRESHOLD) {
                locked = false;
            }
        } else if (attemptingSprint) {
            next = Math.max(0.0F, current - STAMINA_SPRINT_DRAIN);
            // Reaching exactly 0 locks sprinting until stamina climbs back to 50.
            if (next <= 0.0F) {
                locked = true;
                player.m_6858_(false);
            }
        } else {
            next = Math.min(MAX_STAMINA, current + (hasMoved ? STAMINA_RECOVER_MOVING : STAMINA_RECOVER_IDLE));
        }

        // With no meaningful change and an unchanged lock, nothing is written or synced; at full
        // stamina while idle, next equals current, so no packet is sent each tick.
        if (Math.abs(next - current) < 0.05F && locked == data.m_128471_(DATA_STAMINA_EXHAUSTED)) {
            return;
        }

        data.m_128350_(DATA_STAMINA, next);
        data.m_128379_(DATA_STAMINA_EXHAUSTED, locked);
        syncStatus(player);
    }

    private static float getTemperatureTarget(ServerPlayer player) {
        Level level = player.m_9236_();
        long dayTime = Math.floorMod(level.m_46468_(), 24000L);
        // Night covers day-time ticks 13000 through 22999; everything else uses the day base.
        boolean night = dayTime >= 13000L && dayTime < 23000L;
        float target = night ? NIGHT_BASE_TEMPERATURE : DAY_BASE_TEMPERATURE;
        TemperatureSample environment = getTemperatureSample(player);

        if (environment.enclosure() > 0.0F) {
            // Enclosure ranges from 0 to 1, so this adds up to 18; for example, day 56 with
            // enclosure 0.5 and a heat source gives 56 + 9 + 30 = 95.
            target += INDOOR_BONUS * environment.enclosure();
        }
        if (environment.hasHeatSource()) {
            target += HEAT_SOURCE_BONUS;
        }
        if (getPersistentData(player).m_128451_(DATA_SLEEP_WARMTH_TICKS) > 0) {
            target += SLEEP_WARMTH_BONUS;
        }
        // Stacking every bonus can exceed 100, which is cut back to the maximum here.
        return Mth.m_14036_(target, 0.0F, MAX_TEMPERATURE);
    }

    // Reuses the last environment sample while the player stays in the same coarse cell
    private static TemperatureSample getTemperatureSample(ServerPlayer player) {
        Level level = player.m_9236_();
        BlockPos playerPos = player.m_20183_();
        // Cells are 4 blocks wide in x and z and 2 tall in y; the arithmetic shift rounds
        // negatives down, so x = -1 falls in cell -1.
        int cellX = playerPos.m_123341_() >> 2;
        int cellY = playerPos.m_123342_() >> 1;
        int cellZ = playerPos.m_123343_() >> 2;
        long gameTick = level.m_46467_();
        ResourceLocation dimension = level.m_46472_().m_135782_();

        TemperatureSample cached = TEMPERATURE_CACHE.get(player.m_20148_());
        // A sample is reused only for the same dimension and cell, and only while it is no older
        // than ENVIRONMENT_CACHE_TICKS.
        if (cached != null
            && cached.dimension().equals(dimension)
            && cached.cellX() == cellX
            && cached.cellY() == cellY
            && cached.cellZ() == cellZ
            && (gameTick - cached.tick()) <= ENVIRONMENT_CACHE_TICKS) {
            return cached;
        }

        TemperatureSample sampled = sampleTemperatureEnvironment(level, playerPos, dimension, cellX, cellY, cellZ, gameTick);
        TEMPERATURE_CACHE.put(player.m_20148_(), sampled);
        return sampled;
    }

    private static TemperatureSample sampleTemperatureEnvironment(
        Level level,
        BlockPos playerPos,
        ResourceLocation dimension,
        int cellX,
        int cellY,
        int cellZ,
        long gameTick
    ) {
        // Whether the sky is visible is tested at the block above the player's position.
        boolean skyOpen = level.m_45527_(playerPos.m_7494_());
        int sampledColumns = 0;
        int enclosedColumns = 0;
        int openChimneys = 0;

        // The probe box is 5 wide by 4 tall by 5 deep, from the player's level upward, so
        // sampledColumns always ends at 100.
        for (int dx = -ENCLOSURE_SAMPLE_RADIUS; dx <= ENCLOSURE_SAMPLE_RADIUS; dx++) {
            for (int dy = 0; dy <= ENCLOSURE_SAMPLE_RADIUS + 1; dy++) {
                for (int dz = -ENCLOSURE_SAMPLE_RADIUS; dz <= ENCLOSURE_SAMPLE_RADIUS; dz++) {
                    BlockPos probe = playerPos.m_7918_(dx, dy, dz);
                    BlockState state = level.m_8055_(probe);
                    sampledColumns++;
                    if (!state.m_60795_() && state.m_60804_(level, probe)) {
                        enclosedColumns++;
                    }
                }
            }
        }

        // A side counts as ventilated if it sees the sky or has a two-block opening
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            // Each side probe sits 3 blocks out in one horizontal direction and 1 block up.
            BlockPos sidePos = playerPos.m_5484_(direction, ENCLOSURE_SAMPLE_RADIUS + 1).m_7494_();
            if (level.m_45527_(sidePos) || (level.m_46859_(sidePos) && level.m_46859_(sidePos.m_7494_()))) {
                openChimneys++;
            }
        }

        float enclosedRatio = sampledColumns == 0 ? 0.0F : (float) enclosedColumns / (float) sampledColumns;
        float roofFactor = skyOpen ? 0.0F : 0.38F;
        float openingFactor = openChimneys * 0.12F;
        // For example, a roofed spot (0.38) with 40 of 100 solid probes and two open sides gives
        // 0.38 + 0.58 - 0.24 = 0.72.
        float enclosure = Mth.m_14036_(roofFactor + enclosedRatio * 1.45F - openingFactor, 0.0F, 1.0F);
        boolean heatSource = hasNearbyHeatSource(level, playerPos);
        return new TemperatureSample(dimension, cellX, cellY, cellZ, gameTick, enclosure, heatSource);
    }

    private static boolean hasNearbyHeatSource(Level level, BlockPos playerPos) {
        // Scans an 11 by 5 by 11 box (605 positions) and returns at the first matching block or
        // fluid.
        for (int dx = -HEAT_SOURCE_RADIUS; dx <= HEAT_SOURCE_RADIUS; dx++) {
            for (int dy = -2; dy <= 2; dy++) {
                for (int dz = -HEAT_SOURCE_RADIUS; dz <= HEAT_SOURCE_RADIUS; dz++) {
                    BlockPos probe = playerPos.m_7918_(dx, dy, dz);
                    BlockState state = level.m_8055_(probe);
                    if (state.m_60713_(Blocks.f_50083_)
                        || state.m_60713_(Blocks.f_50683_)
                        || state.m_60713_(Blocks.f_49991_)
                        || state.m_60713_(Blocks.f_152477_)
                        || state.m_60819_().m_205070_(FluidTags.f_13132_)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static CompoundTag getPersistentData(Player player) {
        // The compound is put back under the same key, so writes to the returned tag are kept in
        // the player's data even when the lookup had to create it.
        CompoundTag persisted = player.getPersistentData().m_128469_(Player.PERSISTED_NBT_TAG);
        player.getPersistentData().m_128365_(Player.PERSISTED_NBT_TAG, persisted);
        return persisted;
    }

    private static void clearCollisionDarkness(ServerPlayer player) {
        player.m_21195_(MobEffects.f_216964_);
        player.m_21195_(MobEffects.f_19610_);
    }

    /**
     * Dimension, cell coordinates and tick decide whether the cache can be reused; enclosure and
     * hasHeatSource feed the temperature target.
     */
    private record TemperatureSample(
        ResourceLocation dimension,
        int cellX,
        int cellY,
        int cellZ,
        long tick,
        float enclosure,
        boolean hasHeatSource
    ) {
    }
}
