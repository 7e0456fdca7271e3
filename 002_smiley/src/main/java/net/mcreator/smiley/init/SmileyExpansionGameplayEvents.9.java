package net.mcreator.smiley.init;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import net.mcreator.smiley.entity.AgentPeterEntity;
import net.mcreator.smiley.entity.AgentPeterIceCubeEntity;
import net.mcreator.smiley.entity.ForestTrollEntity;
import net.mcreator.smiley.injected.SmileyGamemodeHooks;
import net.mcreator.smiley.util.PlayerPersistedData;
import net.mcreator.smiley.world.AgentPeterWorldData;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class SmileyExpansionGameplayEvents {
	/**
	 * Lookups wrap the stored index with floorMod, so any stored value, including a negative one,
	 * maps to one of these three entries.
	 */
	private static final String[] JUMPSCARE_EVENT_IDS = {"DID_GOT_YA1", "DID_GOT_YA2", "Wendigo"};
	// Entity ids of the temporary forest trolls, per dimension
	private static final Map<ResourceKey<Level>, Set<Integer>> TEMP_FOREST_TROLLS = new HashMap<>();

	/**
	 * Places a copy of the source's type 1.0 to 2.5 blocks away in a random direction, at the
	 * source's height and facing. It returns quietly when the created entity is not a Mob.
	 */
	private static void spawnConfiguredClone(ServerLevel level, Mob source) {
		Entity entity = source.m_6095_().m_20615_(level);
		if (!(entity instanceof Mob clone))
			return;
		double angle = level.f_46441_.m_188500_() * Math.PI * 2.0D;
		double distance = 1.0D + level.f_46441_.m_188500_() * 1.5D;
		// The clone is tagged before it is added to the world, so the flag is already present when
		// the spawn is processed.
		clone.getPersistentData().m_128379_("smiley_spawn_multiplier_clone", true);
		clone.m_7678_(source.m_20185_() + Math.cos(angle) * distance, source.m_20186_(), source.m_20189_() + Math.sin(angle) * distance, source.m_146908_(), source.m_146909_());
		clone.m_6518_(level, level.m_6436_(clone.m_20183_()), MobSpawnType.REINFORCEMENT, null, null);
		level.m_7967_(clone);
	}

	/**
	 * Returns the first match inside a 192-block inflated box around each player, in player-list
	 * order. It is not necessarily the closest match, and it is null when there are no players or
	 * no match.
	 */
	private static AgentPeterEntity findPeter(ServerLevel world) {
		for (ServerPlayer player : world.m_6907_()) {
			List<AgentPeterEntity> nearby = world.m_45976_(AgentPeterEntity.class, player.m_20191_().m_82400_(192.0D));
			if (!nearby.isEmpty())
				return nearby.get(0);
		}
		return null;
	}

	/**
	 * Tries 12 directions, 30 degrees apart, each jittered by up to 0.25 rad, at a fixed radius.
	 * With radius 20 and i = 3 the offset is about (0, 20). Returns null after 12 misses.
	 */
	private static BlockPos findSpawnPosition(ServerLevel world, BlockPos origin, int radius) {
		for (int i = 0; i < 12; ++i) {
			double angle = (Math.PI * 2.0D * i / 12.0D) + world.f_46441_.m_188500_() * 0.25D;
			int x = (int) Math.round(Math.cos(angle) * radius);
			int z = (int) Math.round(Math.sin(angle) * radius);
			BlockPos pos = origin.m_7918_(x, 0, z);
			pos = world.m_5452_(net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos).m_7494_();
			if (world.m_46859_(pos) && world.m_8055_(pos.m_7495_()).m_60804_(world, pos.m_7495_()))
				return pos;
		}
		return null;
	}

	/**
	 * Distance band example: preferred 100 gives 68..132, preferred 0 gives 48..56. The min + 8
	 * floor keeps the band at least 8 wide, so the random bound stays positive. Returns null after
	 * 80 rejected attempts.
	 */
	private static BlockPos findAgentPeterCubeSpawnPosition(ServerLevel world, ServerPlayer player, int preferredHorizontalDistance, AgentPeterIceCubeEntity cube) {
		BlockPos origin = player.m_20183_();
		int min = Math.max(48, preferredHorizontalDistance - 32);
		int max = Math.max(min + 8, preferredHorizontalDistance + 32);
		for (int i = 0; i < 80; ++i) {
			double angle = world.f_46441_.m_188500_() * Math.PI * 2.0D;
			int distance = min + world.f_46441_.m_188503_(max - min + 1);
			BlockPos pos = origin.m_7918_((int) Math.round(Math.cos(angle) * distance), 0, (int) Math.round(Math.sin(angle) * distance));
			pos = world.m_5452_(net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos).m_7494_();
			if (!world.m_6857_().m_61937_(pos) || !world.m_46805_(pos))
				continue;
			// Three stacked blocks, at the spot and the two above it, must all pass the same
			// check.
			if (!world.m_46859_(pos) || !world.m_46859_(pos.m_7494_()) || !world.m_46859_(pos.m_6630_(2)))
				continue;
			if (!world.m_8055_(pos.m_7495_()).m_60804_(world, pos.m_7495_()))
				continue;
			// Players skipped by the filter at the top of that loop do not block a spot.
			if (isTooCloseToAnyPlayer(world, Vec3.m_82512_(pos), 40.0D))
				continue;
			// The cube is moved before the final check because that check runs on the cube at its
			// new position. After a null return it is left at the last spot tried.
			cube.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, world.f_46441_.m_188501_() * 360.0F, 0.0F);
			if (world.m_45786_(cube))
				return pos;
		}
		return null;
	}

	private static boolean isNightTime(ServerLevel world) {
		// floorMod keeps the time of day in 0..23999 even for a negative clock. Night is the 10000
		// ticks from 13000 inclusive to 23000 exclusive.
		long time = Math.floorMod(world.m_46468_(), 24000L);
		return time >= 13000L && time < 23000L;
	}

	private static boolean isTooCloseToAnyPlayer(ServerLevel world, Vec3 pos, double minDistance) {
		// Squared distances avoid a square root; a 40-block limit compares against 1600.
		double minDistanceSq = minDistance * minDistance;
		for (ServerPlayer player : world.m_6907_()) {
			if (!player.m_6084_() || player.m_7500_() || player.m_5833_())
				continue;
			if (player.m_20182_().m_82557_(pos) < minDistanceSq)
				return true;
		}
		return false;
	}

	private static int runForestTrollTimerCommand(CommandContext<CommandSourceStack> ctx) {
		ServerLevel world = ctx.getSource().m_81372_();
		ctx.getSource().m_288197_(() -> Component.m_237113_(describeForestTrollCountdown(world)), false);
		return 1;
	}

	public static String describeForestTrollCountdown(ServerLevel world) {
		if (!SmileyGamemodeHooks.hasSelectedGamemode(world))
			return "Forest Troll timer starts after selecting a Smiley gamemode.";
		AgentPeterWorldData data = AgentPeterWorldData.get(world);
		long nextTick = data.getNextForestTrollSpawnTick();
		// A stored tick of zero or less means nothing is scheduled yet, so the default 14000 is
		// shown. An overdue spawn shows 0 instead of a negative time.
		long remaining = nextTick <= 0L ? 14_000L : Math.max(0L, nextTick - world.m_46467_());
		return "Forest Troll spawns in " + formatDurationTicks(remaining) + ", about 20 blocks from a player, and despawns after 1 minute.";
	}

	public static boolean prepareForcedForestTroll(ServerLevel world, ServerPlayer preferredTarget) {
		// The preferred player is used only if it passes this check. Otherwise the first player in
		// the world list that passes is chosen.
		Player target = preferredTarget != null && preferredTarget.m_6084_() ? preferredTarget : null;
		if (target == null) {
			for (ServerPlayer player : world.m_6907_()) {
				if (player.m_6084_() && !player.m_5833_()) {
					target = player;
					break;
				}
			}
		}
		// 20 * 60 = 1200 ticks, which is one minute at 20 ticks per second.
		return target != null && spawnForestTrollForTarget(world, target, 20L * 60L);
	}

	private static int runForestTrollSpawnCommand(CommandContext<CommandSourceStack> ctx) {
		ServerLevel world = ctx.getSource().m_81372_();
		// Picks the nearest player within 160 blocks of the command's position, not necessarily
		// the one who ran it.
		Player target = world.m_45924_(ctx.getSource().m_81371_().f_82479_, ctx.getSource().m_81371_().f_82480_, ctx.getSource().m_81371_().f_82481_, 160.0D, false);
		if (target == null) {
			ctx.getSource().m_81352_(Component.m_237113_("Forest Troll spawn failed: no nearby player."));
			return 0;
		}
		if (!spawnForestTrollForTarget(world, target, 20L * 60L)) {
			ctx.getSource().m_81352_(Component.m_237113_("Forest Troll spawn failed: no safe position or entity missing."));
			return 0;
		}
		ctx.getSource().m_288197_(() -> Component.m_237113_("Forest Troll spawned and targeting " + target.m_7755_().getString() + "."), false);
		return 1;
	}

	private static boolean spawnForestTrollForTarget(ServerLevel world, Player target, long lifetimeTicks) {
		// Ground spot roughly 18 to 24 blocks from the target, matching the "about 20 blocks" in
		// the countdown text.
		BlockPos spawnPos = findEventGroundSpawnPosition(world, target.m_20183_(), 18, 24);
		if (spawnPos == null)
			return false;
		ForestTrollEntity troll = SmileyModEntities.FOREST_TROLL.get().m_20615_(world);
		if (troll == null)
			return false;
		troll.m_7678_(spawnPos.m_123341_() + 0.5D, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5D, world.f_46441_.m_188501_() * 360.0F, 0.0F);
		troll.m_6518_(world, world.m_6436_(spawnPos), MobSpawnType.EVENT, null, null);
		troll.m_6710_(target);
		// The expiry is stored as absolute game time on the troll's own data. The id set below is
		// static memory and does not survive a restart.
		troll.getPersistentData().m_128356_("smiley_forest_troll_expire", world.m_46467_() + lifetimeTicks);
		troll.m_21530_();
		if (!world.m_7967_(troll))
			return false;
		// The id is recorded only after the add succeeds, so a failed spawn leaves no stale entry.
		TEMP_FOREST_TROLLS.computeIfAbsent(world.m_46472_(), key -> new HashSet<>()).add(troll.m_19879_());
		playForestTrollAppearSound(world, troll.m_20183_());
		scheduleTemporaryForestTrollDespawn(world, troll);
		return true;
	}

	private static int runForestTrollTargetCommand(CommandContext<CommandSourceStack> ctx) {
		ServerLevel world = ctx.getSource().m_81372_();
		// Searches a 256 x 128 x 256 box centred on the source and takes the first troll found,
		// not the nearest.
		ForestTrollEntity troll = world.m_45976_(ForestTrollEntity.class, new AABB(ctx.getSource().m_81371_().m_82492_(128.0D, 64.0D, 128.0D), ctx.getSource().m_81371_().m_82520_(128.0D, 64.0D, 128.0D))).stream().findFirst().orElse(null);
		if (troll == null || troll.m_5448_() == null) {
			ctx.getSource().m_288197_(() -> Component.m_237113_("Forest Troll target: none"), false);
			return 1;
		}
		ctx.getSource().m_288197_(() -> Component.m_237113_("Forest Troll target: " + troll.m_5448_().m_7755_().getString()), false);
		return 1;
	}

	private static int runSmileyConfigShowCommand(CommandContext<CommandSourceStack> ctx) {
		sendSmileyConfigSummary(ctx.getSource());
		return 1;
	}

	private static int runSmileyConfigGuiCommand(CommandContext<CommandSourceStack> ctx) {
		// Sources that are not a player get the text summary instead of a screen.
		if (ctx.getSource().m_81373_() instanceof ServerPlayer player) {
			net.mcreator.smiley.injected.InjectedNetwork.openConfigScreen(player);
			ctx.getSource().m_288197_(() -> Component.m_237113_("Opened Smiley config GUI."), false);
		} else {
			sendSmileyConfigSummary(ctx.getSource());
		}
		return 1;
	}

	private static int runSmileyConfigResetCommand(CommandContext<CommandSourceStack> ctx) {
		AgentPeterWorldData data = AgentPeterWorldData.get(ctx.getSource().m_81372_());
		data.resetSmileyConfig();
		ctx.getSource().m_288197_(() -> Component.m_237113_("Smiley config reset to default."), false);
		sendSmileyConfigSummary(ctx.getSource());
		return 1;
	}

	private static int runSmileyMusicFrequencyCommand(CommandContext<CommandSourceStack> ctx) {
		AgentPeterWorldData data = AgentPeterWorldData.get(ctx.getSource().m_81372_());
		double multiplier = DoubleArgumentType.getDouble(ctx, "multiplier");
		data.setMusicFrequencyMultiplier(multiplier);
		// The value is read back after setting it, so the message shows what was stored rather
		// than the raw argument.
		ctx.getSource().m_288197_(() -> Component.m_237113_("Passive music frequency set to " + formatMultiplier(data.getMusicFrequencyMultiplier()) + "."), false);
		return 1;
	}

	private static int runSmileySpawnMultiplierCommand(CommandContext<CommandSourceStack> ctx) {
		AgentPeterWorldData data = AgentPeterWorldData.get(ctx.getSource().m_81372_());
		double multiplier = DoubleArgumentType.getDouble(ctx, "multiplier");
		data.setCreatureSpawnMultiplier(multiplier);
		ctx.getSource().m_288197_(() -> Component.m_237113_("Creature spawn multiplier set to " + formatMultiplier(data.getCreatureSpawnMultiplier()) + "."), false);
		return 1;
	}

	private static int runSmileyMusicPreferenceCommand(CommandContext<CommandSourceStack> ctx) {
		AgentPeterWorldData data = AgentPeterWorldData.get(ctx.getSource().m_81372_());
		// Locale.ROOT keeps lowercasing independent of the server locale, so aliases always match.
		String track = StringArgumentType.getString(ctx, "track").toLowerCase(Locale.ROOT);
		boolean enabled = BoolArgumentType.getBool(ctx, "enabled");
		switch (track) {
			case "passive_music2", "music2" -> data.setPreferPassiveMusic2(enabled);
			case "passive_music_3", "passive_music3", "music3" -> data.setPreferPassiveMusic3(enabled);
			case "passive_music4", "music4" -> data.setPreferPassiveMusic4(enabled);
			case "passive_music5", "music5" -> data.setPreferPassiveMusic5(enabled);
			case "passive_music6", "music6" -> data.setPreferPassiveMusic6(enabled);
			case "random_music_peaceful", "peaceful" -> data.setPreferRandomMusicPeaceful(enabled);
			default -> {
				// An unknown name changes nothing and returns 0 so the command counts as failed.
				ctx.getSource().m_81352_(Component.m_237113_("Unknown track. Use passive_music2, passive_music4, passive_music5, passive_music6, passive_music_3, or random_music_peaceful."));
				return 0;
			}
		}
		ctx.getSource().m_288197_(() -> Component.m_237113_("Track preference " + track + " set to " + enabled + "."), false);
		return 1;
	}

	private static int runJumpscareTimerCommand(CommandContext<CommandSourceStack> ctx) {
		ServerLevel world = ctx.getSource().m_81372_();
		ctx.getSource().m_288197_(() -> Component.m_237113_(describeSmileyEventCountdown(world)), false);
		return 1;
	}

	private static int runAgentPeterTimerCommand(CommandContext<CommandSourceStack> ctx) {
		ServerLevel world = ctx.getSource().m_81372_();
		ctx.getSource().m_288197_(() -> Component.m_237113_(describeAgentPeterCountdown(world)), false);
		return 1;
	}

	private static int runThreatSignsCommand(CommandContext<CommandSourceStack> ctx) {
		if (ctx.getSource().m_81373_() instanceof ServerPlayer player) {
			if (!prepareForcedThreatSigns(ctx.getSource().m_81372_(), player)) {
				ctx.getSource().m_81352_(Component.m_237113_("Threat signs failed: use it outdoors with open space nearby."));
				return 0;
			}
			ctx.getSource().m_288197_(() -> Component.m_237113_("Threat signs event triggered."), true);
			return 1;
		}
		ctx.getSource().m_81352_(Component.m_237113_("Threat signs need a player source."));
		return 0;
	}

	private static int runSmileyWorldCommand(CommandContext<CommandSourceStack> ctx) {
		if (ctx.getSource().m_81373_() instanceof ServerPlayer player) {
			if (!prepareForcedSmileyWorld(ctx.getSource().m_81372_(), player)) {
				ctx.getSource().m_81352_(Component.m_237113_("Smiley world event failed: use it outdoors with open space nearby."));
				return 0;
			}
			ctx.getSource().m_288197_(() -> Component.m_237113_("Smiley world event triggered."), true);
			return 1;
		}
		ctx.getSource().m_81352_(Component.m_237113_("Smiley world event needs a player source."));
		return 0;
	}

	private static int runHoldingPlayerCommand(CommandContext<CommandSourceStack> ctx) {
		if (ctx.getSource().m_81373_() instanceof ServerPlayer player) {
			if (!prepareForcedHoldingPlayer(ctx.getSource().m_81372_(), player)) {
				ctx.getSource().m_81352_(Component.m_237113_("Holding player event failed: use it outdoors with open space nearby."));
				return 0;
			}
			ctx.getSource().m_288197_(() -> Component.m_237113_("Holding player event triggered."), true);
			return 1;
		}
		ctx.getSource().m_81352_(Component.m_237113_("Holding player event needs a player source."));
		return 0;
	}

	public static String describeSmileyEventCountdown(ServerLevel world) {
		AgentPeterWorldData data = AgentPeterWorldData.get(world);
		long nextTick = data.getNextJumpscareEventTick();
		// 11200 is the default shown when no event is scheduled yet.
		long remaining = nextTick <= 0L ? 11_200L : Math.max(0L, nextTick - world.m_46467_());
		String event = JUMPSCARE_EVENT_IDS[Math.floorMod(data.getJumpscareEventIndex(), JUMPSCARE_EVENT_IDS.length)];
		return "Next smiley event in " + formatDurationTicks(remaining) + ". Next event: " + event + ".";
	}

	public static void prepareForcedSmileyEvent(ServerLevel world) {
		// Schedules the event 20 ticks from now instead of firing it here, so it runs through the
		// normal countdown about one second later.
		AgentPeterWorldData.get(world).setNextJumpscareEventTick(world.m_46467_() + 20L);
	}

	public static String describeNightPressureCountdown(ServerLevel world) {
		int stage = getNightPressureStage(world);
		long timeOfDay = Math.floorMod(world.m_46468_(), 24_000L);
		if (isNightTime(world))
			return "Natural night mobs are active for day " + stage + ". Effective spawn weight rises from day 0 to day 7. Use /daysevent trigger night_spawn for a manual test.";
		// Example: at 6000 the remaining time is 7000; at 23500 it is 500 + 13000 = 13500.
		long remaining = timeOfDay < 13_000L ? 13_000L - timeOfDay : 24_000L - timeOfDay + 13_000L;
		return "Natural night mobs for day " + stage + " start in " + formatDurationTicks(remaining) + ".";
	}

	public static boolean prepareForcedNightPressureSpawn(ServerLevel world, ServerPlayer preferredTarget) {
		// Unlike the Forest Troll path, there is no fallback search: an unsuitable preferred
		// player means no spawn.
		ServerPlayer target = preferredTarget != null && preferredTarget.m_6084_() && !preferredTarget.m_7500_() && !preferredTarget.m_5833_()
				? preferredTarget
				: null;
		if (target == null)
			return false;
		EntityType<?> type = pickNightPressureType(world, getNightPressureStage(world));
		return type != null && spawnNightPressureMob(world, target, type);
	}

	public static String describeTimedSmileyEvents(ServerPlayer player) {
		if (player == null)
			return "Timed Smiley player events unavailable.";
		if (!SmileyGamemodeHooks.hasSelectedGamemode(player.m_284548_()))
			return "Timed Smiley player events start after selecting a Smiley gamemode.";
		long now = player.m_284548_().m_46467_();
		CompoundTag data = PlayerPersistedData.get(player);
		// The first-join preview takes precedence; the periodic timers are reported only once it
		// is done.
		if (!data.m_128471_("smiley_first_join_screamer_done")) {
			long first = data.m_128454_("smiley_first_join_screamer_tick");
			// The defaults 6000, 12000 and 44000 are shown when the matching tick is unset (zero
			// or less).
			long remaining = first <= 0L ? 6_000L : Math.max(0L, first - now);
			return "First Smiley preview for this player in " + formatDurationTicks(remaining) + ".";
		}
		long smiley = data.m_128454_("smiley_periodic_smiley_next_tick");
		long smileyRemaining = smiley <= 0L ? 12_000L : Math.max(0L, smiley - now);
		long stalker = data.m_128454_("smiley_periodic_stalker_next_tick");
		long stalkerRemaining = stalker <= 0L ? 44_000L : Math.max(0L, stalker - now);
		return "Periodic Smiley preview in " + formatDurationTicks(smileyRemaining) + "; periodic Smiley Stalker check in " + formatDurationTicks(stalkerRemaining) + ".";
	}

	/**
	 * Returns false only for a null player or when no gamemode is selected. A failed spawn still
	 * returns true after rescheduling a retry 20 ticks later.
	 */
	public static boolean prepareForcedTimedSmileyEvent(ServerPlayer player) {
		if (player == null || !SmileyGamemodeHooks.hasSelectedGamemode(player.m_284548_()))
			return false;
		long now = player.m_284548_().m_46467_();
		CompoundTag data = PlayerPersistedData.get(player);
		if (!data.m_128471_("smiley_first_join_screamer_done")) {
			if (spawnTimedSmileyScreamer(player.m_284548_(), player)) {
				data.m_128379_("smiley_first_join_screamer_done", true);
				// The tick is removed once the screamer has run, so it cannot fire twice.
				data.m_128473_("smiley_first_join_screamer_tick");
				return true;
			}
			// Retry shortly when the screamer could not be placed
			data.m_128356_("smiley_first_join_screamer_tick", now + 20L);
			return true;
		}
		// Only the stalker is forced here; the periodic Smiley timer is left unchanged.
		if (spawnPeriodicSmileyStalker(player.m_284548_(), player)) {
			data.m_128356_("smiley_periodic_stalker_next_tick", player.m_284548_().m_46467_() + 44_000L);
			return true;
		}
		data.m_128356_("smiley_periodic_stalker_next_tick", now + 20L);
		return true;
	}

	/**
	 * Unlike the method above, a failed spawn returns false, though a retry is still scheduled 20
	 * ticks later.
	 */
	public static boolean prepareForcedPeriodicSmileyStalker(ServerPlayer player) {
		if (player == null || !SmileyGamemodeHooks.hasSelectedGamemode(player.m_284548_()))
			return false;
		CompoundTag data = PlayerPersistedData.get(player);
		if (spawnPeriodicSmileyStalker(player.m_284548_(), player)) {
			data.m_128356_("smiley_periodic_stalker_next_tick", player.m_284548_().m_46467_() + 44_000L);
			return true;
		}
		data.m_128356_("smiley_periodic_stalker_next_tick", player.m_284548_().m_46467_() + 20L);
		return false;
	}
}
