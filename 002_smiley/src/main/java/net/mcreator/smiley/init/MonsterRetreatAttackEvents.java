/*
 * Makes listed mobs from this mod hit a player and then back away for a set time. When such a mob
 * hurts a player, onLivingHurt scales the damage, stores a RetreatState and a cooldown under the
 * mob's UUID, and clears the mob's target. Each server tick pushes every retreating mob away from
 * that player until its time ends, then sets the player as its target again. Hits that land during
 * a retreat or cooldown are canceled.
 */
package net.mcreator.smiley.init;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley")
public final class MonsterRetreatAttackEvents {
	/**
	 * A hit at tick 5000 retreats until 5122. The cooldown is stored as 5138, and because the
	 * check is cooldown > now, hits are canceled through tick 5137.
	 */
	private static final int RETREAT_TICKS = 122;
	private static final int COOLDOWN_TICKS = 16;
	/**
	 * Measured horizontally from where the retreat began; squared, the limit is 30.25.
	 */
	private static final double MAX_RETREAT_DISTANCE = 5.5D;
	/**
	 * Applied with a floor of 1: 6 damage becomes 4.92, while 1 or 0.5 damage becomes 1.
	 */
	private static final float NIGHT_MOB_DAMAGE_MULTIPLIER = 0.82F;
	// Entity paths of this mod that back away from the player after landing a hit.
	private static final Set<String> RETREAT_PATHS = Set.of("arachnoseeker", "devil_hand", "floating_eye",
			"scrofa", "the_dissolver", "wraith",
			"wendigo", "themooncrawler", "the_monster", "the_spider",
			"thatthing", "tentacles", "human_spider", "blocky_raven", "smileynormal");
	/**
	 * A path qualifies only if it is in RETREAT_PATHS and not in this set.
	 */
	private static final Set<String> EXCLUDED_PATHS = Set.of("agent_peter", "smiley_stalker", "smiley",
			"wraith_cat", "smiling_end_final_form", "the_smiling_end");
	private static final Map<UUID, RetreatState> RETREATING = new HashMap<>();
	private static final Map<UUID, Long> COOLDOWNS = new HashMap<>();

	private MonsterRetreatAttackEvents() {
	}

	@SubscribeEvent
	public static void onLivingHurt(LivingHurtEvent event) {
		// Only reacts when the damage source names a server-side Mob as its causing entity.
		if (!(event.getEntity() instanceof ServerPlayer player) || !(event.getSource().m_7639_() instanceof Mob mob) || mob.m_9236_().f_46443_) {
			return;
		}
		if (!shouldUseRetreatAttack(mob)) {
			return;
		}
		ServerLevel level = player.m_284548_();
		long now = level.m_46467_();
		// During a retreat or cooldown the hit is dropped, and the mob loses its target and stops
		// its path.
		if (RETREATING.containsKey(mob.m_20148_()) || COOLDOWNS.getOrDefault(mob.m_20148_(), 0L) > now) {
			event.setCanceled(true);
			mob.m_6710_(null);
			mob.m_21573_().m_26573_();
			return;
		}
		event.setAmount(Math.max(1.0F, event.getAmount() * NIGHT_MOB_DAMAGE_MULTIPLIER));
		COOLDOWNS.put(mob.m_20148_(), now + RETREAT_TICKS + COOLDOWN_TICKS);
		RETREATING.put(mob.m_20148_(), new RetreatState(level.m_46472_(), mob.m_20148_(), player.m_20148_(), now + RETREAT_TICKS, mob.m_20185_(), mob.m_20189_()));
		mob.m_6710_(null);
		mob.m_21561_(false);
		mob.m_21573_().m_26573_();
		turnMobAwayFrom(player.m_20182_(), mob);
	}

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		// Skips the scan entirely when no mob is retreating.
		if (event.phase != TickEvent.Phase.END || RETREATING.isEmpty()) {
			return;
		}
		tickRetreats(event.getServer());
	}

	private static void tickRetreats(MinecraftServer server) {
		Iterator<Map.Entry<UUID, RetreatState>> iterator = RETREATING.entrySet().iterator();
		while (iterator.hasNext()) {
			RetreatState state = iterator.next().getValue();
			ServerLevel level = server.m_129880_(state.dimension());
			// Drops entries whose level, mob or player is gone or dead, or whose player has
			// changed level.
			if (level == null || !(level.m_8791_(state.mobId()) instanceof Mob mob) || !mob.m_6084_()) {
				iterator.remove();
				continue;
			}
			ServerPlayer player = server.m_6846_().m_11259_(state.playerId());
			long now = level.m_46467_();
			if (player == null || !player.m_6084_() || player.m_9236_() != level) {
				iterator.remove();
				continue;
			}
			// When the time is up the player becomes the target again and the entry is removed.
			if (now >= state.untilTick()) {
				mob.m_6710_(player);
				mob.m_21563_().m_24960_(player, 30.0F, 30.0F);
				iterator.remove();
				continue;
			}
			mob.m_6710_(null);
			mob.m_21561_(false);
			// Horizontal direction from the player to the mob. If both stand in the same spot, the
			// reversed look direction is used instead.
			Vec3 away = mob.m_20182_().m_82546_(player.m_20182_()).m_82542_(1.0D, 0.0D, 1.0D);
			if (away.m_82556_() < 0.001D) {
				away = mob.m_20154_().m_82542_(-1.0D, 0.0D, -1.0D);
			}
			away = away.m_82541_();
			turnMobAwayFrom(player.m_20182_(), mob);
			// Within 5.5 blocks of the start, the push blends 36% of the current horizontal
			// velocity with a push of 0.23 (PathfinderMob) or 0.18 and keeps vertical velocity.
			// PathfinderMobs also path 5.6 blocks away every 10 ticks. Past the limit the mob
			// stops and waits out the timer.
			double movedSqr = mob.m_20275_(state.startX(), mob.m_20186_(), state.startZ());
			if (movedSqr < MAX_RETREAT_DISTANCE * MAX_RETREAT_DISTANCE) {
				Vec3 motion = mob.m_20184_().m_82490_(0.36D).m_82549_(away.m_82490_(mob instanceof PathfinderMob ? 0.23D : 0.18D));
				mob.m_20334_(motion.f_82479_, mob.m_20184_().f_82480_, motion.f_82481_);
				if (mob instanceof PathfinderMob && now % 10L == 0L) {
					Vec3 goal = mob.m_20182_().m_82549_(away.m_82490_(5.6D));
					mob.m_21573_().m_26519_(goal.f_82479_, mob.m_20186_(), goal.f_82481_, 1.12D);
				}
			} else {
				mob.m_21573_().m_26573_();
				mob.m_20334_(0, mob.m_20184_().f_82480_, 0);
			}
			// Turned again after movement so the mob still faces away at the end of the tick.
			turnMobAwayFrom(player.m_20182_(), mob);
			mob.f_19864_ = true;
		}
	}

	/**
	 * Yaw is atan2(z, x) in degrees minus 90, so facing +Z gives 0; away (0,0,1) gives 90-90 = 0.
	 * The current and previous rotation fields are all set, and the look target is 8 blocks along
	 * the away direction.
	 */
	private static void turnMobAwayFrom(Vec3 threatPos, Mob mob) {
		Vec3 away = mob.m_20182_().m_82546_(threatPos).m_82542_(1.0D, 0.0D, 1.0D);
		if (away.m_82556_() < 0.001D) {
			away = mob.m_20154_().m_82542_(-1.0D, 0.0D, -1.0D);
		}
		// If the look direction is straight up or down, no horizontal direction remains, so the
		// rotation is left unchanged.
		if (away.m_82556_() < 0.001D) {
			return;
		}
		away = away.m_82541_();
		float yaw = (float) (Mth.m_14136_(away.f_82481_, away.f_82479_) * (180D / Math.PI)) - 90.0F;
		mob.m_146922_(yaw);
		mob.m_5618_(yaw);
		mob.m_5616_(yaw);
		mob.f_19859_ = yaw;
		mob.f_20884_ = yaw;
		mob.f_20886_ = yaw;
		mob.m_21563_().m_24950_(mob.m_20185_() + away.f_82479_ * 8.0D, mob.m_20188_(), mob.m_20189_() + away.f_82481_ * 8.0D, 30.0F, 30.0F);
	}

	/**
	 * Only entity types registered under the "smiley" namespace can qualify.
	 */
	private static boolean shouldUseRetreatAttack(Mob mob) {
		ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_());
		if (id == null || !"smiley".equals(id.m_135827_())) {
			return false;
		}
		String path = id.m_135815_();
		return RETREAT_PATHS.contains(path) && !EXCLUDED_PATHS.contains(path);
	}

	/**
	 * Keeps the dimension so the tick can find the level, and the start X/Z for the distance
	 * limit.
	 */
	private record RetreatState(ResourceKey<Level> dimension, UUID mobId,
			UUID playerId, long untilTick, double startX, double startZ) {
	}
}
