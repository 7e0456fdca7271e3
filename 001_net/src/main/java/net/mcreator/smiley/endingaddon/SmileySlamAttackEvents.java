/*
 * Turns attacks on a player by a SmileyEntity or SmileyStalkerEntity into a grab-and-slam sequence
 * that runs on the server. The attack and hurt handlers cancel the mob's normal hit. When the
 * mob's cooldown allows, they also record a SlamState in ACTIVE, keyed by the player's UUID. The
 * end-of-tick handler then advances every active state by the game time elapsed since it started:
 * it first holds the player in front of the mob, then performs one of three moves chosen by the
 * mob's rotating combo counter. The slam's own damage goes through dealDamage, whose
 * internalDamage flag keeps that damage from re-entering the handlers.
 */
package net.mcreator.smiley.endingaddon;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.mcreator.smiley.entity.SmileyEntity;
import net.mcreator.smiley.entity.SmileyStalkerEntity;
import net.mcreator.smiley.init.SmileyExpansionContent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class SmileySlamAttackEvents {
	/**
	 * Game ticks a mob must wait after starting a slam before it can start another; while it
	 * waits, its attacks on players are canceled outright.
	 */
	private static final int ATTACK_COOLDOWN_TICKS = 100;
	private static final int GRAB_TICKS = 10;
	/**
	 * Length of the single-slam and throw sequences: 10 grab ticks plus 32, so they end at elapsed
	 * 42.
	 */
	private static final int TOTAL_TICKS = GRAB_TICKS + 32;
	/**
	 * Duration of combo 1's bouncing phase, counted after the grab, so that sequence ends at
	 * elapsed 90.
	 */
	private static final int RAPID_SLAM_TICKS = 80;
	private static final ResourceLocation SLAM_SOUND = new ResourceLocation("smiley", "mod_entities_block_break");
	/**
	 * Per-mob game tick at which that mob may start its next slam.
	 */
	private static final Map<UUID, Long> MOB_COOLDOWN = new HashMap<>();
	/**
	 * Per-mob move index cycling 0, 1, 2; the stored value is the move the mob's next slam will
	 * use.
	 */
	private static final Map<UUID, Integer> MOB_COMBO = new HashMap<>();
	/**
	 * At most one running sequence per player; no other slam mob can start one on that player
	 * until the entry is removed.
	 */
	private static final Map<UUID, SlamState> ACTIVE = new HashMap<>();
	// Set while the slam itself deals damage so that damage doesn't start a new slam
	private static boolean internalDamage;

	private SmileySlamAttackEvents() {
	}

	@SubscribeEvent(priority = EventPriority.HIGH)
	public static void onLivingAttack(LivingAttackEvent event) {
		// The damage source's attacking entity is passed as the attacker; the ordinary hit is
		// canceled whenever a slam starts, is already running, or is held back by cooldown.
		if (tryStartSlam(event.getEntity(), event.getSource().m_7639_())) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent(priority = EventPriority.HIGH)
	public static void onLivingHurt(LivingHurtEvent event) {
		// Same decision at the hurt stage; the amount is also zeroed along with the cancel.
		if (tryStartSlam(event.getEntity(), event.getSource().m_7639_())) {
			event.setAmount(0);
			event.setCanceled(true);
		}
	}

	private static boolean tryStartSlam(Entity target, Entity attacker) {
		// internalDamage lets the slam's own hits through; only server players hit by one of the
		// two slam mob types qualify.
		if (internalDamage || !(target instanceof ServerPlayer player) || !isSlamMob(attacker)) {
			return false;
		}
		// Spectators and client-side levels are excluded, and the attacker must be a Mob so it can
		// be targeted and its navigation stopped.
		if (!(attacker instanceof Mob mob) || player.m_5833_() || attacker.m_9236_().f_46443_) {
			return false;
		}
		ServerLevel level = (ServerLevel) player.m_284548_();
		long now = level.m_46467_();
		// Returning true here and just below cancels the hit without starting anything, because
		// the player is already mid-sequence or the mob is still cooling down.
		if (ACTIVE.containsKey(player.m_20148_())) {
			return true;
		}
		long readyAt = MOB_COOLDOWN.getOrDefault(mob.m_20148_(), 0L);
		if (readyAt > now) {
			return true;
		}
		int combo = MOB_COMBO.getOrDefault(mob.m_20148_(), 0);
		// The current value picks this slam's move and the next one is stored, so a mob with no
		// entry does moves 0, 1, 2, 0 and so on.
		MOB_COMBO.put(mob.m_20148_(), (combo + 1) % 3);
		MOB_COOLDOWN.put(mob.m_20148_(), now + ATTACK_COOLDOWN_TICKS);
		mob.m_6710_(player);
		mob.m_21573_().m_26573_();
		setAnimation(mob, "attack");
		// The player's current Y becomes baseY, the floor height used for the combo 1 bounces.
		ACTIVE.put(player.m_20148_(), new SlamState(level.m_46472_(), player.m_20148_(), mob.m_20148_(), now, combo, player.m_20186_()));
		// Places the player in the grab position at once instead of waiting for the next server
		// tick.
		holdPlayer(player, mob);
		return true;
	}

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		// Runs once per server tick in the end phase; elapsed uses the level's game time, so every
		// threshold below is counted in that clock.
		if (event.phase != TickEvent.Phase.END || ACTIVE.isEmpty()) {
			return;
		}
		MinecraftServer server = event.getServer();
		Iterator<Map.Entry<UUID, SlamState>> iterator = ACTIVE.entrySet().iterator();
		while (iterator.hasNext()) {
			SlamState state = iterator.next().getValue();
			ServerLevel level = server.m_129880_(state.dimension);
			// States whose level, player or mob is gone, dead or spectating are dropped without
			// the release velocity cap below.
			if (level == null) {
				iterator.remove();
				continue;
			}
			ServerPlayer player = server.m_6846_().m_11259_(state.playerId);
			Entity entity = level.m_8791_(state.mobId);
			if (player == null || !(entity instanceof Mob mob) || !mob.m_6084_() || !player.m_6084_() || player.m_5833_()) {
				iterator.remove();
				continue;
			}
			long elapsed = level.m_46467_() - state.startTick;
			// Elapsed 0 to 9 pins the player in front of the mob every tick.
			if (elapsed < GRAB_TICKS) {
				holdPlayer(player, mob);
				setAnimation(mob, "attack");
				continue;
			}
			// Each move fires its hit once, guarded by firstHitDone, and the state then waits for
			// its end tick; for example, combo 0 slams at elapsed 10 and releases at 42.
			if (state.combo == 0) {
				if (!state.firstHitDone) {
					slam(player, mob, 5.0F, 0.25D, -2.15D, 1.1D);
					state.firstHitDone = true;
				}
			} else if (state.combo == 1) {
				long rapidElapsed = elapsed - GRAB_TICKS;
				// Elapsed 10 to 89 (rapidElapsed 0 to 79) bounces the player, and continue skips
				// the release check; at elapsed 90 the closing slam fires and the state is
				// released in the same tick.
				if (rapidElapsed < RAPID_SLAM_TICKS) {
					rapidSlam(player, mob, state, rapidElapsed);
					continue;
				} else if (!state.firstHitDone) {
					slam(player, mob, 4.0F, 0.2D, -2.55D, 0.9D);
					state.firstHitDone = true;
				}
			} else if (!state.firstHitDone) {
				throwPlayer(player, mob);
				state.firstHitDone = true;
			}
			if (elapsed >= (state.combo == 1 ? GRAB_TICKS + RAPID_SLAM_TICKS : TOTAL_TICKS)) {
				// Caps upward speed at 0.35 while keeping horizontal motion, so the player isn't
				// left rising fast when the sequence ends.
				player.m_20334_(player.m_20184_().f_82479_, Math.min(player.m_20184_().f_82480_, 0.35D), player.m_20184_().f_82481_);
				player.f_19864_ = true;
				iterator.remove();
			}
		}
	}

	/**
	 * Pins the player 0.72 blocks in front of the mob and 0.7 above its feet, with velocity zeroed
	 * and fall distance reset so the hold builds no fall damage. When the mob looks nearly
	 * straight up or down, its flattened look is near zero, so the mob-to-player direction is used
	 * instead.
	 */
	private static void holdPlayer(ServerPlayer player, Mob mob) {
		Vec3 direction = mob.m_20154_().m_82542_(1.0D, 0.0D, 1.0D);
		if (direction.m_82556_() < 0.001D)
			direction = player.m_20182_().m_82546_(mob.m_20182_()).m_82542_(1.0D, 0.0D, 1.0D);
		direction = direction.m_82541_();
		double x = mob.m_20185_() + direction.f_82479_ * 0.72D;
		double y = mob.m_20186_() + 0.7D;
		double z = mob.m_20189_() + direction.f_82481_ * 0.72D;
		player.f_19789_ = 0.0F;
		player.m_20334_(0, 0, 0);
		player.m_6021_(x, y, z);
		player.f_19864_ = true;
		mob.m_21563_().m_24960_(player, 45.0F, 45.0F);
	}

	/**
	 * Lifts the player by liftHeight, then drives them down at verticalSpeed with a small push
	 * away from the mob before dealing damage. Combo 0 uses a 1.1 lift, -2.15 speed and 5 damage;
	 * combo 1's closing slam uses 0.9, -2.55 and 4.
	 */
	private static void slam(ServerPlayer player, Mob mob, float damage, double horizontalSpeed, double verticalSpeed, double liftHeight) {
		Vec3 direction = player.m_20182_().m_82546_(mob.m_20182_()).m_82542_(1.0D, 0.0D, 1.0D);
		if (direction.m_82556_() < 0.001D)
			direction = mob.m_20154_().m_82542_(1.0D, 0.0D, 1.0D);
		direction = direction.m_82541_();
		player.m_6021_(player.m_20185_(), player.m_20186_() + liftHeight, player.m_20189_());
		player.m_20334_(direction.f_82479_ * horizontalSpeed, verticalSpeed, direction.f_82481_ * horizontalSpeed);
		player.f_19864_ = true;
		playSlamSound((ServerLevel) player.m_284548_(), mob);
		dealDamage(player, mob, damage);
	}

	/**
	 * Alternates the player between two heights every 4 ticks. At rapidElapsed 0 to 3 they sit
	 * 1.25 above baseY moving down at 2.85; at 4 to 7 they sit 0.08 above it moving up at 0.85;
	 * and so on. Each tick also shifts them 0.03 blocks away from the mob.
	 */
	private static void rapidSlam(ServerPlayer player, Mob mob, SlamState state, long elapsed) {
		Vec3 direction = player.m_20182_().m_82546_(mob.m_20182_()).m_82542_(1.0D, 0.0D, 1.0D);
		if (direction.m_82556_() < 0.001D) {
			direction = mob.m_20154_().m_82542_(1.0D, 0.0D, 1.0D);
		}
		direction = direction.m_82541_();
		boolean impact = (elapsed / 4L) % 2L == 0L;
		double y = state.baseY + (impact ? 1.25D : 0.08D);
		double verticalSpeed = impact ? -2.85D : 0.85D;
		player.f_19789_ = 0.0F;
		player.m_6021_(player.m_20185_() + direction.f_82479_ * 0.03D, y, player.m_20189_() + direction.f_82481_ * 0.03D);
		player.m_20334_(direction.f_82479_ * 0.08D, verticalSpeed, direction.f_82481_ * 0.08D);
		player.f_19864_ = true;
		mob.m_21563_().m_24960_(player, 45.0F, 45.0F);
		setAnimation(mob, "attack");
		// Over the 80-tick phase this gives a sound at 0, 10, up to 70 (eight times) and 1 damage
		// at 0, 20, 40 and 60 (four hits).
		if (elapsed % 10L == 0L) {
			playSlamSound((ServerLevel) player.m_284548_(), mob);
		}
		if (elapsed == 0L || elapsed == 20L || elapsed == 40L || elapsed == 60L) {
			dealDamage(player, mob, 1.0F);
		}
	}

	/**
	 * Lifts the player 0.45 and launches them away from the mob at 2.35 horizontally and 0.72
	 * upward, then deals 4 damage.
	 */
	private static void throwPlayer(ServerPlayer player, Mob mob) {
		Vec3 direction = player.m_20182_().m_82546_(mob.m_20182_()).m_82542_(1.0D, 0.0D, 1.0D);
		if (direction.m_82556_() < 0.001D)
			direction = mob.m_20154_().m_82542_(1.0D, 0.0D, 1.0D);
		direction = direction.m_82541_();
		player.m_6021_(player.m_20185_(), player.m_20186_() + 0.45D, player.m_20189_());
		player.m_20334_(direction.f_82479_ * 2.35D, 0.72D, direction.f_82481_ * 2.35D);
		player.f_19864_ = true;
		playSlamSound((ServerLevel) player.m_284548_(), mob);
		dealDamage(player, mob, 4.0F);
	}

	/**
	 * Applies mob-attack damage from the mob with internalDamage set, so the attack and hurt
	 * events this raises are not treated as new slams; the finally block clears the flag even if
	 * the call throws.
	 */
	private static void dealDamage(ServerPlayer player, Mob mob, float damage) {
		internalDamage = true;
		try {
			player.m_6469_(player.m_284548_().m_269111_().m_269333_(mob), damage);
		} finally {
			internalDamage = false;
		}
	}

	private static void playSlamSound(ServerLevel level, Mob mob) {
		// The sound is looked up each time and skipped when unavailable; the pitch falls between
		// 0.78 and 0.96.
		SoundEvent sound = SmileyExpansionContent.sound(SLAM_SOUND);
		if (sound != null) {
			level.m_5594_(null, mob.m_20183_(), sound, SoundSource.HOSTILE, 1.35F, 0.78F + level.f_46441_.m_188501_() * 0.18F);
		}
	}

	private static boolean isSlamMob(Entity entity) {
		return entity instanceof SmileyEntity || entity instanceof SmileyStalkerEntity;
	}

	/**
	 * Sets the animation field and calls setAnimation on either slam mob type; any other mob is
	 * left unchanged.
	 */
	private static void setAnimation(Mob mob, String animationprocedure) {
		if (mob instanceof SmileyEntity smiley) {
			smiley.animationprocedure = animationprocedure;
			smiley.setAnimation(animationprocedure);
		} else if (mob instanceof SmileyStalkerEntity stalker) {
			stalker.animationprocedure = animationprocedure;
			stalker.setAnimation(animationprocedure);
		}
	}

	/**
	 * Per-player sequence record: identity, start tick, move and baseY are fixed at creation, and
	 * firstHitDone marks that the move's single hit has fired.
	 */
	private static final class SlamState {
		final ResourceKey<Level> dimension;
		final UUID playerId;
		final UUID mobId;
		final long startTick;
		final int combo;
		final double baseY;
		boolean firstHitDone;
		boolean secondHitDone;

		SlamState(ResourceKey<Level> dimension, UUID playerId, UUID mobId, long startTick, int combo, double baseY) {
			this.dimension = dimension;
			this.playerId = playerId;
			this.mobId = mobId;
			this.startTick = startTick;
			this.combo = combo;
			this.baseY = baseY;
		}
	}
}
