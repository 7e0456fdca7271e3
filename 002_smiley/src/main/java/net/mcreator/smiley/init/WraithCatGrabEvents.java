/*
 * Drives wraith cat grabs as a per-player state machine on the server. A player tick starts a grab
 * when a nearby cat targets or closely sees the player; forceGrab starts one directly. Each server
 * tick then pins the player next to the cat for GRAB_TICKS. After that, a lure-tagged cat just
 * sets cooldowns and ends, while any other cat attacks and moves into RETREATING. A retreating cat
 * backs away until it is five blocks from its start point or its deadline passes, then turns back
 * to attack. ACTIVE is keyed by player and RETREATING by cat. Both cooldown maps hold absolute
 * game times before which a grab is refused.
 */
package net.mcreator.smiley.init;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.mcreator.smiley.entity.WraithCatEntity;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class WraithCatGrabEvents {
	public static final String LURE_CAT_TAG = "smiley_wraith_cat_lure";
	public static final String NO_GRAB_PREVIEW_TAG = "smiley_no_grab_preview";

	/**
	 * All durations are in ticks and are added to the level's game time, so the stored values are
	 * absolute deadlines.
	 */
	private static final int GRAB_TICKS = 40;
	private static final int RETREAT_TICKS = 80;
	private static final int COOLDOWN_TICKS = 80;
	/**
	 * GRAB_SCAN_RANGE widens the player's box for the candidate search. A cat found there that
	 * does not already target the player must also be within GRAB_REACH and pass the m_142582_
	 * check.
	 */
	private static final double GRAB_SCAN_RANGE = 1.20D;
	private static final float GRAB_REACH = 1.10F;
	private static final double MAX_RETREAT_DISTANCE = 5.0D;
	private static final ResourceLocation WRAITH_CAT_ATTACK_SOUND = SmileyResourceLocation.of("smiley", "wraith_cat_attack");

	/**
	 * SpectatorCompatibilityEvents reaches ACTIVE, PLAYER_COOLDOWN and CAT_COOLDOWN by field name
	 * through reflection. Renaming them or changing their types silently disables that code.
	 */
	private static final Map<UUID, GrabState> ACTIVE = new HashMap<>();
	private static final Map<UUID, RetreatState> RETREATING = new HashMap<>();
	private static final Map<UUID, Long> PLAYER_COOLDOWN = new HashMap<>();
	private static final Map<UUID, Long> CAT_COOLDOWN = new HashMap<>();

	private WraithCatGrabEvents() {
	}

	@SubscribeEvent
	public static void onServerStopped(ServerStoppedEvent event) {
		PLAYER_COOLDOWN.clear();
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_ || !(event.player instanceof ServerPlayer player))
			return;
		// A player already in ACTIVE, or whose cooldown is still in the future, is not scanned. A
		// missing cooldown entry counts as 0, which never blocks.
		if (ACTIVE.containsKey(player.m_20148_()) || PLAYER_COOLDOWN.getOrDefault(player.m_20148_(), 0L) > player.m_284548_().m_46467_())
			return;

		for (WraithCatEntity cat : player.m_284548_().m_45976_(WraithCatEntity.class, player.m_20191_().m_82400_(GRAB_SCAN_RANGE))) {
			// Lure and no-preview tags only stop proximity grabs. forceGrab does not check them.
			if (cat.getPersistentData().m_128471_(LURE_CAT_TAG) || cat.getPersistentData().m_128471_(NO_GRAB_PREVIEW_TAG) || CAT_COOLDOWN.getOrDefault(cat.m_20148_(), 0L) > player.m_284548_().m_46467_())
				continue;
			boolean targeting = cat.m_5448_() == player;
			boolean close = cat.m_20270_(player) <= GRAB_REACH && cat.m_142582_(player);
			// The first qualifying cat in list order wins, and the return ensures only one grab
			// starts per tick.
			if (targeting || close) {
				cat.m_6710_(player);
				cat.animationprocedure = "grab";
				cat.setAnimation("grab");
				player.m_284548_().m_5594_(null, cat.m_20183_(), SmileyExpansionContent.sound(ArachnoseekerAddon.GRAB_WRAITH_CAT_2_ID), SoundSource.HOSTILE, 1.0F, 1.0F);
				ACTIVE.put(player.m_20148_(), new GrabState(player.m_284548_().m_46472_(), player.m_20148_(), cat.m_20148_(), player.m_284548_().m_46467_()));
				return;
			}
		}
	}

	/**
	 * Starts a grab without proximity, tag or cooldown checks. It returns false if either argument
	 * is null, either entity fails m_6084_, they are in different levels, the level is not a
	 * ServerLevel, or the player already has a grab. The sound is optional: a null id, or one that
	 * resolves to no sound, plays nothing.
	 */
	public static boolean forceGrab(ServerPlayer player, WraithCatEntity cat, ResourceLocation grabSoundId) {
		if (player == null || cat == null || !player.m_6084_() || !cat.m_6084_() || player.m_9236_() != cat.m_9236_())
			return false;
		if (!(player.m_9236_() instanceof ServerLevel level) || ACTIVE.containsKey(player.m_20148_()))
			return false;
		cat.m_6710_(null);
		cat.m_21573_().m_26573_();
		cat.animationprocedure = "grab";
		cat.setAnimation("grab");
		if (grabSoundId != null) {
			SoundEvent sound = SmileyExpansionContent.sound(grabSoundId);
			if (sound != null)
				level.m_5594_(null, cat.m_20183_(), sound, SoundSource.HOSTILE, 1.35F, 1.0F);
		}
		ACTIVE.put(player.m_20148_(), new GrabState(level.m_46472_(), player.m_20148_(), cat.m_20148_(), level.m_46467_()));
		return true;
	}

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		// && binds tighter than ||, so the handler exits when the phase is not END or when both
		// maps are empty.
		if (event.phase != TickEvent.Phase.END || ACTIVE.isEmpty() && RETREATING.isEmpty())
			return;
		MinecraftServer server = event.getServer();
		Iterator<Map.Entry<UUID, GrabState>> iterator = ACTIVE.entrySet().iterator();
		while (iterator.hasNext()) {
			GrabState state = iterator.next().getValue();
			ServerLevel level = server.m_129880_(state.dimension);
			if (level == null) {
				iterator.remove();
				continue;
			}
			ServerPlayer player = server.m_6846_().m_11259_(state.playerId);
			Entity entity = level.m_8791_(state.catId);
			// If the level, cat or player can no longer be found, or the cat fails m_6084_, the
			// entry is dropped without setting any cooldown.
			if (!(entity instanceof WraithCatEntity cat) || !cat.m_6084_() || player == null) {
				iterator.remove();
				continue;
			}
			// Example: a grab started at game time 1000 pins the player from tick 1000 to tick
			// 1039, and the attack happens at tick 1040.
			long age = level.m_46467_() - state.startTick;
			if (age < GRAB_TICKS) {
				player.f_19789_ = 0.0F;
				// Velocity is zeroed and the player is teleported every tick, so they cannot move
				// away while held. The position is a quarter block against the cat's look
				// direction and 0.3 above the cat.
				player.m_20334_(0.0D, 0.0D, 0.0D);
				player.m_6021_(cat.m_20185_() - cat.m_20154_().f_82479_ * 0.25D, cat.m_20186_() + 0.30D, cat.m_20189_() - cat.m_20154_().f_82481_ * 0.25D);
				cat.m_6710_(player);
				cat.animationprocedure = "grab";
				cat.setAnimation("grab");
				continue;
			}
			// Lure cats end the grab here with cooldowns for both sides and never reach the attack
			// below.
			if (cat.getPersistentData().m_128471_(LURE_CAT_TAG)) {
				PLAYER_COOLDOWN.put(player.m_20148_(), level.m_46467_() + COOLDOWN_TICKS);
				CAT_COOLDOWN.put(cat.m_20148_(), level.m_46467_() + COOLDOWN_TICKS);
				cat.m_146870_();
				iterator.remove();
				continue;
			}
			cat.m_6710_(player);
			cat.m_21563_().m_24960_(player, 35.0F, 35.0F);
			cat.animationprocedure = "attack";
			cat.setAnimation("attack");
			SoundEvent attackSound = SmileyExpansionContent.sound(WRAITH_CAT_ATTACK_SOUND);
			level.m_5594_(null, cat.m_20183_(), attackSound, SoundSource.HOSTILE, 1.10F, 1.0F);
			float before = player.m_21223_();
			boolean hit = cat.m_7327_(player);
			// If the melee call misses or lowers health by less than 0.01, the player instead
			// takes 3.0 damage from a source built for the cat.
			if (!hit || player.m_21223_() >= before - 0.01F)
				player.m_6469_(level.m_269111_().m_269333_(cat), 3.0F);
			PLAYER_COOLDOWN.put(player.m_20148_(), level.m_46467_() + COOLDOWN_TICKS);
			CAT_COOLDOWN.put(cat.m_20148_(), level.m_46467_() + COOLDOWN_TICKS);
			// The retreat start is saved so tickRetreating can limit how far the cat goes.
			// RETREATING is keyed by cat, so a later grab by the same cat overwrites its old
			// entry.
			RETREATING.put(cat.m_20148_(), new RetreatState(state.dimension, state.playerId, cat.m_20148_(), level.m_46467_() + RETREAT_TICKS, cat.m_20185_(), cat.m_20189_()));
			iterator.remove();
		}
		tickRetreating(server);
	}

	private static void tickRetreating(MinecraftServer server) {
		Iterator<Map.Entry<UUID, RetreatState>> iterator = RETREATING.entrySet().iterator();
		while (iterator.hasNext()) {
			RetreatState state = iterator.next().getValue();
			ServerLevel level = server.m_129880_(state.dimension);
			if (level == null) {
				iterator.remove();
				continue;
			}
			Entity entity = level.m_8791_(state.catId);
			if (!(entity instanceof WraithCatEntity cat)) {
				iterator.remove();
				continue;
			}
			ServerPlayer player = server.m_6846_().m_11259_(state.playerId);
			// Once the deadline passes, the cat is pointed back at the player only if they share
			// its level, and then the entry is removed.
			if (level.m_46467_() >= state.untilTick) {
				if (player != null && player.m_9236_() == level)
					cat.m_6710_(player);
				if (player != null && player.m_9236_() == level)
					cat.m_21563_().m_24960_(player, 30.0F, 30.0F);
				cat.animationprocedure = "attack";
				cat.setAnimation("attack");
				iterator.remove();
				continue;
			}
			// Passing the cat's own Y means only the horizontal offset from the start point
			// counts. Once this check passes, the cat stands idle until the deadline instead of
			// moving further.
			if (cat.m_20275_(state.startX, cat.m_20186_(), state.startZ) >= 25.0D) {
				if (player != null && player.m_9236_() == level)
					cat.m_21563_().m_24960_(player, 30.0F, 30.0F);
				cat.m_20334_(0.0D, 0.0D, 0.0D);
				cat.m_21573_().m_26573_();
				cat.animationprocedure = "idle";
				cat.setAnimation("idle");
				continue;
			}
			cat.m_6710_(null);
			cat.m_21573_().m_26573_();
			Vec3 retreat;
			if (player != null && player.m_9236_() == level) {
				cat.m_21563_().m_24960_(player, 30.0F, 30.0F);
				// The offset away from the player has its vertical part zeroed. If it is under
				// 0.001, the cat's reversed look direction is used instead, and the result is
				// scaled to 0.22 horizontally.
				retreat = cat.m_20182_().m_82546_(player.m_20182_()).m_82542_(1.0D, 0.0D, 1.0D);
				if (retreat.m_82556_() < 0.001D)
					retreat = cat.m_20154_().m_82542_(-1.0D, 0.0D, -1.0D);
				retreat = retreat.m_82541_().m_82490_(0.22D);
			} else {
				// With no player in this level, the cat simply walks against its own look
				// direction.
				retreat = cat.m_20154_().m_82490_(-0.22D);
			}
			cat.m_20334_(retreat.f_82479_, 0.0D, retreat.f_82481_);
			cat.f_19864_ = true;
			cat.animationprocedure = "walk";
			cat.setAnimation("walk");
		}
	}

	private record GrabState(ResourceKey<Level> dimension, UUID playerId, UUID catId, long startTick) {
	}

	/**
	 * untilTick is an absolute game time. startX and startZ are the cat's position when the attack
	 * finished.
	 */
	private record RetreatState(ResourceKey<Level> dimension, UUID playerId, UUID catId, long untilTick, double startX, double startZ) {
	}
}
