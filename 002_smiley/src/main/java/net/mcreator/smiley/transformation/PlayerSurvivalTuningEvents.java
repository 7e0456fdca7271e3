/*
 * On each server player's end-phase tick, keeps two attribute modifiers applied under fixed UUIDs
 * and raises a sprinting player's stamina, stored in persistent data. applyPlayerStats changes
 * modifiers only when one is missing or differs, so the one-time +8 top-up follows each new
 * application rather than every tick. Stamina is written into a nested compound under
 * PERSISTED_TAG and then pushed out through PlayerStatusSystem.syncStatus.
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
	/**
	 * Fixed UUIDs let each tick find and replace its own modifier instead of stacking another
	 * copy.
	 */
	private static final UUID EXTRA_HEARTS_ID = UUID.fromString("d3e93123-9924-4208-a35b-9c62a87ce44c");
	private static final UUID PLAYER_SPEED_ID = UUID.fromString("747c565f-3261-4d9d-8fd4-8e5ef180c44b");
	private static final String PERSISTED_TAG = "PlayerPersisted";
	private static final String STAMINA_TAG = "smiley_stamina";
	private static final float SPRINT_STAMINA_REFUND = 1.6F;

	private PlayerSurvivalTuningEvents() {
	}

	/**
	 * LOWEST priority places this after higher-priority handlers of the same tick event.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase of server-side players is handled; client player objects are ignored.
		if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
			return;
		}
		applyPlayerStats(player);
		extendSprintStamina(player);
	}

	private static void applyPlayerStats(ServerPlayer player) {
		boolean addedHealth = ensureModifier(player.m_21051_(Attributes.f_22276_), EXTRA_HEARTS_ID,
				"Smiley extra hearts", 8.0, AttributeModifier.Operation.ADDITION);
		ensureModifier(player.m_21051_(Attributes.f_22279_), PLAYER_SPEED_ID,
				"Smiley player speed tuning", 0.08, AttributeModifier.Operation.MULTIPLY_TOTAL);
		// addedHealth is true only when the modifier was just added or replaced, so the value read
		// by m_21223_ grows by 8 once, capped at m_21233_: 20 becomes 28 unless the cap is lower.
		if (addedHealth) {
			player.m_21153_(Math.min(player.m_21233_(), player.m_21223_() + 8.0F));
		}
	}

	private static boolean ensureModifier(AttributeInstance attribute, UUID id, String name, double amount,
			AttributeModifier.Operation operation) {
		if (attribute == null) {
			return false;
		}
		AttributeModifier existing = attribute.m_22111_(id);
		// A modifier with the same operation and an amount within 0.000001 is left alone and
		// reports false, as does a null attribute.
		if (existing != null && Math.abs(existing.m_22218_() - amount) < 0.000001 && existing.m_22217_() == operation) {
			return false;
		}
		// Removing by id before adding keeps a single modifier per id when the amount or operation
		// has changed.
		attribute.m_22120_(id);
		attribute.m_22125_(new AttributeModifier(id, name, amount, operation));
		return true;
	}

	private static void extendSprintStamina(ServerPlayer player) {
		// The refund applies only when m_7500_ and m_5833_ are false, m_20142_ is true and
		// PlayerStatusSystem has not locked sprinting.
		if (player.m_7500_() || player.m_5833_() || !player.m_20142_() || PlayerStatusSystem.isSprintLocked(player)) {
			return;
		}
		float current = PlayerStatusSystem.getStamina(player);
		float next = Mth.m_14036_(current + SPRINT_STAMINA_REFUND, 0.0F, 100.0F);
		// Skips writes that barely change anything: at 99.0 the next value is 100, which exceeds
		// 99.05 and is written; at 99.98 it is also 100, not above 100.03, so nothing is written
		// or synced.
		if (next <= current + 0.05F) {
			return;
		}
		getPersistedData(player).m_128350_(STAMINA_TAG, next);
		PlayerStatusSystem.syncStatus(player);
	}

	private static CompoundTag getPersistedData(ServerPlayer player) {
		CompoundTag root = player.getPersistentData();
		CompoundTag persisted = root.m_128469_(PERSISTED_TAG);
		// The compound is put back under its key so that a freshly created child is attached to
		// the root and later writes persist.
		root.m_128365_(PERSISTED_TAG, persisted);
		return persisted;
	}
}
