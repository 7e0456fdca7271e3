/*
 * Runs at the end of each server-side player tick, at lowest priority, to keep a fixed additive
 * modifier on the f_22276_ attribute, remove a leftover modifier from f_22279_, and add to sprint
 * stamina. Both steps use one nested compound tag inside the player's persistent data, reached by
 * reflection. That tag holds a one-time health patch flag and the stamina value that
 * PlayerStatusSystem reads.
 */
package net.mcreator.smiley.transformation;

import java.util.UUID;

import net.mcreator.smiley.injected.PlayerStatusSystem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class PlayerSurvivalTuningEvents {
    private static final UUID EXTRA_HEARTS_ID = UUID.fromString("d3e93123-9924-4208-a35b-9c62a87ce44c");
    private static final UUID PLAYER_SPEED_ID = UUID.fromString("747c565f-3261-4d9d-8fd4-8e5ef180c44b");
    private static final String PERSISTED_TAG = "PlayerPersisted";
    private static final String STAMINA_TAG = "smiley_stamina";
    private static final String EXTRA_HEARTS_PATCH_TAG = "smiley_extra_hearts_full_bar_patch";
    private static final double EXTRA_HEALTH_AMOUNT = 20.0D;
    private static final float SPRINT_STAMINA_REFUND = 1.6F;

    private PlayerSurvivalTuningEvents() {
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Skips the start phase, players that are not ServerPlayer, and any player for whom
        // m_5833_ is true, so the work runs once per tick on the server.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player) || player.m_5833_()) {
            return;
        }

        applyPlayerStats(player);
        extendSprintStamina(player);
    }

    /**
     * Applies the extra-hearts modifier and clears the old player speed modifier.
     */
    private static void applyPlayerStats(ServerPlayer player) {
        CompoundTag persisted = getPersistedData(player);

        // ensureModifier returns true only when it had to add or replace the modifier, so an
        // unchanged modifier does not refill health every tick.
        boolean changedHealth = ensureModifier(player.m_21051_(Attributes.f_22276_), EXTRA_HEARTS_ID, "Smiley extra hearts full bar", EXTRA_HEALTH_AMOUNT, AttributeModifier.Operation.ADDITION);
        removeModifier(player.m_21051_(Attributes.f_22279_), PLAYER_SPEED_ID);

        if (changedHealth || !persisted.m_128471_(EXTRA_HEARTS_PATCH_TAG)) {
            // Fill the health bar once when the modifier is (re)applied or the patch flag is not yet set.
            player.m_21153_(player.m_21233_());
            // The flag stops later ticks from refilling health unless the modifier has to be
            // reapplied.
            persisted.m_128379_(EXTRA_HEARTS_PATCH_TAG, true);
        }
    }

    /**
     * Adds stamina back each tick while the player is sprinting and not sprint-locked.
     */
    private static void extendSprintStamina(ServerPlayer player) {
        if (player.m_7500_() || player.m_5833_() || !player.m_20142_() || PlayerStatusSystem.isSprintLocked(player)) {
            return;
        }

        float current = PlayerStatusSystem.getStamina(player);
        // Example: stamina 99.0 plus 1.6 is clamped to 100.0, and stamina 100.0 stays at 100.0,
        // which the check below rejects.
        float updated = Mth.m_14036_(current + SPRINT_STAMINA_REFUND, 0.0F, 100.0F);
        // Skips the write and sync when the gain is 0.05 or less, for example at 99.96, which
        // clamps to 100.0.
        if (updated <= current + 0.05F) {
            return;
        }

        // The new value goes under STAMINA_TAG in the shared persisted tag before syncStatus is
        // called.
        getPersistedData(player).m_128350_(STAMINA_TAG, updated);
        PlayerStatusSystem.syncStatus(player);
    }

    private static boolean ensureModifier(AttributeInstance instance, UUID id, String name, double amount, AttributeModifier.Operation operation) {
        if (instance == null) {
            return false;
        }

        AttributeModifier existing = instance.m_22111_(id);
        // An existing modifier counts as current only if its amount is within 1e-6 of the target
        // and its operation matches. Any other modifier under this UUID is replaced.
        if (existing != null
                && Math.abs(existing.m_22218_() - amount) < 0.000001D
                && existing.m_22217_() == operation) {
            return false;
        }

        // Removes by UUID first so the old and new modifiers never share the id at once.
        instance.m_22120_(id);
        instance.m_22125_(new AttributeModifier(id, name, amount, operation));
        return true;
    }

    private static void removeModifier(AttributeInstance instance, UUID id) {
        if (instance == null || instance.m_22111_(id) == null) {
            return;
        }
        instance.m_22120_(id);
    }

    private static CompoundTag getPersistedData(ServerPlayer player) {
        CompoundTag persistentData = persistent(player);
        CompoundTag data = persistentData.m_128469_(PERSISTED_TAG);
        // Putting the returned tag back under PERSISTED_TAG on every call keeps later writes
        // attached to the player's data, whatever m_128469_ returned.
        persistentData.m_128365_(PERSISTED_TAG, data);
        return data;
    }

    private static CompoundTag persistent(ServerPlayer player) {
        try {
            // Looks up the method by name at runtime. A failed lookup or call becomes an
            // IllegalStateException, and so does a result that is not a CompoundTag, so callers
            // never receive null.
            Object data = player.getClass().getMethod("getPersistentData").invoke(player);
            if (data instanceof CompoundTag tag) {
                return tag;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to access player persistent data", e);
        }

        throw new IllegalStateException("Player persistent data was not a CompoundTag");
    }
}
