/*
 * Holds a sequence lock in each server player's persisted data while the other end-phase player
 * tick handlers run. This applies only on days 0 to 7, and only for players who have a tragic flag
 * and none of the four later ending flags. The HIGHEST priority handler sets the lock and the
 * LOWEST one removes it in the same tick. TEMP_LOCK marks that the lock step ran, and
 * TEMP_LOCK_OWNED records that this class set the sequence lock itself, so a lock already set
 * elsewhere stays in place.
 */
package net.mcreator.smiley.patch;

import net.mcreator.smiley.injected.SmileyGamemode;
import net.mcreator.smiley.injected.SmileyGamemodeHooks;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class ButterflyDayGatePatch {
	private static final String PERSISTED = "PlayerPersisted";
	private static final String SEQUENCE_LOCK = "smiley_ending_addon_sequence_lock";
	private static final String TEMP_LOCK = "smiley_v21_temp_butterfly_lock";
	private static final String TEMP_LOCK_OWNED = "smiley_v21_temp_butterfly_lock_owned";

	private ButterflyDayGatePatch() {
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void beforeEndingTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player) || event.player.m_9236_().f_46443_)
			return;
		if (!shouldDelayButterfly(player))
			return;
		CompoundTag root = player.getPersistentData();
		CompoundTag persisted = root.m_128469_(PERSISTED);
		// Writes the compound back under PERSISTED so the edits below are held by root.
		root.m_128365_(PERSISTED, persisted);
		root.m_128379_(TEMP_LOCK, true);
		if (!persisted.m_128471_(SEQUENCE_LOCK)) {
			persisted.m_128379_(SEQUENCE_LOCK, true);
			root.m_128379_(TEMP_LOCK_OWNED, true);
		}
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void afterEndingTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player) || event.player.m_9236_().f_46443_)
			return;
		CompoundTag root = player.getPersistentData();
		if (!root.m_128471_(TEMP_LOCK))
			return;
		CompoundTag persisted = root.m_128469_(PERSISTED);
		root.m_128365_(PERSISTED, persisted);
		// Clears the sequence lock only when this class was the one that set it.
		if (root.m_128471_(TEMP_LOCK_OWNED)) {
			persisted.m_128473_(SEQUENCE_LOCK);
			root.m_128473_(TEMP_LOCK_OWNED);
		}
		root.m_128473_(TEMP_LOCK);
	}

	private static boolean shouldDelayButterfly(ServerPlayer player) {
		// Day 8 and later never delays.
		if (currentDay(player.m_284548_()) >= 8L)
			return false;
		CompoundTag persisted = player.getPersistentData().m_128469_(PERSISTED);
		if (!hasTragic(persisted))
			return false;
		return !persisted.m_128471_("smiley_butterfly_ending_completed")
				&& !persisted.m_128471_("smiley_melancholy_ending_completed")
				&& !persisted.m_128471_("smiley_parasite_ending_completed")
				&& !persisted.m_128471_("smiley_moth_ending_completed");
	}

	private static boolean hasTragic(CompoundTag persisted) {
		return persisted.m_128471_("smiley_tragic_ending_completed")
				|| persisted.m_128471_("smiley_tragic_ending_fixed_seen")
				|| persisted.m_128471_("smiley_tragic_ending_seen");
	}

	private static long currentDay(ServerLevel level) {
		long time = SmileyGamemodeHooks.getGamemode(level) == SmileyGamemode.NIGHTMARE
				? level.m_46467_() : level.m_46468_();
		// Under NIGHTMARE the m_46467_ clock is used, otherwise m_46468_. Tick 191999 gives day 7
		// and tick 192000 gives day 8, while negative time clamps to day 0.
		return Math.max(0L, time / 24_000L);
	}
}
