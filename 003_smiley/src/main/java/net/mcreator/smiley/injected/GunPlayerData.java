/*
 * Keeps each server player's gun progress (owned guns, levels, ammo, reload deadlines, equipped
 * gun, gun slot and mammoth kills) in a compound tag inside the player's persistent data, and
 * keeps the inventory gun stack, two max-health modifiers and the client in step with it. Forge
 * event handlers for ticks, login, respawn, clone, dimension change, tosses, drops and deaths run
 * ensureInitialized, restoreEquippedGun or refreshEquippedGunStack, the heart modifiers and sync
 * in turn. The public actions buyOrUpgrade, equipGun, fire and startReload change the tag first,
 * then rewrite matching gun stacks and send a snapshot through sync. A reload ends through a
 * scheduled completeReload that checks the stored deadline again.
 */
package net.mcreator.smiley.injected;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley")
public final class GunPlayerData {

    /**
     * Key of the tag nested under "PlayerPersisted" that holds every key below.
     */
    private static final String DATA_ROOT = "smiley_gun_data";

    private static final String DATA_INITIALIZED = "initialized";

    private static final String DATA_EQUIPPED = "equipped";

    /**
     * The per-gun keys are prefix plus the definition id, so each gun gets its own owned, level,
     * ammo and reload entries side by side in the same root tag.
     */
    private static final String DATA_OWNED_PREFIX = "owned_";

    private static final String DATA_LEVEL_PREFIX = "level_";

    private static final String DATA_AMMO_PREFIX = "ammo_";

    /**
     * Holds a level game-time value; the gun counts as reloading while the current game time is
     * below it.
     */
    private static final String DATA_RELOAD_UNTIL_PREFIX = "reload_until_";

    /**
     * Inventory slot index where the equipped gun was last found or placed; restoreEquippedGun
     * clamps it to 0..8 and uses it as the preferred slot.
     */
    private static final String DATA_GUN_SLOT = "slot";

    /**
     * Hotbar slot seen on the previous tick, compared each tick to detect a slot switch.
     */
    private static final String DATA_SELECTED_SLOT = "selected_slot";

    private static final String DATA_MAMMOTH_KILLS = "mammoth_kills";

    /**
     * Fixed UUIDs let each heart modifier be found and replaced on every reapply instead of
     * stacking a new copy.
     */
    private static final UUID BASE_HEARTS_UUID = UUID.fromString("0beeb8a9-9d3d-4836-b371-4a1591e3bf5d");

    private static final UUID MAMMOTH_HEARTS_UUID = UUID.fromString("50f2facc-0de6-4dcf-b9d9-43efc9d4da55");

    private static final ResourceLocation MAMMOTH_ID = new ResourceLocation("smiley", "mammoth");

    private static final ResourceLocation SCRAP_ID = new ResourceLocation("smiley", "scrap");

    private static final ResourceLocation EQUIP_SOUND_ID = new ResourceLocation("smiley", "player_unequip_or_equips_items");

    /**
     * Only these mob types may drop scrap; scrap from any other mob is removed in onLivingDrops.
     */
    private static final Set<ResourceLocation> SCRAP_DROP_MOBS = Set.of(

        new ResourceLocation("smiley", "blocky_raven"), new ResourceLocation("smiley", "arachnoseeker"), new ResourceLocation("smiley", "mini_arachnoseeker"), new ResourceLocation("smiley", "the_dissolver"), new ResourceLocation("smiley", "human_spider"), new ResourceLocation("smiley", "moon_spider"));

    /**
     * Ticks between inventory and modifier refreshes in onPlayerTick.
     */
    private static final int INVENTORY_SYNC_INTERVAL = 20;

    /**
     * Added to max health in health points, so it removes ten points.
     */
    private static final double BASE_HEALTH_ADJUSTMENT = -10.0D;

    /**
     * Max-health points added per recorded mammoth kill: three kills give +30.
     */
    private static final int BONUS_HEARTS_PER_KILL = 10;

    /**
     * Cooldown put on the newly selected stack's item when the hotbar slot changes; UNEQUIP
     * applies to the stack left behind.
     */
    private static final int EQUIP_COOLDOWN_TICKS = 30;

    private static final int UNEQUIP_COOLDOWN_TICKS = 10;

    private GunPlayerData() {
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs only in the END phase and only for server-side players that pass the m_6084_ check,
        // so client players and the START phase do nothing.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer serverPlayer) || !serverPlayer.m_6084_())
            return;
        // Cheap after the first call, since ensureInitialized returns as soon as the stored flag
        // is set.
        ensureInitialized(serverPlayer);
        handleSelectedSlotEffects(serverPlayer);
        // The heavier inventory reconciliation and modifier reapply run once every 20 ticks of the
        // player's tick counter rather than every tick.
        if (serverPlayer.f_19797_ % INVENTORY_SYNC_INTERVAL == 0) {
            refreshEquippedGunStack(serverPlayer);
            applyBaseHeartModifier(serverPlayer);
            applyMammothHeartModifier(serverPlayer);
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        if (!(event.getEntity() instanceof ServerPlayer newPlayer))
            return;
        // Copies the original player's gun tag into the new entity's tag so progress carries over
        // when the player entity is replaced.
        CompoundTag oldData = getGunRoot(event.getOriginal());
        getGunRoot(newPlayer).m_128391_(oldData.m_6426_());
        if (event.isWasDeath()) {
            // A respawned player starts with a full magazine in the equipped gun
            GunDefinition equipped = getEquippedGun(newPlayer);
            setAmmo(newPlayer, equipped, equipped.magazineAt(getLevel(newPlayer, equipped)));
        }
        // The new entity does not carry the old entity's modifiers, so both heart modifiers are
        // reapplied and the client is resynced.
        applyBaseHeartModifier(newPlayer);
        applyMammothHeartModifier(newPlayer);
        sync(newPlayer);
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player))
            return;
        ensureInitialized(player);
        // true also makes the restored gun slot the selected hotbar slot when it lies in 0..8.
        restoreEquippedGun(player, true);
        applyBaseHeartModifier(player);
        applyMammothHeartModifier(player);
        sync(player);
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player))
            return;
        ensureInitialized(player);
        restoreEquippedGun(player, true);
        applyBaseHeartModifier(player);
        applyMammothHeartModifier(player);
        sync(player);
    }

    @SubscribeEvent
    public static void onDimensionChange(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player))
            return;
        ensureInitialized(player);
        // false leaves the selected hotbar slot unchanged after a dimension change.
        restoreEquippedGun(player, false);
        applyBaseHeartModifier(player);
        applyMammothHeartModifier(player);
        sync(player);
    }

    @SubscribeEvent
    public static void onItemToss(ItemTossEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayer player))
            return;
        // Tosses of non-gun items go ahead untouched.
        if (!InjectedGunItem.isGunItem(event.getEntity().m_32055_()))
            return;
        // The toss is cancelled and restoreEquippedGun rebuilds the gun stack in the inventory
        // from the stored data.
        event.setCanceled(true);
        restoreEquippedGun(player, false);
        sync(player);
    }

    /**
     * LOWEST priority makes this run after other handlers, so it sees any drops they added.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingDrops(LivingDropsEvent event) {
        // Gun items are never dropped by a player; their state lives in the persistent tag and is
        // restored on respawn.
        if (event.getEntity() instanceof Player) {
            event.getDrops().removeIf(drop -> InjectedGunItem.isGunItem(drop.m_32055_()));
            return;
        }
        if (event.getEntity().m_9236_().f_46443_)
            return;
        ResourceLocation entityId = ForgeRegistries.ENTITY_TYPES.getKey(event.getEntity().m_6095_());
        if (entityId == null)
            return;
        boolean allowedDrop = SCRAP_DROP_MOBS.contains(entityId);
        // Mobs outside SCRAP_DROP_MOBS lose any scrap in their drops; listed mobs keep theirs.
        event.getDrops().removeIf(drop -> isScrapDrop(drop) && !allowedDrop);
        // A listed mob that already drops scrap gets no extra stack.
        if (!allowedDrop || hasScrapDrop(event))
            return;
        Item scrap = ForgeRegistries.ITEMS.getValue(SCRAP_ID);
        if (scrap == null)
            return;
        // The amount depends on the mob type, e.g. 2 or 3 for mini_arachnoseeker.
        int amount = scrapAmountFor(entityId, event.getEntity());
        if (amount <= 0)
            return;
        event.getDrops().add(new ItemEntity(event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), new ItemStack(scrap, amount)));
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity == null)
            return;
        ResourceLocation entityId = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        // Only the mammoth entity type counts; the kill is credited only when the damage source's
        // entity is a server player.
        if (!MAMMOTH_ID.equals(entityId))
            return;
        if (!(event.getSource().m_7639_() instanceof ServerPlayer player))
            return;
        addMammothKill(player);
        player.m_5661_(Component.m_237113_("Mammoth down.").m_130940_(ChatFormatting.RED), true);
        sync(player);
    }

    /**
     * One-time setup gated by the stored initialized flag: the Glock 17 is owned, equipped, level
     * 0 and full, and the current selected slot becomes both gun slot and last selected slot,
     * floored at 0. syncFromGunStack also sets the flag, so a player whose data came from a stack
     * skips this.
     */
    public static void ensureInitialized(ServerPlayer player) {
        CompoundTag root = getGunRoot(player);
        if (root.m_128471_(DATA_INITIALIZED))
            return;
        root.m_128379_(DATA_INITIALIZED, true);
        root.m_128359_(DATA_EQUIPPED, GunDefinition.GLOCK_17.id());
        root.m_128405_(DATA_GUN_SLOT, Math.max(0, player.m_150109_().f_35977_));
        root.m_128405_(DATA_SELECTED_SLOT, Math.max(0, player.m_150109_().f_35977_));
        setOwned(player, GunDefinition.GLOCK_17, true);
        setLevel(player, GunDefinition.GLOCK_17, 0);
        setAmmo(player, GunDefinition.GLOCK_17, GunDefinition.GLOCK_17.magazineAt(0));
        restoreEquippedGun(player, true);
        sync(player);
    }

    public static boolean isOwned(Player player, GunDefinition definition) {
        return getGunRoot(player).m_128471_(DATA_OWNED_PREFIX + definition.id());
    }

    public static int getLevel(Player player, GunDefinition definition) {
        // A missing key reads as 0; the stored value is passed through sanitizeLevel before use.
        return definition.sanitizeLevel(getGunRoot(player).m_128451_(DATA_LEVEL_PREFIX + definition.id()));
    }

    public static int getAmmo(Player player, GunDefinition definition) {
        // Negative stored values read as 0.
        return Math.max(0, getGunRoot(player).m_128451_(DATA_AMMO_PREFIX + definition.id()));
    }

    public static boolean isReloading(Player player, GunDefinition definition) {
        long reloadUntil = getGunRoot(player).m_128454_(DATA_RELOAD_UNTIL_PREFIX + definition.id());
        // With no stored deadline the key reads as 0, so the gun is not reloading.
        return player.m_9236_().m_46467_() < reloadUntil;
    }

    public static GunDefinition getEquippedGun(Player player) {
        return GunDefinition.byId(getGunRoot(player).m_128461_(DATA_EQUIPPED));
    }

    /**
     * Treats the stack's own NBT as authoritative: its GunLevel and GunAmmo are copied into the
     * player tag, the gun is marked owned and equipped, and the currently selected slot, not the
     * stack's slot, is stored as the gun slot. Null or empty stacks are ignored.
     */
    public static void syncFromGunStack(ServerPlayer player, ItemStack stack, GunDefinition definition) {
        if (player == null || stack == null || stack.m_41619_())
            return;
        CompoundTag root = getGunRoot(player);
        int level = definition.sanitizeLevel(stack.m_41784_().m_128451_("GunLevel"));
        int ammo = Math.max(0, stack.m_41784_().m_128451_("GunAmmo"));
        root.m_128379_(DATA_INITIALIZED, true);
        root.m_128359_(DATA_EQUIPPED, definition.id());
        setOwned(player, definition, true);
        setLevel(player, definition, level);
        setAmmo(player, definition, ammo);
        root.m_128405_(DATA_GUN_SLOT, Math.max(0, player.m_150109_().f_35977_));
        sync(player);
    }

    /**
     * Unowned guns take the unlock branch, needing the previous gun owned and nextGunUnlockCost
     * scrap; owned guns take the upgrade branch, needing a non-negative upgrade cost and that much
     * scrap. Each failure sends an action-bar message and changes nothing.
     */
    public static void buyOrUpgrade(ServerPlayer player, GunDefinition definition) {
        ensureInitialized(player);
        if (!isOwned(player, definition)) {
            GunDefinition previous = definition.previous();
            // A definition with no previous gun skips the chain check and needs only scrap.
            if (previous != null && !isOwned(player, previous)) {
                player.m_5661_(Component.m_237113_("Unlock the previous gun first.").m_130940_(ChatFormatting.RED), true);
                return;
            }
            if (!PlayerStatusSystem.trySpendScrap(player, definition.nextGunUnlockCost())) {
                player.m_5661_(Component.m_237113_("Not enough scrap.").m_130940_(ChatFormatting.RED), true);
                return;
            }
            setOwned(player, definition, true);
            setLevel(player, definition, 0);
            setAmmo(player, definition, definition.magazineAt(0));
            // A new unlock is equipped at once, which also restores its stack in the inventory.
            equipGun(player, definition, true);
            player.m_5661_(Component.m_237113_("Unlocked " + definition.displayName()).m_130940_(ChatFormatting.GOLD), true);
            sync(player);
            return;
        }
        int level = getLevel(player, definition);
        int upgradeCost = definition.upgradeCostForLevel(level);
        // A negative cost from upgradeCostForLevel marks the top level.
        if (upgradeCost < 0) {
            player.m_5661_(Component.m_237113_(definition.displayName() + " is already maxed.").m_130940_(ChatFormatting.YELLOW), true);
            return;
        }
        if (!PlayerStatusSystem.trySpendScrap(player, upgradeCost)) {
            player.m_5661_(Component.m_237113_("Not enough scrap.").m_130940_(ChatFormatting.RED), true);
            return;
        }
        int newLevel = level + 1;
        setLevel(player, definition, newLevel);
        // Ammo is raised to the new magazine size but not lowered: with 5 rounds and a new
        // magazine of 15 the player gets 15, with 20 it stays 20.
        setAmmo(player, definition, Math.max(getAmmo(player, definition), definition.magazineAt(newLevel)));
        updateHeldGunStack(player, definition);
        sync(player);
        player.m_5661_(Component.m_237113_(definition.displayName() + " upgraded to level " + newLevel).m_130940_(ChatFormatting.GREEN), true);
    }

    /**
     * Does nothing for guns the player does not own; otherwise records the choice and rebuilds the
     * inventory stack, selecting its slot.
     */
    public static void equipGun(ServerPlayer player, GunDefinition definition, boolean announce) {
        ensureInitialized(player);
        if (!isOwned(player, definition))
            return;
        getGunRoot(player).m_128359_(DATA_EQUIPPED, definition.id());
        if (announce) {
            player.m_5661_(Component.m_237113_("Equipped " + definition.displayName()).m_130940_(ChatFormatting.AQUA), true);
        }
        restoreEquippedGun(player, true);
        sync(player);
    }

    /**
     * Returns false without firing when the gun is empty or reloading. A shot always spends one
     * round and starts the item cooldown, even when findTarget returns nothing or a non-living
     * entity.
     */
    public static boolean fire(ServerPlayer player, GunDefinition definition) {
        int ammo = getAmmo(player, definition);
        if (ammo <= 0 || isReloading(player, definition))
            return false;
        int level = getLevel(player, definition);
        Entity target = findTarget(player, definition.rangeAt(level));
        if (target instanceof LivingEntity livingTarget) {
            // Damage is dealt with a player-attack source built from the shooter.
            livingTarget.m_6469_(player.m_269291_().m_269075_(player), definition.damageAt(level));
        }
        setAmmo(player, definition, ammo - 1);
        player.m_36335_().m_41524_(getGunItem(definition), definition.cooldownAt(level));
        updateHeldGunStack(player, definition);
        sync(player);
        return true;
    }

    /**
     * Does nothing for an unowned gun, one already reloading, or a full magazine. Otherwise it
     * stores the deadline, puts the gun item on cooldown for the reload time and plays the reload
     * sound if registered.
     */
    public static void startReload(ServerPlayer player, GunDefinition definition, boolean announce) {
        if (!isOwned(player, definition) || isReloading(player, definition))
            return;
        int level = getLevel(player, definition);
        int magazine = definition.magazineAt(level);
        if (getAmmo(player, definition) >= magazine)
            return;
        int delay = definition.reloadTicksAt(level);
        // E.g. game time 1000 and a 40-tick reload store a deadline of 1040.
        long finishAt = player.m_9236_().m_46467_() + delay;
        getGunRoot(player).m_128356_(DATA_RELOAD_UNTIL_PREFIX + definition.id(), finishAt);
        player.m_36335_().m_41524_(getGunItem(definition), delay);
        SoundEvent reloadSound = ForgeRegistries.SOUND_EVENTS.getValue(definition.reloadSound());
        if (reloadSound != null) {
            player.m_9236_().m_5594_(null, player.m_20183_(), reloadSound, SoundSource.PLAYERS, definition.reloadVolume(), definition.reloadPitch());
        }
        // When the task runs it looks the player up again by UUID in the server's player list, so
        // a replaced entity still gets the reload and a logged-out player gives null, which
        // completeReload ignores.
        InjectedServerScheduler.schedule(player.m_20194_(), delay, () -> completeReload(player.m_20194_().m_6846_().m_11259_(player.m_20148_()), definition));
        if (announce) {
            player.m_5661_(Component.m_237113_("Reloading " + definition.displayName()).m_130940_(ChatFormatting.GRAY), true);
        }
        sync(player);
    }

    /**
     * Sends one snapshot of all guns: arrays indexed by ordinal and an owned bitmask with one bit
     * per ordinal, e.g. ordinals 0 and 2 owned give 0b101, which is 5.
     */
    public static void sync(ServerPlayer player) {
        int[] levels = new int[GunDefinition.values().length];
        int[] ammo = new int[GunDefinition.values().length];
        int owned = 0;
        for (GunDefinition definition : GunDefinition.values()) {
            int index = definition.ordinal();
            if (isOwned(player, definition)) {
                owned |= 1 << index;
            }
            levels[index] = getLevel(player, definition);
            ammo[index] = getAmmo(player, definition);
        }
        InjectedNetwork.syncGunState(player, owned, levels, ammo, getEquippedGun(player).ordinal());
    }

    public static Item getGunItem(GunDefinition definition) {
        Item item = ForgeRegistries.ITEMS.getValue(definition.registryId());
        // An unregistered gun id falls back to the fixed vanilla item Items.f_42398_ instead of
        // returning null.
        return item == null ? Items.f_42398_ : item;
    }

    /**
     * Reloads are finished only here, from the scheduled task: the player must still be present,
     * pass m_6084_ and own the gun.
     */
    private static void completeReload(ServerPlayer player, GunDefinition definition) {
        if (player == null || !player.m_6084_() || !isOwned(player, definition))
            return;
        CompoundTag root = getGunRoot(player);
        long reloadUntil = root.m_128454_(DATA_RELOAD_UNTIL_PREFIX + definition.id());
        // A task that runs before the stored deadline does nothing; a missing deadline reads as 0
        // and lets the reload finish.
        if (reloadUntil > 0L && player.m_9236_().m_46467_() < reloadUntil)
            return;
        // Removing the deadline ends the reloading state before the magazine is filled to its size
        // at the current level.
        root.m_128473_(DATA_RELOAD_UNTIL_PREFIX + definition.id());
        setAmmo(player, definition, definition.magazineAt(getLevel(player, definition)));
        updateHeldGunStack(player, definition);
        sync(player);
    }

    private static void addMammothKill(ServerPlayer player) {
        CompoundTag root = getGunRoot(player);
        root.m_128405_(DATA_MAMMOTH_KILLS, root.m_128451_(DATA_MAMMOTH_KILLS) + 1);
        // Both modifiers are reapplied at once so the new kill raises max health without waiting
        // for the 20-tick refresh.
        applyBaseHeartModifier(player);
        applyMammothHeartModifier(player);
    }

    private static void handleSelectedSlotEffects(ServerPlayer player) {
        CompoundTag root = getGunRoot(player);
        // Both the live slot and the stored one are clamped to the hotbar range 0..8.
        int selected = Mth.m_14045_(player.m_150109_().f_35977_, 0, 8);
        // With no stored slot yet, the current one is recorded and no effects play.
        if (!root.m_128441_(DATA_SELECTED_SLOT)) {
            root.m_128405_(DATA_SELECTED_SLOT, selected);
            return;
        }
        int previous = Mth.m_14045_(root.m_128451_(DATA_SELECTED_SLOT), 0, 8);
        if (previous == selected)
            return;
        Inventory inventory = player.m_150109_();
        ItemStack previousStack = inventory.m_8020_(previous);
        ItemStack nextStack = inventory.m_8020_(selected);
        if (!previousStack.m_41619_()) {
            // Cooldowns are set per item type, so every stack of that item is affected, not only
            // the stack in the slot.
            player.m_36335_().m_41524_(previousStack.m_41720_(), UNEQUIP_COOLDOWN_TICKS);
        }
        if (!nextStack.m_41619_()) {
            player.m_36335_().m_41524_(nextStack.m_41720_(), EQUIP_COOLDOWN_TICKS);
        }
        // The equip sound plays once per switch when either slot holds something; switching
        // between two empty slots is silent.
        if (!previousStack.m_41619_() || !nextStack.m_41619_()) {
            SoundEvent equipSound = ForgeRegistries.SOUND_EVENTS.getValue(EQUIP_SOUND_ID);
            if (equipSound != null) {
                player.m_6330_(equipSound, SoundSource.PLAYERS, 0.9F, 1.0F);
            }
        }
        root.m_128405_(DATA_SELECTED_SLOT, selected);
    }

    /**
     * Idempotent: when a modifier with the same UUID, amount and ADDITION operation is already
     * present it only clamps health; otherwise any old copy is removed and a fresh one added.
     */
    private static void applyBaseHeartModifier(ServerPlayer player) {
        AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
        if (maxHealth == null)
            return;
        AttributeModifier existing = maxHealth.m_22111_(BASE_HEARTS_UUID);
        // The amount is compared with a small tolerance since it is a double.
        if (existing != null && Math.abs(existing.m_22218_() - BASE_HEALTH_ADJUSTMENT) < 1.0E-6D && existing.m_22217_() == AttributeModifier.Operation.ADDITION) {
            // Health above the new maximum is cut down to it after any max-health change.
            if (player.m_21223_() > player.m_21233_()) {
                player.m_21153_(player.m_21233_());
            }
            return;
        }
        if (existing != null) {
            maxHealth.m_22120_(BASE_HEARTS_UUID);
        }
        maxHealth.m_22118_(new AttributeModifier(BASE_HEARTS_UUID, "7dtl_base_health", BASE_HEALTH_ADJUSTMENT, AttributeModifier.Operation.ADDITION));
        if (player.m_21223_() > player.m_21233_()) {
            player.m_21153_(player.m_21233_());
        }
    }

    private static void applyMammothHeartModifier(ServerPlayer player) {
        AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
        if (maxHealth == null)
            return;
        int kills = Math.max(0, getGunRoot(player).m_128451_(DATA_MAMMOTH_KILLS));
        // Zero or negative kills give no bonus; e.g. 3 kills give 30.
        double bonus = kills <= 0 ? 0.0D : kills * BONUS_HEARTS_PER_KILL;
        AttributeModifier existing = maxHealth.m_22111_(MAMMOTH_HEARTS_UUID);
        // With no bonus the modifier is removed entirely instead of being kept at zero.
        if (bonus <= 0.0D) {
            if (existing != null) {
                maxHealth.m_22120_(MAMMOTH_HEARTS_UUID);
            }
            if (player.m_21223_() > player.m_21233_()) {
                player.m_21153_(player.m_21233_());
            }
            return;
        }
        // Same reuse rule as the base modifier: a matching amount and operation is left in place.
        if (existing != null && Math.abs(existing.m_22218_() - bonus) < 1.0E-6D && existing.m_22217_() == AttributeModifier.Operation.ADDITION) {
            if (player.m_21223_() > player.m_21233_()) {
                player.m_21153_(player.m_21233_());
            }
            return;
        }
        if (existing != null) {
            maxHealth.m_22120_(MAMMOTH_HEARTS_UUID);
        }
        maxHealth.m_22118_(new AttributeModifier(MAMMOTH_HEARTS_UUID, "7dtl_mammoth_bonus", bonus, AttributeModifier.Operation.ADDITION));
        if (player.m_21223_() > player.m_21233_()) {
            player.m_21153_(player.m_21233_());
        }
    }

    private static boolean hasScrapDrop(LivingDropsEvent event) {
        for (ItemEntity drop : event.getDrops()) {
            if (isScrapDrop(drop))
                return true;
        }
        return false;
    }

    private static boolean isScrapDrop(ItemEntity drop) {
        Item scrap = ForgeRegistries.ITEMS.getValue(SCRAP_ID);
        // The scrap item is looked up on each call; a missing registry entry means no drop is
        // scrap.
        return drop != null && scrap != null && !drop.m_32055_().m_41619_() && drop.m_32055_().m_150930_(scrap);
    }

    /**
     * RandomSource.nextInt(n) returns 0..n-1, so mini_arachnoseeker gives 2 to 3 scrap,
     * moon_spider 2 to 4 and every other mob 3 to 5.
     */
    private static int scrapAmountFor(ResourceLocation entityId, LivingEntity entity) {
        if (entityId == null || entity == null)
            return 0;
        String path = entityId.m_135815_();
        if ("mini_arachnoseeker".equals(path)) {
            return 2 + entity.m_217043_().m_188503_(2);
        }
        if ("moon_spider".equals(path)) {
            return 2 + entity.m_217043_().m_188503_(3);
        }
        return 3 + entity.m_217043_().m_188503_(3);
    }

    // Nearest visible living entity along the look ray, stopped by the first block hit
    private static Entity findTarget(ServerPlayer player, float range) {
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20252_(1.0F);
        Vec3 end = eye.m_82549_(look.m_82490_(range));
        // Block ray from the eyes along the look vector to full range, using collider shapes and
        // ignoring fluids.
        BlockHitResult blockHit = player.m_9236_().m_45547_(new ClipContext(eye, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        double maxDistance = range;
        // A block hit shortens the ray, so targets behind the block cannot be chosen.
        if (blockHit.m_6662_() != HitResult.Type.MISS) {
            maxDistance = Math.min(maxDistance, blockHit.m_82450_().m_82554_(eye));
            end = eye.m_82549_(look.m_82490_(maxDistance));
        }
        // The search box is the player's box swept along the ray and grown by 1.25 on each side,
        // so entities near the ray are candidates.
        AABB searchBox = player.m_20191_().m_82369_(look.m_82490_(maxDistance)).m_82400_(1.25D);
        Predicate<Entity> filter = candidate -> candidate != player && candidate.m_6084_() && candidate instanceof LivingEntity && !candidate.m_5833_();
        List<Entity> candidates = new ArrayList<>(player.m_9236_().m_6249_(player, searchBox, filter));
        candidates.sort(Comparator.comparingDouble(entity -> entity.m_20182_().m_82557_(eye)));
        Entity bestEntity = null;
        // Distances are compared squared, so a range of 20 starts the best at 400.
        double bestDistance = maxDistance * maxDistance;
        for (Entity candidate : candidates) {
            // Each candidate's box, grown by 0.25, is clipped against the shortened ray; the hit
            // point, not the entity centre, decides the distance.
            Optional<Vec3> hit = candidate.m_20191_().m_82400_(0.25D).m_82371_(eye, end);
            if (hit.isEmpty())
                continue;
            double distance = eye.m_82557_(hit.get());
            // Only a nearer hit that the player can also see replaces the current best.
            if (distance < bestDistance && player.m_142582_(candidate)) {
                bestDistance = distance;
                bestEntity = candidate;
            }
        }
        return bestEntity;
    }

    /**
     * Falls back to the Glock 17 when the stored equipped gun is not owned. It then clears other
     * gun types, writes current data onto the equipped gun's stack (an existing one or a new one)
     * and puts it in its old slot, a chosen slot or any free space. If it cannot be placed the gun
     * is left out of the inventory and the slot is not updated.
     */
    private static void restoreEquippedGun(ServerPlayer player, boolean selectSlot) {
        GunDefinition equipped = getEquippedGun(player);
        if (!isOwned(player, equipped)) {
            equipped = GunDefinition.GLOCK_17;
            getGunRoot(player).m_128359_(DATA_EQUIPPED, equipped.id());
        }
        GunDefinition selected = equipped;
        Inventory inventory = player.m_150109_();
        int preferredSlot = Mth.m_14045_(getGunRoot(player).m_128441_(DATA_GUN_SLOT) ? getGunRoot(player).m_128451_(DATA_GUN_SLOT) : inventory.f_35977_, 0, 8);
        // findGunSlot also requires isGunItem, so a non-gun stack never matches.
        int existingSlot = findGunSlot(inventory, stack -> stack.m_41720_() == getGunItem(selected));
        // Clears every gun stack whose item differs from the equipped gun's item, in the main list
        // and offhand; further stacks of the same item remain.
        removeAllOtherGuns(inventory, stack -> stack.m_41720_() != getGunItem(selected));
        ItemStack target = existingSlot >= 0 ? inventory.m_8020_(existingSlot) : ItemStack.f_41583_;
        if (target.m_41619_() || target.m_41720_() != getGunItem(selected)) {
            target = new ItemStack(getGunItem(selected));
        }
        writeGunStackData(target, player, selected);
        if (existingSlot < 0) {
            // A negative slot means no suitable slot, so the stack is added wherever the inventory
            // accepts it and then searched for again.
            int targetSlot = chooseRestoreSlot(inventory, preferredSlot, selectSlot);
            if (targetSlot >= 0) {
                inventory.m_6836_(targetSlot, target);
                existingSlot = targetSlot;
            } else if (inventory.m_36054_(target.m_41777_())) {
                existingSlot = findGunSlot(inventory, stack -> stack.m_41720_() == getGunItem(selected));
            }
        } else {
            inventory.m_6836_(existingSlot, target);
        }
        if (existingSlot < 0) {
            inventory.m_6596_();
            player.f_36096_.m_38946_();
            return;
        }
        getGunRoot(player).m_128405_(DATA_GUN_SLOT, existingSlot);
        // Only hotbar indices 0..8 can become the selected slot; an offhand index is stored but
        // not selected.
        if (selectSlot && existingSlot <= 8) {
            inventory.f_35977_ = existingSlot;
        }
        // Marks the inventory changed and broadcasts the open container so the client sees the new
        // stack.
        inventory.m_6596_();
        player.f_36096_.m_38946_();
    }

    /**
     * Picks the preferred slot when it is empty or holds a gun; else the index from
     * inventory.m_36062_ when not negative; else, with keepSelected, the clamped selected slot
     * when it is empty or holds a gun. Returns -1 otherwise.
     */
    private static int chooseRestoreSlot(Inventory inventory, int preferredSlot, boolean keepSelected) {
        ItemStack preferred = inventory.m_8020_(preferredSlot);
        if (preferred.m_41619_() || InjectedGunItem.isGunItem(preferred))
            return preferredSlot;
        int emptyHotbar = inventory.m_36062_();
        if (emptyHotbar >= 0)
            return emptyHotbar;
        if (keepSelected) {
            int selected = Mth.m_14045_(inventory.f_35977_, 0, 8);
            ItemStack selectedStack = inventory.m_8020_(selected);
            if (selectedStack.m_41619_() || InjectedGunItem.isGunItem(selectedStack)) {
                return selected;
            }
        }
        return -1;
    }

    /**
     * Despite the parameter name, stacks matching the predicate are the ones cleared.
     */
    private static void removeAllOtherGuns(Inventory inventory, Predicate<ItemStack> keepPredicate) {
        for (int slot = 0; slot < inventory.f_35974_.size(); slot++) {
            ItemStack stack = inventory.f_35974_.get(slot);
            if (InjectedGunItem.isGunItem(stack) && keepPredicate.test(stack)) {
                inventory.f_35974_.set(slot, ItemStack.f_41583_);
            }
        }
        for (int slot = 0; slot < inventory.f_35976_.size(); slot++) {
            ItemStack stack = inventory.f_35976_.get(slot);
            if (InjectedGunItem.isGunItem(stack) && keepPredicate.test(stack)) {
                inventory.f_35976_.set(slot, ItemStack.f_41583_);
            }
        }
    }

    /**
     * Searches the main list, then the offhand, and returns the first match's slot number, or -1.
     */
    private static int findGunSlot(Inventory inventory, Predicate<ItemStack> predicate) {
        for (int slot = 0; slot < inventory.f_35974_.size(); slot++) {
            ItemStack stack = inventory.f_35974_.get(slot);
            if (InjectedGunItem.isGunItem(stack) && predicate.test(stack))
                return slot;
        }
        for (int slot = 0; slot < inventory.f_35976_.size(); slot++) {
            ItemStack stack = inventory.f_35976_.get(slot);
            if (InjectedGunItem.isGunItem(stack) && predicate.test(stack))
                return inventory.f_35974_.size() + inventory.f_35975_.size() + slot;
        }
        return -1;
    }

    /**
     * Runs every 20 ticks and does nothing when the equipped gun is not owned. It removes other
     * gun types, pulls any data already on the equipped stack into the player tag, then rewrites
     * the stack and records its slot. Unlike restoreEquippedGun it never creates a missing stack.
     */
    private static void refreshEquippedGunStack(ServerPlayer player) {
        GunDefinition equipped = getEquippedGun(player);
        if (!isOwned(player, equipped))
            return;
        Inventory inventory = player.m_150109_();
        int gunSlot = findGunSlot(inventory, stack -> stack.m_41720_() == getGunItem(equipped));
        removeAllOtherGuns(inventory, stack -> stack.m_41720_() != getGunItem(equipped));
        if (gunSlot < 0) {
            inventory.m_6596_();
            player.f_36096_.m_38946_();
            return;
        }
        ItemStack stack = inventory.m_8020_(gunSlot);
        if (!stack.m_41619_()) {
            // A stack without GunAmmo is not synced from, so a fresh stack cannot reset stored
            // ammo to 0 before its data is written.
            if (stack.m_41784_().m_128441_("GunAmmo")) {
                syncFromGunStack(player, stack, equipped);
            }
            writeGunStackData(stack, player, equipped);
        }
        getGunRoot(player).m_128405_(DATA_GUN_SLOT, gunSlot);
        inventory.m_6596_();
        player.f_36096_.m_38946_();
    }

    /**
     * Rewrites every stack of this gun's item in the main list and offhand, so all copies show the
     * same ammo and level.
     */
    private static void updateHeldGunStack(ServerPlayer player, GunDefinition definition) {
        Inventory inventory = player.m_150109_();
        for (int slot = 0; slot < inventory.f_35974_.size(); slot++) {
            ItemStack stack = inventory.f_35974_.get(slot);
            if (stack.m_41720_() == getGunItem(definition)) {
                writeGunStackData(stack, player, definition);
            }
        }
        for (ItemStack stack : inventory.f_35976_) {
            if (stack.m_41720_() != getGunItem(definition))
                continue;
            writeGunStackData(stack, player, definition);
        }
        inventory.m_6596_();
        player.f_36096_.m_38946_();
    }

    /**
     * Copies stored level and ammo plus stats derived from the level onto the stack's tag,
     * creating the tag when absent.
     */
    private static void writeGunStackData(ItemStack stack, ServerPlayer player, GunDefinition definition) {
        int level = getLevel(player, definition);
        stack.m_41784_().m_128359_("GunId", definition.id());
        stack.m_41784_().m_128405_("GunLevel", level);
        stack.m_41784_().m_128405_("GunAmmo", getAmmo(player, definition));
        stack.m_41784_().m_128405_("GunMagazineSize", definition.magazineAt(level));
        stack.m_41784_().m_128350_("GunDamage", definition.damageAt(level));
        stack.m_41784_().m_128350_("GunRange", definition.rangeAt(level));
        stack.m_41784_().m_128405_("GunCooldown", definition.cooldownAt(level));
    }

    private static void setOwned(ServerPlayer player, GunDefinition definition, boolean owned) {
        getGunRoot(player).m_128379_(DATA_OWNED_PREFIX + definition.id(), owned);
    }

    private static void setLevel(ServerPlayer player, GunDefinition definition, int level) {
        // Levels go through sanitizeLevel before storage as well as on read.
        getGunRoot(player).m_128405_(DATA_LEVEL_PREFIX + definition.id(), definition.sanitizeLevel(level));
    }

    private static void setAmmo(ServerPlayer player, GunDefinition definition, int ammo) {
        getGunRoot(player).m_128405_(DATA_AMMO_PREFIX + definition.id(), Math.max(0, ammo));
    }

    /**
     * Reading a missing compound gives a new empty tag, so each level is put back to attach it;
     * read-only callers therefore create the structure too, and writes to the returned tag always
     * persist.
     */
    private static CompoundTag getGunRoot(Player player) {
        CompoundTag persistentData = player.getPersistentData();
        CompoundTag persisted = persistentData.m_128469_("PlayerPersisted");
        persistentData.m_128365_("PlayerPersisted", persisted);
        CompoundTag root = persisted.m_128469_(DATA_ROOT);
        persisted.m_128365_(DATA_ROOT, root);
        return root;
    }
}
