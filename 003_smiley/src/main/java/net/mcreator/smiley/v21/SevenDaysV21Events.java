/*
 * Runs a seven-day rescue route on the server through Forge events: the first login places a house
 * structure near the player, plus a satellite post with a beacon and a generator block further
 * east. Per-tick handlers retry house placement, keep players whose radio route is active out of
 * the tragic ending, play generator ambience and run the helicopter schedule. Using the radio
 * installs one part per use and, once the generator is destroyed, runs a timed radio dialogue that
 * sets the helicopter for the next day. World state lives in SevenDaysV21WorldData and per-player
 * flags in persistent NBT; the spawned helicopter is published to another class by reflection.
 */
package net.mcreator.smiley.v21;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.smiley.SmileyMod;
import net.mcreator.smiley.endingaddon.EndingAddonRegistries;
import net.mcreator.smiley.endingaddon.HelicopterEndingEntity;
import net.mcreator.smiley.init.MelancholyEndingEvents;
import net.mcreator.smiley.init.PlayerCinematicEvents;
import net.mcreator.smiley.injected.SmileyGamemode;
import net.mcreator.smiley.injected.SmileyGamemodeHooks;
import net.mcreator.smiley.world.AgentPeterWorldData;
import net.minecraft.advancements.Advancement;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registered on the Forge event bus for the smiley mod id; every handler and helper is static, and
 * the private constructor stops anyone creating an instance.
 */
@Mod.EventBusSubscriber(modid = "smiley")
public final class SevenDaysV21Events {
	/**
	 * Keys for boolean flags in each player's persistent data; each flag is per player, while
	 * route-wide state is held in SevenDaysV21WorldData.
	 */
	private static final String MANUAL_GIVEN = "smiley_v21_manual_given";
	private static final String RADIO_REVIEWED = "smiley_v21_radio_reviewed";
	private static final String GENERATOR_WARNED = "smiley_v21_generator_warned";
	private static final String RADIO_WAITING = "smiley_v21_radio_waiting";
	private static final String RADIO_MUSIC_WARNED = "smiley_v21_radio_music_warned";
	private static final String RADIO_MUSIC_STOPPED = "smiley_v21_radio_music_stopped";
	private static final String RADIO_HELICOPTER_CALLED = "smiley_v21_radio_helicopter_called";
	private static final String DAY7_TRAGIC_CHECKED = "smiley_v21_day7_tragic_checked";
	/**
	 * Public so other classes can read or set the day-7 tragic flags; this class only ever sets
	 * the allowed flag to false while the radio route is active.
	 */
	public static final String DAY7_TRAGIC_ALLOWED = "smiley_v21_day7_tragic_allowed";
	public static final String DAY7_TRAGIC_STARTED = "smiley_v21_day7_tragic_started";
	private static final String BASE_TRAGIC_ENDING = "smiley_tragic_ending";
	private static final String TRAGIC_DEATH_PENDING = "smiley_tragic_death_pending";
	private static final String TRAGIC_PENDING_TICK = "smiley_tragic_ending_pending_tick";
	private static final String TRAGIC_SEEN = "smiley_tragic_ending_seen";
	private static final String TRAGIC_COMPLETED = "smiley_tragic_ending_completed";
	private static final String TRAGIC_FIXED_SEEN = "smiley_tragic_ending_fixed_seen";
	/**
	 * Dimension-and-day keys whose line has already been queued, kept in memory for the life of
	 * the process and never saved; a concurrent set because it is static and shared by every
	 * caller.
	 */
	private static final Set<String> HELICOPTER_MUSIC_MESSAGES = ConcurrentHashMap.newKeySet();

	private SevenDaysV21Events() {
	}

	/**
	 * Order matters: the satellite is placed before ensureSatelliteBeacon checks its top block,
	 * and both happen before the radio state sync, so a joining player sees the world pieces and
	 * their helicopter flags together.
	 */
	@SubscribeEvent
	public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}
		ServerLevel level = player.serverLevel();
		SevenDaysV21WorldData data = SevenDaysV21WorldData.get(level);
		generateMainHouseOnce(level, player, data);
		generateSatelliteOnce(level, player, data);
		ensureSatelliteBeacon(level, data);
		syncRadioStateOnJoin(player, level, data);
		giveManualAndRecipes(player);
	}

	/**
	 * Runs once per server player per tick, in the END phase only, so each player is processed
	 * once and after their own tick logic.
	 */
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
			return;
		}
		ServerLevel level = player.serverLevel();
		SevenDaysV21WorldData data = SevenDaysV21WorldData.get(level);
		long day = currentDay(level);
		// Retries placement every 100 of the player's ticks while the house is missing, for
		// example when the structure template could not be loaded at login.
		if (!data.isMainHouseRescueGenerated() && player.tickCount % 100 == 0) {
			generateMainHouseOnce(level, player, data);
		}
		// While the route is active, every tick forces the day-7 tragic permission off and revokes
		// the tragic ending, so no other code can keep it granted for this player.
		if (data.isRadioSequenceUsed() || data.isRadioWinScheduled()) {
			// Catches a player who is in the world after the sequence started but whose waiting
			// flag is not yet set, resetting their music and helicopter flags once.
			if (data.isRadioWinScheduled() && data.getHelicopterDueDay() >= 0
					&& !player.getPersistentData().getBoolean(RADIO_WAITING)) {
				markPlayerWaitingForRadio(player);
			}
			player.getPersistentData().putBoolean(DAY7_TRAGIC_ALLOWED, false);
			MelancholyEndingEvents.revokeTragic(player);
		}
		// Both handlers run every tick; each returns early unless its own conditions hold.
		handleGeneratorProximity(player, level, data);
		handleHelicopterSchedule(player, level, data, day);
	}

	/**
	 * Cancels any break of the generator by a player, whatever the tool or game mode, and explains
	 * it on the action bar.
	 */
	@SubscribeEvent
	public static void onBreak(BlockEvent.BreakEvent event) {
		if (event.getState().getBlock() == SevenDaysV21Content.GENERATOR) {
			event.setCanceled(true);
			event.getPlayer().displayClientMessage(Component.literal("It will not break by hand."), true);
		}
	}

	/**
	 * Drops generator positions from the explosion's block list so it survives every explosion;
	 * only destroyGeneratorAt can remove it.
	 */
	@SubscribeEvent
	public static void onExplosion(ExplosionEvent.Detonate event) {
		event.getAffectedBlocks().removeIf(pos -> event.getLevel().getBlockState(pos).getBlock() == SevenDaysV21Content.GENERATOR);
	}

	/**
	 * Public entry point that picks the action from the target block; nothing happens unless the
	 * player's block position is strictly less than 6 blocks from the target.
	 */
	public static void useTarget(ServerPlayer player, BlockPos pos) {
		if (!player.blockPosition().closerThan(pos, 6.0D)) {
			return;
		}
		BlockState state = player.serverLevel().getBlockState(pos);
		if (state.getBlock() == SevenDaysV21Content.RADIO) {
			useRadio(player, pos, InteractionHand.MAIN_HAND);
		} else if (state.getBlock() == SevenDaysV21Content.GENERATOR) {
			inspectGenerator(player, pos);
		} else if (state.getBlock() == SevenDaysV21Content.RADIO_WORKBENCH) {
			openWorkbench(player, pos);
		}
	}

	public static void openWorkbench(ServerPlayer player, BlockPos pos) {
		// effect 4: open the workbench screen on the client
		send(player, new ClientEffectPacket(4, pos, 0, ""));
	}

	/**
	 * Each use records this radio as the world's radio and freezes the camera on it for 100 ticks,
	 * then checks, in order: the rescue window, parts to install, batteries, antenna, generator,
	 * and finally starts the sequence.
	 */
	public static void useRadio(ServerPlayer player, BlockPos pos, InteractionHand hand) {
		ServerLevel level = player.serverLevel();
		SevenDaysV21WorldData data = SevenDaysV21WorldData.get(level);
		BlockState state = level.getBlockState(pos);
		data.setRadioPos(pos);
		focus(player, pos, 100);
		// Day 8 or later with no sequence ever started ends the route here; if the sequence
		// already started, later days still pass so the scheduled helicopter path is not blocked.
		if (currentDay(level) > 7 && !data.isRadioWinScheduled() && !data.isRadioSequenceUsed()) {
			player.displayClientMessage(Component.literal("The rescue window is gone."), true);
			return;
		}

		// The first-use remark is shown once per player, 20 ticks later so it follows the camera
		// focus.
		if (!player.getPersistentData().getBoolean(RADIO_REVIEWED)) {
			player.getPersistentData().putBoolean(RADIO_REVIEWED, true);
			SmileyMod.queueServerWork(20, () -> player.displayClientMessage(Component.literal("The radio seems powerful."), true));
		}

		// A successful install uses up the whole interaction; the player must use the radio again
		// to go on to the next check.
		if (tryInstallParts(player, level, pos, state)) {
			return;
		}
		// Re-read because tryInstallParts may have changed the block; here it returned false, so
		// the state is the same.
		state = level.getBlockState(pos);
		if (!RadioBlock.hasAllBatteries(state)) {
			playLocal(player, SevenDaysV21Content.MISSING_ITEMS_RADIO_ID, 0.9F, 1.0F);
			SmileyMod.queueServerWork(20, () -> player.displayClientMessage(Component.literal("Looks like it's missing some batteries."), true));
			return;
		}
		if (!state.getValue(RadioBlock.ANTENNA)) {
			playLocal(player, SevenDaysV21Content.MISSING_ANTENNA_RADIO_ID, 0.9F, 1.0F);
			SmileyMod.queueServerWork(20, () -> player.displayClientMessage(Component.literal("The antenna is missing."), true));
			return;
		}
		// The generator must be destroyed first; with batteries and antenna in place, this message
		// repeats on every use until then.
		if (!data.isGeneratorDestroyed()) {
			player.displayClientMessage(Component.literal("Something is blocking the signal with the antenna."), true);
			return;
		}
		// The sequence starts at most once per world; later uses after it started only refocus the
		// camera.
		if (!data.isRadioSequenceUsed() && !data.isRadioWinScheduled()) {
			startRadioSequence(player, pos, data);
		}
	}

	public static void inspectGenerator(ServerPlayer player, BlockPos pos) {
		focus(player, pos, 100);
		playLocal(player, SevenDaysV21Content.POWER_SOURCE_ID, 0.9F, 1.0F);
		SmileyMod.queueServerWork(20, () -> player.displayClientMessage(Component.literal("'This seems to be the power source.'"), true));
	}

	/**
	 * Installs at most one part per call, in the order battery A, B, C, then antenna. A part is
	 * skipped when it is already present or the player has none, so with A missing and no A in the
	 * inventory, a held battery B is installed instead. Comparing the new state with the old state
	 * detects whether anything changed.
	 */
	private static boolean tryInstallParts(ServerPlayer player, ServerLevel level, BlockPos pos, BlockState state) {
		BlockState next = state;
		if (!state.getValue(RadioBlock.BATTERY_A) && consume(player, SevenDaysV21Content.BATTERY_A)) {
			next = next.setValue(RadioBlock.BATTERY_A, true);
		} else if (!state.getValue(RadioBlock.BATTERY_B) && consume(player, SevenDaysV21Content.BATTERY_B)) {
			next = next.setValue(RadioBlock.BATTERY_B, true);
		} else if (!state.getValue(RadioBlock.BATTERY_C) && consume(player, SevenDaysV21Content.BATTERY_C)) {
			next = next.setValue(RadioBlock.BATTERY_C, true);
		} else if (!state.getValue(RadioBlock.ANTENNA) && consume(player, SevenDaysV21Content.ANTENNA)) {
			next = next.setValue(RadioBlock.ANTENNA, true);
		}
		if (next != state) {
			level.setBlock(pos, next, Block.UPDATE_ALL);
			playLocal(player, SevenDaysV21Content.ITEMS_PLACED_RADIO_ID, 0.95F, 1.0F);
			player.displayClientMessage(Component.literal("Installed."), true);
			return true;
		}
		return false;
	}

	/**
	 * Takes one item from the first matching stack in the main inventory list; in creative mode
	 * nothing is removed but the part still counts as found. A null item, for example one not
	 * registered, always fails.
	 */
	private static boolean consume(ServerPlayer player, Item item) {
		if (item == null) {
			return false;
		}
		for (ItemStack stack : player.getInventory().items) {
			if (!stack.isEmpty() && stack.is(item)) {
				if (!player.getAbilities().instabuild) {
					stack.shrink(1);
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Sets the world flags before the dialogue, so a second radio use or a player joining during
	 * the 1120-tick script already sees the route as started.
	 */
	private static void startRadioSequence(ServerPlayer player, BlockPos pos, SevenDaysV21WorldData data) {
		ServerLevel level = player.serverLevel();
		data.setRadioSequenceUsed(true);
		data.setRadioWinScheduled(true);
		// The helicopter is due on the next day: starting on day 5 sets day 6.
		data.setHelicopterDueDay(currentDay(level) + 1);
		// Only players in this level are marked; players in other dimensions or offline get their
		// flags from the tick or login handlers.
		for (ServerPlayer online : level.players()) {
			markPlayerWaitingForRadio(online);
			online.getPersistentData().putBoolean(DAY7_TRAGIC_ALLOWED, false);
			MelancholyEndingEvents.revokeTragic(online);
		}

		action(player, "[YOU]: 'Lets see if this works...'", SevenDaysV21Content.PLAYER_RADIO_READY_ID);
		// effect 1: radio sequence on the client
		send(player, new ClientEffectPacket(1, pos, 40, ""));
		// The dialogue is a fixed timeline of delays from now, from 120 to 1120 ticks; every step
		// targets the same player and radio position, even if the player has since moved away.
		SmileyMod.queueServerWork(120, () -> {
			playLocal(player, SevenDaysV21Content.LOCATION_RADIO_ID, 0.95F, 1.0F);
			radioText(player, pos, "[EMERGENCY A.I SYSTEM ACTIVATED]", 60);
			// Takes one health point but never drops the player below 1, so this step cannot kill.
			player.setHealth(Math.max(1.0F, player.getHealth() - 1.0F));
		});
		SmileyMod.queueServerWork(240, () -> radioText(player, pos, "'Signal received by operations team.'", 60));
		SmileyMod.queueServerWork(360, () -> radioText(player, pos, "'State confirmation for evacuation.'", 60));
		SmileyMod.queueServerWork(460, () -> action(player, "[YOU]: 'Hello.?'", SevenDaysV21Content.PLAYER_RADIO_READY_ID));
		SmileyMod.queueServerWork(560, () -> action(player, "[YOU]: 'I need to get out of here!'", SevenDaysV21Content.PLAYER_RADIO_READY_ID));
		SmileyMod.queueServerWork(640, () -> {
			radioText(player, pos, "'Confirmed.'", 50);
			action(player, "[YOU]: 'Hello?'", SevenDaysV21Content.PLAYER_RADIO_READY_ID);
		});
		SmileyMod.queueServerWork(740, () -> radioText(player, pos, "'Attempting to find location...'", 60));
		SmileyMod.queueServerWork(840, () -> action(player, "[YOU]: 'Can you try find my location again?'", SevenDaysV21Content.PLAYER_RADIO_READY_ID));
		SmileyMod.queueServerWork(960, () -> radioText(player, pos, "'Command received.'", 40));
		SmileyMod.queueServerWork(1040, () -> radioText(player, pos, "'Attempting to geo-locate...'", 60));
		SmileyMod.queueServerWork(1120, () -> action(player, "[YOU]: 'I guess i just wait now.'", SevenDaysV21Content.PLAYER_RADIO_READY_ID));
	}

	/**
	 * Does nothing until the player is waiting and a due day is set; the warning then sounds late
	 * on the eve of the due day, and the helicopter comes once that day is reached outside night
	 * hours.
	 */
	private static void handleHelicopterSchedule(ServerPlayer player, ServerLevel level, SevenDaysV21WorldData data, long day) {
		if (!player.getPersistentData().getBoolean(RADIO_WAITING) || data.getHelicopterDueDay() < 0) {
			return;
		}
		long dayTime = Math.floorMod(level.getDayTime(), 24000L);
		// Day time 22800 and above is the last 1200 ticks of a day. With the helicopter due on day
		// 4, a player on day 3 at time 23000 hears the music once, because the warned flag blocks
		// repeats.
		if (day + 1 == data.getHelicopterDueDay() && dayTime >= 22_800L && !player.getPersistentData().getBoolean(RADIO_MUSIC_WARNED)) {
			player.getPersistentData().putBoolean(RADIO_MUSIC_WARNED, true);
			playLocal(player, SevenDaysV21Content.MUSIC_BEFORE_HELICOPTER_ID, 0.95F, 1.0F);
			queueHelicopterMusicLine(level, data.getHelicopterDueDay());
		}
		// On the due day or later during daylight, the music stops and the tragic ending is
		// revoked on every such tick; the helicopter work below runs only after that.
		if (day >= data.getHelicopterDueDay() && !isNightTime(level)) {
			stopPreHelicopterMusic(player);
			MelancholyEndingEvents.revokeTragic(player);
			// An existing helicopter is reused and re-published to the tracker instead of spawning
			// a second one.
			HelicopterEndingEntity existingHelicopter = findActiveHelicopter(level);
			if (existingHelicopter != null) {
				primeRadioHelicopterPlayers(level, true);
				syncHelicopterTracker(existingHelicopter, existingHelicopter.getExpiresAt());
				player.getPersistentData().putBoolean(RADIO_HELICOPTER_CALLED, true);
				return;
			}
			// The called flag keeps each player from spawning more than once; when spawning fails,
			// for example if the entity type is missing, the flag stays off and the next tick
			// tries again.
			if (!player.getPersistentData().getBoolean(RADIO_HELICOPTER_CALLED)) {
				if (callMelancholyHelicopter(player)) {
					player.getPersistentData().putBoolean(RADIO_HELICOPTER_CALLED, true);
				}
			}
		}
	}

	/**
	 * Brings a joining player in line with a route that started without them; if the route never
	 * started, it does nothing.
	 */
	private static void syncRadioStateOnJoin(ServerPlayer player, ServerLevel level, SevenDaysV21WorldData data) {
		if (!data.isRadioSequenceUsed() && !data.isRadioWinScheduled()) {
			return;
		}
		MelancholyEndingEvents.revokeTragic(player);
		if (data.isRadioWinScheduled() && data.getHelicopterDueDay() >= 0) {
			// On or after the due day only the waiting flag is set, keeping any earlier music and
			// called flags, so a player who already had the helicopter is not warned or served
			// again.
			if (currentDay(level) >= data.getHelicopterDueDay()) {
				player.getPersistentData().putBoolean(RADIO_WAITING, true);
				HelicopterEndingEntity existingHelicopter = findActiveHelicopter(level);
				if (existingHelicopter != null) {
					primeRadioHelicopterPlayers(level, true);
					syncHelicopterTracker(existingHelicopter, existingHelicopter.getExpiresAt());
					player.getPersistentData().putBoolean(RADIO_HELICOPTER_CALLED, true);
				} else if (!isNightTime(level) && !player.getPersistentData().getBoolean(RADIO_HELICOPTER_CALLED)) {
					if (callMelancholyHelicopter(player)) {
						player.getPersistentData().putBoolean(RADIO_HELICOPTER_CALLED, true);
					}
				}
			} else {
				// Before the due day the player is reset as a fresh waiter, so they still get the
				// eve warning.
				markPlayerWaitingForRadio(player);
			}
		}
	}

	/**
	 * Sets waiting and clears the three follow-up flags, so warning, music stop and helicopter
	 * call each can fire again for this player.
	 */
	private static void markPlayerWaitingForRadio(ServerPlayer player) {
		player.getPersistentData().putBoolean(RADIO_WAITING, true);
		player.getPersistentData().putBoolean(RADIO_MUSIC_WARNED, false);
		player.getPersistentData().putBoolean(RADIO_MUSIC_STOPPED, false);
		player.getPersistentData().putBoolean(RADIO_HELICOPTER_CALLED, false);
	}

	private static boolean grantRadioFailureTragic(ServerPlayer player, long day) {
		if (!player.isAlive()) {
			return false;
		}
		player.getPersistentData().putBoolean(DAY7_TRAGIC_ALLOWED, true);
		if (player.getPersistentData().getBoolean(DAY7_TRAGIC_CHECKED)
				&& player.getPersistentData().getBoolean(DAY7_TRAGIC_STARTED)
				&& hasTragicCompletion(player)) {
			return true;
		}
		if (PlayerCinematicEvents.isLocked(player)) {
			return false;
		}
		prepareDay7TragicRoute(player);
		CompoundTag persistent = player.getPersistentData();
		CompoundTag tag = persistent.getCompound(net.minecraft.world.entity.player.Player.PERSISTED_NBT_TAG);
		long now = player.serverLevel().getGameTime();
		long pendingTick = tag.getLong(TRAGIC_PENDING_TICK);
		if (pendingTick <= 0 || now - pendingTick > 80) {
			tag.putBoolean(TRAGIC_DEATH_PENDING, true);
			tag.putLong(TRAGIC_PENDING_TICK, now + 8);
			tag.putBoolean(BASE_TRAGIC_ENDING, true);
			persistent.putBoolean(BASE_TRAGIC_ENDING, true);
			persistent.put(net.minecraft.world.entity.player.Player.PERSISTED_NBT_TAG, tag);
			return false;
		}
		if (now < pendingTick) {
			return false;
		}
		if (!PlayerCinematicEvents.startTragicEnding(player)) {
			if (now - pendingTick > 20) {
				tag.putLong(TRAGIC_PENDING_TICK, now + 40);
				persistent.put(net.minecraft.world.entity.player.Player.PERSISTED_NBT_TAG, tag);
			}
			return false;
		}

		CompoundTag persisted = persistent.getCompound(net.minecraft.world.entity.player.Player.PERSISTED_NBT_TAG);
		persisted.remove(TRAGIC_PENDING_TICK);
		persisted.remove(TRAGIC_DEATH_PENDING);
		persisted.remove(BASE_TRAGIC_ENDING);
		persisted.putBoolean(TRAGIC_SEEN, true);
		persistent.putBoolean(DAY7_TRAGIC_STARTED, true);
		persistent.remove(BASE_TRAGIC_ENDING);
		persistent.put(net.minecraft.world.entity.player.Player.PERSISTED_NBT_TAG, persisted);
		return true;
	}

	/**
	 * Skips only when both flags are set; the two are always set together below, so both read true
	 * once a placement has happened.
	 */
	private static void generateMainHouseOnce(ServerLevel level, ServerPlayer player, SevenDaysV21WorldData data) {
		if (data.isMainHouseGenerated() && data.isMainHouseRescueGenerated()) {
			return;
		}
		Optional<StructureTemplate> template = level.getStructureManager().get(new ResourceLocation("smiley", "mainhouse"));
		if (template.isEmpty()) {
			return;
		}
		StructurePlaceSettings settings = new StructurePlaceSettings()
				.setMirror(Mirror.NONE)
				.setRotation(Rotation.NONE)
				.setIgnoreEntities(true);
		StructureTemplate tpl = template.get();
		BlockPos start = player.blockPosition();
		// Tries a strict search first, then a relaxed one, and as a last resort places the house
		// on the surface 24 blocks east and 24 blocks south of the player, whatever the ground
		// there.
		BlockPos pos = findMainHousePlacement(level, start, tpl.getSize());
		if (pos == null) {
			pos = findMainHousePlacementRelaxed(level, start, tpl.getSize());
		}
		if (pos == null) {
			pos = surface(level, player.blockPosition().offset(24, 0, 24));
		}
		// Uses the same position as both the position and the pivot and skips the template's
		// entities; helper blocks placed by the template are cleared right after.
		tpl.placeInWorld(level, pos, pos, settings, RandomSource.create(), Block.UPDATE_ALL);
		removeStructureHelperBlocks(level, pos, tpl);
		data.setMainHouseGenerated(true);
		data.setMainHouseRescueGenerated(true);
	}

	/**
	 * The generated flag is set before any block is placed, so the satellite is built at most once
	 * per world even if a later step throws.
	 */
	private static void generateSatelliteOnce(ServerLevel level, ServerPlayer player, SevenDaysV21WorldData data) {
		if (data.isSatelliteGenerated()) {
			return;
		}
		data.setSatelliteGenerated(true);
		// The post stands on the surface 40 blocks east of the player, seven post blocks high,
		// with the beacon on top at height 7.
		BlockPos satellite = surface(level, player.blockPosition().offset(40, 0, 0));
		// The generator sits 10 blocks further east, at its own surface height, so it may sit at a
		// different level than the post.
		BlockPos generator = surface(level, satellite.offset(10, 0, 0));
		for (int i = 0; i < 7; i++) {
			level.setBlock(satellite.above(i), SevenDaysV21Content.SATELLITE_POST.defaultBlockState(), Block.UPDATE_ALL);
		}
		level.setBlock(satellite.above(7), SevenDaysV21Content.SATELLITE_BEACON.defaultBlockState(), Block.UPDATE_ALL);
		level.setBlock(generator, SevenDaysV21Content.GENERATOR.defaultBlockState(), Block.UPDATE_ALL);
		data.setSatellitePos(satellite);
		data.setGeneratorPos(generator);
	}

	/**
	 * Restores the beacon on top of the post while the generator still stands: a missing beacon is
	 * placed again, and a beacon whose block entity has the wrong type is rebuilt.
	 */
	private static void ensureSatelliteBeacon(ServerLevel level, SevenDaysV21WorldData data) {
		if (data.isGeneratorDestroyed() || !data.hasSatellitePos()) {
			return;
		}
		BlockPos beaconPos = data.getSatellitePos().above(7);
		if (level.getBlockState(beaconPos).getBlock() != SevenDaysV21Content.SATELLITE_BEACON) {
			level.setBlock(beaconPos, SevenDaysV21Content.SATELLITE_BEACON.defaultBlockState(), Block.UPDATE_ALL);
			return;
		}

		BlockEntity entity = level.getBlockEntity(beaconPos);
		// Clearing to air first is needed because setting the same block state again would not
		// replace the block entity; the two steps force a fresh one.
		if (entity instanceof V21GeoBlockEntity && entity.getType() != SevenDaysV21Content.SATELLITE_BEACON_BLOCK_ENTITY) {
			level.setBlock(beaconPos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
			level.setBlock(beaconPos, SevenDaysV21Content.SATELLITE_BEACON.defaultBlockState(), Block.UPDATE_ALL);
		}
	}

	/**
	 * Returns the first position above the highest block that blocks motion, leaves ignored, in
	 * that column; the Y of the given position is not used.
	 */
	private static BlockPos surface(ServerLevel level, BlockPos near) {
		int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, near.getX(), near.getZ());
		return new BlockPos(near.getX(), y, near.getZ());
	}

	/**
	 * Public entry point used when the advanced dynamite hits; it returns false unless the block
	 * there is the generator.
	 */
	public static boolean destroyGeneratorWithAdvancedDynamite(ServerLevel level, BlockPos pos) {
		return destroyGeneratorAt(level, pos);
	}

	private static boolean destroyGeneratorAt(ServerLevel level, BlockPos pos) {
		if (level.getBlockState(pos).getBlock() != SevenDaysV21Content.GENERATOR) {
			return false;
		}
		SevenDaysV21WorldData data = SevenDaysV21WorldData.get(level);
		level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
		data.setGeneratorDestroyed(true);
		// Stores the actual position that was destroyed, which may differ from the one recorded
		// when the satellite was built.
		data.setGeneratorPos(pos);
		// Removes the beacon at the same height ensureSatelliteBeacon uses, and the destroyed flag
		// stops that method from putting it back.
		if (data.hasSatellitePos()) {
			level.setBlock(data.getSatellitePos().above(7), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
		}
		// A null player makes the sound audible to everyone nearby, not only one player.
		level.playSound(null, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D,
				SevenDaysV21Content.sound(SevenDaysV21Content.GENERATOR_EXPLODE_ID), SoundSource.BLOCKS, 1.0F, 1.0F);
		for (ServerPlayer player : level.players()) {
			player.displayClientMessage(Component.literal("The generator signal is down."), true);
		}
		return true;
	}

	/**
	 * Handles only a standing generator with a known position, for players less than 16 blocks
	 * from it.
	 */
	private static void handleGeneratorProximity(ServerPlayer player, ServerLevel level, SevenDaysV21WorldData data) {
		if (data.isGeneratorDestroyed() || !data.hasGeneratorPos()) {
			return;
		}
		BlockPos pos = data.getGeneratorPos();
		if (!player.blockPosition().closerThan(pos, 16.0D)) {
			return;
		}
		// Uses the shared level game time, so every player in range hears the hum on the same
		// tick, once per 100 ticks.
		if (level.getGameTime() % 100L == 0L) {
			playLocal(player, SevenDaysV21Content.GENERATOR_AMBIENT_ID, 0.45F, 1.0F);
		}
		// The warning shows once per player, the first time they come within 5 blocks.
		if (player.blockPosition().closerThan(pos, 5.0D) && !player.getPersistentData().getBoolean(GENERATOR_WARNED)) {
			player.getPersistentData().putBoolean(GENERATOR_WARNED, true);
			player.displayClientMessage(Component.literal("I should destroy the generator, it's blocking the signal."), true);
		}
	}

	/**
	 * Gives the manual once per player, then unlocks the workbench recipe on every login; a recipe
	 * id that does not resolve is skipped, and nothing is awarded when the list is empty.
	 */
	private static void giveManualAndRecipes(ServerPlayer player) {
		if (!player.getPersistentData().getBoolean(MANUAL_GIVEN)) {
			player.getPersistentData().putBoolean(MANUAL_GIVEN, true);
			player.getInventory().add(new ItemStack(SevenDaysV21Content.ESCAPE_MANUAL));
		}
		List<Recipe<?>> recipes = new ArrayList<>();
		for (ResourceLocation id : new ResourceLocation[] {
				SevenDaysV21Content.RADIO_WORKBENCH_ID}) {
			player.getServer().getRecipeManager().byKey(id).ifPresent(recipes::add);
		}
		if (!recipes.isEmpty()) {
			player.awardRecipes(recipes);
		}
	}

	private static void focus(ServerPlayer player, BlockPos pos, int ticks) {
		// effect 0: focus the camera on the block
		send(player, new ClientEffectPacket(0, pos, ticks, ""));
		// Slowness at amplifier 9 for the same number of ticks keeps the player nearly still while
		// the camera is focused; the three false flags hide it as non-ambient, with no particles
		// and no icon.
		player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, ticks, 9, false, false, false));
	}

	private static void radioText(ServerPlayer player, BlockPos pos, String text, int ticks) {
		// effect 2: show radio text on the client
		send(player, new ClientEffectPacket(2, pos, ticks, text));
	}

	/**
	 * Shows the line on the action bar and plays its voice cue to this player only.
	 */
	private static void action(ServerPlayer player, String text, ResourceLocation sound) {
		player.displayClientMessage(Component.literal(text), true);
		playLocal(player, sound, 0.9F, 1.0F);
	}

	/**
	 * Plays only for this player, on the players sound source; stopPreHelicopterMusic depends on
	 * that source.
	 */
	private static void playLocal(ServerPlayer player, ResourceLocation sound, float volume, float pitch) {
		player.playNotifySound(SevenDaysV21Content.sound(sound), SoundSource.PLAYERS, volume, pitch);
	}

	/**
	 * Sends the effect packet to this one player only.
	 */
	private static void send(ServerPlayer player, ClientEffectPacket packet) {
		SevenDaysV21Network.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
	}

	/**
	 * The set add fails for a key that is already there, so the line is queued once per dimension
	 * and due day, however many players get the warning; 340 ticks later it goes to all players
	 * then in that level.
	 */
	private static void queueHelicopterMusicLine(ServerLevel level, long helicopterDay) {
		String key = level.dimension().location().toString() + ":" + helicopterDay;
		if (!HELICOPTER_MUSIC_MESSAGES.add(key)) {
			return;
		}
		SmileyMod.queueServerWork(340, () -> {
			for (ServerPlayer online : level.players()) {
				online.displayClientMessage(Component.literal("'I can finally leave this place...'"), true);
			}
		});
	}

	/**
	 * Stops the music once per player, on both the players and music sources, so it ends whichever
	 * source played it.
	 */
	private static void stopPreHelicopterMusic(ServerPlayer player) {
		if (player.getPersistentData().getBoolean(RADIO_MUSIC_STOPPED)) {
			return;
		}
		player.getPersistentData().putBoolean(RADIO_MUSIC_STOPPED, true);
		player.connection.send(new ClientboundStopSoundPacket(SevenDaysV21Content.MUSIC_BEFORE_HELICOPTER_ID, SoundSource.PLAYERS));
		player.connection.send(new ClientboundStopSoundPacket(SevenDaysV21Content.MUSIC_BEFORE_HELICOPTER_ID, SoundSource.MUSIC));
	}

	/**
	 * Replaces structure blocks and structure voids with air across the template box. The range is
	 * inclusive at both ends, so each axis covers size plus one blocks; for example a size of 10
	 * scans 11 positions along X.
	 */
	private static void removeStructureHelperBlocks(ServerLevel level, BlockPos pos, StructureTemplate template) {
		Vec3i size = template.getSize();
		Block structureBlock = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("minecraft", "structure_block"));
		Block structureVoid = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("minecraft", "structure_void"));
		for (BlockPos cursor : BlockPos.betweenClosed(pos, pos.offset(
				Math.max(0, size.getX()),
				Math.max(0, size.getY()),
				Math.max(0, size.getZ())))) {
			Block block = level.getBlockState(cursor).getBlock();
			if (block == structureBlock || block == structureVoid) {
				level.setBlock(cursor, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
			}
		}
	}

	/**
	 * Returns true when a helicopter exists or was spawned, and false at night, when the entity
	 * type cannot be resolved or the entity cannot be created.
	 */
	private static boolean callMelancholyHelicopter(ServerPlayer player) {
		ServerLevel level = player.serverLevel();
		HelicopterEndingEntity activeHelicopter = findActiveHelicopter(level);
		if (activeHelicopter != null) {
			primeRadioHelicopterPlayers(level, true);
			syncHelicopterTracker(activeHelicopter, activeHelicopter.getExpiresAt());
			return true;
		}
		if (isNightTime(level)) {
			return false;
		}
		// Players are primed as not yet having seen the helicopter before the spawn, and as having
		// seen it right after the spawn succeeds.
		primeRadioHelicopterPlayers(level, false);
		// Prefers the type held in the registry field and falls back to a registry lookup by id.
		EntityType<?> type = EndingAddonRegistries.HELICOPTER_ENTITY != null
				? EndingAddonRegistries.HELICOPTER_ENTITY
				: ForgeRegistries.ENTITY_TYPES.getValue(EndingAddonRegistries.HELICOPTER_ID);
		if (type == null) {
			return false;
		}
		Vec3 look = player.getLookAngle();
		Vec3 horizontal = new Vec3(look.x, 0.0D, look.z);
		// Looking almost straight up or down leaves too little horizontal direction to normalise,
		// so the spawn falls back to due east.
		if (horizontal.lengthSqr() < 0.01D) {
			horizontal = new Vec3(1.0D, 0.0D, 0.0D);
		}
		horizontal = horizontal.normalize();
		// The spot is 20 blocks ahead of the player horizontally; with a look direction of due
		// east, a player at x 100 gets x 120.
		BlockPos pos = BlockPos.containing(player.getX() + horizontal.x * 20.0D, player.getY(), player.getZ() + horizontal.z * 20.0D);
		int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.getX(), pos.getZ());
		HelicopterEndingEntity helicopter = (HelicopterEndingEntity) type.create(level);
		if (helicopter == null) {
			return false;
		}
		// Placed 7 blocks above that column's surface, with its yaw turned by 180 degrees from the
		// player's so it faces back toward them.
		helicopter.moveTo(pos.getX() + 0.5D, y + 7.0D, pos.getZ() + 0.5D, player.getYRot() + 180.0F, 0.0F);
		// The helicopter stays until nightfall, with a floor of 200 ticks. At day time 12900 it
		// gets 200 ticks, not 100. At 23500 it gets the 13500 ticks until the next nightfall.
		long expiresAt = level.getGameTime() + Math.max(200L, ticksUntilNight(level));
		helicopter.setExpiresAt(expiresAt);
		level.addFreshEntity(helicopter);
		syncHelicopterTracker(helicopter, expiresAt);
		primeRadioHelicopterPlayers(level, true);
		return true;
	}

	/**
	 * Night is day times 13000 through 22999; floorMod keeps the value between 0 and 23999 even
	 * for negative time.
	 */
	private static boolean isNightTime(ServerLevel level) {
		long time = Math.floorMod(level.getDayTime(), 24000L);
		return time >= 13_000L && time < 23_000L;
	}

	private static boolean hasActiveHelicopter(ServerLevel level) {
		return findActiveHelicopter(level) != null;
	}

	/**
	 * Searches a fixed box 2048 blocks out on each side of the origin, between Y -256 and 1024,
	 * and returns the first one not marked removed; a helicopter outside that box is not found.
	 */
	private static HelicopterEndingEntity findActiveHelicopter(ServerLevel level) {
		AABB area = new AABB(-2048.0D, -256.0D, -2048.0D, 2048.0D, 1024.0D, 2048.0D);
		for (HelicopterEndingEntity helicopter : level.getEntitiesOfClass(HelicopterEndingEntity.class, area)) {
			if (!helicopter.isRemoved()) {
				return helicopter;
			}
		}
		return null;
	}

	/**
	 * From 13000 to 22999 it is night, so 0; before that it is the distance to 13000, so at 5000
	 * the result is 8000; from 23000 on it counts through midnight, so 23500 gives 37000 minus
	 * 23500, which is 13500.
	 */
	private static long ticksUntilNight(ServerLevel level) {
		long time = Math.floorMod(level.getDayTime(), 24000L);
		return time >= 23_000L ? 37_000L - time : time >= 13_000L ? 0L : 13_000L - time;
	}

	/**
	 * Nightmare mode counts days from total game time, which changing the time of day does not
	 * move; other modes use day time. The floor at 0 keeps a negative time from giving a negative
	 * day.
	 */
	private static long currentDay(ServerLevel level) {
		long time = SmileyGamemodeHooks.getGamemode(level) == SmileyGamemode.NIGHTMARE
				? level.getGameTime()
				: level.getDayTime();
		return Math.max(0L, time / 24000L);
	}

	/**
	 * Applies to every player in the level, not only the one who called the helicopter, and
	 * revokes each one's tragic ending as it goes.
	 */
	private static void primeRadioHelicopterPlayers(ServerLevel level, boolean immediateSeen) {
		for (ServerPlayer player : level.players()) {
			MelancholyEndingEvents.revokeTragic(player);
			CompoundTag root = player.getPersistentData();
			CompoundTag persisted = root.getCompound(net.minecraft.world.entity.player.Player.PERSISTED_NBT_TAG);
			persisted.putBoolean("smiley_melancholy_command_helicopter", true);
			persisted.putBoolean("smiley_helicopter_ending_seen", immediateSeen);
			root.put(net.minecraft.world.entity.player.Player.PERSISTED_NBT_TAG, persisted);
		}
	}

	/**
	 * Writes the helicopter's id and expiry into two private static fields found by name; if the
	 * class or a field cannot be found or set, the exception is swallowed and nothing changes.
	 */
	private static void syncHelicopterTracker(HelicopterEndingEntity helicopter, long expiresAt) {
		try {
			Class<?> managerClass = Class.forName("net.mcreator.smiley.endingaddon.EndingSequenceManager");
			Field id = managerClass.getDeclaredField("helicopterId");
			Field expires = managerClass.getDeclaredField("helicopterExpiresAt");
			id.setAccessible(true);
			expires.setAccessible(true);
			id.set(null, helicopter.getUUID());
			expires.setLong(null, expiresAt);
		} catch (ReflectiveOperationException ignored) {
		}
	}

	private static boolean hasTragicCompletion(ServerPlayer player) {
		if (player.getPersistentData().getBoolean(TRAGIC_COMPLETED)) {
			return true;
		}
		return player.getPersistentData()
				.getCompound(net.minecraft.world.entity.player.Player.PERSISTED_NBT_TAG)
				.getBoolean(TRAGIC_COMPLETED);
	}

	private static boolean hasMelancholy(ServerPlayer player) {
		CompoundTag root = player.getPersistentData();
		CompoundTag persisted = root.getCompound(net.minecraft.world.entity.player.Player.PERSISTED_NBT_TAG);
		if (root.getBoolean("smiley_melancholy_ending_completed")
				|| root.getBoolean("smiley_tranquility_ending_completed")
				|| persisted.getBoolean("smiley_melancholy_ending_completed")
				|| persisted.getBoolean("smiley_tranquility_ending_completed")) {
			return true;
		}
		try {
			Advancement advancement = player.server.getAdvancements().getAdvancement(new ResourceLocation("smiley", "endings/melancholy_ending"));
			return advancement != null && player.getAdvancements().getOrStartProgress(advancement).isDone();
		} catch (RuntimeException ignored) {
			return false;
		}
	}

	private static void prepareDay7TragicRoute(ServerPlayer player) {
		AgentPeterWorldData worldData = AgentPeterWorldData.get(player.serverLevel());
		worldData.setTranquilityEndingCompleted(false);
		worldData.setPlayerDeathRecorded(true);
		worldData.setTragicEndingStarted(true);
		worldData.setTragicEndingCompleted(false);

		clearKeys(player.getPersistentData(),
				"smiley_tranquility_ending_completed",
				"smiley_melancholy_ending_completed",
				"smiley_butterfly_ending_completed",
				"smiley_parasite_ending_completed",
				"smiley_moth_ending_completed",
				"smiley_moth_eligible_after_melancholy",
				"smiley_melancholy_command_helicopter",
				"smiley_helicopter_ending_seen",
				TRAGIC_SEEN,
				TRAGIC_COMPLETED,
				TRAGIC_FIXED_SEEN);
		CompoundTag persisted = player.getPersistentData()
				.getCompound(net.minecraft.world.entity.player.Player.PERSISTED_NBT_TAG);
		clearKeys(persisted,
				"smiley_tranquility_ending_completed",
				"smiley_melancholy_ending_completed",
				"smiley_butterfly_ending_completed",
				"smiley_parasite_ending_completed",
				"smiley_moth_ending_completed",
				"smiley_moth_eligible_after_melancholy",
				"smiley_melancholy_command_helicopter",
				"smiley_helicopter_ending_seen",
				TRAGIC_SEEN,
				TRAGIC_COMPLETED,
				TRAGIC_FIXED_SEEN);
		player.getPersistentData().put(net.minecraft.world.entity.player.Player.PERSISTED_NBT_TAG, persisted);
	}

	private static void clearKeys(CompoundTag tag, String... keys) {
		for (String key : keys) {
			tag.remove(key);
		}
	}

	/**
	 * Samples 24 points on each of 8 rings, at radii 18, 30 and so on up to 102 blocks, and keeps
	 * the flattest spot with a 5-block margin and at most 1 block of height difference. A
	 * perfectly flat spot ends the search at once, so an earlier, closer ring wins any tie.
	 */
	private static BlockPos findMainHousePlacement(ServerLevel level, BlockPos center, Vec3i size) {
		int footprintX = Math.max(1, size.getX());
		int footprintZ = Math.max(1, size.getZ());
		PlacementCandidate best = null;
		for (int ring = 18; ring <= 110; ring += 12) {
			for (int step = 0; step < 24; step++) {
				double angle = Math.PI * 2.0D * step / 24.0D;
				int dx = center.getX() + (int) Math.round(Math.cos(angle) * ring);
				int dz = center.getZ() + (int) Math.round(Math.sin(angle) * ring);
				// The rough position's Y is 0 because evaluateHousePlacement reads heights from
				// the heightmap itself.
				PlacementCandidate candidate = evaluateHousePlacement(level, new BlockPos(dx, 0, dz), footprintX, footprintZ, 5, 1);
				if (candidate != null && (best == null || candidate.spread < best.spread)) {
					best = candidate;
					if (best.spread == 0) {
						return best.pos;
					}
				}
			}
		}
		return best == null ? null : best.pos;
	}

	/**
	 * Runs only when the strict search finds nothing: 32 points on each of 8 rings, at radii 14 up
	 * to 84, with a narrower 2-block margin and up to 8 blocks of height difference, keeping the
	 * flattest result with no early exit.
	 */
	private static BlockPos findMainHousePlacementRelaxed(ServerLevel level, BlockPos center, Vec3i size) {
		int footprintX = Math.max(1, size.getX());
		int footprintZ = Math.max(1, size.getZ());
		PlacementCandidate best = null;
		for (int ring = 14; ring <= 84; ring += 10) {
			for (int step = 0; step < 32; step++) {
				double angle = Math.PI * 2.0D * step / 32.0D;
				int dx = center.getX() + (int) Math.round(Math.cos(angle) * ring);
				int dz = center.getZ() + (int) Math.round(Math.sin(angle) * ring);
				PlacementCandidate candidate = evaluateHousePlacement(level, new BlockPos(dx, 0, dz), footprintX, footprintZ, 2, 8);
				if (candidate != null && (best == null || candidate.spread < best.spread)) {
					best = candidate;
				}
			}
		}
		return best == null ? null : best.pos;
	}

	/**
	 * Checks the footprint plus the margin on every side, returning null on bad ground or too much
	 * height difference, or else a candidate at the highest sampled surface.
	 */
	private static PlacementCandidate evaluateHousePlacement(ServerLevel level, BlockPos rough, int footprintX, int footprintZ, int margin, int maxSpread) {
		int minY = Integer.MAX_VALUE;
		int maxY = Integer.MIN_VALUE;
		// Samples every block for small footprints and thins out for larger ones: a 25 by 30
		// footprint gives a step of 25 / 10, which is 2.
		int sampleStep = Math.max(1, Math.min(footprintX, footprintZ) / 10);
		for (int x = rough.getX() - margin; x <= rough.getX() + footprintX - 1 + margin; x += sampleStep) {
			for (int z = rough.getZ() - margin; z <= rough.getZ() + footprintZ - 1 + margin; z += sampleStep) {
				BlockPos surface = surface(level, new BlockPos(x, 0, z));
				Block below = level.getBlockState(surface.below()).getBlock();
				ResourceLocation belowId = ForgeRegistries.BLOCKS.getKey(below);
				String belowName = belowId == null ? "" : belowId.getPath();
				// Rejects any sample whose supporting block's registry path contains one of these
				// words, so water, lava, leaves and any log or wood block all rule the site out.
				if (belowName.contains("water") || belowName.contains("lava")
						|| belowName.contains("leaves") || belowName.contains("log") || belowName.contains("wood")) {
					return null;
				}
				minY = Math.min(minY, surface.getY());
				maxY = Math.max(maxY, surface.getY());
				// Stops as soon as the height range exceeds the limit: with a limit of 1, heights
				// of 64 and 66 give 2 and reject the site.
				if (maxY - minY > maxSpread) {
					return null;
				}
			}
		}

		if (minY == Integer.MAX_VALUE) {
			return null;
		}
		// Using the highest surface sets the house on the top of the sampled ground rather than
		// below it.
		return new PlacementCandidate(new BlockPos(rough.getX(), maxY, rough.getZ()), maxY - minY);
	}

	/**
	 * Holds a candidate's base position and its height difference; a lower difference marks a
	 * flatter site.
	 */
	private record PlacementCandidate(BlockPos pos, int spread) {
	}
}
