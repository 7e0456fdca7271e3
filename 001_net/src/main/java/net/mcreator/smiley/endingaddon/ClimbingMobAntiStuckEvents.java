/*
 * Server-side watchdog that nudges the listed smiley mobs towards their target when they stop
 * making progress. Every 10 ticks, onLivingTick samples a watched mob that has a living target and
 * compares its position with the last sample kept in STATE. It counts consecutive stuck samples,
 * and two in a row reset the mob's navigation, repath it to the target and push it horizontally.
 * STATE entries are removed when the target is gone or the mob leaves the level.
 */
package net.mcreator.smiley.endingaddon;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley")
public final class ClimbingMobAntiStuckEvents {
	private static final Set<ResourceLocation> WATCHED = Set.of(id("smileynormal"), id("devil_hand"), id("floating_eye"), id("wraith_cat"), id("wendigo"), id("arachnoseeker"), id("thatthing"), id("human_spider"), id("blocky_raven"), id("themooncrawler"), id("the_monster"), id("the_spider"), id("scrofa"), id("the_dissolver"));
	/**
	 * Keyed by mob UUID. An entry is dropped whenever its mob has no living target or leaves the level.
	 */
	private static final Map<UUID, StuckState> STATE = new HashMap<>();

	private ClimbingMobAntiStuckEvents() {
	}

	@SubscribeEvent
	public static void onEntityLeaveLevel(EntityLeaveLevelEvent event) {
		if (event.getEntity() instanceof Mob mob && !mob.m_9236_().f_46443_) {
			STATE.remove(mob.m_20148_());
		}
	}

	@SubscribeEvent
	public static void onLivingTick(LivingEvent.LivingTickEvent event) {
		// Server side only, checked every 10 ticks
		if (!(event.getEntity() instanceof Mob mob) || mob.m_9236_().f_46443_ || mob.f_19797_ % 10 != 0) {
			return;
		}

		ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_());
		if (!WATCHED.contains(key)) {
			return;
		}

		LivingEntity target = mob.m_5448_();
		if (target == null || !target.m_6084_()) {
			STATE.remove(mob.m_20148_());
			return;
		}

		Vec3 current = mob.m_20182_();
		// A new entry starts at the current position, so the first sample has zero movement and
		// counts as low progress whenever the target is far away.
		StuckState state = STATE.computeIfAbsent(mob.m_20148_(), id -> new StuckState(current));
		double deltaSq = current.m_82557_(state.lastPos);
		state.lastPos = current;
		boolean blocked = mob.f_19862_ && !mob.m_20096_();
		// deltaSq is a squared distance, so 0.025 means the mob moved less than about 0.16 blocks
		// in 10 ticks.
		boolean lowProgress = deltaSq < 0.025D && mob.m_20280_(target) > 16.0D;
		if (lowProgress || blocked) {
			state.samples++;
		} else {
			state.samples = 0;
		}

		// Two stuck samples in a row trigger a nudge towards the target
		if (state.samples < 2) {
			return;
		}
		state.samples = 0;

		// Y is zeroed so the push is horizontal; a target straight above or below leaves a
		// near-zero vector and no nudge.
		Vec3 toTarget = target.m_20182_().m_82546_(mob.m_20182_()).m_82542_(1.0D, 0.0D, 1.0D);
		if (toTarget.m_82556_() < 1.0E-4D) {
			return;
		}

		Vec3 dir = toTarget.m_82541_();
		mob.m_21573_().m_26573_();
		mob.m_21573_().m_5624_(target, 1.25D);
		// Off the ground the vertical speed is capped at -0.18, so a current 0.1 becomes -0.18
		// while -0.3 is kept.
		double y = mob.m_20096_() ? 0.08D : Math.min(mob.m_20184_().f_82480_, -0.18D);
		mob.m_20334_(dir.f_82479_ * 0.24D, y, dir.f_82481_ * 0.24D);
		mob.f_19864_ = true;
	}

	private static ResourceLocation id(String path) {
		return new ResourceLocation("smiley", path);
	}

	private static final class StuckState {
		Vec3 lastPos;
		int samples;

		StuckState(Vec3 lastPos) {
			this.lastPos = lastPos;
		}
	}
}
