/*
 * Runs timed per-player cinematics on the server. start snapshots the player's world time,
 * position, yaw and pitch into a CinematicState stored in ACTIVE under the player's UUID, then
 * sends a PlayerCinematicPacket. From then on onPlayerTick pins the player back to that snapshot
 * every tick through lockPlayer, until the elapsed world time reaches the duration. While an entry
 * exists, isLocked makes every attack, click, interaction and block-break handler cancel its
 * event. stop removes the entry and restores the camera, and it records completion only when the
 * run reached its full length; for the tragic ending that also writes persisted flags and world
 * data and schedules a follow-up screen.
 */
package net.mcreator.smiley.init;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.smiley.injected.InjectedServerScheduler;
import net.mcreator.smiley.network.PlayerCinematicPacket;
import net.mcreator.smiley.network.SmileyExpansionNetwork;
import net.mcreator.smiley.network.TragicPostMainScreenPacket;
import net.mcreator.smiley.util.PlayerCinematicMode;
import net.mcreator.smiley.util.PlayerPersistedData;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.mcreator.smiley.world.AgentPeterWorldData;
import net.mcreator.smiley.world.inventory.PlayerJoinsMainScreenMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetCameraPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "smiley")
public final class PlayerCinematicEvents {
	/**
	 * Keyed by player UUID; having an entry is what locks a player. start refuses while a key
	 * exists, so each player has at most one cinematic. The plain HashMap has no synchronization.
	 */
	private static final Map<UUID, CinematicState> ACTIVE = new HashMap<>();
	/**
	 * Prefix for the persisted keys; for example, the pending marker is read as
	 * smiley_tragic_ending_pending_tick.
	 */
	private static final String BASE_TRAGIC_ENDING = "smiley_tragic_ending";

	private PlayerCinematicEvents() {
	}

	/**
	 * Refuses when the player fails m_6084_, has already seen the fixed tragic ending, or the
	 * world has completed the tranquility ending. Once the world's tragic ending has started, only
	 * a player with a positive pending tick may still join. On success it marks the world as
	 * started and consumes the player's pending keys at once, so a later call for the same player
	 * fails the pending check.
	 */
	public static boolean startTragicEnding(ServerPlayer player) {
		AgentPeterWorldData data = AgentPeterWorldData.get(player.m_284548_());
		boolean pendingParticipant = PlayerPersistedData.getLong(player, BASE_TRAGIC_ENDING + "_pending_tick") > 0L;
		if (!player.m_6084_() || PlayerPersistedData.getBoolean(player, BASE_TRAGIC_ENDING + "_fixed_seen")
				|| data.isTranquilityEndingCompleted()
				|| data.isTragicEndingStarted() && !pendingParticipant) {
			return false;
		}
		boolean started = start(player, PlayerCinematicMode.TRAGIC_ENDING, 653);
		if (started) {
			data.setTragicEndingStarted(true);
			markTragicConsumed(player);
		}
		return started;
	}

	/**
	 * Only start's own checks apply here; the wakeup flags are written in markCompleted, and only
	 * after the full 200 ticks.
	 */
	public static boolean startWorldWakeup(ServerPlayer player) {
		return start(player, PlayerCinematicMode.WORLD_WAKEUP, 200);
	}

	public static boolean isLocked(Player player) {
		return player != null && ACTIVE.containsKey(player.m_20148_());
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player) || player.m_9236_().f_46443_) {
			return;
		}
		CinematicState state = ACTIVE.get(player.m_20148_());
		if (state == null) {
			return;
		}
		// Aborts without completion, so nothing is recorded for a run cut short this way.
		if (!player.m_6084_()) {
			stop(player, true, false);
			return;
		}
		// Elapsed is measured in world time m_46467_. For example, a run started at 1000 with
		// duration 653 stops as completed on the tick where world time reaches 1653.
		long elapsed = player.m_284548_().m_46467_() - state.startTick();
		if (elapsed >= state.durationTicks()) {
			stop(player, true, true);
			return;
		}
		lockPlayer(player, state, elapsed);
	}

	/**
	 * This handler and the ones below cancel the event only for locked players; unlocked players
	 * pass through untouched.
	 */
	@SubscribeEvent
	public static void onAttackEntity(AttackEntityEvent event) {
		if (isLocked(event.getEntity())) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
		if (isLocked(event.getEntity())) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		if (isLocked(event.getEntity())) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
		if (isLocked(event.getEntity())) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
		if (isLocked(event.getEntity())) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onEntityInteractSpecific(PlayerInteractEvent.EntityInteractSpecific event) {
		if (isLocked(event.getEntity())) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onBlockBreak(BlockEvent.BreakEvent event) {
		if (isLocked(event.getPlayer())) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			stop(player, false, false);
		}
	}

	@SubscribeEvent
	public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			stop(player, true, false);
		}
	}

	/**
	 * The snapshot taken here is the fixed reference that every later lockPlayer call pins the
	 * player back to.
	 */
	private static boolean start(ServerPlayer player, PlayerCinematicMode mode, int durationTicks) {
		if (player.m_9236_().f_46443_ || ACTIVE.containsKey(player.m_20148_())) {
			return false;
		}
		CinematicState state = new CinematicState(mode, player.m_284548_().m_46467_(), durationTicks, player.m_20182_(), player.m_146908_(), player.m_146909_());
		ACTIVE.put(player.m_20148_(), state);
		lockPlayer(player, state, 0L);
		ensureCamera(player, state, 0L);
		SmileyExpansionNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
				new PlayerCinematicPacket(true, mode, durationTicks));
		return true;
	}

	private static void stop(ServerPlayer player, boolean notifyClient) {
		stop(player, notifyClient, false);
	}

	/**
	 * Removing from ACTIVE first makes repeated calls harmless: a second call finds no state and
	 * returns. completed is true only from onPlayerTick, when the duration has run out.
	 */
	private static void stop(ServerPlayer player, boolean notifyClient, boolean completed) {
		CinematicState state = ACTIVE.remove(player.m_20148_());
		if (state == null) {
			return;
		}
		restoreCamera(player, state, notifyClient);
		player.setForcedPose(null);
		player.m_20260_(false);
		// Drops the effect lockPlayer may have applied during the tragic ending, so it does not
		// outlast the run.
		player.m_21195_(MobEffects.f_216964_);
		player.f_19789_ = 0.0F;
		player.m_20256_(Vec3.f_82478_);
		player.f_19864_ = true;
		if (notifyClient) {
			SmileyExpansionNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
					new PlayerCinematicPacket(false, PlayerCinematicMode.NONE, 0));
		}
		if (completed) {
			markCompleted(player, state.mode());
		}
	}

	/**
	 * WORLD_WAKEUP writes its seen and completed flags and clears its pending tick; any other mode
	 * records nothing.
	 */
	private static void markCompleted(ServerPlayer player, PlayerCinematicMode mode) {
		if (mode == PlayerCinematicMode.TRAGIC_ENDING) {
			markTragicCompleted(player);
			schedulePostTragicMainScreen(player);
		} else if (mode == PlayerCinematicMode.WORLD_WAKEUP) {
			PlayerPersistedData.putBoolean(player, "smiley_world_wakeup_seen", true);
			PlayerPersistedData.putBoolean(player, "smiley_world_wakeup_completed", true);
			PlayerPersistedData.remove(player, "smiley_world_wakeup_pending_tick");
		}
	}

	/**
	 * The key is removed both through PlayerPersistedData and directly from the player's
	 * persistent tag, so an entry stored in either place is dropped.
	 */
	private static void markTragicConsumed(ServerPlayer player) {
		PlayerPersistedData.putBoolean(player, BASE_TRAGIC_ENDING + "_seen", true);
		PlayerPersistedData.remove(player, BASE_TRAGIC_ENDING + "_pending_tick");
		PlayerPersistedData.remove(player, BASE_TRAGIC_ENDING);
		player.getPersistentData().m_128473_(BASE_TRAGIC_ENDING);
	}

	/**
	 * Setting _fixed_seen is what makes startTragicEnding refuse this player from then on. The
	 * world is set to tragic completed and tranquility not completed, and the player's tranquility
	 * and melancholy completion keys are removed.
	 */
	private static void markTragicCompleted(ServerPlayer player) {
		markTragicConsumed(player);
		PlayerPersistedData.putBoolean(player, BASE_TRAGIC_ENDING + "_completed", true);
		PlayerPersistedData.putBoolean(player, BASE_TRAGIC_ENDING + "_fixed_seen", true);
		AgentPeterWorldData data = AgentPeterWorldData.get(player.m_284548_());
		data.setPlayerDeathRecorded(true);
		data.setTragicEndingStarted(true);
		data.setTragicEndingCompleted(true);
		data.setTranquilityEndingCompleted(false);
		PlayerPersistedData.remove(player, "smiley_tranquility_ending_completed");
		PlayerPersistedData.remove(player, "smiley_melancholy_ending_completed");
		MelancholyEndingEvents.awardTragicAdvancement(player);
	}

	/**
	 * Sends the client a TragicPostMainScreenPacket with 40. After 40 ticks it opens the screen
	 * and plays a sound; after 110 ticks it calls m_6915_. Both tasks look the player up again by
	 * UUID, so a player who left in between is skipped; only the first task also checks m_6084_.
	 */
	private static void schedulePostTragicMainScreen(ServerPlayer player) {
		if (player.m_20194_() == null) {
			return;
		}
		UUID playerUuid = player.m_20148_();
		MinecraftServer server = player.m_20194_();
		SmileyExpansionNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new TragicPostMainScreenPacket(40));
		InjectedServerScheduler.schedule(server, 40, () -> {
			ServerPlayer target = server.m_6846_().m_11259_(playerUuid);
			if (target == null || !target.m_6084_()) {
				return;
			}
			openPlayerJoinsMainScreen(target);
			SoundEvent sound = SmileyExpansionContent.sound(SmileyResourceLocation.of("smiley", "joining_main_screen_sound_1"));
			if (sound != null) {
				target.m_6330_(sound, SoundSource.PLAYERS, 1.0F, 1.0F);
			}
		});
		InjectedServerScheduler.schedule(server, 110, () -> {
			ServerPlayer target = server.m_6846_().m_11259_(playerUuid);
			if (target != null) {
				target.m_6915_();
			}
		});
	}

	/**
	 * The block position goes into the buffer handed to the server-side menu, and is also passed
	 * to NetworkHooks.openScreen as extra data for the client.
	 */
	private static void openPlayerJoinsMainScreen(ServerPlayer player) {
		BlockPos pos = player.m_20183_();
		NetworkHooks.openScreen(player, new MenuProvider() {
			@Override
			public Component m_5446_() {
				return Component.m_237113_("PlayerJoinsMainScreen");
			}

			@Override
			public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player menuPlayer) {
				FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer()).m_130064_(pos);
				return new PlayerJoinsMainScreenMenu(containerId, inventory, buffer);
			}
		}, pos);
	}

	/**
	 * Called every tick. It moves the player back to the anchor, zeroes motion and rewrites every
	 * rotation field from the snapshot, so any movement made since the previous tick is undone.
	 */
	private static void lockPlayer(ServerPlayer player, CinematicState state, long elapsed) {
		player.m_8127_();
		player.m_6021_(state.anchor().f_82479_, state.anchor().f_82480_, state.anchor().f_82481_);
		player.m_20256_(Vec3.f_82478_);
		player.m_6853_(true);
		player.f_19789_ = 0.0F;
		player.f_19864_ = true;
		player.m_6858_(false);
		player.m_146922_(state.yaw());
		player.m_146926_(state.pitch());
		player.m_5616_(state.yaw());
		player.f_20883_ = state.yaw();
		player.f_20884_ = state.yaw();
		player.f_19859_ = state.yaw();
		player.f_19860_ = state.pitch();
		player.setForcedPose(null);
		player.m_20260_(false);
		ensureCamera(player, state, elapsed);

		// Tragic timeline by elapsed ticks: darkening before 60; the sound at 60, with the effect
		// cleared through 259; darkening from 260 to 319; fly particles from 320 to 519; darkening
		// from 520 to 599; nothing new from 600 to 652.
		if (state.mode() == PlayerCinematicMode.TRAGIC_ENDING) {
			// The flag makes the sound fire once even though elapsed stays at 60 or more. It is
			// set even when the lookup returns null, so a missing sound is never retried.
			if (!state.tragicSoundPlayed && elapsed >= 60L) {
				SoundEvent tragicSound = SmileyExpansionContent.sound(ArachnoseekerAddon.TRAGIC_ENDING1_ID);
				if (tragicSound != null) {
					player.m_6330_(tragicSound, SoundSource.AMBIENT, 1.0F, 1.0F);
				}
				state.tragicSoundPlayed = true;
			}
			// Darkness is refreshed once a second during the dark phases and cleared in between
			if (isTragicDarkening(elapsed) && player.m_284548_().m_46467_() % 20L == 0L) {
				player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 18, 0, false, false, false));
			} else if (elapsed >= 60L && elapsed < 260L) {
				player.m_21195_(MobEffects.f_216964_);
			}
			// Fires on every fourth world tick, which gives exactly 50 bursts across the 200-tick
			// fly phase.
			if (isTragicFlyPhase(elapsed) && player.m_284548_().m_46467_() % 4L == 0L) {
				spawnFlyParticles(player.m_284548_(), player);
			}
		}
	}

	/**
	 * For modes other than the tragic ending, it reuses the stand whose id is in cameraId while it
	 * exists and m_213877_ is false; otherwise it spawns a new stand and points the client at it
	 * immediately. An existing stand is repositioned every tick, but the camera packet is resent
	 * only when elapsed is a multiple of 20.
	 */
	private static void ensureCamera(ServerPlayer player, CinematicState state, long elapsed) {
		// The tragic ending keeps the player's own view, so any camera stand is removed
		if (state.mode() == PlayerCinematicMode.TRAGIC_ENDING) {
			Entity old = state.cameraId >= 0 ? player.m_284548_().m_6815_(state.cameraId) : null;
			if (old != null) {
				old.m_146870_();
			}
			state.cameraId = -1;
			// Resending the player's own camera every 20 ticks keeps the client on that view
			// throughout the run.
			if (elapsed % 20L == 0L) {
				player.f_8906_.m_9829_(new ClientboundSetCameraPacket(player));
			}
			return;
		}

		Entity entity = state.cameraId >= 0 ? player.m_284548_().m_6815_(state.cameraId) : null;
		ArmorStand camera = entity instanceof ArmorStand existing && !existing.m_213877_() ? existing : null;
		if (camera == null) {
			camera = EntityType.f_20529_.m_20615_(player.m_284548_());
			// If the stand cannot be created, the run continues without one, and creation is tried
			// again on the next tick through lockPlayer.
			if (camera == null) {
				return;
			}
			camera.m_6842_(true);
			camera.m_20331_(true);
			camera.m_20242_(true);
			camera.m_20225_(true);
			positionCamera(camera, player, state, elapsed);
			player.m_284548_().m_7967_(camera);
			state.cameraId = camera.m_19879_();
			player.f_8906_.m_9829_(new ClientboundSetCameraPacket(camera));
			return;
		}

		positionCamera(camera, player, state, elapsed);
		if (elapsed % 20L == 0L) {
			player.f_8906_.m_9829_(new ClientboundSetCameraPacket(camera));
		}
	}

	/**
	 * right is forward turned a quarter turn in the horizontal plane. With yaw 0, forward is
	 * (0,0,1) and right is (1,0,0), so the default shot sits 4.4 blocks behind the anchor, 1.15 to
	 * the side and 2.15 above it. It aims at a point at least 1 block above the player.
	 */
	private static void positionCamera(ArmorStand camera, ServerPlayer player, CinematicState state, long elapsed) {
		Vec3 forward = horizontalForward(state.yaw());
		Vec3 right = new Vec3(forward.f_82481_, 0.0D, -forward.f_82479_);
		Vec3 look = player.m_20182_().m_82520_(0.0D, Math.max(1.0D, player.m_20192_() * 0.78D), 0.0D);
		Vec3 pos;
		if (state.mode() == PlayerCinematicMode.TRAGIC_ENDING && elapsed < 320L) {
			pos = state.anchor().m_82549_(forward.m_82490_(3.35D)).m_82520_(0.0D, 1.55D, 0.0D);
		} else {
			pos = state.anchor().m_82546_(forward.m_82490_(4.4D)).m_82549_(right.m_82490_(1.15D)).m_82520_(0.0D, 2.15D, 0.0D);
		}
		lookAt(camera, pos, look);
		camera.m_20256_(Vec3.f_82478_);
		camera.f_19864_ = true;
	}

	/**
	 * Points the client back at the player before the stand is removed, but only when the client
	 * is being notified.
	 */
	private static void restoreCamera(ServerPlayer player, CinematicState state, boolean notifyClient) {
		if (notifyClient) {
			player.f_8906_.m_9829_(new ClientboundSetCameraPacket(player));
		}
		Entity camera = state.cameraId >= 0 ? player.m_284548_().m_6815_(state.cameraId) : null;
		if (camera != null) {
			camera.m_146870_();
		}
	}

	/**
	 * yaw 0 gives (0,0,1) and yaw 90 gives (-1,0,0), which matches the facing convention lookAt
	 * inverts.
	 */
	private static Vec3 horizontalForward(float yaw) {
		double rad = Math.toRadians(yaw);
		return new Vec3(-Math.sin(rad), 0.0D, Math.cos(rad)).m_82541_();
	}

	/**
	 * This inverts horizontalForward. A delta of (0,0,1) gives atan2(1,0) = 90, and minus 90 gives
	 * yaw 0. Pitch is negative when the target is above: rising 1 over a horizontal distance of 1
	 * gives -45. The result is copied into every rotation field the stand has.
	 */
	private static void lookAt(ArmorStand camera, Vec3 from, Vec3 to) {
		Vec3 delta = to.m_82546_(from);
		double horizontal = Math.sqrt(delta.f_82479_ * delta.f_82479_ + delta.f_82481_ * delta.f_82481_);
		float yaw = (float) (Math.atan2(delta.f_82481_, delta.f_82479_) * (180.0D / Math.PI)) - 90.0F;
		float pitch = (float) -(Math.atan2(delta.f_82480_, horizontal) * (180.0D / Math.PI));
		camera.m_7678_(from.f_82479_, from.f_82480_, from.f_82481_, yaw, pitch);
		camera.m_5616_(yaw);
		camera.f_20886_ = yaw;
		camera.f_20883_ = yaw;
		camera.f_20884_ = yaw;
		camera.f_19859_ = yaw;
		camera.f_19860_ = pitch;
	}

	private static boolean isTragicFlyPhase(long elapsed) {
		return elapsed >= 320L && elapsed < 520L;
	}

	/**
	 * The three darkening windows are 0–59, 260–319 and 520–599; the gaps between them hold the
	 * sound phase and the fly phase.
	 */
	private static boolean isTragicDarkening(long elapsed) {
		return elapsed < 60L || (elapsed >= 260L && elapsed < 320L) || (elapsed >= 520L && elapsed < 600L);
	}

	private static void spawnFlyParticles(ServerLevel level, ServerPlayer player) {
		level.m_8767_(ParticleTypes.f_123783_, player.m_20185_(), player.m_20186_() + 0.85D, player.m_20189_(), 11, 0.75D, 0.42D, 0.75D, 0.008D);
		if (level.f_46441_.m_188499_()) {
			level.m_8767_(ParticleTypes.f_123762_, player.m_20185_(), player.m_20186_() + 0.9D, player.m_20189_(), 2, 0.5D, 0.22D, 0.5D, 0.004D);
		}
	}

	/**
	 * Only cameraId and tragicSoundPlayed change after construction; a cameraId of -1 means no
	 * stand is tracked.
	 */
	private static final class CinematicState {
		private final PlayerCinematicMode mode;
		private final long startTick;
		private final int durationTicks;
		private final Vec3 anchor;
		private final float yaw;
		private final float pitch;
		private int cameraId = -1;
		private boolean tragicSoundPlayed;

		private CinematicState(PlayerCinematicMode mode, long startTick, int durationTicks, Vec3 anchor, float yaw, float pitch) {
			this.mode = mode;
			this.startTick = startTick;
			this.durationTicks = durationTicks;
			this.anchor = anchor;
			this.yaw = yaw;
			this.pitch = pitch;
		}

		private PlayerCinematicMode mode() {
			return mode;
		}

		private long startTick() {
			return startTick;
		}

		private int durationTicks() {
			return durationTicks;
		}

		private Vec3 anchor() {
			return anchor;
		}

		private float yaw() {
			return yaw;
		}

		private float pitch() {
			return pitch;
		}
	}
}
