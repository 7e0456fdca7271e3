/*
 * Gates HelicopterEndingEntity on the radio win schedule kept in SevenDaysV21WorldData. A
 * helicopter may join or stay in a server level only when no player there has one of the three
 * ending flags, the radio win is scheduled and the current day has reached the due day. Both
 * handlers first call clearCompletedRadioSchedule, which wipes the schedule once any flagged
 * player is present, so the gate stays shut afterwards.
 */
package net.mcreator.smiley.patch;

import java.util.List;

import net.mcreator.smiley.endingaddon.HelicopterEndingEntity;
import net.mcreator.smiley.v21.SevenDaysV21WorldData;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class HelicopterRadioGatePatch {

	private HelicopterRadioGatePatch() {
	}

	@SubscribeEvent
	public static void onEntityJoin(EntityJoinLevelEvent event) {
		if (!(event.getEntity() instanceof HelicopterEndingEntity)) {
			return;
		}
		if (!(event.getLevel() instanceof ServerLevel level)) {
			return;
		}
		// Clearing runs before the check so the saved schedule is reset even when a join is the
		// only event that sees a flagged player.
		clearCompletedRadioSchedule(level);
		if (!isRadioHelicopterAllowed(level)) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onLevelTick(TickEvent.LevelTickEvent event) {
		if (event.phase != TickEvent.Phase.END) {
			return;
		}
		if (event.level.f_46443_ || !(event.level instanceof ServerLevel level)) {
			return;
		}

		clearCompletedRadioSchedule(level);

		// While blocked, every 40 game ticks, helicopters inside a box grown by 512 around each
		// player in the level are discarded, removing ones that got in earlier.
		if ((level.m_46467_() % 40L) != 0L || isRadioHelicopterAllowed(level)) {
			return;
		}

		for (ServerPlayer player : level.m_6907_()) {
			List<HelicopterEndingEntity> helicopters = level.m_45976_(HelicopterEndingEntity.class, new AABB(player.m_20183_()).m_82400_(512.0));
			for (HelicopterEndingEntity helicopter : helicopters) {
				helicopter.m_142687_(Entity.RemovalReason.DISCARDED);
			}
		}
	}

	private static boolean isRadioHelicopterAllowed(ServerLevel level) {
		SevenDaysV21WorldData data = SevenDaysV21WorldData.get(level);
		if (hasAnyMelancholyWinner(level)) {
			return false;
		}

		// With 24000 ticks per day, game time 120000 is day 5, so a due day of 5 allows it from
		// then on; the -1 written on clearing always fails the due-day test.
		long day = level.m_46467_() / 24000L;
		return data.isRadioWinScheduled()
				&& data.getHelicopterDueDay() >= 0L
				&& day >= data.getHelicopterDueDay();
	}

	private static void clearCompletedRadioSchedule(ServerLevel level) {
		if (!hasAnyMelancholyWinner(level)) {
			return;
		}
		SevenDaysV21WorldData data = SevenDaysV21WorldData.get(level);
		if (data.isRadioWinScheduled()) {
			data.setRadioWinScheduled(false);
		}
		if (data.getHelicopterDueDay() >= 0L) {
			data.setHelicopterDueDay(-1L);
		}
	}

	private static boolean hasAnyMelancholyWinner(ServerLevel level) {
		for (ServerPlayer player : level.m_6907_()) {
			if (hasMelancholy(player)) {
				return true;
			}
		}
		return false;
	}

	private static boolean hasMelancholy(ServerPlayer player) {
		CompoundTag persistent = player.getPersistentData();
		// A flag counts whether it sits at the top of the persistent data or inside its
		// PlayerPersisted compound.
		CompoundTag persisted = persistent.m_128469_("PlayerPersisted");
		return persistent.m_128471_("smiley_melancholy_ending_completed")
				|| persistent.m_128471_("smiley_tranquility_ending_completed")
				|| persistent.m_128471_("smiley_moth_ending_completed")
				|| persisted.m_128471_("smiley_melancholy_ending_completed")
				|| persisted.m_128471_("smiley_tranquility_ending_completed")
				|| persisted.m_128471_("smiley_moth_ending_completed");
	}
}
