/*
 * Keeps each server player's gun state in a tag inside the player's persistent data, and mirrors
 * that state onto gun item stacks, the client and max-health modifiers. Forge event handlers set
 * up the state, copy it when the player is cloned, and restore the one equipped gun into the
 * inventory on login, respawn and dimension change. They also stop guns from being tossed or
 * dropped, and count mammoth kills. Public methods (buy or upgrade, equip, fire, reload) read and
 * write per-gun keys built from a prefix plus the gun id, then rewrite matching stacks and call
 * sync so the client copy follows. Reloads finish through a scheduled callback that rechecks the
 * stored end time.
 */
package net.mcreator.smiley.injected;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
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
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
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
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley")
public final class GunPlayerData {
    /**
     * Keys inside the gun root tag. Per-gun keys are a prefix plus GunDefinition.id(), so a gun
     * with id x keeps its ammo under "ammo_x" and its level under "level_x".
     */
    private static final String DATA_ROOT = "smiley_gun_data";
    private static final String DATA_INITIALIZED = "initialized";
    private static final String DATA_EQUIPPED = "equipped";
    private static final String DATA_OWNED_PREFIX = "owned_";
    private static final String DATA_LEVEL_PREFIX = "level_";
    private static final String DATA_AMMO_PREFIX = "ammo_";
    private static final String DATA_RELOAD_UNTIL_PREFIX = "reload_until_";
    private static final String DATA_GUN_SLOT = "slot";
    private static final String DATA_MAMMOTH_KILLS = "mammoth_kills";
    /**
     * Fixed modifier UUIDs let each apply method find and replace its own modifier instead of
     * stacking a new one on every call.
     */
    private static final UUID BASE_HEARTS_UUID = UUID.fromString("0beeb8a9-9d3d-4836-b371-4a1591e3bf5d");
    private static final UUID MAMMOTH_HEARTS_UUID = UUID.fromString("50f2facc-0de6-4dcf-b9d9-43efc9d4da55");
    private static final ResourceLocation MAMMOTH_ID = new ResourceLocation("smiley", "mammoth");
    /**
     * Tick period for the inventory refresh and modifier reapply in onPlayerTick.
     */
    private static final int INVENTORY_SYNC_INTERVAL = 20;
    private static final int BASE_BONUS_HEARTS = 20;
    private static final int BONUS_HEARTS_PER_KILL = 10;

    private GunPlayerData() {
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick, in the END phase, and only for server players that pass the m_6084_
        // check.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player) || !player.m_6084_()) {
            return;
        }
        ensureInitialized(player);
        // The heavier inventory and modifier work runs only when f_19797_ is a multiple of 20,
        // such as 0, 20 or 40. Initialization is still checked on every tick.
        if (player.f_19797_ % INVENTORY_SYNC_INTERVAL == 0) {
            refreshEquippedGunStack(player);
            applyBaseHeartModifier(player);
            applyMammothHeartModifier(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        if (!(event.getEntity() instanceof ServerPlayer clone)) {
            return;
        }
        Player original = event.getOriginal();
        CompoundTag originalRoot = getGunRoot(original);
        CompoundTag cloneRoot = getGunRoot(clone);
        // The clone receives a merge of the original's whole gun root: owned flags, levels, ammo,
        // reload end times and the mammoth kill count. Progress therefore carries over both deaths
        // and other clones.
        cloneRoot.m_128391_(originalRoot.m_6426_());
        // After a death only the equipped gun's ammo is reset, to the full magazine at its current
        // level. Other guns keep their counts.
        if (event.isWasDeath()) {
            GunDefinition equipped = getEquippedGun(clone);
            setAmmo(clone, equipped, equipped.magazineAt(getLevel(clone, equipped)));
        }
        // Modifiers are reapplied from the copied kill count so the clone's max health matches the
        // carried-over data.
        applyBaseHeartModifier(clone);
        applyMammothHeartModifier(clone);
        sync(clone);
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            ensureInitialized(player);
            // Login and respawn pass true, so the restored gun also becomes the selected slot when
            // its index is 8 or below. A dimension change passes false and leaves the selection
            // alone.
            restoreEquippedGun(player, true);
            applyBaseHeartModifier(player);
            applyMammothHeartModifier(player);
            sync(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            ensureInitialized(player);
            restoreEquippedGun(player, true);
            applyBaseHeartModifier(player);
            applyMammothHeartModifier(player);
            sync(player);
        }
    }

    @SubscribeEvent
    public static void onDimensionChange(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            ensureInitialized(player);
            restoreEquippedGun(player, false);
            applyBaseHeartModifier(player);
            applyMammothHeartModifier(player);
            sync(player);
        }
    }

    @SubscribeEvent
    public static void onItemToss(ItemTossEvent event) {
        if (event.getPlayer() instanceof ServerPlayer player && InjectedGunItem.isGunItem(event.getEntity().m_32055_())) {
            // The toss is canceled, and restoreEquippedGun then puts the equipped gun back if the
            // inventory no longer holds it, so the player cannot drop it.
            event.setCanceled(true);
            restoreEquippedGun(player, false);
            sync(player);
        }
    }

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        if (!(event.getEntity() instanceof Player)) {
            return;
        }
        // Gun items are stripped from a player's death drops. The gun is rebuilt from stored data
        // by restoreEquippedGun on respawn.
        event.getDrops().removeIf(drop -> InjectedGunItem.isGunItem(drop.m_32055_()));
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        LivingEntity livingEntity = event.getEntity();
        if (livingEntity == null) {
            return;
        }
        // The dead entity's registry id must equal smiley:mammoth; any other death is ignored.
        ResourceLocation entityId = ForgeRegistries.ENTITY_TYPES.getKey(livingEntity.m_6095_());
        if (!MAMMOTH_ID.equals(entityId)) {
            return;
        }
        // The kill is credited only when the source's m_7639_ is a ServerPlayer; other killers
        // leave the count unchanged.
        if (event.getSource().m_7639_() instanceof ServerPlayer player) {
            addMammothKill(player);
            player.m_5661_(Component.m_237113_("Mammoth down: +5 extra hearts").m_130940_(ChatFormatting.RED), true);
            sync(player);
        }
    }

    /**
     * One-time setup guarded by the initialized flag. The first call gives the player an owned
     * GLOCK_17 at level 0 with a full level-0 magazine and marks it equipped. It records the
     * selected slot (at least 0) as the gun slot, then places the gun and syncs. Later calls
     * return after a single flag read.
     */
    public static void ensureInitialized(ServerPlayer player) {
        CompoundTag root = getGunRoot(player);
        if (root.m_128471_(DATA_INITIALIZED)) {
            return;
        }
        root.m_128379_(DATA_INITIALIZED, true);
        root.m_128359_(DATA_EQUIPPED, GunDefinition.GLOCK_17.id());
        root.m_128405_(DATA_GUN_SLOT, Math.max(0, player.m_150109_().f_35977_));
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
        // Levels pass through sanitizeLevel, so a stored out-of-range value still yields a level
        // the definition accepts.
        return definition.sanitizeLevel(getGunRoot(player).m_128451_(DATA_LEVEL_PREFIX + definition.id()));
    }

    public static int getAmmo(Player player, GunDefinition definition) {
        // A negative stored value reads back as 0.
        return Math.max(0, getGunRoot(player).m_128451_(DATA_AMMO_PREFIX + definition.id()));
    }

    public static boolean isReloading(Player player, GunDefinition definition) {
        long reloadUntil = getGunRoot(player).m_128454_(DATA_RELOAD_UNTIL_PREFIX + definition.id());
        // A reload is in progress while m_46467_() is below the stored end time. With an end of
        // 1040, values up to 1039 count as reloading and 1040 does not.
        return player.m_9236_().m_46467_() < reloadUntil;
    }

    public static GunDefinition getEquippedGun(Player player) {
        return GunDefinition.byId(getGunRoot(player).m_128461_(DATA_EQUIPPED));
    }

    /**
     * Unowned guns are bought and owned guns are upgraded. Each path checks its rules before
     * spending scrap, so a refusal costs nothing.
     */
    public static void buyOrUpgrade(ServerPlayer player, GunDefinition definition) {
        ensureInitialized(player);
        if (!isOwned(player, definition)) {
            GunDefinition previous = definition.previous();
            // Guns unlock in order: a gun whose previous() gun is not owned is refused. A null
            // previous() means the gun has no prerequisite.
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
            // A fresh purchase is equipped at once with its own message; equipGun also places the
            // item and syncs.
            equipGun(player, definition, true);
            player.m_5661_(Component.m_237113_("Unlocked " + definition.displayName()).m_130940_(ChatFormatting.GOLD), true);
            sync(player);
            return;
        }
        int currentLevel = getLevel(player, definition);
        int upgradeCost = definition.upgradeCostForLevel(currentLevel);
        // A negative cost from upgradeCostForLevel is treated as meaning no further level exists.
        if (upgradeCost < 0) {
            player.m_5661_(Component.m_237113_(definition.displayName() + " is already maxed.").m_130940_(ChatFormatting.YELLOW), true);
            return;
        }
        if (!PlayerStatusSystem.trySpendScrap(player, upgradeCost)) {
            player.m_5661_(Component.m_237113_("Not enough scrap.").m_130940_(ChatFormatting.RED), true);
            return;
        }
        int nextLevel = currentLevel + 1;
        setLevel(player, definition, nextLevel);
        // Ammo becomes at least the new level's magazine, so an upgrade refills the gun. With 5
        // rounds and a level-1 magazine of 15, the gun holds 15 afterwards.
        setAmmo(player, definition, Math.max(getAmmo(player, definition), definition.magazineAt(nextLevel)));
        updateHeldGunStack(player, definition);
        sync(player);
        player.m_5661_(Component.m_237113_(definition.displayName() + " upgraded to level " + nextLevel).m_130940_(ChatFormatting.GREEN), true);
    }

    /**
     * Does nothing for unowned guns. Otherwise it stores the id as equipped and lets
     * restoreEquippedGun swap the inventory item, forcing it into the selected slot.
     */
    public static void equipGun(ServerPlayer player, GunDefinition definition, boolean notify) {
        ensureInitialized(player);
        if (!isOwned(player, definition)) {
            return;
        }
        getGunRoot(player).m_128359_(DATA_EQUIPPED, definition.id());
        if (notify) {
            player.m_5661_(Component.m_237113_("Equipped " + definition.displayName()).m_130940_(ChatFormatting.AQUA), true);
        }
        restoreEquippedGun(player, true);
        sync(player);
    }

    /**
     * Returns false with no side effects when the magazine is empty or a reload is running.
     * Otherwise one round is spent whether or not anything is hit.
     */
    public static boolean fire(ServerPlayer player, GunDefinition definition) {
        int ammo = getAmmo(player, definition);
        if (ammo <= 0 || isReloading(player, definition)) {
            return false;
        }
        int level = getLevel(player, definition);
        Entity target = findTarget(player, definition.rangeAt(level));
        // findTarget returns null on a miss, and only a LivingEntity takes damage.
        if (target instanceof LivingEntity livingTarget) {
            DamageSource source = player.m_269291_().m_269075_(player);
            livingTarget.m_6469_(source, definition.damageAt(level));
        }
        setAmmo(player, definition, ammo - 1);
        // The gun item gets cooldownAt(level) through m_36335_().m_41524_, the same call
        // startReload makes with the reload length.
        player.m_36335_().m_41524_(getGunItem(definition), definition.cooldownAt(level));
        updateHeldGunStack(player, definition);
        sync(player);
        return true;
    }

    /**
     * Starts a timed reload: it records the end time in the gun root, sets the item cooldown for
     * the same number of ticks, plays the reload sound and schedules completeReload. Nothing
     * happens when the gun is not owned, is already reloading, or holds at least a full magazine
     * for its level.
     */
    public static void startReload(ServerPlayer player, GunDefinition definition, boolean notify) {
        if (!isOwned(player, definition) || isReloading(player, definition)) {
            return;
        }
        int level = getLevel(player, definition);
        int maxMagazine = definition.magazineAt(level);
        if (getAmmo(player, definition) >= maxMagazine) {
            return;
        }
        int reloadTicks = definition.reloadTicksAt(level);
        // With m_46467_() at 1000 and 40 reload ticks, the stored end time is 1040, which
        // isReloading and completeReload compare against.
        long reloadUntil = player.m_9236_().m_46467_() + reloadTicks;
        getGunRoot(player).m_128356_(DATA_RELOAD_UNTIL_PREFIX + definition.id(), reloadUntil);
        player.m_36335_().m_41524_(getGunItem(definition), reloadTicks);
        SoundEvent soundEvent = ForgeRegistries.SOUND_EVENTS.getValue(definition.reloadSound());
        // If the reload sound id has no registry entry, the sound is skipped and the reload goes
        // on.
        if (soundEvent != null) {
            player.m_9236_().m_5594_(null, player.m_20183_(), soundEvent, SoundSource.PLAYERS, definition.reloadVolume(), definition.reloadPitch());
        }
        net.minecraft.server.MinecraftServer server = player.m_20194_();
        // The server and UUID are captured instead of the player object. The callback therefore
        // looks up whichever ServerPlayer holds that UUID when it runs.
        UUID playerId = player.m_20148_();
        InjectedServerScheduler.schedule(server, reloadTicks, () -> completeReload(server.m_6846_().m_11259_(playerId), definition));
        if (notify) {
            player.m_5661_(Component.m_237113_("Reloading " + definition.displayName()).m_130940_(ChatFormatting.GRAY), true);
        }
        sync(player);
    }

    /**
     * Packs owned flags as one bit per ordinal; for example, ordinals 0 and 2 owned give a mask of
     * 5. Levels and ammo are sent in arrays indexed by the same ordinals, together with the
     * equipped gun's ordinal.
     */
    public static void sync(ServerPlayer player) {
        int[] levels = new int[GunDefinition.values().length];
        int[] ammo = new int[GunDefinition.values().length];
        int ownedMask = 0;
        for (GunDefinition definition : GunDefinition.values()) {
            int ordinal = definition.ordinal();
            if (isOwned(player, definition)) {
                ownedMask |= 1 << ordinal;
            }
            levels[ordinal] = getLevel(player, definition);
            ammo[ordinal] = getAmmo(player, definition);
        }
        InjectedNetwork.syncGunState(player, ownedMask, levels, ammo, getEquippedGun(player).ordinal());
    }

    public static Item getGunItem(GunDefinition definition) {
        Item item = ForgeRegistries.ITEMS.getValue(definition.registryId());
        // A registry id with no item falls back to Items.f_42398_ rather than returning null.
        return item == null ? Items.f_42398_ : item;
    }

    /**
     * Runs from the scheduler reloadTicks after startReload, using the ServerPlayer currently
     * registered for the captured UUID. That entity may be absent or no longer qualify by now, or
     * the gun may have been lost, so both are rechecked before refilling.
     */
    private static void completeReload(ServerPlayer player, GunDefinition definition) {
        if (player == null || !player.m_6084_() || !isOwned(player, definition)) {
            return;
        }
        CompoundTag root = getGunRoot(player);
        long reloadUntil = root.m_128454_(DATA_RELOAD_UNTIL_PREFIX + definition.id());
        // An end time still ahead of m_46467_() means the stored reload has not finished, so ammo
        // is left alone. A zero or missing end time does not block the refill.
        if (reloadUntil > 0L && player.m_9236_().m_46467_() < reloadUntil) {
            return;
        }
        // Clearing the end time before refilling ends the reloading state at once.
        root.m_128473_(DATA_RELOAD_UNTIL_PREFIX + definition.id());
        setAmmo(player, definition, definition.magazineAt(getLevel(player, definition)));
        updateHeldGunStack(player, definition);
        sync(player);
    }

    private static void addMammothKill(ServerPlayer player) {
        CompoundTag root = getGunRoot(player);
        // Kills accumulate with no cap, and each one raises the mammoth modifier by 10.
        root.m_128405_(DATA_MAMMOTH_KILLS, root.m_128451_(DATA_MAMMOTH_KILLS) + 1);
        applyBaseHeartModifier(player);
        applyMammothHeartModifier(player);
        // Adds 10 to m_21223_() capped at m_21233_(): 15 with a cap of 40 becomes 25, and 35
        // becomes 40.
        player.m_21153_(Math.min(player.m_21233_(), player.m_21223_() + 10.0F));
    }

    /**
     * Removing any modifier with this UUID before adding keeps a single flat +20 modifier, however
     * often this runs (every 20 ticks from onPlayerTick).
     */
    private static void applyBaseHeartModifier(ServerPlayer player) {
        AttributeInstance attribute = player.m_21051_(Attributes.f_22276_);
        if (attribute == null) {
            return;
        }
        AttributeModifier existing = attribute.m_22111_(BASE_HEARTS_UUID);
        if (existing != null) {
            attribute.m_22120_(BASE_HEARTS_UUID);
        }
        attribute.m_22125_(new AttributeModifier(BASE_HEARTS_UUID, "smiley_base_bonus_hearts", 20.0D, AttributeModifier.Operation.ADDITION));
    }

    private static void applyMammothHeartModifier(ServerPlayer player) {
        AttributeInstance attribute = player.m_21051_(Attributes.f_22276_);
        if (attribute == null) {
            return;
        }
        AttributeModifier existing = attribute.m_22111_(MAMMOTH_HEARTS_UUID);
        if (existing != null) {
            attribute.m_22120_(MAMMOTH_HEARTS_UUID);
        }
        // The old modifier is already removed, so zero kills leave no modifier. Otherwise the flat
        // amount is kills times 10; for example, 3 kills add 30.
        int kills = getGunRoot(player).m_128451_(DATA_MAMMOTH_KILLS);
        if (kills <= 0) {
            return;
        }
        attribute.m_22125_(new AttributeModifier(MAMMOTH_HEARTS_UUID, "smiley_mammoth_bonus_hearts", kills * 10, AttributeModifier.Operation.ADDITION));
    }

    /**
     * Finds the nearest living entity hit by a ray from the player's eye along the look direction,
     * excluding the player and any entity failing the m_5833_ test. The ray is first cut at the
     * first collider block. For a range of 30 and a block 12 away, maxDistance becomes 12 and the
     * squared limit 144.
     */
    private static Entity findTarget(ServerPlayer player, float range) {
        Vec3 eyePosition = player.m_146892_();
        Vec3 look = player.m_20252_(1.0F);
        Vec3 end = eyePosition.m_82549_(look.m_82490_(range));
        BlockHitResult blockHit = player.m_9236_().m_45547_(new ClipContext(eyePosition, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        double maxDistance = range;
        if (blockHit.m_6662_() != HitResult.Type.MISS) {
            maxDistance = Math.min(maxDistance, blockHit.m_82450_().m_82554_(eyePosition));
            end = eyePosition.m_82549_(look.m_82490_(maxDistance));
        }
        // Candidates come from the player's box extended along the clipped ray and padded by 1.25,
        // a coarse filter ahead of the exact per-entity clip test.
        AABB searchBox = player.m_20191_().m_82369_(look.m_82490_(maxDistance)).m_82400_(1.25D);
        Predicate<Entity> predicate = candidate -> candidate != player
                && candidate.m_6084_()
                && (candidate instanceof LivingEntity)
                && !candidate.m_5833_();
        List<Entity> candidates = new ArrayList<>(player.m_9236_().m_6249_(player, searchBox, predicate));
        // Every candidate is still compared below, so the sort only settles ties. Because the
        // comparison is a strict <, the entity sorted earlier wins when two hit distances are
        // equal.
        candidates.sort(Comparator.comparingDouble(candidate -> candidate.m_20182_().m_82557_(eyePosition)));
        Entity bestTarget = null;
        double bestDistance = maxDistance * maxDistance;
        for (Entity entity : candidates) {
            // Each candidate's box is padded by 0.25 and clipped against the eye-to-end segment;
            // entities the segment misses are skipped.
            Optional<Vec3> clip = entity.m_20191_().m_82400_(0.25D).m_82371_(eyePosition, end);
            if (clip.isEmpty()) {
                continue;
            }
            // Distances stay squared to match bestDistance, and m_142582_ must also pass before an
            // entity becomes the best target.
            double distance = eyePosition.m_82557_(clip.get());
            if (distance < bestDistance && player.m_142582_(entity)) {
                bestDistance = distance;
                bestTarget = entity;
            }
        }
        return bestTarget;
    }

    /**
     * Leaves the inventory with only the equipped gun item among guns, carrying fresh stack data.
     * Falls back to GLOCK_17 when the equipped gun is not owned. An existing stack of the equipped
     * item is reused; otherwise a new one is placed through chooseRestoreSlot or a plain add. The
     * resulting slot is stored, and forceSelectedSlot also selects it when the index is 8 or
     * below.
     */
    private static void restoreEquippedGun(ServerPlayer player, boolean forceSelectedSlot) {
        GunDefinition equipped = getEquippedGun(player);
        if (!isOwned(player, equipped)) {
            equipped = GunDefinition.GLOCK_17;
            getGunRoot(player).m_128359_(DATA_EQUIPPED, equipped.id());
        }
        GunDefinition finalEquipped = equipped;
        Inventory inventory = player.m_150109_();
        // The preferred slot is the stored gun slot or, when none is stored yet, the selected
        // slot. It is passed through Mth.m_14045_ with bounds 0 and 8.
        int preferredSlot = getGunRoot(player).m_128441_(DATA_GUN_SLOT)
                ? getGunRoot(player).m_128451_(DATA_GUN_SLOT)
                : inventory.f_35977_;
        preferredSlot = Mth.m_14045_(preferredSlot, 0, 8);
        // The slot is found before other guns are removed. Removal only blanks the slots of other
        // items, so this index stays valid.
        int currentGunSlot = findGunSlot(inventory, stack -> stack.m_41720_() == getGunItem(finalEquipped));
        removeAllOtherGuns(inventory, stack -> stack.m_41720_() != getGunItem(finalEquipped));
        ItemStack gunStack = currentGunSlot >= 0 ? inventory.m_8020_(currentGunSlot) : ItemStack.f_41583_;
        if (gunStack.m_41619_() || gunStack.m_41720_() != getGunItem(finalEquipped)) {
            gunStack = new ItemStack(getGunItem(finalEquipped));
        }
        writeGunStackData(gunStack, player, finalEquipped);
        // With no existing stack, chooseRestoreSlot picks a slot. A result of -1 falls back to
        // adding a copy and searching again for where it landed.
        if (currentGunSlot < 0) {
            int targetSlot = chooseRestoreSlot(inventory, preferredSlot, forceSelectedSlot);
            if (targetSlot >= 0) {
                inventory.m_6836_(targetSlot, gunStack);
                currentGunSlot = targetSlot;
            } else if (inventory.m_36054_(gunStack.m_41777_())) {
                currentGunSlot = findGunSlot(inventory, stack -> stack.m_41720_() == getGunItem(finalEquipped));
            }
        } else {
            inventory.m_6836_(currentGunSlot, gunStack);
        }
        // If the gun could not be placed, the stored slot keeps its old value and only the
        // inventory change is flagged.
        if (currentGunSlot < 0) {
            inventory.m_6596_();
            player.f_36096_.m_38946_();
            return;
        }
        getGunRoot(player).m_128405_(DATA_GUN_SLOT, currentGunSlot);
        // Indices above 8, such as one found in f_35976_, are stored but never selected.
        if (forceSelectedSlot && currentGunSlot <= 8) {
            inventory.f_35977_ = currentGunSlot;
        }
        inventory.m_6596_();
        player.f_36096_.m_38946_();
    }

    /**
     * Returns preferredSlot when it is empty or holds a gun. If a non-gun item sits there, it
     * returns m_36062_()'s result when that is not negative. Failing that, with forceSelectedSlot
     * it returns the selected slot if that is empty or holds a gun. Otherwise it returns -1, so
     * the caller tries a plain add.
     */
    private static int chooseRestoreSlot(Inventory inventory, int preferredSlot, boolean forceSelectedSlot) {
        ItemStack preferredStack = inventory.m_8020_(preferredSlot);
        if (!preferredStack.m_41619_() && !InjectedGunItem.isGunItem(preferredStack)) {
            int freeSlot = inventory.m_36062_();
            if (freeSlot >= 0) {
                return freeSlot;
            }
            if (forceSelectedSlot) {
                int selectedSlot = Mth.m_14045_(inventory.f_35977_, 0, 8);
                ItemStack selectedStack = inventory.m_8020_(selectedSlot);
                if (selectedStack.m_41619_() || InjectedGunItem.isGunItem(selectedStack)) {
                    return selectedSlot;
                }
            }
            return -1;
        }
        return preferredSlot;
    }

    /**
     * Blanks each gun stack the predicate accepts in f_35974_ and f_35976_; no other list is
     * scanned.
     */
    private static void removeAllOtherGuns(Inventory inventory, Predicate<ItemStack> shouldRemove) {
        for (int i = 0; i < inventory.f_35974_.size(); ++i) {
            ItemStack stack = inventory.f_35974_.get(i);
            if (InjectedGunItem.isGunItem(stack) && shouldRemove.test(stack)) {
                inventory.f_35974_.set(i, ItemStack.f_41583_);
            }
        }
        for (int i = 0; i < inventory.f_35976_.size(); ++i) {
            ItemStack stack = inventory.f_35976_.get(i);
            if (InjectedGunItem.isGunItem(stack) && shouldRemove.test(stack)) {
                inventory.f_35976_.set(i, ItemStack.f_41583_);
            }
        }
    }

    /**
     * Returns an index for the first matching gun. Positions in f_35974_ are returned as they are;
     * positions in f_35976_ are offset by the sizes of f_35974_ and f_35975_, for example 36 + 4 +
     * 0 = 40. The same index is passed to m_8020_ and m_6836_ and stored as the gun slot, and -1
     * means none.
     */
    private static int findGunSlot(Inventory inventory, Predicate<ItemStack> predicate) {
        for (int i = 0; i < inventory.f_35974_.size(); ++i) {
            ItemStack stack = inventory.f_35974_.get(i);
            if (InjectedGunItem.isGunItem(stack) && predicate.test(stack)) {
                return i;
            }
        }
        for (int i = 0; i < inventory.f_35976_.size(); ++i) {
            ItemStack stack = inventory.f_35976_.get(i);
            if (InjectedGunItem.isGunItem(stack) && predicate.test(stack)) {
                return inventory.f_35974_.size() + inventory.f_35975_.size() + i;
            }
        }
        return -1;
    }

    /**
     * Periodic counterpart to restoreEquippedGun. It removes other guns and rewrites the equipped
     * stack's data but never creates a missing gun, and it skips entirely when the equipped gun is
     * not owned.
     */
    private static void refreshEquippedGunStack(ServerPlayer player) {
        GunDefinition equipped = getEquippedGun(player);
        if (!isOwned(player, equipped)) {
            return;
        }
        Inventory inventory = player.m_150109_();
        int equippedGunSlot = findGunSlot(inventory, stack -> stack.m_41720_() == getGunItem(equipped));
        removeAllOtherGuns(inventory, stack -> stack.m_41720_() != getGunItem(equipped));
        if (equippedGunSlot < 0) {
            inventory.m_6596_();
            player.f_36096_.m_38946_();
            return;
        }
        ItemStack stack = inventory.m_8020_(equippedGunSlot);
        if (!stack.m_41619_()) {
            writeGunStackData(stack, player, equipped);
        }
        getGunRoot(player).m_128405_(DATA_GUN_SLOT, equippedGunSlot);
        inventory.m_6596_();
        player.f_36096_.m_38946_();
    }

    /**
     * Rewrites data on every stack of this gun's item in f_35974_ and f_35976_, not only the held
     * one, after ammo or level changes.
     */
    private static void updateHeldGunStack(ServerPlayer player, GunDefinition definition) {
        Inventory inventory = player.m_150109_();
        for (int i = 0; i < inventory.f_35974_.size(); ++i) {
            ItemStack stack = inventory.f_35974_.get(i);
            if (stack.m_41720_() == getGunItem(definition)) {
                writeGunStackData(stack, player, definition);
            }
        }
        for (ItemStack stack : inventory.f_35976_) {
            if (stack.m_41720_() == getGunItem(definition)) {
                writeGunStackData(stack, player, definition);
            }
        }
        inventory.m_6596_();
        player.f_36096_.m_38946_();
    }

    /**
     * Copies the stored level and ammo, plus the level's magazine, damage, range and cooldown,
     * into the stack tag. A stack therefore shows the gun's state as of its last rewrite.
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
        // Levels are sanitized on write as well as on read.
        getGunRoot(player).m_128405_(DATA_LEVEL_PREFIX + definition.id(), definition.sanitizeLevel(level));
    }

    private static void setAmmo(ServerPlayer player, GunDefinition definition, int ammo) {
        getGunRoot(player).m_128405_(DATA_AMMO_PREFIX + definition.id(), Math.max(0, ammo));
    }

    private static CompoundTag getGunRoot(net.minecraft.world.entity.player.Player player) {
        // Each level is read and then put back under the same key, so a tag created by the read is
        // attached to the persistent data. Callers can therefore change the returned root directly
        // and the writes are kept.
        CompoundTag persisted = player.getPersistentData().m_128469_("PlayerPersisted");
        player.getPersistentData().m_128365_("PlayerPersisted", persisted);
        CompoundTag root = persisted.m_128469_(DATA_ROOT);
        persisted.m_128365_(DATA_ROOT, root);
        return root;
    }
}
