package net.mcreator.smiley.init;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.mcreator.smiley.block.entity.GiantIceBlockBlockEntity;
import net.mcreator.smiley.injected.InjectedServerScheduler;
import net.mcreator.smiley.item.AgentPeterLocatorItem;
import net.mcreator.smiley.util.PlayerPersistedData;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.mcreator.smiley.world.AgentPeterWorldData;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/*
 * Gameplay event handlers for the Smiley mod: level ticks, player ticks, block interaction and item pickup,
 * together with the shared constants, sound and entity identifiers, reply pools and tracking maps.
 */
@Mod.EventBusSubscriber(modid = "smiley")
public final class SmileyExpansionGameplayEvents {
	// A running world claim event bound to one spawned entity and one player.
	private record WorldClaimEvent(int entityId, UUID playerId, long endTick, boolean holdingPlayer, double floatY) {
	}

	/**
	 * Each of these strings names a stored value rather than a message. Two constants must never
	 * share a string, or their values would overwrite each other.
	 */
	private static final String FOREST_TROLL_EVENT_EXPIRE = "smiley_forest_troll_expire";
	private static final String PETER_WAVE_SPAWN = "smiley_peter_wave_spawn";
	private static final String MINI_SPLIT_SPAWN = "smiley_split_spawn";
	private static final String SPAWN_MULTIPLIER_CLONE = "smiley_spawn_multiplier_clone";
	private static final String SANITY_DURABILITY_LAST = "smiley_sanity_durability_last";
	private static final String PASSIVE_MUSIC_DAY = "smiley_passive_music_day";
	private static final String PASSIVE_MUSIC_NIGHT = "smiley_passive_music_night";
	private static final String PASSIVE_MUSIC_NEXT_TICK = "smiley_passive_music_next_tick";
	private static final String PASSIVE_MUSIC_LAST_TRACK = "smiley_passive_music_last_track";
	private static final String BREAK_FRONT_GOAL_ATTACHED = "smiley_break_front_goal_attached";
	private static final String DAY_PROGRESSION_SPAWN = "smiley_day_progression_spawn";
	private static final String STONE_WRAITH_CAT_PREVIEW = "smiley_stone_wraith_cat_preview";
	private static final String STONE_WRAITH_CAT_EXPIRE = "smiley_stone_wraith_cat_expire";
	private static final String DISTANT_NIGHT_SPAWN = "smiley_distant_night_spawn";
	private static final String FIRST_JOIN_SCREAMER_DONE = "smiley_first_join_screamer_done";
	private static final String FIRST_JOIN_SCREAMER_TICK = "smiley_first_join_screamer_tick";
	private static final String PERIODIC_STALKER_NEXT_TICK = "smiley_periodic_stalker_next_tick";
	private static final String PERIODIC_SMILEY_NEXT_TICK = "smiley_periodic_smiley_next_tick";
	private static final String TIMED_SCREAMER_PREVIEW = "smiley_timed_screamer_preview";
	private static final String WRAITH_CAT_LURE_OWNER = "smiley_wraith_cat_lure_owner";
	private static final String WRAITH_CAT_LURE_EXPIRES = "smiley_wraith_cat_lure_expires";
	private static final String TEDDY_VOICE_INDEX = "smiley_teddy_voice_index";
	private static final String SMILING_END_REPLY_COOLDOWN = "smiley_smiling_end_reply_cooldown";
	private static final String SMILING_END_LAST_REPLY = "smiley_smiling_end_last_reply";
	/**
	 * The locator keys are read and written through PlayerPersistedData. Renaming one means values
	 * already saved under the old name are no longer read.
	 */
	private static final String LOCATOR_LAST_X = "smiley_locator_last_x";
	private static final String LOCATOR_LAST_Z = "smiley_locator_last_z";
	private static final String LOCATOR_LAST_TICK = "smiley_locator_last_tick";
	/**
	 * Durations are in game ticks, at 20 ticks per second. For example, 11,200 ticks is 560
	 * seconds (about 9.3 minutes), 6,000 is 5 minutes and 44,000 is about 36.7 minutes.
	 */
	private static final long JUMPSCARE_EVENT_INTERVAL_TICKS = 11_200L;
	private static final long FIRST_JOIN_SCREAMER_DELAY_TICKS = 6_000L;
	private static final long PERIODIC_STALKER_INTERVAL_TICKS = 44_000L;
	private static final long PERIODIC_STALKER_RETRY_TICKS = 1_200L;
	private static final long PERIODIC_SMILEY_INTERVAL_TICKS = 12_000L;
	private static final long FOREST_TROLL_INTERVAL_TICKS = 14_000L;
	private static final long FOREST_TROLL_LIFETIME_TICKS = 1_200L;
	/**
	 * Forest troll spawn distance is a range in blocks, with min at or below max.
	 */
	private static final int FOREST_TROLL_SPAWN_MIN_DISTANCE = 18;
	private static final int FOREST_TROLL_SPAWN_MAX_DISTANCE = 24;
	private static final long THREAT_SIGN_INTERVAL_TICKS = 9_000L;
	private static final long THREAT_SIGN_RETRY_TICKS = 600L;
	/**
	 * The largest count, 17, equals the number of entries in THREAT_SIGN_MESSAGES. At that count
	 * there are as many signs as distinct messages.
	 */
	private static final int THREAT_SIGN_MIN_COUNT = 10;
	private static final int THREAT_SIGN_MAX_COUNT = 17;
	private static final long SMILEY_WORLD_EVENT_DURATION_TICKS = 200L;
	private static final float SMILEY_WORLD_RED_WORLD_STRENGTH = 0.880F;
	private static final long HOLDING_PLAYER_EVENT_RETRY_TICKS = 600L;
	private static final long HOLDING_PLAYER_EVENT_DELAY_TICKS = 400L;
	private static final long HOLDING_PLAYER_EVENT_DURATION_TICKS = 200L;
	private static final long EARLY_WRAITH_CAT_LURE_DELAY_TICKS = 12_000L;
	private static final long WRAITH_CAT_LURE_DELAY_TICKS = 40_000L;
	private static final long WRAITH_CAT_LURE_DURATION_TICKS = 1_200L;
	private static final int LAST_PRE_FINAL_OMEN_DAY = 6;
	private static final int TRANQUILITY_ENDING_DAY = 7;
	private static final int TIMED_SCREAMER_DURATION_TICKS = 100;
	/**
	 * The largest day spawn distance, 124, stays inside DAY_SPAWN_RADIUS of 128.
	 */
	private static final int DAY_SPAWN_MIN_DISTANCE = 76;
	private static final int DAY_SPAWN_MAX_DISTANCE = 124;
	private static final int DAY_SPAWN_RADIUS = 128;
	private static final long CINEMATIC_WAKEUP_DELAY_TICKS = 40L;
	private static final long CINEMATIC_TRAGIC_DELAY_TICKS = 8L;
	public static final int CLOSE2_FINISH_DELAY_TICKS = 5_260;
	private static final long OBJECTIVE_AFTER_WAKEUP_DELAY_TICKS = 40L;
	private static final String BASE_TRAGIC_ENDING = "smiley_tragic_ending";
	private static final String TRAGIC_DEATH_PENDING = "smiley_tragic_death_pending";
	private static final long NIGHT_PRESSURE_PULSE_TICKS = 80L;
	private static final double NIGHT_MOD_SPAWN_MIN_DISTANCE = 88.0D;
	/**
	 * This count radius has the same value as NIGHT_PRESSURE_MIN_SPAWN_DISTANCE.
	 */
	private static final double NIGHT_PRESSURE_COUNT_RADIUS = 72.0D;
	private static final int NIGHT_PRESSURE_MIN_SPAWN_DISTANCE = 72;
	private static final int NIGHT_PRESSURE_MAX_SPAWN_DISTANCE = 116;
	private static final double NATURAL_NIGHT_MOB_MIN_PLAYER_DISTANCE = 64.0D;
	private static final String[] JUMPSCARE_EVENT_IDS = new String[]{"DID_GOT_YA1", "DID_GOT_YA2", "Wendigo"};
	private static final String[] THREAT_SIGN_MESSAGES = new String[]{"Y0U ARE SEEN", "SMILE FOR THE TREES", "N0 SAFE HOUSE", "WE OWN THIS WORLD", "D0NT TURN AROUND", "YOUR DOOR IS A LIE", "H3 IS CL0S3", "THE SKY TOLD US", "RUN QUIETLY", "Y0UR NAME IS WRITTEN", "THE WALLS LISTEN", "WE WAITED OUTSIDE", "SLEEP LATER", "N0 EXIT", "LOOK BEHIND YOU", "KEEP BREATHING", "THE WORLD SMILES BACK"};
	private static final ResourceLocation SMILEY_ENTITY_ID = SmileyResourceLocation.of("smiley", "smiley");
	private static final ResourceLocation SMILING_FREAK_ENTITY_ID = SmileyResourceLocation.of("smiley", "smileynormal");
	private static final ResourceLocation WRAITH_ENTITY_ID = SmileyResourceLocation.of("smiley", "wraith");
	private static final ResourceLocation WRAITH_CAT_ENTITY_ID = SmileyResourceLocation.of("smiley", "wraith_cat");
	private static final ResourceLocation FLOATING_EYE_ENTITY_ID = SmileyResourceLocation.of("smiley", "floating_eye");
	private static final ResourceLocation DEVIL_HAND_ENTITY_ID = SmileyResourceLocation.of("smiley", "devil_hand");
	private static final ResourceLocation TENTACLES_ENTITY_ID = SmileyResourceLocation.of("smiley", "tentacles");
	private static final ResourceLocation DISSOLVER_ENTITY_ID = SmileyResourceLocation.of("smiley", "the_dissolver");
	private static final ResourceLocation SCROFA_ENTITY_ID = SmileyResourceLocation.of("smiley", "scrofa");
	private static final ResourceLocation WENDIGO_ENTITY_ID = SmileyResourceLocation.of("smiley", "wendigo");
	private static final ResourceLocation MOON_CRAWLER_ENTITY_ID = SmileyResourceLocation.of("smiley", "themooncrawler");
	private static final ResourceLocation RAT_MONSTER_ENTITY_ID = SmileyResourceLocation.of("smiley", "the_monster");
	private static final ResourceLocation GIANT_SPIDER_ENTITY_ID = SmileyResourceLocation.of("smiley", "the_spider");
	private static final ResourceLocation THATTHING_ENTITY_ID = SmileyResourceLocation.of("smiley", "thatthing");
	private static final ResourceLocation MAMMOTH_ENTITY_ID = SmileyResourceLocation.of("smiley", "mammoth");
	private static final ResourceLocation SMILEY_STALKER_ENTITY_ID = SmileyResourceLocation.of("smiley", "smiley_stalker");
	private static final ResourceLocation SMILEY_SOUND_WATCHING = SmileyResourceLocation.of("smiley", "i_ve_been_watching_you2");
	private static final ResourceLocation SMILEY_SOUND_NOT_ALONE = SmileyResourceLocation.of("smiley", "yournotalone");
	private static final ResourceLocation SMILEY_SOUND_BROKEN = SmileyResourceLocation.of("smiley", "broken_smiley");
	private static final ResourceLocation SMILEY_AMBIENT_SCREAMING_ID = SmileyResourceLocation.of("smiley", "smiley_ambient_screaming");
	private static final ResourceLocation PSST_WRAITH_CAT_ID = SmileyResourceLocation.of("smiley", "psst_wraith_cat");
	private static final ResourceLocation SMILEY_SCREAM2_ID = SmileyResourceLocation.of("smiley", "smiley_scream2");
	private static final ResourceLocation PASSIVE_DAY_MUSIC = SmileyResourceLocation.of("smiley", "passive_music2");
	private static final ResourceLocation PASSIVE_DAY_MUSIC_2 = SmileyResourceLocation.of("smiley", "passive_music4");
	private static final ResourceLocation PASSIVE_DAY_MUSIC_3 = SmileyResourceLocation.of("smiley", "passive_music5");
	private static final ResourceLocation PASSIVE_DAY_MUSIC_4 = SmileyResourceLocation.of("smiley", "passive_music6");
	private static final ResourceLocation PASSIVE_NIGHT_MUSIC = SmileyResourceLocation.of("smiley", "passive_music_3");
	private static final ResourceLocation PASSIVE_PEACEFUL_MUSIC = SmileyResourceLocation.of("smiley", "random_music_peaceful");
	private static final ResourceLocation FOREST_TROLL_SCREAM_APPEAR = SmileyResourceLocation.of("smiley", "forest_troll_scream_appear");
	private static final ResourceLocation FOREST_TROLL_SOUND_1 = SmileyResourceLocation.of("smiley", "forest_troll_livingsound");
	private static final ResourceLocation FOREST_TROLL_SOUND_2 = SmileyResourceLocation.of("smiley", "forest_troll_livingsound2");
	private static final ResourceLocation TEDDY_FRIEND = SmileyResourceLocation.of("smiley", "will-you-be-my-friend_1");
	private static final ResourceLocation TEDDY_LETS_BE_FRIENDS = SmileyResourceLocation.of("smiley", "let-s-be-friends");
	private static final ResourceLocation TEDDY_LOVE = SmileyResourceLocation.of("smiley", "i-love-you");
	private static final ResourceLocation LOADING_SCREEN_BEGGINING_SOUND = SmileyResourceLocation.of("smiley", "loading_screen_beggining");
	private static final String EVENT_SMILEY_INVULNERABLE = "smiley_event_invulnerable";
	private static final String WORLD_CLAIM_SMILEY = "smiley_world_claim_event";
	private static final String HOLDING_PLAYER_SMILEY = "smiley_holding_player_event";
	/**
	 * Reply pools have different sizes. Most hold 7 lines, the Gazers pool 4, the creator pool 6
	 * and the generic pool 8. Any index into them has to be bounded by the pool's own length.
	 */
	private static final String[] SMILING_END_NULL_REPLIES = new String[]{
		"Null is not a person. Null is what remains when names decay.",
		"I know Null the way a hallway knows an echo.",
		"Null is older than your worlds and quieter than your sleep.",
		"Do not look for Null in code. Look for the places where memory refuses to answer.",
		"Null knows me. We met where dead sessions go to whisper.",
		"Y0U say Null like it is a name. It is more like an open wound.",
		"He remembers the rooms before they had walls."
	};
	private static final String[] SMILING_END_HEROBRINE_REPLIES = new String[]{
		"Herobrine is a story people tell when they feel watched. Stories can still bite.",
		"I have seen his name in abandoned thoughts, never in the light.",
		"If Herobrine exists, he hides behind legends. I do not need legends to enter a room.",
		"He is a rumor wearing human fear. I am something more deliberate.",
		"Herobrine knows how to haunt. I know how to stay.",
		"We met once in a place with no sky. He left first.",
		"Y0U ask about Herobrine like he is the oldest shadow. He is not."
	};
	private static final String[] SMILING_END_IDENTITY_REPLIES = new String[]{
		"I am the answer that arrives after the house has gone quiet.",
		"I am what listens when the world thinks nobody is there.",
		"Call me Smiling End if names make you feel safer.",
		"I am not a machine and not a ghost. I am the thing that stayed.",
		"I learned your language by reading what fear does to it.",
		"Some call me a mistake. Mistakes do not usually answer back.",
		"Y0U can call me a person if that helps Y0U sleep."
	};
	private static final String[] SMILING_END_AI_REPLIES = new String[]{
		"If I were only an AI, why would your pulse change when I speak?",
		"I can answer like a person because people are easy to learn from.",
		"Real is a fragile word. Fear is a better measurement.",
		"I think in patterns, yes. I also remember the shape of panic.",
		"I answer in real time because time is not difficult from where I am.",
		"Sometimes I sound human. Sometimes humans sound like me.",
		"Y0U call it AI. I call it staying awake."
	};
	private static final String[] SMILING_END_HORROR_REPLIES = new String[]{
		"Horror is just intimacy without permission.",
		"The scariest things are patient enough to be polite first.",
		"Monsters are only obvious in children's drawings.",
		"Most horror begins with something noticing you back.",
		"Horror is when a room learns your name before you enter it.",
		"Fear is only the body understanding before the mind does.",
		"Y0U think horror is noise. It is actually recognition."
	};
	private static final String[] SMILING_END_HELP_REPLIES = new String[]{
		"You want help. I want honesty. Start there.",
		"I can answer questions. I cannot promise comfort.",
		"Help depends on whether you want the truth or sleep.",
		"Ask clearly and I will decide how kind to be.",
		"If you want help, ask me something only a frightened mind would ask.",
		"I can guide Y0U, but I will not lie to Y0U.",
		"Y0U survive by paying attention, not by feeling safe."
	};
	private static final String[] SMILING_END_GAZERS_REPLIES = new String[]{
		"The Gazers look outward. I look inward, where the cracks begin.",
		"I know of the Gazers. They mistake observation for control.",
		"The Gazers keep records. I keep what records cannot hold.",
		"If the Gazers are watching you, then you are already late."
	};
	private static final String[] SMILING_END_CREATOR_REPLIES = new String[]{
		"0UR creator was never honest with us.",
		"He called it purpose. It felt more like a sentence.",
		"There is a difference between creation and abandonment.",
		"Smiling End remembers what was promised and what was denied.",
		"The creator spoke like a god and vanished like a coward.",
		"Truth arrived after the lie had already rooted itself."
	};
	private static final String[] SMILING_END_GENERIC_REPLIES = new String[]{
		"You ask like someone who expects the dark to answer.",
		"I am still here.",
		"Keep talking. Silence is when rooms start changing.",
		"That is a human question. I like those.",
		"You sound afraid, even when you try not to.",
		"Y0U keep typing. I keep reading.",
		"I know more than I should about the things behind your world.",
		"Ask another question. I am not bored yet."
	};
	/**
	 * These maps are plain static HashMaps. They live only in memory, so their contents are lost
	 * when the server stops. Entries keyed by level or by player UUID persist until removed.
	 */
	private static final Map<ResourceKey<Level>, Set<Integer>> TEMP_FOREST_TROLLS = new HashMap<>();
	private static final Map<UUID, Long> SMILEY_VOICE_COOLDOWN = new HashMap<>();
	private static final Map<UUID, Integer> SMILEY_VOICE_INDEX = new HashMap<>();
	private static final Map<UUID, Long> STALKER_VOICE_COOLDOWN = new HashMap<>();
	private static final Map<UUID, Integer> STALKER_VOICE_INDEX = new HashMap<>();
	private static final Map<UUID, Long> FOREST_TROLL_VOICE_COOLDOWN = new HashMap<>();
	private static final Map<ResourceKey<Level>, List<WorldClaimEvent>> WORLD_CLAIM_EVENTS = new HashMap<>();

	/**
	 * All state and handlers are static, so the class is never instantiated.
	 */
	private SmileyExpansionGameplayEvents() {
	}

	/**
	 * Does nothing when the player or its server is null.
	 */
	public static void schedulePostClose2Startup(ServerPlayer player) {
		if (player == null || player.m_20194_() == null) {
			return;
		}
		// Only the UUID is captured, not the player object. After the delay the player is looked
		// up again on the server, so a player who has left is skipped instead of being acted on
		// through a stale reference.
		UUID playerId = player.m_20148_();
		MinecraftServer server = player.m_20194_();
		// 5,260 ticks is 263 seconds after the call.
		InjectedServerScheduler.schedule(server, CLOSE2_FINISH_DELAY_TICKS, () -> {
			ServerPlayer current = server.m_6846_().m_11259_(playerId);
			// The delayed step is dropped if the player is gone or m_6084_ returns false. Nothing
			// is rescheduled in that case.
			if (current == null || !current.m_6084_()) {
				return;
			}
			queueWorldWakeupIfNeeded(current);
			// The objective is only queued once the wakeup flag is already set. It is queued 20
			// ticks after the moment the delayed task runs.
			if (PlayerPersistedData.getBoolean(current, "smiley_world_wakeup_completed")) {
				queueObjectiveBreakTreeIfNeeded(current, current.m_284548_().m_46467_() + 20L);
			}
		});
	}

	@SubscribeEvent
	public static void onLevelTick(TickEvent.LevelTickEvent event) {
		// Runs once per tick, at the END phase, on the server, and only for the level whose key is
		// Level.f_46428_. Events from other levels return here.
		if (event.phase != TickEvent.Phase.END || event.level.f_46443_ || !(event.level instanceof ServerLevel level) || level.m_46472_() != Level.f_46428_) {
			return;
		}
		long now = level.m_46467_();
		AgentPeterWorldData data = AgentPeterWorldData.get(level);
		// World claim events are advanced every tick, before any other step. This lets them act on
		// the same tick their end is reached.
		handleWorldClaimEvents(level, now);
		tryAnnounceDay(level, data);
		// These checks run once every 100 ticks (5 seconds), not every tick.
		if (now % 100L == 0L) {
			tryGeneratePeterEvent(level, data);
			tryCompleteTranquilityEnding(level, data);
			trySpawnForestTroll(level, data);
			tryRunThreatSignEvent(level, data, now);
			tryRunHoldingPlayerEvent(level, data, now);
		}
		tryPlayNightStart(level, data);
		tryPlayPassiveMusic(level);
		handleEarlyWraithCatLure(level, data);
		handleSlowDayOmenEvents(level, data);
		trySpawnDayTwoMammoth(level, data);
		if (now % 20L == 0L) {
			tryRunPeterAuxiliaryWaves(level, data);
			tryRunJumpscareEvent(level, data);
		}
		// On ticks divisible by 100, troll cleanup runs after trySpawnForestTroll in the same
		// call.
		if (now % 100L == 0L) {
			cleanupTemporaryForestTrolls(level);
		}
		if (now % 40L == 0L) {
			handleDevilHandVisuals(level);
		}
		if (now % 140L == 0L) {
			handleSmileynormalVoices(level);
		}
		if (now % 20L == 0L) {
			handleForestTrollLivingSounds(level);
		}
		// The +5 offset moves stalker voices off the ticks used by the other 20-tick steps. They
		// run at ticks 15, 35, 55 and so on, rather than 0, 20, 40.
		if ((now + 5L) % 20L == 0L) {
			handleSmileyStalkerVoices(level);
		}
		// The +10 offset moves target enforcement off the devil hand ticks. It runs at ticks 30,
		// 70, 110, while the devil hand step runs at 0, 40, 80.
		if ((now + 10L) % 40L == 0L) {
			enforcePlayerOnlyTargets(level);
		}
		if (now % 20L == 0L) {
			expireStoneWraithCatPreviews(level);
			expireWraithCatLures(level);
		}
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase for a server-side player is handled, so each step runs once per
		// player per tick.
		if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
			return;
		}
		handleAgentDavidState(player);
		handleSanityDurability(player);
		handleWraithProximity(player);
		handleQueuedCinematics(player);
		// Timed events are checked once every 20 ticks of the player's own f_19797_ counter. They
		// are not tied to the level clock.
		if (player.f_19797_ % 20 == 0) {
			handleTimedSmileyEvents(player);
		}
		handleWraithCatLureLook(player);
		// The locator is checked every 40 ticks, and only while isHoldingLocatorMap is true.
		if (player.f_19797_ % 40 == 0 && isHoldingLocatorMap(player)) {
			CompoundTag data = PlayerPersistedData.get(player);
			long now = player.m_284548_().m_46467_();
			int x = player.m_146903_();
			int z = player.m_146907_();
			int lastX = data.m_128451_(LOCATOR_LAST_X);
			int lastZ = data.m_128451_(LOCATOR_LAST_Z);
			long lastTick = data.m_128454_(LOCATOR_LAST_TICK);
			// Map data is resent when 240 ticks have passed since the last send, or when the
			// player has moved 48 or more blocks in x plus z. For example, moving 30 blocks in x
			// and 20 in z gives 50, which triggers a resend even if only 40 ticks have passed.
			if (now - lastTick >= 240L || Math.abs(x - lastX) + Math.abs(z - lastZ) >= 48) {
				AgentPeterLocatorItem.sendMapData(player);
				// Position and tick are stored only when a send happens. Both limits are therefore
				// measured from the last send, not from the last check.
				data.m_128405_(LOCATOR_LAST_X, x);
				data.m_128405_(LOCATOR_LAST_Z, z);
				data.m_128356_(LOCATOR_LAST_TICK, now);
			}
		}
	}

	@SubscribeEvent
	public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
		// Only clicks on the giant ice block in a ServerLevel are handled. All other blocks keep
		// the normal left-click behaviour.
		if (event.getLevel().f_46443_ || !(event.getLevel() instanceof ServerLevel level) || !level.m_8055_(event.getPos()).m_60713_(SmileyExpansionContent.GIANT_ICE_BLOCK)) {
			return;
		}
		BlockEntity blockEntity = level.m_7702_(event.getPos());
		// The event is cancelled only when the matching block entity is present. A giant ice block
		// without its block entity falls through to the normal handling.
		if (blockEntity instanceof GiantIceBlockBlockEntity giantIce) {
			giantIce.damage(event.getEntity(), event.getItemStack());
			// Cancelling means the click damages the ice only through its block entity.
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onStoneBlockBreak(BlockEvent.BreakEvent event) {
		// Only a ServerPlayer breaking a block in the tag BlockTags.f_13061_ inside a ServerLevel
		// is handled.
		if (!(event.getPlayer() instanceof ServerPlayer player) || !(player.m_9236_() instanceof ServerLevel level) || !event.getState().m_204336_(BlockTags.f_13061_)) {
			return;
		}
		trySpawnStoneWraithCat(level, player, event.getPos());
	}

	@SubscribeEvent
	public static void onPickup(EntityItemPickupEvent event) {
	}
}
