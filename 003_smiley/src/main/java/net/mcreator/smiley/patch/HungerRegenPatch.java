/*
 * Works at the end of each server player tick. First restoreVanillaHealth resets the attribute
 * from Attributes.f_22276_ to a base of 20 and strips four fixed modifiers. Then
 * tickPassiveHungerRegen heals slowly, at a rate that scales with food level. Per-player progress
 * lives in REGEN_PROGRESS and is dropped on logout and whenever regen does not apply.
 */
package net.mcreator.smiley.patch;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class HungerRegenPatch {
	private static final UUID BONUS_HEALTH_UUID = UUID.fromString("2fb9c287-c7e9-4f28-a4a8-7db4557ef1d8");
	private static final UUID OLD_EXTRA_HEARTS_UUID = UUID.fromString("7f5fb3d4-2c6e-41ff-8e42-7d3f6e9c4f5f");
	private static final UUID OLD_GUN_BASE_HEARTS_UUID = UUID.fromString("0beeb8a9-9d3d-4836-b371-4a1591e3bf5d");
	private static final UUID OLD_GUN_MAMMOTH_HEARTS_UUID = UUID.fromString("50f2facc-0de6-4dcf-b9d9-43efc9d4da55");

	private static final double REGEN_THRESHOLD = 100.0D;
	private static final float HEAL_AMOUNT = 1.0F;
	/**
	 * Fractional progress toward the next heal, keyed by player UUID; an absent entry means zero.
	 */
	private static final Map<UUID, Double> REGEN_PROGRESS = new ConcurrentHashMap<>();

	private HungerRegenPatch() {
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer player) {
			restoreVanillaHealth(player);
			tickPassiveHungerRegen(player);
		}
	}

	@SubscribeEvent
	public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		REGEN_PROGRESS.remove(event.getEntity().m_20148_());
	}

	private static void restoreVanillaHealth(ServerPlayer player) {
		AttributeInstance attribute = player.m_21051_(Attributes.f_22276_);
		if (attribute == null) {
			return;
		}

		// Reapplied every tick, so any other change to this base value lasts only until the next
		// tick end.
		attribute.m_22100_(20.0);
		removeModifier(attribute, BONUS_HEALTH_UUID);
		removeModifier(attribute, OLD_EXTRA_HEARTS_UUID);
		removeModifier(attribute, OLD_GUN_BASE_HEARTS_UUID);
		removeModifier(attribute, OLD_GUN_MAMMOTH_HEARTS_UUID);

		// Clamps m_21223_ down when the reset lowers m_21233_ below it.
		if (player.m_21223_() > player.m_21233_()) {
			player.m_21153_(player.m_21233_());
		}
	}

	private static void removeModifier(AttributeInstance attribute, UUID id) {
		if (attribute.m_22111_(id) != null) {
			attribute.m_22120_(id);
		}
	}

	private static void tickPassiveHungerRegen(ServerPlayer player) {
		UUID playerId = player.m_20148_();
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

		// Each call adds at most 1.0, so this loop heals at most once per call, and the health
		// check stops it at the cap.
		while (progress >= REGEN_THRESHOLD && player.m_21223_() < player.m_21233_()) {
			player.m_5634_(HEAL_AMOUNT);
			progress -= REGEN_THRESHOLD;
		}

		// Reaching full health drops the progress, so the next wound starts from zero.
		if (player.m_21223_() >= player.m_21233_()) {
			REGEN_PROGRESS.remove(playerId);
		} else {
			REGEN_PROGRESS.put(playerId, progress);
		}
	}
}
