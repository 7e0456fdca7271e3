/*
 * Runs a devil hand's grab of a player on the server. tryStartGrab checks busy flags and
 * cooldowns, records a GrabState and sends DevilHandCameraPacket(true) to the player. onServerTick
 * then moves the player and the hand along a fixed line every tick until GRAB_TICKS pass or either
 * side is gone, and release undoes the grab and sets cooldowns. Static maps keyed by UUID hold
 * grab, cooldown and light-block state, and a persistent-data flag marks a hand as busy. The other
 * handlers reset hands when they join, restore their idle animation and cancel damage they deal.
 */
package net.mcreator.smiley.init;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.mcreator.smiley.entity.DevilHandEntity;
import net.mcreator.smiley.network.DevilHandCameraPacket;
import net.mcreator.smiley.network.DevilHandControlNetwork;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "smiley")
public final class DevilHandGrabEvents {
	private static final int GRAB_TICKS = 200; // 10 seconds before the player is released.
	private static final int COOLDOWN_TICKS = 500; // 25 seconds after a release.
	private static final double LIFT_HEIGHT = 2.0D; // Total lift over the whole grab.
	private static final double BACK_DISTANCE = 28.0D; // Total horizontal travel over the whole grab.
	private static final String HAND_GRABBING_TAG = "smiley_devilhand_grabbing";
	/**
	 * Keyed by player UUID, so a player is in at most one grab at a time; entries are removed only
	 * through the iterator in onServerTick.
	 */
	private static final Map<UUID, GrabState> ACTIVE_GRABS = new HashMap<>();
	/**
	 * Both cooldown maps store the game tick at which the cooldown ends, and a missing key reads
	 * as 0. A release at tick 1000 stores 1500, so an attempt at tick 1499 is rejected and one at
	 * 1500 succeeds.
	 */
	private static final Map<UUID, Long> HAND_COOLDOWNS = new HashMap<>();
	private static final Map<UUID, Long> PLAYER_COOLDOWNS = new HashMap<>();
	/**
	 * The position of the light block placed for each grabbed player, kept so the light can be
	 * moved or removed later.
	 */
	private static final Map<UUID, BlockPos> ACTIVE_LIGHTS = new HashMap<>();

	private DevilHandGrabEvents() {
	}

	/**
	 * Starts a grab only for a server player on a server level. The player must not already be
	 * held, the hand must not be holding another player, and neither may be cooling down.
	 */
	public static void tryStartGrab(DevilHandEntity hand, Entity entity) {
		if (!(entity instanceof ServerPlayer player) || !(hand.m_9236_() instanceof ServerLevel level))
			return;
		long now = level.m_46467_();
		// The hand's flag rejects a second player while the hand is busy, and both cooldown ends
		// are compared against now.
		if (ACTIVE_GRABS.containsKey(player.m_20148_()) || hand.getPersistentData().m_128471_(HAND_GRABBING_TAG)
				|| HAND_COOLDOWNS.getOrDefault(hand.m_20148_(), 0L) > now
				|| PLAYER_COOLDOWNS.getOrDefault(player.m_20148_(), 0L) > now)
			return;
		// The pull direction is the horizontal part of the negated player vector. If its length is
		// under 0.05, the offset from hand to player is used instead, and if that is also under
		// 0.05, +Z. Example: dx=3 and dz=4 give length 5 and the unit direction (0.6, 0.8).
		double dx = -player.m_20154_().f_82479_;
		double dz = -player.m_20154_().f_82481_;
		double length = Math.sqrt(dx * dx + dz * dz);
		if (length < 0.05D) {
			dx = player.m_20185_() - hand.m_20185_();
			dz = player.m_20189_() - hand.m_20189_();
			length = Math.sqrt(dx * dx + dz * dz);
		}
		if (length < 0.05D) {
			dx = 0.0D;
			dz = 1.0D;
			length = 1.0D;
		}
		dx /= length;
		dz /= length;
		// The same effect is removed again on every grab tick in onServerTick.
		player.m_21195_(MobEffects.f_19620_);
		// Mark the hand as grabbing until the grab is released.
		hand.getPersistentData().m_128379_(HAND_GRABBING_TAG, true);
		hand.animationprocedure = "GRAB";
		hand.setAnimation("GRAB");
		level.m_5594_(null, hand.m_20183_(), SmileyExpansionContent.sound(SmileyExpansionContent.WRAITH_CAT_GRAB_ID),
				SoundSource.HOSTILE, 1.0F, 1.0F);
		// The start position and direction are fixed here, and each later tick derives the
		// position from them, not from where the player currently is.
		ACTIVE_GRABS.put(player.m_20148_(), new GrabState(level.m_46472_(), player.m_20148_(), hand.m_20148_(), now,
				player.m_20185_(), player.m_20186_(), player.m_20189_(), dx, dz));
		// Sent only to the grabbed player; release sends the matching false packet.
		DevilHandControlNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
				new DevilHandCameraPacket(true));
		updateGrabLight(level, player.m_20148_(), player.m_20183_().m_7494_());
	}

	@SubscribeEvent
	public static void onEntityJoin(EntityJoinLevelEvent event) {
		if (event.getEntity() instanceof DevilHandEntity hand) {
			// No attack damage; fixed movement and flying speeds.
			setAttribute(hand, Attributes.f_22281_, 0.0D);
			setAttribute(hand, Attributes.f_22279_, 1.35D);
			setAttribute(hand, Attributes.f_22280_, 1.65D);
			hand.getPersistentData().m_128379_(HAND_GRABBING_TAG, false);
			hand.animationprocedure = "floating";
			hand.setAnimation("floating");
		}
	}

	@SubscribeEvent
	public static void onLivingTick(LivingEvent.LivingTickEvent event) {
		// Does nothing when the level's f_46443_ flag is set.
		if (!(event.getEntity() instanceof DevilHandEntity hand) || hand.m_9236_().f_46443_)
			return;
		// Return the hand to its floating idle once the grab is over.
		if (!hand.getPersistentData().m_128471_(HAND_GRABBING_TAG)
				&& "GRAB".equals(hand.animationprocedure)) {
			hand.animationprocedure = "floating";
			hand.setAnimation("floating");
		}
	}

	@SubscribeEvent
	public static void onLivingHurt(LivingHurtEvent event) {
		// Cancels any hurt whose direct or causing entity is a devil hand, whoever the victim is.
		Entity direct = event.getSource().m_7640_();
		Entity source = event.getSource().m_7639_();
		if (direct instanceof DevilHandEntity || source instanceof DevilHandEntity) {
			event.setAmount(0.0F);
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		// Works once per server tick, in the END phase, and only while some grab is active.
		if (event.phase != TickEvent.Phase.END || ACTIVE_GRABS.isEmpty())
			return;
		MinecraftServer server = event.getServer();
		var iterator = ACTIVE_GRABS.entrySet().iterator();
		while (iterator.hasNext()) {
			var entry = iterator.next();
			GrabState state = entry.getValue();
			// A grab whose level can no longer be found is dropped without calling release.
			ServerLevel level = server.m_129880_(state.dimension);
			if (level == null) {
				iterator.remove();
				continue;
			}
			Entity current = level.m_8791_(state.handId);
			ServerPlayer player = server.m_6846_().m_11259_(state.playerId);
			// Releases early if the hand is missing or of another type, the player is offline,
			// either one reports m_213877_, or the player is now in another dimension.
			if (!(current instanceof DevilHandEntity hand) || player == null || player.m_213877_()
					|| hand.m_213877_() || !player.m_9236_().m_46472_().equals(state.dimension)) {
				release(server, state, iterator, level.m_46467_());
				continue;
			}
			long elapsed = level.m_46467_() - state.startTick;
			if (elapsed >= GRAB_TICKS) {
				release(server, state, iterator, level.m_46467_());
				continue;
			}
			// The player is pulled back and lifted linearly over the whole grab;
			// the light only follows during the first 40 ticks.
			double progress = elapsed / (double) GRAB_TICKS;
			double x = state.startX + state.backX * BACK_DISTANCE * progress;
			double y = state.startY + LIFT_HEIGHT * progress;
			double z = state.startZ + state.backZ * BACK_DISTANCE * progress;
			player.m_21195_(MobEffects.f_19620_);
			// Fall distance and velocity are zeroed and the position is set directly on each tick,
			// so nothing builds up between the teleports.
			player.f_19789_ = 0.0F;
			player.m_20334_(0.0D, 0.0D, 0.0D);
			player.m_6021_(x, y, z);
			hand.animationprocedure = "GRAB";
			hand.setAnimation("GRAB");
			// Keep the hand just in front of the player, moving along with the pull.
			hand.m_6021_(x - state.backX * 0.08D, y, z - state.backZ * 0.08D);
			hand.m_20334_(state.backX * 1.8D, 0.15D, state.backZ * 1.8D);
			// The light moves at elapsed 0, 4, … 36 and is cleared at exactly 40. At elapsed 0,
			// updateGrabLight returns early when the anchor has not changed since tryStartGrab.
			if (elapsed < 40L && elapsed % 4L == 0L) {
				updateGrabLight(level, state.playerId, player.m_20183_().m_7494_());
			} else if (elapsed == 40L) {
				clearGrabLight(level, state.playerId);
			}
		}
	}

	/**
	 * Sends the camera packet and sets the player cooldown only if the player is online, but
	 * always sets the hand cooldown. It then resets the hand if it still exists, clears the light,
	 * and removes the entry through the caller's iterator, which avoids a
	 * ConcurrentModificationException while onServerTick walks the map.
	 */
	private static void release(MinecraftServer server, GrabState state,
			Iterator<Map.Entry<UUID, GrabState>> iterator, long now) {
		ServerPlayer player = server.m_6846_().m_11259_(state.playerId);
		if (player != null) {
			DevilHandControlNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
					new DevilHandCameraPacket(false));
			PLAYER_COOLDOWNS.put(state.playerId, now + COOLDOWN_TICKS);
		}
		HAND_COOLDOWNS.put(state.handId, now + COOLDOWN_TICKS);
		ServerLevel level = server.m_129880_(state.dimension);
		if (level != null) {
			Entity handEntity = level.m_8791_(state.handId);
			if (handEntity instanceof DevilHandEntity hand && !hand.m_213877_()) {
				hand.getPersistentData().m_128379_(HAND_GRABBING_TAG, false);
				hand.animationprocedure = "floating";
				hand.setAnimation("floating");
				hand.m_20334_(0.0D, 0.0D, 0.0D);
			}
			clearGrabLight(level, state.playerId);
		}
		iterator.remove();
	}

	/**
	 * Moves the tracked light to the anchor found for sourcePos, and does nothing if that is the
	 * same position. The old block is removed only if it is still the light block. The new one is
	 * placed with LightBlock's level property at 15 and flag 3, but only if next passes m_46859_;
	 * otherwise tracking for the player stops.
	 */
	private static void updateGrabLight(ServerLevel level, UUID playerId, BlockPos sourcePos) {
		BlockPos next = findLightAnchor(level, sourcePos);
		BlockPos current = ACTIVE_LIGHTS.get(playerId);
		if (current != null && current.equals(next))
			return;
		if (current != null && level.m_8055_(current).m_60713_(Blocks.f_152480_))
			level.m_7471_(current, false);
		if (level.m_46859_(next)) {
			level.m_7731_(next, Blocks.f_152480_.m_49966_().m_61124_(LightBlock.f_153657_, 15), 3);
			ACTIVE_LIGHTS.put(playerId, next);
		} else {
			ACTIVE_LIGHTS.remove(playerId);
		}
	}

	/**
	 * Tries source, then its six neighbours in a fixed order, and returns m_7949_ of the first
	 * that passes m_46859_. If none passes, it returns source's m_7949_ anyway, which
	 * updateGrabLight then rechecks.
	 */
	private static BlockPos findLightAnchor(ServerLevel level, BlockPos source) {
		BlockPos[] candidates = { source, source.m_7494_(), source.m_7495_(), source.m_122012_(), source.m_122019_(),
				source.m_122029_(), source.m_122024_() };
		for (BlockPos pos : candidates)
			if (level.m_46859_(pos))
				return pos.m_7949_();
		return source.m_7949_();
	}

	/**
	 * Removes the tracking entry first, and breaks the block only if it is still the light block,
	 * so any other block placed there since is kept.
	 */
	private static void clearGrabLight(ServerLevel level, UUID playerId) {
		BlockPos pos = ACTIVE_LIGHTS.remove(playerId);
		if (pos != null && level.m_8055_(pos).m_60713_(Blocks.f_152480_))
			level.m_7471_(pos, false);
	}

	/**
	 * Does nothing when the attribute lookup returns null.
	 */
	private static void setAttribute(DevilHandEntity hand, Attribute attribute, double value) {
		AttributeInstance instance = hand.m_21051_(attribute);
		if (instance != null)
			instance.m_22100_(value);
	}

	/**
	 * Per-grab data set once in tryStartGrab; backX and backZ form the unit horizontal pull
	 * direction.
	 */
	private record GrabState(ResourceKey<Level> dimension, UUID playerId, UUID handId, long startTick, double startX,
			double startY, double startZ, double backX, double backZ) {
	}
}
