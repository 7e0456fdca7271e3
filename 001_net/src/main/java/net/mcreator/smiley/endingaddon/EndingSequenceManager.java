/*
 * Runs scripted ending cutscenes for each player and keeps their ending progress as boolean flags
 * inside a nested tag of the player's persistent data. Commands and per-player tick checks start a
 * sequence in SEQUENCES, and the server tick advances each one through timed stages: effects,
 * messages, held items, a spectator shot around a spawned skeleton, and then completion flags plus
 * an overlay packet. finishChoice, called from outside this class, then moves the player into the
 * WAITING set for that ending until every online player is there. A separate Melancholy route
 * spawns one server-wide helicopter, tracked by a static UUID and checked every 20 ticks. Static
 * maps keyed by player UUID hold the transient state, and logout, clone and respawn handlers clear
 * it.
 */
package net.mcreator.smiley.endingaddon;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley")
public final class EndingSequenceManager {
	/**
	 * Key of the nested compound that holds every flag below; flag, putFlag, removeFlag and
	 * clearLock all read and write under it.
	 */
	private static final String PERSISTED = "PlayerPersisted";
	private static final String BUTTERFLY_DONE = "smiley_butterfly_ending_completed";
	private static final String PARASITE_DONE = "smiley_parasite_ending_completed";
	private static final String MOTH_DONE = "smiley_moth_ending_completed";
	private static final String TRAGIC_DONE = "smiley_tragic_ending_completed";
	private static final String TRAGIC_FIXED = "smiley_tragic_ending_fixed_seen";
	private static final String MELANCHOLY_DONE = "smiley_melancholy_ending_completed";
	/**
	 * Read by isCheated and removed by unmarkGlobalCheat; nothing in this class sets it.
	 */
	private static final String SURVIVAL_DIRTY = "smiley_global_survival_dirty";
	private static final String MOTH_ELIGIBLE = "smiley_moth_eligible_after_melancholy";
	private static final String HELICOPTER_SEEN = "smiley_helicopter_ending_seen";
	private static final String MELANCHOLY_COMMAND_HELICOPTER = "smiley_melancholy_command_helicopter";
	/**
	 * Rewritten to true on every tick of driveSequence and cleared by finishChoice, logout, clone
	 * and respawn; while set, no new sequence or Melancholy command can start.
	 */
	private static final String SEQUENCE_LOCK = "smiley_ending_addon_sequence_lock";
	/**
	 * Set when the sequence switches the player to spectator, so that spectator mode is not
	 * counted as cheating and the frozen camera branch of onPlayerTick applies.
	 */
	private static final String CINEMATIC_SPECTATOR = "smiley_ending_cinematic_spectator_allowed";
	/**
	 * Set on death so that death spectating is excused by isCheated and the cleanup handler in the
	 * same way as the cinematic switch.
	 */
	private static final String DEATH_SPECTATOR = "smiley_death_spectator_allowed";
	private static final String TRAGIC_DAY5_TITAN_SPAWNED = "smiley_tragic_day5_titan_spawned";
	private static final String NO_ENDING_DAY6_TITAN_SPAWNED = "smiley_no_ending_day6_titan_spawned";
	private static final String TRAGIC_DAY5_TITAN_ALLOWED = "smiley_tragic_day5_titan_allowed";
	/**
	 * At most one running cutscene per player UUID; a key being present also blocks starting
	 * another sequence.
	 */
	private static final Map<UUID, SequenceState> SEQUENCES = new HashMap<>();
	/**
	 * Maps an ending name to the players who have finished that ending's choice; the entry is
	 * dropped once everyone online has arrived.
	 */
	private static final Map<String, Set<UUID>> WAITING = new HashMap<>();
	/**
	 * Copy of the main-hand stack taken when a sequence starts; finishChoice puts it back after
	 * the cutscene has replaced it.
	 */
	private static final Map<UUID, ItemStack> ENDING_HAND_RESTORE = new HashMap<>();
	/**
	 * Pose recorded at completion; while the cinematic flag is set, onPlayerTick teleports the
	 * player back to it every tick until finishChoice removes it.
	 */
	private static final Map<UUID, FrozenCamera> FROZEN_CAMERAS = new HashMap<>();
	/**
	 * Remaining ticks during which restoreControlsIfNeeded keeps forcing grounded abilities.
	 */
	private static final Map<UUID, Integer> CONTROL_RESTORE_TICKS = new HashMap<>();
	/**
	 * Players inside the timed Melancholy credits; membership also makes isEndingProtected cancel
	 * their damage.
	 */
	private static final Map<UUID, MelancholyCreditsState> MELANCHOLY_CREDITS = new HashMap<>();
	/**
	 * Only one helicopter is tracked at a time; null means none, and findHelicopter resolves the
	 * entity from this id.
	 */
	private static UUID helicopterId;
	/**
	 * Absolute level game time at which tickHelicopter removes the helicopter; 0 while none
	 * exists.
	 */
	private static long helicopterExpiresAt;
	/**
	 * Counts END-phase server ticks and drives the once-per-20-ticks helicopter check.
	 */
	private static int tickCounter;

	private EndingSequenceManager() {
	}

	@SubscribeEvent
	public static void onRegisterCommands(RegisterCommandsEvent event) {
		// Both command names receive an identical tree, so the two are aliases.
		event.getDispatcher().register(endingCommand("ending"));
		event.getDispatcher().register(endingCommand("endings"));
	}

	private static LiteralArgumentBuilder<CommandSourceStack> endingCommand(String name) {
		// Used only for tab suggestions; startEndingCommand strips "_ending" and runEndingCommand
		// accepts either the short or the full form.
		String[] endings = {"tragic_ending", "melancholy_ending", "butterfly_ending", "parasite_ending", "moth_ending"};
		return Commands.m_82127_(name)
				// Operators, or one specific named player with an authenticated account, may use the command
				.requires(source -> {
					// Sources that pass the level-4 permission check are accepted at once,
					// whatever entity they are.
					if (source.m_6761_(4)) {
						return true;
					}
					Entity entity = source.m_81373_();
					// Offline-mode UUIDs are name-based version 3, so the version check lets this
					// name through only on a random version 4 UUID.
					return entity instanceof ServerPlayer player && player.m_20148_().version() == 4
							&& "ExampleTester".equalsIgnoreCase(player.m_36316_().getName());
				})
				.then(Commands.m_82127_("grant")
						.then(Commands.m_82129_("ending", StringArgumentType.word())
								.suggests((context, builder) -> SharedSuggestionProvider.m_82967_(endings, builder))
								.executes(context -> runEndingCommand(context.getSource().m_81375_(), StringArgumentType.getString(context, "ending"), true))))
				.then(Commands.m_82127_("revoke")
						.then(Commands.m_82129_("ending", StringArgumentType.word())
								.suggests((context, builder) -> SharedSuggestionProvider.m_82967_(endings, builder))
								.executes(context -> runEndingCommand(context.getSource().m_81375_(), StringArgumentType.getString(context, "ending"), false))))
				.then(Commands.m_82127_("start")
						.then(Commands.m_82129_("ending", StringArgumentType.word())
								.suggests((context, builder) -> SharedSuggestionProvider.m_82967_(endings, builder))
								.executes(context -> startEndingCommand(context.getSource().m_81375_(), StringArgumentType.getString(context, "ending")))))
				.then(Commands.m_82129_("ending", StringArgumentType.word())
						.suggests((context, builder) -> SharedSuggestionProvider.m_82967_(endings, builder))
						.executes(context -> startEndingCommand(context.getSource().m_81375_(), StringArgumentType.getString(context, "ending"))))
				.then(Commands.m_82127_("melancholy")
						.executes(context -> startEndingCommand(context.getSource().m_81375_(), "melancholy"))
						.then(Commands.m_82127_("ending")
								.executes(context -> startEndingCommand(context.getSource().m_81375_(), "melancholy"))))
				.then(Commands.m_82127_("butterfly")
						.executes(context -> startEndingCommand(context.getSource().m_81375_(), "butterfly"))
						.then(Commands.m_82127_("ending")
								.executes(context -> startEndingCommand(context.getSource().m_81375_(), "butterfly"))))
				.then(Commands.m_82127_("parasite")
						.executes(context -> startEndingCommand(context.getSource().m_81375_(), "parasite"))
						.then(Commands.m_82127_("ending")
								.executes(context -> startEndingCommand(context.getSource().m_81375_(), "parasite"))))
				.then(Commands.m_82127_("moth")
						.executes(context -> startEndingCommand(context.getSource().m_81375_(), "moth"))
						.then(Commands.m_82127_("ending")
								.executes(context -> startEndingCommand(context.getSource().m_81375_(), "moth"))));
	}

	@SubscribeEvent
	public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		// The lock and cinematic flags persist in player data, so they are cleared on logout;
		// otherwise the next login would remain blocked or keep being treated as cinematic
		// spectating.
		if (event.getEntity() instanceof ServerPlayer player) {
			clearLock(player);
			removeFlag(player, CINEMATIC_SPECTATOR);
		}
		SEQUENCES.remove(event.getEntity().m_20148_());
		ENDING_HAND_RESTORE.remove(event.getEntity().m_20148_());
		FROZEN_CAMERAS.remove(event.getEntity().m_20148_());
		CONTROL_RESTORE_TICKS.remove(event.getEntity().m_20148_());
		MELANCHOLY_CREDITS.remove(event.getEntity().m_20148_());
		// The player is removed from every ending's waiting set, but counters already broadcast to
		// the others are not sent again.
		for (Set<UUID> set : WAITING.values()) {
			set.remove(event.getEntity().m_20148_());
		}
	}

	@SubscribeEvent
	public static void onPlayerClone(PlayerEvent.Clone event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			// A clone happens on death or dimension return, and UUID-keyed cutscene state is
			// dropped so it does not carry over to the new entity.
			clearTransientEndingState(player);
		}
	}

	@SubscribeEvent
	public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			clearTransientEndingState(player);
			// Grounded abilities are forced for the next 80 ticks after respawn, covering the
			// leftover spectator or flight state from a death during an ending.
			queueControlRestore(player, 80);
		}
	}

	@SubscribeEvent
	public static void onPlayerDeath(LivingDeathEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			putFlag(player, DEATH_SPECTATOR, true);
		}
	}

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		// The event fires in both phases; without this filter every timer here would advance twice
		// per tick.
		if (event.phase != TickEvent.Phase.END) {
			return;
		}
		// The counter advances before the null check, so the 20-tick cadence counts every END
		// tick.
		tickCounter++;
		MinecraftServer server = event.getServer();
		if (server == null) {
			return;
		}
		tickSequences(server);
		tickMelancholyCredits(server);
		// One helicopter check per 20 ticks is about once per second at the normal tick rate.
		if (tickCounter % 20 == 0) {
			tickHelicopter(server);
		}
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Logic runs only on the server side of an integrated game, where the level's client flag
		// is false.
		if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player) || player.m_9236_().f_46443_) {
			return;
		}
		// The branches are exclusive: an active sequence pins the player, a finished one holds the
		// frozen camera, and only idle players go through the day-based triggers below.
		SequenceState sequence = SEQUENCES.get(player.m_20148_());
		if (sequence != null) {
			freezeSequencePlayer(player, sequence);
		} else if (flag(player, CINEMATIC_SPECTATOR) && FROZEN_CAMERAS.containsKey(player.m_20148_())) {
			lockFrozenCamera(player);
		} else {
			// For example, a day time of 120000 to 143999 gives day 5, and each titan is guarded
			// by its own one-shot flag.
			long day = currentMinecraftDay(player);
			if (day == 5L && shouldSpawnTragicDay5Titan(player)) {
				spawnFinalFormTitan(player, TRAGIC_DAY5_TITAN_SPAWNED, "Something enormous is approaching.");
			}
			if (day == 6L && shouldSpawnNoEndingDay6Titan(player)) {
				spawnFinalFormTitan(player, NO_ENDING_DAY6_TITAN_SPAWNED, "It came back.");
			}
			// On day 7 or later, a player with Tragic and no other ending starts Butterfly
			// automatically; the moth branch needs day 8 and the eligibility flag set by
			// Melancholy.
			if (day >= 7L && hasTragic(player) && !flag(player, BUTTERFLY_DONE) && !flag(player, MELANCHOLY_DONE)
					&& !flag(player, PARASITE_DONE) && !flag(player, MOTH_DONE) && !flag(player, SEQUENCE_LOCK)) {
				startPersonalSequence(player, "butterfly");
			} else if (day >= 8L && flag(player, MELANCHOLY_DONE) && flag(player, MOTH_ELIGIBLE)
					&& !flag(player, MOTH_DONE) && !flag(player, SEQUENCE_LOCK)) {
				startPersonalSequence(player, "moth");
			} else if (canSpawnMelancholyHelicopter(player)) {
				ensureHelicopter(player);
			}
		}
	}

	/**
	 * Lowest priority makes this cleanup run after the other tick handlers in the same event,
	 * including onPlayerTick above.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onPlayerTickCleanup(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player) || player.m_9236_().f_46443_) {
			return;
		}
		// Because && binds tighter than ||, the cinematic flag alone is enough, while the death
		// flag counts only when the player is actually in spectator mode.
		if (flag(player, CINEMATIC_SPECTATOR) || flag(player, DEATH_SPECTATOR) && player.m_5833_()) {
			unmarkGlobalCheat(player);
		}
		restoreControlsIfNeeded(player);
	}

	@SubscribeEvent
	public static void onLivingAttack(LivingAttackEvent event) {
		// Attacks on a protected player are cancelled before they can land.
		if (event.getEntity() instanceof ServerPlayer player && isEndingProtected(player)) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onLivingHurt(LivingHurtEvent event) {
		// Hurt events that still arrive are cancelled as well, and the extra call on the player
		// runs alongside the cancellation.
		if (event.getEntity() instanceof ServerPlayer player && isEndingProtected(player)) {
			event.setCanceled(true);
			player.m_20095_();
		}
	}

	/**
	 * Ends the post-cutscene choice for one player. The player joins the ending's waiting set;
	 * since it is a set, calling again does not count twice. The lock, frozen camera and camera
	 * mode are released, and the saved hand item is returned. With 3 players online and 2 already
	 * waiting, ready is 2 of 3 and the counter goes to the one not waiting; when the third
	 * arrives, ready is 3 of 3, so skeletons are removed and the set is dropped. A lone player
	 * completes at once, because total is at least 1.
	 */
	public static void finishChoice(ServerPlayer player, String ending, boolean lobby) {
		Set<UUID> set = WAITING.computeIfAbsent(ending, key -> new HashSet<>());
		set.add(player.m_20148_());
		clearLock(player);
		FROZEN_CAMERAS.remove(player.m_20148_());
		sendCameraMode(player, 0);
		ItemStack restore = ENDING_HAND_RESTORE.remove(player.m_20148_());
		if (restore != null) {
			player.m_21008_(InteractionHand.MAIN_HAND, restore);
		}
		// Outside the lobby the player is forced back to survival, placed on the ground, and kept
		// grounded for 120 ticks.
		if (!lobby) {
			forceSurvivalControls(player);
			settlePlayerOnGround(player);
			queueControlRestore(player, 120);
		}
		removeFlag(player, CINEMATIC_SPECTATOR);
		removeFlag(player, DEATH_SPECTATOR);
		removeFlag(player, MELANCHOLY_COMMAND_HELICOPTER);
		int total = activeParticipants(player.f_8924_);
		// Capped so that players who logged out after joining the set cannot push the count above
		// the online total.
		int ready = Math.min(total, set.size());
		if (ready >= total) {
			removeSkeletons(player.f_8924_);
			WAITING.remove(ending);
		} else {
			broadcastOverlayCounter(player.f_8924_, ending, ready, total, set);
		}
	}

	private static int startEndingCommand(ServerPlayer player, String ending) {
		// "butterfly_ending" and "butterfly" both become "butterfly"; every "_ending" occurrence
		// is removed, in any letter case.
		String normalized = ending.toLowerCase(Locale.ROOT).replace("_ending", "");
		// A lock left behind with no runtime state is cleared first, so that a stale flag does not
		// cause the "already running" reply below.
		clearStaleEndingState(player);
		if (normalized.equals("melancholy")) {
			return startMelancholyCommand(player);
		}
		if (!normalized.equals("butterfly") && !normalized.equals("parasite") && !normalized.equals("moth")) {
			player.m_213846_(Component.m_237113_("Unknown ending. Use melancholy, butterfly, parasite, or moth."));
			return 0;
		}
		if (normalized.equals("butterfly") && !hasTragic(player)) {
			player.m_213846_(Component.m_237113_("Butterfly Ending requires Tragic Ending first."));
			return 0;
		}
		// The start is refused while a sequence entry or the persistent lock exists, which keeps
		// one cutscene per player.
		if (!SEQUENCES.containsKey(player.m_20148_()) && !flag(player, SEQUENCE_LOCK)) {
			if (hasConflictingEnding(player, normalized)) {
				player.m_213846_(Component.m_237113_("Another ending is already completed for this route."));
				return 0;
			}
			startPersonalSequence(player, normalized);
			return 1;
		}
		player.m_213846_(Component.m_237113_("An ending is already running."));
		return 0;
	}

	/**
	 * Starts the Melancholy helicopter on demand, which needs no lock, the Overworld, daytime, no
	 * Tragic and no Melancholy yet. The command flag lets canUseMelancholyHelicopter accept the
	 * player outside day 7. HELICOPTER_SEEN is reset here so that ensureHelicopter can set it
	 * again. If a helicopter already exists, ensureHelicopter leaves it in place and
	 * findHelicopter returns that one.
	 */
	private static int startMelancholyCommand(ServerPlayer player) {
		if (flag(player, SEQUENCE_LOCK)) {
			player.m_213846_(Component.m_237113_("An ending is already running."));
			return 0;
		}
		if (player.m_9236_() instanceof ServerLevel level && player.m_9236_().m_46472_() == Level.f_46428_
				&& !hasTragic(player) && !flag(player, MELANCHOLY_DONE) && !isNight(level)) {
			putFlag(player, MELANCHOLY_COMMAND_HELICOPTER, true);
			putFlag(player, HELICOPTER_SEEN, false);
			ensureHelicopter(player);
			HelicopterEndingEntity helicopter = findHelicopter(player.f_8924_);
			// A null result means the entity type was missing or did not produce a
			// HelicopterEndingEntity, so the forced flag is withdrawn again.
			if (helicopter == null) {
				removeFlag(player, MELANCHOLY_COMMAND_HELICOPTER);
				player.m_213846_(Component.m_237113_("Melancholy helicopter could not spawn. Check that the addon entity is registered and the player is in the daytime Overworld."));
				return 0;
			}
			// The first signal carries zero offsets; tickHelicopter sends real offsets from its
			// next pass onward.
			sendHelicopterSignal(player, true, Math.sqrt(player.m_20280_(helicopter)));
			player.m_5661_(Component.m_237113_(""), false);
			return 1;
		}
		player.m_213846_(Component.m_237113_("Melancholy Ending rework can only start in the daytime Overworld without Tragic Ending."));
		return 0;
	}

	/**
	 * Sets or clears one completion flag directly, without a cutscene. Short names are expanded
	 * first, then mapped to flag keys, and an unknown name maps to the empty key and is refused.
	 * Only granting Butterfly requires Tragic, so it can be revoked freely. A grant also awards
	 * every advancement criterion and reports the ending; a revoke clears the flag only and leaves
	 * advancements alone.
	 */
	private static int runEndingCommand(ServerPlayer player, String ending, boolean grant) {
		String normalized = ending.toLowerCase(Locale.ROOT);
		normalized = switch (normalized) {
			case "butterfly" -> "butterfly_ending";
			case "parasite" -> "parasite_ending";
			case "moth" -> "moth_ending";
			case "melancholy" -> "melancholy_ending";
			case "tragic" -> "tragic_ending";
			default -> normalized;
		};
		String key = switch (normalized) {
			case "tragic_ending" -> TRAGIC_DONE;
			case "melancholy_ending" -> MELANCHOLY_DONE;
			case "butterfly_ending" -> BUTTERFLY_DONE;
			case "parasite_ending" -> PARASITE_DONE;
			case "moth_ending" -> MOTH_DONE;
			default -> "";
		};
		if (key.isEmpty()) {
			player.m_213846_(Component.m_237113_("Unknown ending. Use tragic_ending, melancholy_ending, butterfly_ending, parasite_ending, or moth_ending."));
			return 0;
		}
		if (grant && key.equals(BUTTERFLY_DONE) && !hasTragic(player)) {
			player.m_213846_(Component.m_237113_("Butterfly Ending requires Tragic Ending first."));
			return 0;
		}
		putFlag(player, key, grant);
		// Melancholy is what unlocks Moth, so granting or revoking it sets moth eligibility to the
		// same value.
		if (key.equals(MELANCHOLY_DONE)) {
			putFlag(player, MOTH_ELIGIBLE, grant);
		}
		if (grant) {
			award(player, normalized.replace("_ending", ""));
			EndingStatsWebReporter.report(player, normalized.replace("_ending", ""), playSeconds(player), currentMinecraftDay(player), isCheated(player));
		}
		player.m_213846_(Component.m_237113_((grant ? "Granted " : "Revoked ") + normalized + "."));
		return 1;
	}

	private static void tickSequences(MinecraftServer server) {
		if (SEQUENCES.isEmpty()) {
			return;
		}
		// The loop works on a copy because completeSequence removes entries from SEQUENCES during
		// the loop.
		for (SequenceState state : new HashMap<>(SEQUENCES).values()) {
			ServerPlayer player = server.m_6846_().m_11259_(state.playerId);
			// An offline player's sequence is discarded, so a player cannot resume a cutscene
			// after reconnecting.
			if (player == null) {
				SEQUENCES.remove(state.playerId);
				continue;
			}
			// ticks is incremented before driving, so the first call to driveSequence sees 1 and
			// the stage at tick 1 runs exactly once.
			state.ticks++;
			driveSequence(player, state);
		}
	}

	/**
	 * Fixed timeline counted in server ticks: 1 starts the music and camera, 400 coughs, 600 gives
	 * the item and stump, 800 gives the weapon, 1060 switches to spectator and spawns the
	 * skeleton, 1060 to 1459 moves the camera, and 1460 completes. That is 73 seconds at 20 ticks
	 * per second. Each stage tests equality, so a tick value that is skipped would skip its stage.
	 */
	private static void driveSequence(ServerPlayer player, SequenceState state) {
		if (!(player.m_9236_() instanceof ServerLevel level)) {
			return;
		}
		// The timing hooks run first on each tick, before this method's own stages.
		EndingSequenceTimingHooks.tick(player, state, level);
		// Rewriting the lock every tick keeps it set even if something clears it while the
		// sequence is running.
		putFlag(player, SEQUENCE_LOCK, true);
		if (state.ticks == 1) {
			player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 60, 0, false, false));
			sendCameraMode(player, 1);
			player.m_5661_(Component.m_237113_("Time played: " + EndingStatsWebReporter.formatTime(playSeconds(player))), false);
			play(level, player.m_20183_(), sound(EndingAddonRegistries.BUTTERFLY_MUSIC_ID), SoundSource.MUSIC, 1.0F, 1.0F);
		}
		// Stages at 360, 540 and 760 renew the same effect so it overlaps the following stage
		// without a gap.
		if (state.ticks == 360) {
			player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 90, 0, false, false));
		}
		if (state.ticks == 400) {
			sendCameraMode(player, 2);
			player.m_5661_(Component.m_237113_("*cough*"), true);
			if ("moth".equals(state.ending)) {
				level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50330_.m_49966_()), player.m_20185_(), player.m_20186_() + 1.45D,
						player.m_20189_(), 28, 0.22D, 0.12D, 0.22D, 0.05D);
			}
		}
		if (state.ticks == 540) {
			player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 120, 0, false, false));
		}
		if (state.ticks == 600) {
			sendCameraMode(player, 1);
			player.m_5661_(Component.m_237113_("Seems there's not long now."), true);
			player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42423_));
			// The stump goes two blocks ahead in the facing direction, and only on air or a
			// replaceable block, so no solid block is overwritten.
			BlockPos stump = player.m_20183_().m_5484_(player.m_6350_(), 2);
			if (level.m_46859_(stump) || level.m_8055_(stump).m_247087_()) {
				level.m_7731_(stump, Blocks.f_50010_.m_49966_(), 3);
			}
			player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 220, 0, false, false));
		}
		if (state.ticks == 760) {
			player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 100, 0, false, false));
		}
		if (state.ticks == 800) {
			sendCameraMode(player, 0);
			player.m_5661_(Component.m_237113_("Wait.. I still have one bullet left don't I?"), true);
			// The weapon replaces the item given at tick 600; the original hand item is restored
			// only in finishChoice.
			player.m_21008_(InteractionHand.MAIN_HAND, chooseEndingWeapon(player));
		}
		if (state.ticks == 1060) {
			sendCameraMode(player, 0);
			player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 1, 0, false, false));
			play(level, player.m_20183_(), sound(EndingAddonRegistries.GUN_SHOT_ID), SoundSource.PLAYERS, 0.0F, 1.0F);
			player.m_143403_(GameType.SPECTATOR);
			putFlag(player, CINEMATIC_SPECTATOR, true);
			// Stores the skeleton's entity id, or -1 when it could not be spawned; focusCamera and
			// particleButterflies both check for -1.
			state.skeletonId = spawnSkeleton(level, player, state);
			// The anchor is the pose where the player stood, so focusCamera pulls back from the
			// skeleton toward that spot.
			state.anchor = state.lockPosition;
		}
		if (state.ticks >= 1060 && state.ticks < 1460) {
			focusCamera(player, state);
			particleButterflies(level, state);
		}
		if (state.ticks == 1460) {
			completeSequence(player, state);
		}
	}

	private static void completeSequence(ServerPlayer player, SequenceState state) {
		// The three cutscene endings map to their shared flag keys, and any other value gets a key
		// built from its name.
		String completedKey = switch (state.ending) {
			case "butterfly" -> BUTTERFLY_DONE;
			case "parasite" -> PARASITE_DONE;
			case "moth" -> MOTH_DONE;
			default -> state.ending + "_ending_completed";
		};
		putFlag(player, completedKey, true);
		if ("moth".equals(state.ending)) {
			putFlag(player, MOTH_ELIGIBLE, false);
		}
		award(player, state.ending);
		play((ServerLevel) player.m_9236_(), player.m_20183_(), sound(EndingAddonRegistries.BUTTERFLY_STING_ID), SoundSource.MUSIC, 1.0F, 1.0F);
		EndingStatsWebReporter.report(player, state.ending, playSeconds(player), currentMinecraftDay(player), isCheated(player));
		// The sequence entry is removed before the frozen camera is stored, so on the next tick
		// onPlayerTick takes the frozen camera branch instead of freezeSequencePlayer.
		SEQUENCES.remove(player.m_20148_());
		FROZEN_CAMERAS.put(player.m_20148_(), new FrozenCamera(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_()));
		int total = activeParticipants(player.f_8924_);
		// The overlay shows how many players already wait on this ending, not counting this
		// player, who joins only in finishChoice.
		EndingAddonNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
				new EndingOverlayPacket(state.ending, EndingStatsWebReporter.formatTime(playSeconds(player)), WAITING.getOrDefault(state.ending, Set.of()).size(), total));
	}

	/**
	 * Registers a new cutscene unless one is running, the lock is set, or the route conflicts with
	 * a completed ending. The position and rotation captured now become the lock pose that
	 * freezeSequencePlayer enforces until tick 1060. Helicopter signals are cleared for every
	 * online player, not only this one.
	 */
	private static void startPersonalSequence(ServerPlayer player, String ending) {
		if (SEQUENCES.containsKey(player.m_20148_()) || flag(player, SEQUENCE_LOCK) || hasConflictingEnding(player, ending)) {
			return;
		}
		clearHelicopterSignal(player.f_8924_);
		restoreGroundedAbilities(player);
		// A copy is stored, so later changes to the live hand stack do not alter what finishChoice
		// gives back.
		ENDING_HAND_RESTORE.put(player.m_20148_(), player.m_21205_().m_41777_());
		SEQUENCES.put(player.m_20148_(), new SequenceState(player.m_20148_(), ending, player.m_20182_(), player.m_146908_(), player.m_146909_()));
		sendCameraMode(player, 1);
	}

	/**
	 * Runs every 20 ticks. A helicopter that can no longer be found resets the tracking fields.
	 * For each eligible player in the helicopter's level, it sends direction and distance and
	 * shows a countdown; 2400 remaining ticks, for example, read as 120s. The first player found
	 * at the rope completes Melancholy and returns early, which skips the expiry check below.
	 */
	private static void tickHelicopter(MinecraftServer server) {
		HelicopterEndingEntity helicopter = findHelicopter(server);
		if (helicopter == null) {
			helicopterId = null;
			helicopterExpiresAt = 0L;
			return;
		}
		if (!(helicopter.m_9236_() instanceof ServerLevel level)) {
			return;
		}
		long now = level.m_46467_();
		long remaining = Math.max(0L, helicopterExpiresAt - now);
		for (ServerPlayer player : server.m_6846_().m_11314_()) {
			if (player.m_9236_() != level || !canUseMelancholyHelicopter(player)) {
				continue;
			}
			double distance = Math.sqrt(player.m_20280_(helicopter));
			sendHelicopterSignal(player, true, distance, helicopter.m_20185_() - player.m_20185_(), helicopter.m_20189_() - player.m_20189_());
			player.m_5661_(Component.m_237113_("Helicopter " + (int) distance + "m - Nightfall in " + (remaining / 20L) + "s"), true);
			if (touchesRope(player, helicopter)) {
				completeMelancholyByHelicopter(server, helicopter);
				return;
			}
		}
		// At expiry or nightfall the helicopter is discarded, and natural day-7 candidates without
		// Parasite are sent into the Parasite cutscene instead. Command-forced players qualify
		// only if it is also day 7.
		if (remaining <= 0L || isNight(level)) {
			helicopter.m_146870_();
			helicopterId = null;
			helicopterExpiresAt = 0L;
			clearHelicopterSignal(server);
			for (ServerPlayer player : server.m_6846_().m_11314_()) {
				if (isNaturalMelancholyCandidate(player) && !flag(player, PARASITE_DONE)) {
					startPersonalSequence(player, "parasite");
				}
			}
		}
	}

	/**
	 * Completion applies to every online player, whatever their dimension or eligibility.
	 * Conflicting route flags are removed first so that Melancholy replaces Butterfly, Parasite
	 * and Moth, and moth eligibility is set again afterward.
	 */
	private static void completeMelancholyByHelicopter(MinecraftServer server, HelicopterEndingEntity helicopter) {
		for (ServerPlayer target : server.m_6846_().m_11314_()) {
			clearRouteConflicts(target);
			putFlag(target, MELANCHOLY_DONE, true);
			putFlag(target, MOTH_ELIGIBLE, true);
			removeFlag(target, MELANCHOLY_COMMAND_HELICOPTER);
			award(target, "melancholy");
			EndingStatsWebReporter.report(target, "melancholy", playSeconds(target), currentMinecraftDay(target), isCheated(target));
			startMelancholyCredits(target);
		}
		// Despawn is handed to HelicopterRopeDelay rather than done here, so the helicopter stays
		// briefly after the rope is reached.
		HelicopterRopeDelay.delayDespawn(server, helicopter);
	}

	private static void startMelancholyCredits(ServerPlayer player) {
		// Credits begin 200 ticks, about 10 seconds, after the current game time of the player's
		// level.
		long startTick = player.m_284548_().m_46467_() + 200L;
		MELANCHOLY_CREDITS.put(player.m_20148_(), new MelancholyCreditsState(startTick, "Time played: " + EndingStatsWebReporter.formatTime(playSeconds(player))));
	}

	/**
	 * Offsets from startTick: title at 0, voice at 40, play time at 140, credits screen at 240,
	 * and the entry is removed at 3600. Each boolean makes its stage fire once even though the
	 * elapsed checks use >=. While the entry exists, damage to the player is cancelled.
	 */
	private static void tickMelancholyCredits(MinecraftServer server) {
		if (MELANCHOLY_CREDITS.isEmpty()) {
			return;
		}
		for (Map.Entry<UUID, MelancholyCreditsState> entry : new HashMap<>(MELANCHOLY_CREDITS).entrySet()) {
			ServerPlayer player = server.m_6846_().m_11259_(entry.getKey());
			if (player == null) {
				MELANCHOLY_CREDITS.remove(entry.getKey());
				continue;
			}
			MelancholyCreditsState state = entry.getValue();
			long elapsed = player.m_284548_().m_46467_() - state.startTick;
			// A negative elapsed value means the 200-tick delay has not passed yet.
			if (elapsed < 0L) {
				continue;
			}
			if (!state.titleShown) {
				player.m_5661_(Component.m_237113_("Melancholy Ending"), true);
				state.titleShown = true;
			}
			if (!state.voicePlayed && elapsed >= 40L) {
				player.m_5661_(Component.m_237113_(""), true);
				play(player.m_284548_(), player.m_20183_(), sound(new ResourceLocation("smiley", "player_voicelines1")), SoundSource.PLAYERS, 1.0F, 1.0F);
				state.voicePlayed = true;
			}
			if (!state.playTimeShown && elapsed >= 140L) {
				player.m_5661_(Component.m_237113_(state.playTime), true);
				state.playTimeShown = true;
			}
			if (!state.screenOpened && elapsed >= 240L) {
				sendLegacyMelancholyCredits(player, state.playTime);
				state.screenOpened = true;
			}
			if (elapsed >= 3600L) {
				MELANCHOLY_CREDITS.remove(entry.getKey());
			}
		}
	}

	// The credits packet lives in the base mod; fall back to a chat line when it is absent
	private static void sendLegacyMelancholyCredits(ServerPlayer player, String playTime) {
		try {
			Class<?> networkClass = Class.forName("net.mcreator.smiley.network.SmileyExpansionNetwork");
			Object channel = networkClass.getField("CHANNEL").get(null);
			Class<?> packetClass = Class.forName("net.mcreator.smiley.network.MelancholyEndingPacket");
			Object packet = packetClass.getConstructor(String.class).newInstance(playTime);
			channel.getClass().getMethod("send", PacketDistributor.PacketTarget.class, Object.class)
					.invoke(channel, PacketDistributor.PLAYER.with(() -> player), packet);
		} catch (ReflectiveOperationException ignored) {
			player.m_5661_(Component.m_237113_(playTime), false);
		}
	}

	/**
	 * The command flag replaces the natural day-7 and other-ending checks, but the Overworld,
	 * Tragic and Melancholy conditions still apply.
	 */
	private static boolean canUseMelancholyHelicopter(ServerPlayer player) {
		boolean commandForced = flag(player, MELANCHOLY_COMMAND_HELICOPTER);
		return player.m_9236_().m_46472_() == Level.f_46428_ && !hasTragic(player)
				&& !flag(player, MELANCHOLY_DONE) && (commandForced || isNaturalMelancholyCandidate(player));
	}

	/**
	 * Exactly day 7 only, so a candidate who lets the day pass without finishing drops out of the
	 * natural route.
	 */
	private static boolean isNaturalMelancholyCandidate(ServerPlayer player) {
		return currentMinecraftDay(player) == 7L && player.m_9236_().m_46472_() == Level.f_46428_ && !hasTragic(player)
				&& !flag(player, MELANCHOLY_DONE) && !flag(player, BUTTERFLY_DONE) && !flag(player, PARASITE_DONE) && !flag(player, MOTH_DONE);
	}

	/**
	 * Spawning also needs daytime and no running lock, which ensureHelicopter checks again only
	 * for daytime.
	 */
	private static boolean canSpawnMelancholyHelicopter(ServerPlayer player) {
		return player.m_9236_() instanceof ServerLevel level && canUseMelancholyHelicopter(player)
				&& !isNight(level) && !flag(player, SEQUENCE_LOCK);
	}

	/**
	 * Spawns the single helicopter if none is tracked. It is placed 20 blocks ahead along the
	 * horizontal look direction, 7 blocks above the heightmap surface there, and turned 180
	 * degrees to face the player. Looking nearly straight up or down leaves a horizontal vector
	 * with squared length below 0.01, so +X is used instead. Expiry is max(200, ticks until
	 * night): at day time 12000 that is 1000 ticks, and at 12900 it is 100, which is raised to
	 * 200.
	 */
	private static void ensureHelicopter(ServerPlayer player) {
		if (!(player.m_9236_() instanceof ServerLevel level) || isNight(level)) {
			return;
		}
		HelicopterEndingEntity existing = findHelicopter(player.f_8924_);
		if (existing != null) {
			return;
		}
		// The cached registry field is preferred, with a registry lookup by id as the fallback.
		EntityType<?> type = EndingAddonRegistries.HELICOPTER_ENTITY == null
				? ForgeRegistries.ENTITY_TYPES.getValue(EndingAddonRegistries.HELICOPTER_ID)
				: EndingAddonRegistries.HELICOPTER_ENTITY;
		if (type == null) {
			return;
		}
		Vec3 look = player.m_20154_();
		Vec3 flat = new Vec3(look.f_82479_, 0.0D, look.f_82481_);
		if (flat.m_82556_() < 0.01D) {
			flat = new Vec3(1.0D, 0.0D, 0.0D);
		}
		flat = flat.m_82541_();
		BlockPos target = BlockPos.m_274561_(player.m_20185_() + flat.f_82479_ * 20.0D, player.m_20186_(), player.m_20189_() + flat.f_82481_ * 20.0D);
		int surface = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, target.m_123341_(), target.m_123343_());
		Entity entity = type.m_20615_(level);
		if (!(entity instanceof HelicopterEndingEntity helicopter)) {
			return;
		}
		helicopter.m_7678_(target.m_123341_() + 0.5D, surface + 7.0D, target.m_123343_() + 0.5D, player.m_146908_() + 180.0F, 0.0F);
		long ticksToNight = ticksUntilNight(level);
		helicopterExpiresAt = level.m_46467_() + Math.max(200L, ticksToNight);
		helicopter.setExpiresAt(helicopterExpiresAt);
		level.m_7967_(helicopter);
		helicopterId = helicopter.m_20148_();
		// Only eligible players in the same level get the seen flag and the messages.
		for (ServerPlayer targetPlayer : player.f_8924_.m_6846_().m_11314_()) {
			if (targetPlayer.m_9236_() == level && canUseMelancholyHelicopter(targetPlayer)) {
				putFlag(targetPlayer, HELICOPTER_SEEN, true);
				targetPlayer.m_5661_(Component.m_237113_(""), false);
				targetPlayer.m_5661_(Component.m_237113_(""), false);
			}
		}
	}

	/**
	 * Resolves the tracked UUID in every level; null when no id is set or no level returns an
	 * entity of the helicopter class for it.
	 */
	private static HelicopterEndingEntity findHelicopter(MinecraftServer server) {
		if (helicopterId == null) {
			return null;
		}
		for (ServerLevel level : server.m_129785_()) {
			Entity entity = level.m_8791_(helicopterId);
			if (entity instanceof HelicopterEndingEntity helicopter) {
				return helicopter;
			}
		}
		return null;
	}

	// Box around the rope hanging below the helicopter
	private static boolean touchesRope(ServerPlayer player, HelicopterEndingEntity helicopter) {
		// Measured from the entities' positions: up to 4.5 blocks on each horizontal axis, and
		// from 9 blocks below to 1.5 blocks above the helicopter.
		double dx = Math.abs(player.m_20185_() - helicopter.m_20185_());
		double dz = Math.abs(player.m_20189_() - helicopter.m_20189_());
		double dy = player.m_20186_() - helicopter.m_20186_();
		return dx <= 4.5D && dz <= 4.5D && dy >= -9.0D && dy <= 1.5D;
	}

	private static void sendHelicopterSignal(ServerPlayer player, boolean active, double distance) {
		sendHelicopterSignal(player, active, distance, 0.0D, 0.0D);
	}

	/**
	 * Distance is clamped to zero or more and sent as floats; the offsets are helicopter minus
	 * player on X and Z.
	 */
	private static void sendHelicopterSignal(ServerPlayer player, boolean active, double distance, double offsetX, double offsetZ) {
		EndingAddonNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
				new HelicopterSignalPacket(active, (float) Math.max(0.0D, distance), (float) offsetX, (float) offsetZ));
	}

	private static void clearHelicopterSignal(MinecraftServer server) {
		for (ServerPlayer player : server.m_6846_().m_11314_()) {
			sendHelicopterSignal(player, false, 0.0D);
		}
	}

	/**
	 * Day-5 and day-6 titans use the same conditions, each with its own spawned flag, so each can
	 * appear once for a player with no ending at all.
	 */
	private static boolean shouldSpawnTragicDay5Titan(ServerPlayer player) {
		return player.m_9236_().m_46472_() == Level.f_46428_
				&& !flag(player, TRAGIC_DAY5_TITAN_SPAWNED)
				&& !hasTragic(player)
				&& !flag(player, MELANCHOLY_DONE)
				&& !flag(player, PARASITE_DONE)
				&& !flag(player, MOTH_DONE)
				&& !flag(player, BUTTERFLY_DONE);
	}

	private static boolean shouldSpawnNoEndingDay6Titan(ServerPlayer player) {
		return player.m_9236_().m_46472_() == Level.f_46428_
				&& !flag(player, NO_ENDING_DAY6_TITAN_SPAWNED)
				&& !hasTragic(player)
				&& !flag(player, MELANCHOLY_DONE)
				&& !flag(player, PARASITE_DONE)
				&& !flag(player, MOTH_DONE)
				&& !flag(player, BUTTERFLY_DONE);
	}

	/**
	 * Same placement scheme as the helicopter, but 34 blocks ahead and 1 block above the surface.
	 * The tags are written before the entity is added to the level. The despawn time is 2400
	 * ticks, about 2 minutes, after the current game time. The one-shot flag and the message
	 * follow only if adding succeeds, so a failed add is retried on a later tick.
	 */
	private static void spawnFinalFormTitan(ServerPlayer player, String spawnedFlag, String message) {
		if (!(player.m_9236_() instanceof ServerLevel level)) {
			return;
		}
		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("smiley", "smiling_end_final_form"));
		if (type == null) {
			return;
		}
		Entity titan = type.m_20615_(level);
		if (titan == null) {
			return;
		}
		Vec3 look = player.m_20154_();
		Vec3 flat = new Vec3(look.f_82479_, 0.0D, look.f_82481_);
		if (flat.m_82556_() < 0.01D) {
			flat = new Vec3(1.0D, 0.0D, 0.0D);
		}
		flat = flat.m_82541_();
		BlockPos target = BlockPos.m_274561_(player.m_20185_() + flat.f_82479_ * 34.0D, player.m_20186_(), player.m_20189_() + flat.f_82481_ * 34.0D);
		int surface = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, target.m_123341_(), target.m_123343_());
		titan.m_7678_(target.m_123341_() + 0.5D, surface + 1.0D, target.m_123343_() + 0.5D, player.m_146908_() + 180.0F, 0.0F);
		titan.getPersistentData().m_128379_(TRAGIC_DAY5_TITAN_ALLOWED, true);
		titan.getPersistentData().m_128379_("smiley_slow_final_form_event", true);
		titan.getPersistentData().m_128379_("smiley_final_form", true);
		titan.getPersistentData().m_128356_("smiley_final_form_despawn_at", level.m_46467_() + 2400L);
		if (level.m_7967_(titan)) {
			putFlag(player, spawnedFlag, true);
			player.m_5661_(Component.m_237113_(message), false);
		}
	}

	/**
	 * Places the skeleton 4 blocks along the fixed +Z direction from the lock position, at the
	 * lock height, with yaw 180. Returns its int entity id widened to long, or -1 when the type is
	 * missing or produces another class.
	 */
	private static long spawnSkeleton(ServerLevel level, ServerPlayer player, SequenceState state) {
		EntityType<?> type = EndingAddonRegistries.SKELETON_ENTITY == null
				? ForgeRegistries.ENTITY_TYPES.getValue(EndingAddonRegistries.SKELETON_ID)
				: EndingAddonRegistries.SKELETON_ENTITY;
		if (type == null) {
			return -1L;
		}
		Vec3 look = fixedEndingLook();
		Vec3 pos = state.lockPosition.m_82520_(look.f_82479_ * 4.0D, 0.0D, look.f_82481_ * 4.0D);
		Entity entity = type.m_20615_(level);
		if (entity instanceof SkeletonEndingEntity skeleton) {
			skeleton.m_7678_(pos.f_82479_, state.lockPosition.f_82480_, pos.f_82481_, 180.0F, 0.0F);
			level.m_7967_(skeleton);
			return skeleton.m_19879_();
		}
		return -1L;
	}

	/**
	 * A constant direction, so the skeleton's placement does not depend on where the player was
	 * looking.
	 */
	private static Vec3 fixedEndingLook() {
		return new Vec3(0.0D, 0.0D, 1.0D);
	}

	// Pulls the spectator camera back and up from the skeleton over the final 400 ticks
	private static void focusCamera(ServerPlayer player, SequenceState state) {
		// The stored id is cast back to int to look the skeleton up in the player's current level;
		// a missing skeleton leaves the camera where it is.
		Entity skeleton = state.skeletonId == -1L ? null : player.m_9236_().m_6815_((int) state.skeletonId);
		if (skeleton == null) {
			return;
		}
		// Over ticks 1060 to 1460 progress runs from 0 to 1. At tick 1260 it is 0.5, so the camera
		// sits 6 blocks from the target, 3 plus 3, and 1.175 blocks above it, 0.25 plus 0.925.
		double progress = Math.max(0.0D, Math.min(1.0D, (state.ticks - 1060) / 400.0D));
		Vec3 target = skeleton.m_20182_().m_82520_(0.0D, 0.85D, 0.0D);
		// The direction points from the skeleton toward the anchor; with the skeleton 4 blocks
		// along +Z from the anchor, it points roughly along -Z.
		Vec3 away = state.anchor == null ? player.m_20182_().m_82546_(target).m_82541_() : state.anchor.m_82546_(target).m_82541_();
		if (away.m_82556_() < 0.01D) {
			away = new Vec3(0.0D, 0.0D, -1.0D);
		}
		Vec3 camera = target.m_82549_(away.m_82490_(3.0D + progress * 6.0D)).m_82520_(0.0D, 0.25D + progress * 1.85D, 0.0D);
		// atan2 of the Z and X deltas minus 90 degrees turns the direction into the yaw convention
		// that the teleport call takes.
		float yaw = (float) (Math.toDegrees(Math.atan2(target.f_82481_ - camera.f_82481_, target.f_82479_ - camera.f_82479_)) - 90.0D);
		double horizontal = Math.sqrt(Math.pow(target.f_82479_ - camera.f_82479_, 2.0D) + Math.pow(target.f_82481_ - camera.f_82481_, 2.0D));
		// The angle is negated to point down at the target, then 6 degrees are added and the
		// result is clamped to ±85.
		float pitch = (float) -(Math.toDegrees(Math.atan2(target.f_82480_ - camera.f_82480_, horizontal))) + 6.0F;
		pitch = Math.max(-85.0F, Math.min(85.0F, pitch));
		player.m_20334_(0.0D, 0.0D, 0.0D);
		// The player is teleported every tick, since the spectator camera is moved by moving the
		// player.
		player.m_8999_((ServerLevel) player.m_9236_(), camera.f_82479_, camera.f_82480_, camera.f_82481_, yaw, pitch);
	}

	private static void lockFrozenCamera(ServerPlayer player) {
		FrozenCamera camera = FROZEN_CAMERAS.get(player.m_20148_());
		if (camera == null || !(player.m_9236_() instanceof ServerLevel level)) {
			return;
		}
		// Motion is zeroed before teleporting, so nothing left over carries the player away from
		// the stored pose.
		player.m_20334_(0.0D, 0.0D, 0.0D);
		player.m_6858_(false);
		player.m_8999_(level, camera.x(), camera.y(), camera.z(), camera.yaw(), camera.pitch());
	}

	private static void freezeSequencePlayer(ServerPlayer player, SequenceState state) {
		// Once the cinematic flag is set, focusCamera owns the player's position, so the lock pose
		// is no longer enforced.
		if (flag(player, CINEMATIC_SPECTATOR) || !(player.m_9236_() instanceof ServerLevel level) || state.lockPosition == null) {
			return;
		}
		// Fall distance and flight state are reset every tick, so the repeated teleports do not
		// build up fall damage or let the player fly.
		player.m_20095_();
		player.f_19789_ = 0.0F;
		restoreGroundedAbilities(player);
		player.m_20334_(0.0D, 0.0D, 0.0D);
		player.m_6858_(false);
		player.m_8999_(level, state.lockPosition.f_82479_, state.lockPosition.f_82480_, state.lockPosition.f_82481_, state.lockYaw, state.lockPitch);
	}

	/**
	 * Narrower than isEndingActive: frozen-camera and waiting players can be damaged, while
	 * players in a sequence, in the credits or under the lock cannot.
	 */
	private static boolean isEndingProtected(ServerPlayer player) {
		return SEQUENCES.containsKey(player.m_20148_()) || MELANCHOLY_CREDITS.containsKey(player.m_20148_()) || flag(player, SEQUENCE_LOCK);
	}

	/**
	 * Public check for other code; it is true during the cutscene, the credits, the frozen camera,
	 * cinematic spectating, and while waiting in any ending's set.
	 */
	public static boolean isEndingActive(ServerPlayer player) {
		if (player == null) {
			return false;
		}
		UUID playerId = player.m_20148_();
		if (SEQUENCES.containsKey(playerId) || MELANCHOLY_CREDITS.containsKey(playerId) || FROZEN_CAMERAS.containsKey(playerId)
				|| flag(player, SEQUENCE_LOCK) || flag(player, CINEMATIC_SPECTATOR)) {
			return true;
		}
		for (Set<UUID> waiting : WAITING.values()) {
			if (waiting.contains(playerId)) {
				return true;
			}
		}
		return false;
	}

	private static void sendCameraMode(ServerPlayer player, int mode) {
		EndingAddonNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new EndingCameraPacket(mode));
	}

	private static void particleButterflies(ServerLevel level, SequenceState state) {
		// Bursts come every fifth tick, 80 of them over the 400-tick camera phase, and only while
		// a skeleton id was recorded.
		if (state.skeletonId == -1L || state.ticks % 5 != 0) {
			return;
		}
		Entity skeleton = level.m_6815_((int) state.skeletonId);
		if (skeleton == null) {
			return;
		}
		Item butterfly = ForgeRegistries.ITEMS.getValue(new ResourceLocation("smiley", "butterfly_ending_icon"));
		// The registered icon item is used for item particles when present; otherwise a fallback
		// particle type is used.
		if (butterfly != null) {
			level.m_8767_(new ItemParticleOption(ParticleTypes.f_123752_, new ItemStack(butterfly)), skeleton.m_20185_(), skeleton.m_20186_() + 1.0D,
					skeleton.m_20189_(), 16, 1.1D, 0.9D, 1.1D, 0.045D);
		} else {
			level.m_8767_(ParticleTypes.f_123809_, skeleton.m_20185_(), skeleton.m_20186_() + 1.0D, skeleton.m_20189_(),
					12, 1.0D, 0.8D, 1.0D, 0.03D);
		}
	}

	/**
	 * Weapons are tried in list order, and the first one carried wins. It is returned as a
	 * one-item copy, so the player's inventory stack is left unchanged; if none is carried, a
	 * fresh glock_17 is given, or a vanilla item when that id is not registered.
	 */
	private static ItemStack chooseEndingWeapon(ServerPlayer player) {
		for (String weaponId : List.of("glock_17", "agent_peter_gun", "m4a1_assault_rifle", "aug_a1", "steyr_scout", "awp", "agent_david_arm_cannon")) {
			ItemStack carried = findCarriedWeapon(player, weaponId);
			if (!carried.m_41619_()) {
				ItemStack copy = carried.m_41777_();
				copy.m_41764_(1);
				return copy;
			}
		}
		Item glock = ForgeRegistries.ITEMS.getValue(new ResourceLocation("smiley", "glock_17"));
		return glock == null ? new ItemStack(Items.f_42416_) : new ItemStack(glock);
	}

	private static ItemStack findCarriedWeapon(ServerPlayer player, String path) {
		ResourceLocation id = new ResourceLocation("smiley", path);
		// Scans two of the inventory lists and returns the live stack found, which the caller then
		// copies.
		for (NonNullList<ItemStack> compartment : List.of(player.m_150109_().f_35974_, player.m_150109_().f_35976_)) {
			for (ItemStack stack : compartment) {
				ResourceLocation stackId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
				if (!stack.m_41619_() && id.equals(stackId)) {
					return stack;
				}
			}
		}
		return ItemStack.f_41583_;
	}

	private static void removeSkeletons(MinecraftServer server) {
		for (ServerLevel level : server.m_129785_()) {
			// The box spans ±30,000,000 horizontally and ±2048 vertically, so every skeleton
			// ending entity the level returns is discarded.
			for (SkeletonEndingEntity skeleton : level.m_45976_(SkeletonEndingEntity.class, new AABB(-3.0E7D, -2048.0D, -3.0E7D, 3.0E7D, 2048.0D, 3.0E7D))) {
				skeleton.m_146870_();
			}
		}
	}

	private static void broadcastOverlayCounter(MinecraftServer server, String ending, int ready, int total, Set<UUID> waiting) {
		for (ServerPlayer player : server.m_6846_().m_11314_()) {
			// Players already waiting are skipped, so only those still in their cutscene or choice
			// receive the updated counter.
			if (waiting.contains(player.m_20148_())) {
				continue;
			}
			EndingAddonNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
					new EndingOverlayPacket(ending, EndingStatsWebReporter.formatTime(playSeconds(player)), ready, total));
		}
	}

	private static int activeParticipants(MinecraftServer server) {
		// Never less than 1, so an empty player list still gives a valid total.
		return Math.max(1, server.m_6846_().m_11314_().size());
	}

	private static boolean hasTragic(ServerPlayer player) {
		// Any of the two flags or the earned advancement counts as having Tragic.
		return flag(player, TRAGIC_DONE) || flag(player, TRAGIC_FIXED) || hasAdvancement(player, "tragic_ending");
	}

	private static boolean hasConflictingEnding(ServerPlayer player, String ending) {
		return switch (ending) {
			case "butterfly" -> flag(player, MELANCHOLY_DONE) || flag(player, PARASITE_DONE) || flag(player, MOTH_DONE);
			case "parasite" -> flag(player, BUTTERFLY_DONE) || flag(player, MELANCHOLY_DONE) || flag(player, MOTH_DONE);
			// Moth conflicts only with Butterfly and Parasite, because it is reached after
			// Melancholy.
			case "moth" -> flag(player, BUTTERFLY_DONE) || flag(player, PARASITE_DONE);
			default -> false;
		};
	}

	private static boolean hasAdvancement(ServerPlayer player, String ending) {
		Advancement advancement = player.f_8924_.m_129889_().m_136041_(new ResourceLocation("smiley", "endings/" + ending));
		if (advancement == null) {
			return false;
		}
		// Checks whether the advancement is complete in the player's advancement progress; a
		// missing advancement counts as not done.
		return player.m_8960_().m_135996_(advancement).m_8193_();
	}

	private static void award(ServerPlayer player, String ending) {
		// Looks up endings/<name>_ending and awards each criterion still listed for the player,
		// which completes the advancement.
		Advancement advancement = player.f_8924_.m_129889_().m_136041_(new ResourceLocation("smiley", "endings/" + ending + "_ending"));
		if (advancement == null && ("melancholy".equals(ending) || "tragic".equals(ending))) {
			advancement = player.f_8924_.m_129889_().m_136041_(new ResourceLocation("smiley", "endings/" + ending + "_ending"));
		}
		if (advancement == null) {
			return;
		}
		AdvancementProgress progress = player.m_8960_().m_135996_(advancement);
		for (String criterion : progress.m_8219_()) {
			player.m_8960_().m_135988_(advancement, criterion);
		}
	}

	private static boolean flag(ServerPlayer player, String key) {
		// A missing nested tag or key reads as false.
		return player.getPersistentData().m_128469_(PERSISTED).m_128471_(key);
	}

	private static void putFlag(ServerPlayer player, String key, boolean value) {
		CompoundTag root = player.getPersistentData();
		CompoundTag persisted = root.m_128469_(PERSISTED);
		persisted.m_128379_(key, value);
		// The compound is put back because getCompound returns a detached empty tag when the key
		// is missing; without this write, the first flag would be lost.
		root.m_128365_(PERSISTED, persisted);
	}

	private static void clearLock(ServerPlayer player) {
		CompoundTag root = player.getPersistentData();
		CompoundTag persisted = root.m_128469_(PERSISTED);
		persisted.m_128473_(SEQUENCE_LOCK);
		root.m_128365_(PERSISTED, persisted);
	}

	private static void removeFlag(ServerPlayer player, String key) {
		CompoundTag root = player.getPersistentData();
		CompoundTag persisted = root.m_128469_(PERSISTED);
		persisted.m_128473_(key);
		root.m_128365_(PERSISTED, persisted);
	}

	/**
	 * Removes the three other cutscene completions and moth eligibility, used when Melancholy
	 * takes over the route.
	 */
	private static void clearRouteConflicts(ServerPlayer player) {
		removeFlag(player, BUTTERFLY_DONE);
		removeFlag(player, PARASITE_DONE);
		removeFlag(player, MOTH_DONE);
		removeFlag(player, MOTH_ELIGIBLE);
	}

	/**
	 * Clears every per-player map except WAITING, plus the lock and the three session flags, so
	 * completion flags survive.
	 */
	private static void clearTransientEndingState(ServerPlayer player) {
		SEQUENCES.remove(player.m_20148_());
		ENDING_HAND_RESTORE.remove(player.m_20148_());
		FROZEN_CAMERAS.remove(player.m_20148_());
		CONTROL_RESTORE_TICKS.remove(player.m_20148_());
		MELANCHOLY_CREDITS.remove(player.m_20148_());
		clearLock(player);
		removeFlag(player, CINEMATIC_SPECTATOR);
		removeFlag(player, DEATH_SPECTATOR);
		removeFlag(player, MELANCHOLY_COMMAND_HELICOPTER);
		restoreGroundedAbilities(player);
	}

	private static void clearStaleEndingState(ServerPlayer player) {
		UUID playerId = player.m_20148_();
		// A lock counts as stale only when no sequence, frozen camera or credits entry backs it.
		boolean runtimeActive = SEQUENCES.containsKey(playerId)
				|| FROZEN_CAMERAS.containsKey(playerId)
				|| MELANCHOLY_CREDITS.containsKey(playerId);
		if (!runtimeActive && flag(player, SEQUENCE_LOCK)) {
			clearTransientEndingState(player);
			queueControlRestore(player, 80);
		}
	}

	/**
	 * The game mode is switched before the ability reset, because restoreGroundedAbilities does
	 * nothing outside survival or adventure.
	 */
	private static void forceSurvivalControls(ServerPlayer player) {
		player.m_143403_(GameType.SURVIVAL);
		restoreGroundedAbilities(player);
		settlePlayerOnGround(player);
	}

	/**
	 * Applies only in survival or adventure. It turns off flight, the other ability bits, the
	 * no-gravity state and fall distance, pushes the ability change, and stops motion.
	 */
	private static void restoreGroundedAbilities(ServerPlayer player) {
		GameType mode = player.f_8941_.m_9290_();
		if (mode != GameType.SURVIVAL && mode != GameType.ADVENTURE) {
			return;
		}
		player.m_20242_(false);
		player.f_19789_ = 0.0F;
		player.m_6858_(false);
		player.m_150110_().f_35936_ = false;
		player.m_150110_().f_35935_ = false;
		player.m_150110_().f_35934_ = false;
		player.m_150110_().f_35937_ = false;
		player.m_6885_();
		player.m_20334_(0.0D, 0.0D, 0.0D);
	}

	// Moves the player down onto the first solid floor with two free blocks above it
	private static void settlePlayerOnGround(ServerPlayer player) {
		GameType mode = player.f_8941_.m_9290_();
		if (!(player.m_9236_() instanceof ServerLevel level) || mode != GameType.SURVIVAL && mode != GameType.ADVENTURE) {
			return;
		}
		BlockPos origin = player.m_20183_();
		int minY = level.m_141937_();
		// The scan starts 2 blocks above the feet, capped 2 below the build limit, and moves down
		// to one above the minimum height. Only Y changes, and if no spot qualifies the player
		// stays where they are.
		int maxY = Math.min(level.m_151558_() - 2, origin.m_123342_() + 2);
		for (int y = maxY; y >= minY + 1; y--) {
			BlockPos feet = new BlockPos(origin.m_123341_(), y, origin.m_123343_());
			BlockPos head = feet.m_7494_();
			BlockPos floor = feet.m_7495_();
			// The floor must have a non-empty collision shape, while the feet and head blocks must
			// have none.
			if (!level.m_8055_(floor).m_60812_(level, floor).m_83281_()
					&& level.m_8055_(feet).m_60812_(level, feet).m_83281_()
					&& level.m_8055_(head).m_60812_(level, head).m_83281_()) {
				player.m_8999_(level, player.m_20185_(), feet.m_123342_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
				player.m_20334_(0.0D, 0.0D, 0.0D);
				player.m_20242_(false);
				player.f_19789_ = 0.0F;
				return;
			}
		}
	}

	private static void queueControlRestore(ServerPlayer player, int ticks) {
		// The larger value is kept, so a shorter later request cannot cut short a longer restore
		// already queued.
		CONTROL_RESTORE_TICKS.put(player.m_20148_(), Math.max(ticks, CONTROL_RESTORE_TICKS.getOrDefault(player.m_20148_(), 0)));
	}

	/**
	 * While a count is queued, survival-like players are reset every tick and settled at counts
	 * divisible by 10 and at the last tick: 80 settles at 80, 70 and so on down to 10, then at 1.
	 * The count drops each tick in any mode. With nothing queued, a survival-like player who is
	 * flying or floating and holds an ending flag gets a fresh 60-tick restore.
	 */
	private static void restoreControlsIfNeeded(ServerPlayer player) {
		GameType mode = player.f_8941_.m_9290_();
		boolean survivalLike = mode == GameType.SURVIVAL || mode == GameType.ADVENTURE;
		Integer remaining = CONTROL_RESTORE_TICKS.get(player.m_20148_());
		if (remaining != null) {
			if (survivalLike) {
				restoreGroundedAbilities(player);
				if (remaining % 10 == 0 || remaining <= 1) {
					settlePlayerOnGround(player);
				}
			}
			if (remaining <= 1) {
				CONTROL_RESTORE_TICKS.remove(player.m_20148_());
			} else {
				CONTROL_RESTORE_TICKS.put(player.m_20148_(), remaining - 1);
			}
			return;
		}
		if (survivalLike && !SEQUENCES.containsKey(player.m_20148_())
				&& !flag(player, CINEMATIC_SPECTATOR)
				&& (player.m_150110_().f_35936_ || player.m_150110_().f_35935_ || player.m_20068_())
				&& hasAnyEndingFlag(player)) {
			restoreGroundedAbilities(player);
			settlePlayerOnGround(player);
			queueControlRestore(player, 60);
		}
	}

	private static boolean hasAnyEndingFlag(ServerPlayer player) {
		// Only completion flags are checked; eligibility, seen and titan flags do not trigger the
		// restore above.
		return flag(player, TRAGIC_DONE) || flag(player, TRAGIC_FIXED) || flag(player, MELANCHOLY_DONE)
				|| flag(player, BUTTERFLY_DONE) || flag(player, PARASITE_DONE) || flag(player, MOTH_DONE);
	}

	private static boolean isCheated(ServerPlayer player) {
		GameType mode = player.f_8941_.m_9290_();
		// Counted as cheated when the dirty flag is set, or when the mode is neither survival nor
		// adventure and is not excused by the cinematic flag or by death spectating.
		return flag(player, SURVIVAL_DIRTY) || (!flag(player, CINEMATIC_SPECTATOR) && !(flag(player, DEATH_SPECTATOR) && mode == GameType.SPECTATOR)
				&& mode != GameType.SURVIVAL && mode != GameType.ADVENTURE);
	}

	// Clears cheat marks caused only by the ending's own spectator switch from the base mod's stats reporter
	private static void unmarkGlobalCheat(ServerPlayer player) {
		String uuid = player.m_20148_().toString();
		try {
			Class<?> reporter = Class.forName("net.mcreator.smiley.globalstats.GlobalEndingStatsReporter");
			Field reasonsField = reporter.getDeclaredField("RUN_CHEAT_REASONS");
			reasonsField.setAccessible(true);
			Object reasonsValue = reasonsField.get(null);
			// It proceeds only when the recorded reason is absent or starts with the spectator
			// prefix, and leaves every other reason in place.
			boolean removableOnly = true;
			if (reasonsValue instanceof Map<?, ?> reasons) {
				Object reason = reasons.get(uuid);
				removableOnly = reason == null || String.valueOf(reason).startsWith("gamemode:spectator");
			}
			if (!removableOnly) {
				return;
			}
			CompoundTag root = player.getPersistentData();
			CompoundTag persisted = root.m_128469_(PERSISTED);
			persisted.m_128473_(SURVIVAL_DIRTY);
			root.m_128365_(PERSISTED, persisted);
			// The local dirty flag is cleared first, then the same UUID key is removed from each
			// map field in the reporter; fields that are not maps are skipped.
			for (String fieldName : new String[] {"RUN_CHEAT_REASONS", "CHEAT_HINTS", "LAST_DIRTY_SURVIVAL_ATTEMPT"}) {
				Field field = reporter.getDeclaredField(fieldName);
				field.setAccessible(true);
				Object value = field.get(null);
				if (value instanceof Map<?, ?> map) {
					map.remove(uuid);
				}
			}
		} catch (Exception ignored) {
		}
	}

	private static long playSeconds(ServerPlayer player) {
		// The stat counts ticks, so dividing by 20 gives seconds; 72000 ticks give 3600 seconds.
		return Math.max(0L, player.m_8951_().m_13015_(Stats.f_12988_.m_12902_(Stats.f_144255_)) / 20L);
	}

	private static long currentMinecraftDay(ServerPlayer player) {
		// Day number is day time divided by 24000 and floored at 1, so the first two in-game days
		// both report day 1.
		return Math.max(1L, player.m_9236_().m_46468_() / 24000L);
	}

	private static boolean isNight(ServerLevel level) {
		long time = level.m_46468_() % 24000L;
		// Night is a day time from 13000 to 23000 inclusive within each 24000-tick day.
		return time >= 13000L && time <= 23000L;
	}

	private static long ticksUntilNight(ServerLevel level) {
		long time = level.m_46468_() % 24000L;
		// Before 13000 it returns the exact gap, for example 3000 at 10000; at night or after
		// 23000 it returns 1, which ensureHelicopter raises to 200.
		if (time < 13000L) {
			return 13000L - time;
		}
		return 1L;
	}

	private static void play(ServerLevel level, BlockPos pos, SoundEvent event, SoundSource source, float volume, float pitch) {
		// A sound id that is not registered falls back to a vanilla sound instead of passing null.
		level.m_5594_(null, pos, event == null ? SoundEvents.f_144243_ : event, source, volume, pitch);
	}

	private static SoundEvent sound(ResourceLocation id) {
		return ForgeRegistries.SOUND_EVENTS.getValue(id);
	}

	private static String endingTitle(String ending) {
		// The three cutscene endings have fixed titles, and any other value is uppercased as
		// given.
		return switch (ending) {
			case "butterfly" -> "BUTTERFLY ENDING";
			case "parasite" -> "PARASITE ENDING";
			case "moth" -> "MOTH ENDING";
			default -> ending.toUpperCase(Locale.ROOT);
		};
	}

	/**
	 * Absolute pose held until finishChoice, so the spectator view stays still after the cutscene
	 * ends.
	 */
	private record FrozenCamera(double x, double y, double z, float yaw, float pitch) {
	}

	/**
	 * startTick is an absolute game time; each boolean records that its credits stage has fired.
	 */
	private static final class MelancholyCreditsState {
		private final long startTick;
		private final String playTime;
		private boolean titleShown;
		private boolean voicePlayed;
		private boolean playTimeShown;
		private boolean screenOpened;

		private MelancholyCreditsState(long startTick, String playTime) {
			this.startTick = startTick;
			this.playTime = playTime;
		}
	}

	/**
	 * Lock pose and rotation are captured once at the start and enforced until tick 1060; ticks
	 * counts server ticks since the start; anchor stays null until the spectator switch.
	 */
	private static final class SequenceState {
		private final UUID playerId;
		private final String ending;
		private final Vec3 lockPosition;
		private final float lockYaw;
		private final float lockPitch;
		private int ticks;
		/**
		 * -1 means no skeleton was spawned yet, or spawning failed.
		 */
		private long skeletonId = -1L;
		private Vec3 anchor;

		private SequenceState(UUID playerId, String ending, Vec3 lockPosition, float lockYaw, float lockPitch) {
			this.playerId = playerId;
			this.ending = ending;
			this.lockPosition = lockPosition;
			this.lockYaw = lockYaw;
			this.lockPitch = lockPitch;
		}
	}
}
