/*
 * Drives the Smiley mod's server-side horror schedule from Forge events, for a single dimension. A
 * level tick runs the world events at fixed tick strides: Agent Peter's ice cube, forest trolls,
 * threat signs, omens, music and jumpscares. A player tick runs the per-player systems: the Agent
 * David jetpack, sanity, wraith proximity, queued cinematics and timed Smiley previews. Spawn,
 * join, hurt, drop and chat events reshape mobs and rewards. World progress lives in
 * AgentPeterWorldData and per-player progress in PlayerPersistedData keys, so most routines read a
 * due tick, act once it passes, then write the next due tick or a short retry. The static maps
 * hold only in-memory state, and the operator commands registered here report these countdowns and
 * force events through the same spawn helpers.
 */
package net.mcreator.smiley.init;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.mcreator.smiley.block.entity.GiantIceBlockBlockEntity;
import net.mcreator.smiley.config.SmileyExpansionConfig;
import net.mcreator.smiley.entity.AgentPeterEntity;
import net.mcreator.smiley.entity.AgentPeterIceCubeEntity;
import net.mcreator.smiley.entity.ArachnoseekerEntity;
import net.mcreator.smiley.entity.DevilHandEntity;
import net.mcreator.smiley.entity.FloatingEyeEntity;
import net.mcreator.smiley.entity.ForestTrollEntity;
import net.mcreator.smiley.entity.MiniArachnoseekerEntity;
import net.mcreator.smiley.entity.SmileyEntity;
import net.mcreator.smiley.entity.SmileyStalkerEntity;
import net.mcreator.smiley.entity.SmileynormalEntity;
import net.mcreator.smiley.entity.SmilingEndFinalFormEntity;
import net.mcreator.smiley.entity.TheDissolverEntity;
import net.mcreator.smiley.entity.TheSmilingEndEntity;
import net.mcreator.smiley.entity.WraithCatEntity;
import net.mcreator.smiley.entity.WraithEntity;
import net.mcreator.smiley.globalstats.GlobalEndingStatsReporter;
import net.mcreator.smiley.injected.BreakFrontBlockGoal;
import net.mcreator.smiley.injected.InjectedCommandHooks;
import net.mcreator.smiley.injected.InjectedServerScheduler;
import net.mcreator.smiley.injected.PlayerStatusSystem;
import net.mcreator.smiley.injected.SanitySystem;
import net.mcreator.smiley.injected.SmileyGamemodeHooks;
import net.mcreator.smiley.injected.SmilingEndSystem;
import net.mcreator.smiley.injected.WorldStartupGuard;
import net.mcreator.smiley.injected.WraithSanityHooks;
import net.mcreator.smiley.item.AgentPeterLocatorItem;
import net.mcreator.smiley.network.AnnouncementPacket;
import net.mcreator.smiley.network.CameraShakePacket;
import net.mcreator.smiley.network.DeathScreenChoicePacket;
import net.mcreator.smiley.network.DragonLightShowPacket;
import net.mcreator.smiley.network.RedWorldEffectPacket;
import net.mcreator.smiley.network.SmileyExpansionNetwork;
import net.mcreator.smiley.network.SmileyJumpscarePacket;
import net.mcreator.smiley.system.AgentDavidSystem;
import net.mcreator.smiley.util.PlayerPersistedData;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.mcreator.smiley.world.AgentPeterWorldData;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreakDoorGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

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
	 * Key under which an event troll's persistent data stores the game tick it expires at. Having
	 * the key at all marks the troll as event-spawned: onEntityJoin then keeps it persistent, and
	 * shouldDropNaturalScrap and isConfigurableSpawnMob both exclude it, so such trolls give no
	 * scrap and are not multiplied.
	 */
	private static final String FOREST_TROLL_EVENT_EXPIRE = "smiley_forest_troll_expire";
	/**
	 * Flag set on each mob spawnAround creates for Agent Peter's waves. It keeps those mobs out of
	 * the scrap drop and out of the configured spawn multiplier.
	 */
	private static final String PETER_WAVE_SPAWN = "smiley_peter_wave_spawn";
	/**
	 * Flag a MiniArachnoseekerEntity must carry when it joins a level, or onEntityJoin discards
	 * it. The same flag also removes the mob from scrap drops and spawn multiplying.
	 */
	private static final String MINI_SPLIT_SPAWN = "smiley_split_spawn";
	/**
	 * Flag written on each spawn-multiplier clone before it is added. When the clone's own join
	 * event reaches applyConfiguredSpawnMultiplier, isConfigurableSpawnMob rejects it, so one
	 * natural spawn cannot multiply in a chain.
	 */
	private static final String SPAWN_MULTIPLIER_CLONE = "smiley_spawn_multiplier_clone";
	/**
	 * Sanity value handleSanityDurability saw at the end of the previous player tick. A missing
	 * key means the current value is used, so the first tick refunds nothing.
	 */
	private static final String SANITY_DURABILITY_LAST = "smiley_sanity_durability_last";
	/**
	 * Per-player keys for passive music. The day and night keys hold the day-cycle number whose
	 * slot already played a track, the next-tick key is the cooldown deadline, and the last-track
	 * key stores the track id string so the next pick can avoid it.
	 */
	private static final String PASSIVE_MUSIC_DAY = "smiley_passive_music_day";
	private static final String PASSIVE_MUSIC_NIGHT = "smiley_passive_music_night";
	private static final String PASSIVE_MUSIC_NEXT_TICK = "smiley_passive_music_next_tick";
	private static final String PASSIVE_MUSIC_LAST_TRACK = "smiley_passive_music_last_track";
	/**
	 * Flag attachBreakFrontGoal writes once a mob has been given a BreakFrontBlockGoal or already
	 * had one.
	 */
	private static final String BREAK_FRONT_GOAL_ATTACHED = "smiley_break_front_goal_attached";
	private static final String DAY_PROGRESSION_SPAWN = "smiley_day_progression_spawn";
	/**
	 * Stone-break wraith cat preview flag, and the game tick at which expireStoneWraithCatPreviews
	 * removes that cat. The expiry is set 140 ticks after the spawn.
	 */
	private static final String STONE_WRAITH_CAT_PREVIEW = "smiley_stone_wraith_cat_preview";
	private static final String STONE_WRAITH_CAT_EXPIRE = "smiley_stone_wraith_cat_expire";
	/**
	 * Flag spawnNightPressureMob writes on each mob it places, so isConfigurableSpawnMob will not
	 * multiply it.
	 */
	private static final String DISTANT_NIGHT_SPAWN = "smiley_distant_night_spawn";
	/**
	 * Per-player schedule keys for the timed Smiley previews: a done flag and due tick for the
	 * single first-join screamer, and the next due ticks for the periodic stalker and the periodic
	 * frozen Smiley. A zero value or a missing key means the timer is not armed yet.
	 */
	private static final String FIRST_JOIN_SCREAMER_DONE = "smiley_first_join_screamer_done";
	private static final String FIRST_JOIN_SCREAMER_TICK = "smiley_first_join_screamer_tick";
	private static final String PERIODIC_STALKER_NEXT_TICK = "smiley_periodic_stalker_next_tick";
	private static final String PERIODIC_SMILEY_NEXT_TICK = "smiley_periodic_smiley_next_tick";
	/**
	 * Flag on frozen preview mobs. Their removal is a scheduled task held only in memory, so
	 * onEntityJoin discards any mob carrying this flag that is read back from disk.
	 */
	private static final String TIMED_SCREAMER_PREVIEW = "smiley_timed_screamer_preview";
	/**
	 * Lure cat keys. The owner key holds the UUID of the player the cat was placed for, and only
	 * that player's gaze triggers its grab. The expires key holds the game tick after which
	 * expireWraithCatLures discards the cat.
	 */
	private static final String WRAITH_CAT_LURE_OWNER = "smiley_wraith_cat_lure_owner";
	private static final String WRAITH_CAT_LURE_EXPIRES = "smiley_wraith_cat_lure_expires";
	private static final String TEDDY_VOICE_INDEX = "smiley_teddy_voice_index";
	private static final String SMILING_END_REPLY_COOLDOWN = "smiley_smiling_end_reply_cooldown";
	private static final String SMILING_END_LAST_REPLY = "smiley_smiling_end_last_reply";
	/**
	 * Player position and game tick of the last locator map send, which onPlayerTick uses to
	 * throttle map updates.
	 */
	private static final String LOCATOR_LAST_X = "smiley_locator_last_x";
	private static final String LOCATOR_LAST_Z = "smiley_locator_last_z";
	private static final String LOCATOR_LAST_TICK = "smiley_locator_last_tick";
	private static final long JUMPSCARE_EVENT_INTERVAL_TICKS = 11_200L;
	private static final long FIRST_JOIN_SCREAMER_DELAY_TICKS = 6_000L;
	private static final long PERIODIC_STALKER_INTERVAL_TICKS = 44_000L;
	private static final long PERIODIC_STALKER_RETRY_TICKS = 1_200L;
	private static final long PERIODIC_SMILEY_INTERVAL_TICKS = 12_000L;
	private static final long FOREST_TROLL_INTERVAL_TICKS = 14_000L;
	private static final long FOREST_TROLL_LIFETIME_TICKS = 1_200L;
	private static final int FOREST_TROLL_SPAWN_MIN_DISTANCE = 18;
	private static final int FOREST_TROLL_SPAWN_MAX_DISTANCE = 24;
	private static final long THREAT_SIGN_INTERVAL_TICKS = 9_000L;
	private static final long THREAT_SIGN_RETRY_TICKS = 600L;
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
	private static final int DAY_SPAWN_MIN_DISTANCE = 76;
	private static final int DAY_SPAWN_MAX_DISTANCE = 124;
	private static final int DAY_SPAWN_RADIUS = 128;
	private static final long CINEMATIC_WAKEUP_DELAY_TICKS = 40L;
	private static final long CINEMATIC_TRAGIC_DELAY_TICKS = 8L;
	/**
	 * Delay before the post-close2 startup runs: 5,260 ticks, which at 20 ticks per second is 263
	 * seconds, or 4 minutes 23 seconds.
	 */
	public static final int CLOSE2_FINISH_DELAY_TICKS = 5_260;
	private static final long OBJECTIVE_AFTER_WAKEUP_DELAY_TICKS = 40L;
	private static final String BASE_TRAGIC_ENDING = "smiley_tragic_ending";
	private static final String TRAGIC_DEATH_PENDING = "smiley_tragic_death_pending";
	private static final long NIGHT_PRESSURE_PULSE_TICKS = 80L;
	private static final double NIGHT_MOD_SPAWN_MIN_DISTANCE = 88.0D;
	private static final double NIGHT_PRESSURE_COUNT_RADIUS = 72.0D;
	private static final int NIGHT_PRESSURE_MIN_SPAWN_DISTANCE = 72;
	private static final int NIGHT_PRESSURE_MAX_SPAWN_DISTANCE = 116;
	private static final double NATURAL_NIGHT_MOB_MIN_PLAYER_DISTANCE = 64.0D;
	/**
	 * Jumpscare events, used in rotation. The world data keeps a growing index and floorMod picks
	 * the entry, so index 3 gives the first id again. The chosen id is passed as the event word of
	 * /smileyeventscreamer.
	 */
	private static final String[] JUMPSCARE_EVENT_IDS = new String[]{"DID_GOT_YA1", "DID_GOT_YA2", "Wendigo"};
	/**
	 * Seventeen sign texts. spawnThreatSigns picks one per sign, and signLines wraps each one over
	 * up to four lines of at most 13 characters where the words allow.
	 */
	private static final String[] THREAT_SIGN_MESSAGES = new String[]{"Y0U ARE SEEN", "SMILE FOR THE TREES", "N0 SAFE HOUSE", "WE OWN THIS WORLD", "D0NT TURN AROUND", "YOUR DOOR IS A LIE", "H3 IS CL0S3", "THE SKY TOLD US", "RUN QUIETLY", "Y0UR NAME IS WRITTEN", "THE WALLS LISTEN", "WE WAITED OUTSIDE", "SLEEP LATER", "N0 EXIT", "LOOK BEHIND YOU", "KEEP BREATHING", "THE WORLD SMILES BACK"};
	/**
	 * Entity ids are resolved through the Forge entity registry at each use. The spawn helpers
	 * check the result for null and for being a Mob before they use it.
	 */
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
	/**
	 * Voice lines. Smileynormal mobs rotate through all three, Smiley stalkers alternate between
	 * the first two, and the not-alone line is also the day 1 omen sound.
	 */
	private static final ResourceLocation SMILEY_SOUND_WATCHING = SmileyResourceLocation.of("smiley", "i_ve_been_watching_you2");
	private static final ResourceLocation SMILEY_SOUND_NOT_ALONE = SmileyResourceLocation.of("smiley", "yournotalone");
	private static final ResourceLocation SMILEY_SOUND_BROKEN = SmileyResourceLocation.of("smiley", "broken_smiley");
	private static final ResourceLocation SMILEY_AMBIENT_SCREAMING_ID = SmileyResourceLocation.of("smiley", "smiley_ambient_screaming");
	private static final ResourceLocation PSST_WRAITH_CAT_ID = SmileyResourceLocation.of("smiley", "psst_wraith_cat");
	private static final ResourceLocation SMILEY_SCREAM2_ID = SmileyResourceLocation.of("smiley", "smiley_scream2");
	/**
	 * Passive music tracks. pickPassiveMusic builds the night pool from PASSIVE_NIGHT_MUSIC,
	 * PASSIVE_PEACEFUL_MUSIC, PASSIVE_DAY_MUSIC_3 and PASSIVE_DAY_MUSIC_2. It builds the day pool
	 * from PASSIVE_DAY_MUSIC through PASSIVE_DAY_MUSIC_4, and a preferred track from the other
	 * slot is added as well.
	 */
	private static final ResourceLocation PASSIVE_DAY_MUSIC = SmileyResourceLocation.of("smiley", "passive_music2");
	private static final ResourceLocation PASSIVE_DAY_MUSIC_2 = SmileyResourceLocation.of("smiley", "passive_music4");
	private static final ResourceLocation PASSIVE_DAY_MUSIC_3 = SmileyResourceLocation.of("smiley", "passive_music5");
	private static final ResourceLocation PASSIVE_DAY_MUSIC_4 = SmileyResourceLocation.of("smiley", "passive_music6");
	private static final ResourceLocation PASSIVE_NIGHT_MUSIC = SmileyResourceLocation.of("smiley", "passive_music_3");
	private static final ResourceLocation PASSIVE_PEACEFUL_MUSIC = SmileyResourceLocation.of("smiley", "random_music_peaceful");
	private static final ResourceLocation FOREST_TROLL_SCREAM_APPEAR = SmileyResourceLocation.of("smiley", "forest_troll_scream_appear");
	private static final ResourceLocation FOREST_TROLL_SOUND_1 = SmileyResourceLocation.of("smiley", "forest_troll_livingsound");
	private static final ResourceLocation FOREST_TROLL_SOUND_2 = SmileyResourceLocation.of("smiley", "forest_troll_livingsound2");
	/**
	 * Teddy voice lines, which onRightClickItem plays in this order and then repeats.
	 */
	private static final ResourceLocation TEDDY_FRIEND = SmileyResourceLocation.of("smiley", "will-you-be-my-friend_1");
	private static final ResourceLocation TEDDY_LETS_BE_FRIENDS = SmileyResourceLocation.of("smiley", "let-s-be-friends");
	private static final ResourceLocation TEDDY_LOVE = SmileyResourceLocation.of("smiley", "i-love-you");
	private static final ResourceLocation LOADING_SCREEN_BEGGINING_SOUND = SmileyResourceLocation.of("smiley", "loading_screen_beggining");
	/**
	 * Persistent-data flag that makes onLivingHurt cancel all damage to the mob. spawnEventSmiley
	 * sets it on the world-claim and holding-player Smileys.
	 */
	private static final String EVENT_SMILEY_INVULNERABLE = "smiley_event_invulnerable";
	/**
	 * Tags that mark the two event Smileys. Their events live in the in-memory WORLD_CLAIM_EVENTS
	 * map, so a tagged Smiley read back from disk has no event driving it, and onEntityJoin
	 * discards it.
	 */
	private static final String WORLD_CLAIM_SMILEY = "smiley_world_claim_event";
	private static final String HOLDING_PLAYER_SMILEY = "smiley_holding_player_event";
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
 * In-memory ids of event-spawned trolls, per dimension. The ids are not saved, which is why
 * cleanup also scans near players.
 */
	// Entity ids of the temporary forest trolls, per dimension
	private static final Map<ResourceKey<Level>, Set<Integer>> TEMP_FOREST_TROLLS = new HashMap<>();
	/**
	 * In-memory voice timers keyed by mob UUID. A cooldown entry is the game tick before which
	 * that mob stays quiet. An index entry counts the lines already played and selects the next
	 * line by modulo. Entries last only as long as the server process.
	 */
	private static final Map<UUID, Long> SMILEY_VOICE_COOLDOWN = new HashMap<>();
	private static final Map<UUID, Integer> SMILEY_VOICE_INDEX = new HashMap<>();
	private static final Map<UUID, Long> STALKER_VOICE_COOLDOWN = new HashMap<>();
	private static final Map<UUID, Integer> STALKER_VOICE_INDEX = new HashMap<>();
	private static final Map<UUID, Long> FOREST_TROLL_VOICE_COOLDOWN = new HashMap<>();
    // Active world-claim / holding events, kept per dimension.
	private static final Map<ResourceKey<Level>, List<WorldClaimEvent>> WORLD_CLAIM_EVENTS = new HashMap<>();

	/**
	 * Private constructor, since all members are static.
	 */
	private SmileyExpansionGameplayEvents() {
	}

	/**
	 * Runs the post-close2 startup 5,260 ticks later. The task looks the player up again by UUID,
	 * because a respawn or relog can replace the object held now, and it does nothing if the
	 * player is gone or dead. On a first wake-up, queueWorldWakeupIfNeeded queues the objective 40
	 * ticks out. The call at the end then offers 20 ticks, and because the queue keeps the earlier
	 * tick, the objective shows after 20.
	 */
	public static void schedulePostClose2Startup(ServerPlayer player) {
		if (player == null || player.m_20194_() == null) {
			return;
		}
		UUID playerId = player.m_20148_();
		MinecraftServer server = player.m_20194_();
		InjectedServerScheduler.schedule(server, CLOSE2_FINISH_DELAY_TICKS, () -> {
			ServerPlayer current = server.m_6846_().m_11259_(playerId);
			if (current == null || !current.m_6084_()) {
				return;
			}
			queueWorldWakeupIfNeeded(current);
			if (PlayerPersistedData.getBoolean(current, "smiley_world_wakeup_completed")) {
				queueObjectiveBreakTreeIfNeeded(current, current.m_284548_().m_46467_() + 20L);
			}
		});
	}

	/**
	 * Runs the world event schedule at the end phase of each server-side level tick, for the one
	 * dimension the key check admits. Tick strides spread the work. Multiples of 100 try the large
	 * once-only events, and multiples of 20 drive the waves and jumpscares. The offset strides put
	 * stalker voices on ticks 15, 35 and so on, and target enforcement on ticks 30, 70 and so on,
	 * away from the other 20- and 40-tick jobs.
	 */
	@SubscribeEvent
	public static void onLevelTick(TickEvent.LevelTickEvent event) {
		if (event.phase != TickEvent.Phase.END || event.level.f_46443_ || !(event.level instanceof ServerLevel level) || level.m_46472_() != Level.f_46428_) {
			return;
		}
		long now = level.m_46467_();
		AgentPeterWorldData data = AgentPeterWorldData.get(level);
		// Runs every tick because world-claim and holding events steer the player's view and
		// position each tick.
		handleWorldClaimEvents(level, now);
		// Called every tick, but it acts only during the first 21 ticks of each day cycle, and
		// once per day.
		tryAnnounceDay(level, data);
		if (now % 100L == 0L) {
			tryGeneratePeterEvent(level, data);
			tryCompleteTranquilityEnding(level, data);
			trySpawnForestTroll(level, data);
			tryRunThreatSignEvent(level, data, now);
			tryRunHoldingPlayerEvent(level, data, now);
		}
		// These run every tick but gate themselves. Night start fires in a short window, passive
		// music checks its own 100-tick stride, and the omen and mammoth routines read their own
		// timers.
		tryPlayNightStart(level, data);
		tryPlayPassiveMusic(level);
		handleEarlyWraithCatLure(level, data);
		handleSlowDayOmenEvents(level, data);
		trySpawnDayTwoMammoth(level, data);
		if (now % 20L == 0L) {
			tryRunPeterAuxiliaryWaves(level, data);
			tryRunJumpscareEvent(level, data);
		}
		if (now % 100L == 0L) {
			// Runs on the same 100-tick beat as trySpawnForestTroll, so a troll whose expiry has
			// passed is discarded here as well as by its own scheduled task.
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
		if ((now + 5L) % 20L == 0L) {
			handleSmileyStalkerVoices(level);
		}
		if ((now + 10L) % 40L == 0L) {
			enforcePlayerOnlyTargets(level);
		}
		if (now % 20L == 0L) {
			expireStoneWraithCatPreviews(level);
			expireWraithCatLures(level);
		}
	}

	/**
	 * Runs the per-player systems in a fixed order at the end phase of each server player's tick.
	 * Agent David state comes first and the sanity refund second, so the refund sees any extra
	 * loss David's multiplier just applied. Then come wraith proximity, queued cinematics, timed
	 * Smiley events every 20 of the player's own ticks, lure gaze checks and the locator refresh.
	 */
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
			return;
		}
		handleAgentDavidState(player);
		handleSanityDurability(player);
		handleWraithProximity(player);
		handleQueuedCinematics(player);
		if (player.f_19797_ % 20 == 0) {
			handleTimedSmileyEvents(player);
		}
		handleWraithCatLureLook(player);
		// Checked every 40 player ticks while a locator map is in either hand. The map is resent
		// if 240 ticks have passed since the last send, or if the player moved at least 48 blocks
		// by x distance plus z distance. Example: last send at (0, 0) and the player now at (30,
		// 20) gives 30 + 20 = 50, so the map is sent and the new spot and tick are stored.
		if (player.f_19797_ % 40 == 0 && isHoldingLocatorMap(player)) {
			CompoundTag data = PlayerPersistedData.get(player);
			long now = player.m_284548_().m_46467_();
			int x = player.m_146903_();
			int z = player.m_146907_();
			int lastX = data.m_128451_(LOCATOR_LAST_X);
			int lastZ = data.m_128451_(LOCATOR_LAST_Z);
			long lastTick = data.m_128454_(LOCATOR_LAST_TICK);
			if (now - lastTick >= 240L || Math.abs(x - lastX) + Math.abs(z - lastZ) >= 48) {
				AgentPeterLocatorItem.sendMapData(player);
				data.m_128405_(LOCATOR_LAST_X, x);
				data.m_128405_(LOCATOR_LAST_Z, z);
				data.m_128356_(LOCATOR_LAST_TICK, now);
			}
		}
	}

	/**
	 * Left-clicking the giant ice block passes the hit and the held stack to its block entity's
	 * damage method, then cancels the event. Other blocks, or a missing or different block entity,
	 * pass through untouched.
	 */
	@SubscribeEvent
	public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
		if (event.getLevel().f_46443_ || !(event.getLevel() instanceof ServerLevel level) || !level.m_8055_(event.getPos()).m_60713_(SmileyExpansionContent.GIANT_ICE_BLOCK)) {
			return;
		}
		BlockEntity blockEntity = level.m_7702_(event.getPos());
		if (blockEntity instanceof GiantIceBlockBlockEntity giantIce) {
			giantIce.damage(event.getEntity(), event.getItemStack());
			event.setCanceled(true);
		}
	}

	/**
	 * When a server player breaks a block in the tag this checks, a stone wraith cat preview may
	 * appear at the broken spot. trySpawnStoneWraithCat applies the world-wide cooldown.
	 */
	@SubscribeEvent
	public static void onStoneBlockBreak(BlockEvent.BreakEvent event) {
		if (!(event.getPlayer() instanceof ServerPlayer player) || !(player.m_9236_() instanceof ServerLevel level) || !event.getState().m_204336_(BlockTags.f_13061_)) {
			return;
		}
		trySpawnStoneWraithCat(level, player, event.getPos());
	}

	@SubscribeEvent
	public static void onPickup(EntityItemPickupEvent event) {
	}

	private static final String TEDDY_VOICE_INDEX_TAG = "smiley_teddy_voice_index";
	/**
	 * Each server-side right-click with the teddy plays the next of three voice lines at the
	 * player and advances a per-player counter kept in persisted data. Example: counts 0, 1, 2 and
	 * 3 play friend, let's be friends, love, then friend again.
	 */
	@SubscribeEvent
	public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
		if (event.getLevel().isClientSide())
			return;
		if (event.getItemStack().getItem() != SmileyModItems.TEDDY.get())
			return;
		Player player = event.getEntity();
		CompoundTag data = PlayerPersistedData.get(player);
		int index = data.getInt(TEDDY_VOICE_INDEX_TAG);
		// Cycles through the teddy's voice lines on each use
		ResourceLocation soundId = switch (index % 3) {
			case 0 -> TEDDY_FRIEND;
			case 1 -> TEDDY_LETS_BE_FRIENDS;
			default -> TEDDY_LOVE;
		};
		SoundEvent sound = SmileyExpansionContent.sound(soundId);
		event.getLevel().playSound(null, player.blockPosition(), sound, SoundSource.PLAYERS, 1.0F, 1.0F);
		data.putInt(TEDDY_VOICE_INDEX_TAG, index + 1);
	}
	/**
	 * On every player clone, the compound under the persisted key is copied from the old player
	 * onto the new one. Using copy() gives the new player its own compound, so the data under that
	 * key carries over to the new player object whatever caused the clone.
	 */
	@SubscribeEvent
	public static void onClone(PlayerEvent.Clone event) {
		CompoundTag original = event.getOriginal().getPersistentData().getCompound(Player.PERSISTED_NBT_TAG).copy();
		event.getEntity().getPersistentData().put(Player.PERSISTED_NBT_TAG, original);
	}
	/**
	 * On login the player gets a locator map if one is missing, plus the Agent David loadout and
	 * sync. Once a Smiley gamemode is chosen for the level, the wake-up is marked done (which
	 * queues the objective the first time) and the per-player timed events are armed. The
	 * objective is then queued 40 ticks out, but the queue keeps the earliest tick, so this
	 * changes nothing if one is already due sooner.
	 */
	@SubscribeEvent
	public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		ensureLocatorMap(player);
		AgentDavidSystem.ensureEquippedLoadout(player);
		AgentDavidSystem.sync(player);
		if (SmileyGamemodeHooks.hasSelectedGamemode(player.serverLevel())) {
			queueWorldWakeupIfNeeded(player);
			scheduleTimedSmileyEvents(player);
			if (PlayerPersistedData.getBoolean(player, "smiley_world_wakeup_completed"))
				queueObjectiveBreakTreeIfNeeded(player, player.serverLevel().getGameTime() + 40L);
		}
	}
	/**
	 * Respawn repeats the locator and Agent David setup for the respawned player object.
	 */
	@SubscribeEvent
	public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		ensureLocatorMap(player);
		AgentDavidSystem.ensureEquippedLoadout(player);
		AgentDavidSystem.sync(player);
	}
	/**
	 * In a chosen gamemode, the first bed use at night shows a frozen freak by the bed instead of
	 * sleep. A non-null result status means another handler has already decided the outcome, so
	 * this handler leaves it alone. Only a successful preview sets the world flag and
	 * OTHER_PROBLEM, which stops the sleep. If the preview fails, the player may sleep, and a
	 * later night tries again.
	 */
	@SubscribeEvent
	public static void onPlayerSleepInBed(PlayerSleepInBedEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player) || !(player.level() instanceof ServerLevel level))
			return;
		if (!SmileyGamemodeHooks.hasSelectedGamemode(level) || event.getResultStatus() != null)
			return;
		if (!isNightTime(level))
			return;
		AgentPeterWorldData data = AgentPeterWorldData.get(level);
		if (data.isSleepFreakShown())
			return;
		BlockPos bedPos = event.getPos();
		if (bedPos == null || !(level.getBlockState(bedPos).getBlock() instanceof BedBlock))
			return;
		if (spawnSleepFreakPreview(level, player, bedPos)) {
			data.setSleepFreakShown(true);
			event.setResult(Player.BedSleepingProblem.OTHER_PROBLEM);
		}
	}
	/**
	 * Breaking any log completes the break-a-tree objective for that player, once.
	 * queueObjectiveBreakTreeIfNeeded and showObjectiveBreakTreeIfNeeded check this same flag
	 * before queueing or showing the announcement.
	 */
	@SubscribeEvent
	public static void onBlockBreak(BlockEvent.BreakEvent event) {
		if (!(event.getPlayer() instanceof ServerPlayer player) || !(event.getLevel() instanceof ServerLevel level))
			return;
		if (!level.getBlockState(event.getPos()).is(BlockTags.LOGS))
			return;
		if (PlayerPersistedData.getBoolean(player, "smiley_objective_break_tree_done")) {
			return;
		}
		PlayerPersistedData.putBoolean(player, "smiley_objective_break_tree_done", true);
	}
	/**
	 * A player death in a chosen gamemode records a death in world data, which blocks the
	 * tranquility ending from then on. It also queues the tragic ending for every online player
	 * unless an ending has already started or finished.
	 */
	@SubscribeEvent
	public static void onLivingDeath(LivingDeathEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player) || player.level().isClientSide)
			return;
		if (!SmileyGamemodeHooks.hasSelectedGamemode(player.serverLevel()))
			return;
		AgentPeterWorldData data = AgentPeterWorldData.get(player.serverLevel());
		data.setPlayerDeathRecorded(true);
		if (!data.isTranquilityEndingCompleted() && !data.isTragicEndingStarted() && !data.isTragicEndingCompleted())
			queueTragicEndingForAll(player);
	}
	/**
	 * While Agent David's gear is equipped, tossing a protected item is cancelled. Other items
	 * toss normally, and nothing is checked for players without the gear.
	 */
	@SubscribeEvent
	public static void onItemToss(ItemTossEvent event) {
		if (!AgentDavidSystem.isEquipped(event.getPlayer()))
			return;
		if (AgentDavidSystem.isProtectedItem(event.getEntity().getItem()))
			event.setCanceled(true);
	}
	/**
	 * Agent Peter always drops 50 scrap. Other smiley-namespace mobs that pass
	 * shouldDropNaturalScrap drop 3 + nextInt(3), so 3, 4 or 5. For a dying player wearing Agent
	 * David's gear, protected items are removed from the drops.
	 */
	@SubscribeEvent
	public static void onLivingDrops(LivingDropsEvent event) {
		if (event.getEntity() instanceof AgentPeterEntity) {
			addScrapDrop(event, 50);
		} else if (event.getEntity() instanceof Mob mob && shouldDropNaturalScrap(mob)) {
			addScrapDrop(event, 3 + mob.getRandom().nextInt(3));
		}
		if (event.getEntity() instanceof ServerPlayer player && AgentDavidSystem.isEquipped(player)) {
			event.getDrops().removeIf(drop -> AgentDavidSystem.isProtectedItem(drop.getItem()));
		}
	}
	/**
	 * Sets up each entity as it joins a server level. The early branches return for frozen
	 * previews, Smiling End forms and preview cats. Other mobs get speed and follow-range tuning,
	 * the spawn multiplier on fresh spawns, a BreakFrontBlockGoal where allowed, and type-specific
	 * setup. Order matters: the follow range written here is later capped by tuneForestTroll and
	 * tuneDissolver.
	 */
	@SubscribeEvent
	public static void onEntityJoin(EntityJoinLevelEvent event) {
		if (event.getLevel().isClientSide())
			return;
		// Frozen previews and event smileys read back from disk have lost their in-memory
		// removal, so they are discarded as they join.
		CompoundTag joinData = event.getEntity().getPersistentData();
		if (event.loadedFromDisk() && (joinData.getBoolean(TIMED_SCREAMER_PREVIEW) || joinData.getBoolean(WORLD_CLAIM_SMILEY) || joinData.getBoolean(HOLDING_PLAYER_SMILEY))) {
			event.getEntity().discard();
			return;
		}
		// The hold-player event's Smiling End is kept as it is, and one carrying the hi-event spawn
		// tag is kept frozen in place. Any other instance is discarded as it joins.
		if (event.getEntity() instanceof TheSmilingEndEntity smilingEnd) {
			if (smilingEnd.getPersistentData().getBoolean("smiley_holdplayer_event"))
				return;
			if (!smilingEnd.getPersistentData().getBoolean(SmilingEndSystem.getHiEventSpawnTag())) {
				smilingEnd.discard();
				return;
			}
			smilingEnd.setNoAi(true);
			smilingEnd.setInvulnerable(true);
			smilingEnd.setNoGravity(true);
			return;
		}
		// A joining final form is kept persistent and tagged. isLagLimitedModMob and
		// shouldGainBreakFrontGoal look for this tag as well as the class.
		if (event.getEntity() instanceof SmilingEndFinalFormEntity finalForm) {
			finalForm.setPersistenceRequired();
			finalForm.getPersistentData().putBoolean("smiley_final_form", true);
			return;
		}
		// A stone-break preview cat is frozen again on every join, including loads from disk, and
		// its target is cleared.
		if (event.getEntity() instanceof WraithCatEntity previewCat && previewCat.getPersistentData().getBoolean("smiley_stone_wraith_cat_preview")) {
			previewCat.setPersistenceRequired();
			previewCat.setNoAi(true);
			previewCat.setInvulnerable(true);
			previewCat.setNoGravity(true);
			previewCat.setTarget(null);
			return;
		}
		// Every joining Mob first gets speed caps and then a follow range: 120 for Agent Peter, 60
		// for any other smiley-namespace type, and no change for other mobs.
		if (event.getEntity() instanceof Mob mob) {
			tuneNightMobAttributes(mob);
			ResourceLocation typeId = ForgeRegistries.ENTITY_TYPES.getKey(mob.getType());
			double followRangeTarget = event.getEntity() instanceof AgentPeterEntity ? 120.0D
					: typeId != null && "smiley".equals(typeId.getNamespace()) ? 60.0D : 0.0D;
			if (followRangeTarget > 0.0D) {
				AttributeInstance followRange = mob.getAttribute(Attributes.FOLLOW_RANGE);
				if (followRange != null)
					followRange.setBaseValue(followRangeTarget);
			}
		}
		// Minis not produced by a split are discarded, so only split-spawned minis stay in the
		// world.
		if (event.getEntity() instanceof MiniArachnoseekerEntity mini && !mini.getPersistentData().getBoolean("smiley_split_spawn")) {
			mini.discard();
			return;
		}
		// Only fresh spawns reach the multiplier. A true result means the multiplier discarded
		// this mob, so the rest of the setup is skipped for it.
		if (!event.loadedFromDisk() && event.getLevel() instanceof ServerLevel level && event.getEntity() instanceof Mob spawnedMob && applyConfiguredSpawnMultiplier(level, spawnedMob)) {
			return;
		}
		// Gives qualifying mobs the block-breaking goal. The type branches below may call
		// attachBreakFrontGoal again, and that call checks for an existing goal first.
		if (event.getEntity() instanceof Mob breakFrontMob && shouldGainBreakFrontGoal(breakFrontMob)) {
			attachBreakFrontGoal(breakFrontMob);
		}
		// Every Smileynormal gets the freak texture and a base max health of 30. Health is reset
		// to 30 only when the base differs by more than 0.01, so a mob already at 30 keeps its
		// current health across loads.
		if (event.getEntity() instanceof SmileynormalEntity smiley) {
			smiley.setTexture("smiling_freak_textures_model");
			AttributeInstance maxHealth = smiley.getAttribute(Attributes.MAX_HEALTH);
			if (maxHealth != null && Math.abs(maxHealth.getBaseValue() - 30.0D) > 0.01D) {
				maxHealth.setBaseValue(30.0D);
				smiley.setHealth(30.0F);
			}
			attachBreakFrontGoal(smiley);
		} else if (event.getEntity() instanceof SmileyStalkerEntity stalker) {
			stalker.setTexture("smiley_stalker_smiley");
			stalker.setNoGravity(true);
			attachBreakFrontGoal(stalker);
		} else if (event.getEntity() instanceof DevilHandEntity hand) {
			hand.getPersistentData().putLong("smiley_hand_texture_toggle", 0L);
			hand.setTexture("hand_textures");
		} else if (event.getEntity() instanceof ForestTrollEntity troll) {
			troll.setNoGravity(true);
			if (troll.getPersistentData().contains("smiley_forest_troll_expire")) {
				troll.setPersistenceRequired();
			}
			tuneForestTroll(troll);
		} else if (event.getEntity() instanceof TheDissolverEntity dissolver) {
			tuneDissolver(dissolver);
		} else if (event.getEntity() instanceof ArachnoseekerEntity arachnoseeker) {
			arachnoseeker.refreshDimensions();
			attachBreakFrontGoal(arachnoseeker);
		} else if (event.getEntity() instanceof FloatingEyeEntity floatingEye) {
			attachBreakFrontGoal(floatingEye);
		} else if (event.getEntity() instanceof WraithEntity wraith && event.getLevel() instanceof ServerLevel wraithLevel && WraithSanityHooks.isSanityWraith(wraith)) {
			attachBreakFrontGoal(wraith);
			ServerPlayer owner = WraithSanityHooks.getTrackedPlayer(wraithLevel, wraith);
			if (owner == null || SanitySystem.getSanity(owner) > 25.0F) {
				return;
			}
			if (wraith.distanceTo(owner) >= 34.0F) {
				return;
			}
			// Relocates a wraith that joins too close to a low-sanity player to the surface 88 blocks away
			Vec3 away = wraith.position().subtract(owner.position()).multiply(1.0D, 0.0D, 1.0D);
			// A wraith standing on the player's column has no direction to push along, so it is
			// sent behind the player's facing instead. The target spot is one block above the
			// heightmap height at the target column.
			if (away.lengthSqr() < 0.001D) {
				away = Vec3.directionFromRotation(0.0F, owner.getYRot()).scale(-1.0D);
			} else {
				away = away.normalize();
			}
			BlockPos pos = wraithLevel.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BlockPos.containing(owner.position().add(away.scale(88.0D)))).above();
			wraith.moveTo(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D, wraith.getYRot(), wraith.getXRot());
		} else if (event.getEntity() instanceof Mob ratMob && RAT_MONSTER_ENTITY_ID.equals(ForgeRegistries.ENTITY_TYPES.getKey(ratMob.getType()))) {
			ensureRatMonsterAggression(ratMob);
		}
	}
	
	/**
	 * Denies the placement check for smiley mobs that must not spawn naturally at this time; see
	 * shouldBlockUnmanagedNaturalSpawn.
	 */
	@SubscribeEvent
	public static void onSpawnPlacementCheck(MobSpawnEvent.SpawnPlacementCheck event) {
		ResourceLocation typeId = ForgeRegistries.ENTITY_TYPES.getKey(event.getEntityType());
		if (shouldBlockUnmanagedNaturalSpawn(event.getLevel(), event.getSpawnType(), typeId)) {
			event.setResult(Event.Result.DENY);
		}
	}
	/**
	 * At the position check the same rule applies, plus the 64-block distance rule for night-only
	 * mobs, tested at the mob's own coordinates.
	 */
	@SubscribeEvent
	public static void onPositionCheck(MobSpawnEvent.PositionCheck event) {
		Mob mob = event.getEntity();
		ResourceLocation typeId = ForgeRegistries.ENTITY_TYPES.getKey(mob.getType());
		if (shouldBlockUnmanagedNaturalSpawn(event.getLevel(), event.getSpawnType(), typeId)
				|| shouldBlockCloseNaturalSpawn(event.getLevel(), event.getSpawnType(), typeId, mob.getX(), mob.getY(), mob.getZ())) {
			event.setResult(Event.Result.DENY);
		}
	}
	/**
	 * Runs both rules once more at finalize and cancels the spawn when either one blocks it.
	 * Unlike the two events above, this one cancels instead of setting a DENY result.
	 */
	@SubscribeEvent
	public static void onFinalizeMobSpawn(MobSpawnEvent.FinalizeSpawn event) {
		Mob mob = event.getEntity();
		ResourceLocation typeId = ForgeRegistries.ENTITY_TYPES.getKey(mob.getType());
		if (shouldBlockUnmanagedNaturalSpawn(event.getLevel(), event.getSpawnType(), typeId)
				|| shouldBlockCloseNaturalSpawn(event.getLevel(), event.getSpawnType(), typeId, mob.getX(), mob.getY(), mob.getZ())) {
			event.setSpawnCancelled(true);
		}
	}
	/**
	 * Event Smileys tagged invulnerable take no damage at all. A hurt Smileynormal resets to its
	 * base texture and an empty animation. Damage from a smiley or smileynormal entity is capped
	 * at 8: a 12-point hit becomes 8, and a 5-point hit is left alone.
	 */
	@SubscribeEvent
	public static void onLivingHurt(LivingHurtEvent event) {
		if (event.getEntity().getPersistentData().getBoolean("smiley_event_invulnerable")) {
			event.setCanceled(true);
			event.setAmount(0.0F);
			return;
		}
		if (event.getEntity() instanceof SmileynormalEntity smiley) {
			smiley.setTexture("smiling_freak_textures_model");
			smiley.setAnimation("empty");
		}
		Entity sourceEntity = event.getSource().getEntity();
		if (sourceEntity != null) {
			ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(sourceEntity.getType());
			if (id != null && "smiley".equals(id.getNamespace()) && ("smiley".equals(id.getPath()) || "smileynormal".equals(id.getPath())) && event.getAmount() > 8.0F) {
				event.setAmount(8.0F);
			}
		}
	}
	
	
	
	/**
	 * Two chat words unlock once-per-world rewards. The text is lower-cased and trimmed, then
	 * matched anywhere in the message, so the first player to say a word claims its reward for the
	 * whole world. The claim flag is set before the item is given.
	 */
	@SubscribeEvent
	public static void onServerChat(ServerChatEvent event) {
		ServerPlayer player = event.getPlayer();
		String raw = event.getRawText();
		if (raw == null || raw.isBlank())
			return;
		String message = raw.toLowerCase(Locale.ROOT).trim();
		ServerLevel level = player.serverLevel();
		AgentPeterWorldData data = AgentPeterWorldData.get(level);
		if (message.contains("smellzzy") && !data.isTacoBellSecretClaimed()) {
			data.setTacoBellSecretClaimed(true);
			// A full stack of 64. If the inventory cannot take all of it, the stack is dropped at
			// the player.
			ItemStack tacos = new ItemStack(SmileyExpansionContent.TACO_BELL, 64);
			if (!player.getInventory().add(tacos)) {
				player.drop(tacos, false);
			}
		}
		if (message.contains("nebdy") && !data.isNebdySecretClaimed()) {
			data.setNebdySecretClaimed(true);
			// A painting item whose entity tag sets the variant id, renamed for display.
			ItemStack reward = new ItemStack(Items.PAINTING);
			reward.getOrCreateTagElement("EntityTag").putString("variant", "smiley:nebdy");
			reward.setHoverName(Component.literal("Nebdy Frame"));
			if (!player.getInventory().add(reward)) {
				player.drop(reward, false);
			}
			player.sendSystemMessage(Component.literal("secret").withStyle(ChatFormatting.DARK_PURPLE));
		}
	}
	/**
	 * Registers the injected commands first, then this file's commands at permission level 2, then
	 * the config command tree.
	 */
	@SubscribeEvent
	public static void onRegisterCommands(RegisterCommandsEvent event) {
		InjectedCommandHooks.onRegisterCommands(event);
		CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
		// The same troll subcommands under three spellings.
		registerForestTrollCommand(dispatcher, "forest_troll");
		registerForestTrollCommand(dispatcher, "forestroll");
		registerForestTrollCommand(dispatcher, "foresttroll");
		// Reports the time until the next jumpscare event and which event comes next.
		dispatcher.register(Commands.literal("smiley_jumpscare_event_timer")
				.requires(source -> source.hasPermission(2))
				.executes(SmileyExpansionGameplayEvents::runJumpscareTimerCommand));
		// Run by tryRunJumpscareEvent: each target gets the jumpscare overlay for the event.
		dispatcher.register(Commands.literal("smileyeventscreamer")
				.requires(source -> source.hasPermission(2))
				.then(Commands.argument("targets", EntityArgument.players())
						.then(Commands.argument("event", StringArgumentType.word())
								.executes(SmileyExpansionGameplayEvents::runEventScreamerCommand))));
		// Reports Agent Peter's spawn state. The three commands after it force threat signs, the
		// world-claim event and the holding event on the calling player.
		dispatcher.register(Commands.literal("agentpeter")
				.requires(source -> source.hasPermission(2))
				.executes(SmileyExpansionGameplayEvents::runAgentPeterTimerCommand));
		dispatcher.register(Commands.literal("threat_signs")
				.requires(source -> source.hasPermission(2))
				.executes(SmileyExpansionGameplayEvents::runThreatSignsCommand));
		dispatcher.register(Commands.literal("smiley_world")
				.requires(source -> source.hasPermission(2))
				.executes(SmileyExpansionGameplayEvents::runSmileyWorldCommand));
		dispatcher.register(Commands.literal("holdingplayer")
				.requires(source -> source.hasPermission(2))
				.executes(SmileyExpansionGameplayEvents::runHoldingPlayerCommand));
		dispatcher.register(Commands.literal("holding_player")
				.requires(source -> source.hasPermission(2))
				.executes(SmileyExpansionGameplayEvents::runHoldingPlayerCommand));
		// Anyone may open or show the config; changing it needs level 2 permission or the
		// single-player owner. Brigadier rejects music multipliers outside 0.25–4 and spawn
		// multipliers outside 0.25–2.5.
		dispatcher.register(Commands.literal("smileyconfig")
				.executes(SmileyExpansionGameplayEvents::runSmileyConfigGuiCommand)
				.then(Commands.literal("gui")
						.executes(SmileyExpansionGameplayEvents::runSmileyConfigGuiCommand))
				.then(Commands.literal("show")
						.executes(SmileyExpansionGameplayEvents::runSmileyConfigShowCommand))
				.then(Commands.literal("reset")
						.requires(SmileyExpansionGameplayEvents::canChangeSmileyConfig)
						.executes(SmileyExpansionGameplayEvents::runSmileyConfigResetCommand))
				.then(Commands.literal("music")
						.requires(SmileyExpansionGameplayEvents::canChangeSmileyConfig)
						.then(Commands.literal("frequency")
								.then(Commands.argument("multiplier", DoubleArgumentType.doubleArg(0.25D, 4.0D))
										.executes(SmileyExpansionGameplayEvents::runSmileyMusicFrequencyCommand)))
						.then(Commands.literal("preference")
								.then(Commands.argument("track", StringArgumentType.word())
										.then(Commands.argument("enabled", BoolArgumentType.bool())
												.executes(SmileyExpansionGameplayEvents::runSmileyMusicPreferenceCommand)))))
				.then(Commands.literal("spawns")
						.requires(SmileyExpansionGameplayEvents::canChangeSmileyConfig)
						.then(Commands.literal("multiplier")
								.then(Commands.argument("multiplier", DoubleArgumentType.doubleArg(0.25D, 2.5D))
										.executes(SmileyExpansionGameplayEvents::runSmileySpawnMultiplierCommand)))));
	}

	/**
	 * Serves as the Brigadier requirement on reset, music and spawns, so sources that fail it do
	 * not see those branches.
	 */
	private static boolean canChangeSmileyConfig(CommandSourceStack source) {
		return source.hasPermission(2) || source.m_81373_() instanceof ServerPlayer player && source.m_81377_().m_7779_(player.m_36316_());
	}

/**
 * Builds one alias of the troll command. The alias itself has no executes, so only its spawn,
 * timer and target children run anything.
 */
private static void registerForestTrollCommand(CommandDispatcher<CommandSourceStack> dispatcher, String name) {
    dispatcher.register(Commands.m_82127_(name)
        .requires(source -> source.m_6761_(2))
        .then(Commands.m_82127_("spawn").executes(SmileyExpansionGameplayEvents::runForestTrollSpawnCommand))
        .then(Commands.m_82127_("timer").executes(SmileyExpansionGameplayEvents::runForestTrollTimerCommand))
        .then(Commands.m_82127_("target").executes(SmileyExpansionGameplayEvents::runForestTrollTargetCommand)));
}


    /**
     * Places Agent Peter's ice cube, once per world. The ready tick defaults to game tick 20,000
     * on the first call, and any failure along the way sets it 600 ticks out. Because this runs
     * every 100 ticks, a ready tick of 1,250 is acted on at 1,300.
     */
    private static void tryGeneratePeterEvent(ServerLevel level, AgentPeterWorldData data) {
        if (data.isGenerated() || data.isDefeated()) return;
        if (level.m_6907_().isEmpty()) return;

        if (data.getPeterSpawnReadyTick() <= 0L) {
            data.setPeterSpawnReadyTick(20000L);
        }
        if (level.m_46467_() < data.getPeterSpawnReadyTick()) return;

        AgentPeterIceCubeEntity cube = (AgentPeterIceCubeEntity) SmileyExpansionContent.AGENT_PETER_ICE_CUBE.m_20615_(level);
        if (cube == null) {
            data.setPeterSpawnReadyTick(level.m_46467_() + 600L);
            return;
        }

        // The first player in the level's list is the anchor, and the search band around that
        // player comes from the configured spawn distance.
        ServerPlayer target = level.m_6907_().get(0);
        BlockPos cubePos = findAgentPeterCubeSpawnPosition(
                level,
                target,
                SmileyExpansionConfig.COMMON.agentPeterSpawnDistance.get(),
                cube
        );
        if (cubePos == null) {
            data.setPeterSpawnReadyTick(level.m_46467_() + 600L);
            return;
        }

        // The cube is repositioned here with a fresh random yaw on the block the search returned.
        cube.m_7678_(cubePos.m_123341_() + 0.5D, cubePos.m_123342_(), cubePos.m_123343_() + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
        if (!level.m_45786_(cube)) {
            data.setPeterSpawnReadyTick(level.m_46467_() + 600L);
            return;
        }

        if (!level.m_7967_(cube)) {
            data.setPeterSpawnReadyTick(level.m_46467_() + 600L);
            return;
        }

        // On success, the loading sound plays from the cube position, and each player gets a
        // 120-tick announcement and a fresh locator map.
        playAmbientForAll(level, cubePos, LOADING_SCREEN_BEGGINING_SOUND, 1F, 1F);
        for (ServerPlayer player : level.m_6907_()) {
            SmileyExpansionNetwork.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new AnnouncementPacket("AGENT PETER HAS SPAWNED", "", 120)
            );
            AgentPeterLocatorItem.sendMapData(player);
        }

        // The generated flag stops later calls, -1 clears the ready tick, and the troll schedule
        // starts 14,000 ticks after the cube spawn.
        data.setGenerated(true);
        data.setPeterSpawnReadyTick(-1L);
        data.setSpawnPos(cubePos);
        data.setNextForestTrollSpawnTick(level.m_46467_() + 14000L);
    }

    /**
     * Announces each day once, during the first 21 ticks of its cycle. day counts from 1 and the
     * text shows day - 1: a day time of 48,010 gives day 3, tick 10 within the day, and "Day 2".
     * Day 0 is not reported to the survival stats. If the clock jumps past tick 20 of a day, that
     * day's announcement is skipped.
     */
    private static void tryAnnounceDay(ServerLevel level, AgentPeterWorldData data) {
        if (level.m_6907_().isEmpty()) return;
        long day = (level.m_46468_() / 24000L) + 1L; // day 1 => displayDay 0
        long displayDay = day - 1L;
        long dayTick = level.m_46468_() % 24000L;
        if (dayTick > 20L || data.getDayAnnouncementDay() == day) return;

        data.setDayAnnouncementDay(day);
        Component message = Component.m_237113_("Day " + displayDay);
        for (ServerPlayer player : level.m_6907_()) {
            player.m_5661_(message, true);
            if (displayDay > 0L) {
                GlobalEndingStatsReporter.reportSurvival(player, false);
            }
        }
        // The sound plays once, at the first player's block position, not at each player.
        playAmbientForAll(
                level,
                level.m_6907_().get(0).m_20183_(),
                SmileyExpansionContent.DAY_ANNOUNCEMENT_ID,
                1F,
                1F
        );
    }

    /**
     * Plays the night-start noise at each player once per day cycle, during day ticks 13,000 to
     * 13,020. The stored completed-day count stops repeats inside that window.
     */
    private static void tryPlayNightStart(ServerLevel level, AgentPeterWorldData data) {
        long completedDays = level.m_46468_() / 24000L;
        long dayTick = level.m_46468_() % 24000L;
        if (dayTick < 13000L || dayTick > 13020L || data.getNightStartedDay() == completedDays) return;

        data.setNightStartedDay(completedDays);
        for (ServerPlayer player : level.m_6907_()) {
            level.m_5594_(
                    null,
                    player.m_20183_(),
                    SmileyExpansionContent.sound(SmileyExpansionContent.NIGHT_STARTED_NOISE1_ID),
                    SoundSource.AMBIENT,
                    1.1F,
                    1F
            );
        }
    }

    /**
     * Per-player passive music. Nothing plays while Agent Peter is active, or during day ticks
     * 12,000-12,999 and 23,000-23,999. The day slot is ticks 0-11,999 and the night slot
     * 13,000-22,999. Each player gets at most one track per slot per day cycle, then waits 6,000
     * ticks divided by the frequency multiplier: 3,000 at x2, 24,000 at x0.25.
     */
    private static void tryPlayPassiveMusic(ServerLevel level) {
        AgentPeterWorldData data = AgentPeterWorldData.get(level);
        if (data.isActive()) return;

        long gameTime = level.m_46467_();
        if (gameTime % 100L != 0L) return;

        long dayTick = level.m_46468_() % 24000L;
        boolean night = dayTick >= 13000L && dayTick < 23000L;
        if (!night && dayTick >= 12000L) return;

        long dayCycle = level.m_46468_() / 24000L;

        String nightDayScheduleKey = night ? "smiley_passive_music_night" : "smiley_passive_music_day";
        for (ServerPlayer player : level.m_6907_()) {
            long blockedUntil = PlayerPersistedData.getLong(player, "smiley_passive_music_next_tick");
            long close2ActiveUntil = PlayerPersistedData.getLong(player, "smiley_close2_active_until");
            // During a close2 sequence or a cinematic lock, the cooldown is pushed to at least
            // 1,200 ticks ahead and kept there, so music cannot start the moment the lock ends.
            if (close2ActiveUntil > gameTime || PlayerCinematicEvents.isLocked(player)) {
                PlayerPersistedData.putLong(player, "smiley_passive_music_next_tick", Math.max(blockedUntil, gameTime + 1200L));
                continue;
            }
            if (blockedUntil > gameTime) {
                continue;
            }
            if (PlayerPersistedData.getLong(player, nightDayScheduleKey) == dayCycle) {
                continue;
            }

            CompoundTag persisted = PlayerPersistedData.get(player);
            String lastTrackId = persisted.m_128461_("smiley_passive_music_last_track");
            ResourceLocation musicPick = pickPassiveMusic(level, night, data, lastTrackId);
            SoundEvent sound = SmileyExpansionContent.sound(musicPick);
            level.m_5594_(null, player.m_20183_(), sound, SoundSource.MUSIC, 0.72F, 1F);

            // Mark day/night slot and then apply cooldown.
            PlayerPersistedData.putLong(player, nightDayScheduleKey, dayCycle);
            // A 6000-tick cooldown, divided by the music frequency multiplier, before the next track.
            PlayerPersistedData.putLong(
                    player,
                    "smiley_passive_music_next_tick",
                    gameTime + Math.round(6000L / data.getMusicFrequencyMultiplier())
            );
            // Stored after the play so the next pick can skip this track.
            persisted.m_128359_("smiley_passive_music_last_track", musicPick.toString());
        }
    }

    /**
     * Builds a weighted pool and draws one entry uniformly, so a track's chance is its share of
     * the entries. A normal track adds one entry and a preferred one adds four. A preferred track
     * from the other slot adds two, but only if this slot lacks it. With no preferences, night
     * draws each of its four tracks at 1/4, while day holds three tracks once and
     * PASSIVE_DAY_MUSIC_4 four times, giving that track 4/7. The last track is removed unless
     * nothing would remain.
     */
    private static ResourceLocation pickPassiveMusic(ServerLevel level, boolean night, AgentPeterWorldData data, String lastTrackId) {
        List<ResourceLocation> candidates = new ArrayList<>();
        if (night) {
            addPassiveTrack(candidates, PASSIVE_NIGHT_MUSIC, data.isPreferPassiveMusic3());
            addPassiveTrack(candidates, PASSIVE_PEACEFUL_MUSIC, data.isPreferRandomMusicPeaceful());
            addPassiveTrack(candidates, PASSIVE_DAY_MUSIC_3, data.isPreferPassiveMusic5());
            addPassiveTrack(candidates, PASSIVE_DAY_MUSIC_2, data.isPreferPassiveMusic4());
        } else {
            addPassiveTrack(candidates, PASSIVE_DAY_MUSIC, data.isPreferPassiveMusic2());
            addPassiveTrack(candidates, PASSIVE_DAY_MUSIC_2, data.isPreferPassiveMusic4());
            addPassiveTrack(candidates, PASSIVE_DAY_MUSIC_3, data.isPreferPassiveMusic5());
            addPassiveTrack(candidates, PASSIVE_DAY_MUSIC_4, true);
            addPassiveTrack(candidates, PASSIVE_DAY_MUSIC_4, data.isPreferPassiveMusic6());
        }

        addPreferredCrossTimeTrack(candidates, PASSIVE_DAY_MUSIC, data.isPreferPassiveMusic2());
        addPreferredCrossTimeTrack(candidates, PASSIVE_DAY_MUSIC_2, data.isPreferPassiveMusic4());
        addPreferredCrossTimeTrack(candidates, PASSIVE_DAY_MUSIC_3, data.isPreferPassiveMusic5());
        addPreferredCrossTimeTrack(candidates, PASSIVE_DAY_MUSIC_4, data.isPreferPassiveMusic6());
        addPreferredCrossTimeTrack(candidates, PASSIVE_NIGHT_MUSIC, data.isPreferPassiveMusic3());
        addPreferredCrossTimeTrack(candidates, PASSIVE_PEACEFUL_MUSIC, data.isPreferRandomMusicPeaceful());

        if (!lastTrackId.isBlank()) {
            List<ResourceLocation> filtered = new ArrayList<>();
            for (ResourceLocation rl : candidates) {
                if (!rl.toString().equals(lastTrackId)) {
                    filtered.add(rl);
                }
            }
            if (!filtered.isEmpty()) {
                candidates = filtered;
            }
        }

        return candidates.get(level.f_46441_.m_188503_(candidates.size()));
    }

    /**
     * One entry for the track, plus three more when it is preferred.
     */
    private static void addPassiveTrack(List<ResourceLocation> bucket, ResourceLocation track, boolean highProbability) {
        bucket.add(track);
        if (highProbability) {
            bucket.add(track);
            bucket.add(track);
            bucket.add(track);
        }
    }

    /**
     * Adds a preferred track from the other time slot twice. Tracks this slot already lists are
     * skipped so their weight is not raised again.
     */
    private static void addPreferredCrossTimeTrack(List<ResourceLocation> bucket, ResourceLocation track, boolean highProbability) {
        if (!highProbability || bucket.contains(track)) return;
        bucket.add(track);
        bucket.add(track);
    }

    /**
     * Spawns Agent Peter's support waves while he is active, checked every 20 ticks. Wave n is due
     * 2,200 + (n - 1) x interval ticks after activation. With a 60-second interval (1,200 ticks),
     * the waves fall at 2,200, 3,400 and 4,600. A wave counts only when Peter is found near a
     * player; otherwise it is retried on the next check.
     */
    private static void tryRunPeterAuxiliaryWaves(ServerLevel level, AgentPeterWorldData data) {
        if (!data.isActive() || data.isAuxiliarySpawnDone()) return;

        int intervalTicks = SmileyExpansionConfig.COMMON.auxiliarySpawnIntervalSeconds.get() * 20;
        int totalWaves = SmileyExpansionConfig.COMMON.auxiliarySpawnWaves.get();
        long elapsed = level.m_46467_() - data.getActivationTick();
        // A negative elapsed time, meaning an activation tick in the future, waits.
        if (elapsed < 0L) return;

        int nextWave = data.getAuxiliarySpawnWave() + 1;
        // A configured wave total of 0 or less, or one already reached, ends the waves.
        if (nextWave > totalWaves) {
            data.setAuxiliarySpawnDone(true);
            return;
        }

        // The first wave waits 2,200 ticks (1 minute 50 seconds) after activation, whatever the
        // interval.
        long firstWaveDelayTicks = 2200L;
        long requiredElapsed = firstWaveDelayTicks + ((long) (nextWave - 1) * intervalTicks);
        if (elapsed < requiredElapsed) return;

        AgentPeterEntity peter = findPeter(level);
        if (peter == null) return;

        spawnWave(level, peter, nextWave);
        data.setAuxiliarySpawnWave(nextWave);

        if (nextWave >= totalWaves) {
            data.setAuxiliarySpawnDone(true);
        }
    }

    /**
     * Picks the wave's type by (wave - 1) mod 4: wave 1 is a devil hand plus one Smileynormal,
     * wave 2 an arachnoseeker, wave 3 a dissolver, wave 4 tentacles, and wave 5 a devil hand
     * again.
     */
    private static void spawnWave(ServerLevel level, AgentPeterEntity peter, int wave) {
        EntityType<?>[] arsenal = new EntityType<?>[]{
                SmileyModEntities.DEVIL_HAND.get(),
                ArachnoseekerAddon.ARACHNOSEEKER,
                SmileyModEntities.THE_DISSOLVER.get(),
                SmileyModEntities.TENTACLES.get()
        };

        EntityType<?> current = arsenal[Math.floorMod(wave - 1, arsenal.length)];
        spawnAround(level, peter, current, 1);
        if (wave == 1) {
            spawnAround(level, peter, SmileyModEntities.SMILEYNORMAL.get(), 1);
        }
    }

    /**
     * Spreads amount mobs evenly around center, with up to 0.5 radians of jitter and a radius of 6
     * to 12 blocks, placing each one block above the surface height of its column. Each mob is
     * tagged as a wave spawn and targets the nearest player within 48 blocks, which can be none. A
     * failed creation or a refused add is skipped silently.
     */
    private static <T extends Entity> void spawnAround(ServerLevel level, Entity center, EntityType<T> type, int amount) {
        for (int i = 0; i < amount; i++) {
            T entity = type.m_20615_(level);
            if (entity == null) continue;

            double angle = (Math.PI * 2D * i / Math.max(1, amount)) + (level.f_46441_.m_188500_() * 0.5D);
            double radius = 6D + (level.f_46441_.m_188500_() * 6D);
            double x = center.m_20185_() + Math.cos(angle) * radius;
            double z = center.m_20189_() + Math.sin(angle) * radius;

            BlockPos pos = BlockPos.m_274561_(x, center.m_20186_(), z);
            BlockPos ground = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos);

            entity.m_7678_(ground.m_123341_() + 0.5D, ground.m_123342_() + 1.0D, ground.m_123343_() + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
            entity.getPersistentData().m_128379_("smiley_peter_wave_spawn", true);
            if (entity instanceof Mob mob) {
                Player nearest = level.m_45930_(entity, 48D);
                mob.m_6710_(nearest);
            }
            level.m_7967_(entity);
        }
    }

    /**
     * Timed forest troll for the chosen gamemode. A zero next tick means unarmed, so it is set
     * 14,000 ticks ahead and nothing spawns yet. With no eligible player the check repeats after
     * 200 ticks; with no ground spot 18 to 24 blocks away, it repeats after 2,000.
     */
    private static void trySpawnForestTroll(ServerLevel level, AgentPeterWorldData data) {
        if (!SmileyGamemodeHooks.hasSelectedGamemode(level)) return;
        if (!WorldStartupGuard.isWorldReady(level)) return;
        if (level.m_6907_().isEmpty()) return;

        if (data.getNextForestTrollSpawnTick() == 0L) {
            data.setNextForestTrollSpawnTick(level.m_46467_() + 14000L);
            return;
        }
        if (level.m_46467_() < data.getNextForestTrollSpawnTick()) return;

        ServerPlayer target = pickOmenTarget(level);
        if (target == null) {
            data.setNextForestTrollSpawnTick(level.m_46467_() + 200L);
            return;
        }

        BlockPos spawnPos = findEventGroundSpawnPosition(level, target.m_20183_(), 18, 24);
        if (spawnPos == null) {
            data.setNextForestTrollSpawnTick(level.m_46467_() + 2000L);
            return;
        }

        // The troll is placed, finalized as an EVENT spawn, aimed at the target, given its expiry
        // and made persistent, all before the add. Only a troll that was added is tracked,
        // announced and scheduled for removal.
        ForestTrollEntity skeleton = (ForestTrollEntity) SmileyModEntities.FOREST_TROLL.get().m_20615_(level);
        if (skeleton != null) {
            skeleton.m_7678_(spawnPos.m_123341_() + 0.5D, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
            skeleton.m_6518_(level, level.m_6436_(spawnPos), MobSpawnType.EVENT, null, null);
            skeleton.m_6710_(target);
            // Event-spawned forest trolls despawn after 60 seconds.
            skeleton.getPersistentData().m_128356_("smiley_forest_troll_expire", level.m_46467_() + 1200L);
            skeleton.m_21530_();
            if (level.m_7967_(skeleton)) {
                TEMP_FOREST_TROLLS.computeIfAbsent(level.m_46472_(), ignored -> new HashSet<>()).add(skeleton.m_19879_());
                playForestTrollAppearSound(level, skeleton.m_20183_());
                scheduleTemporaryForestTrollDespawn(level, skeleton);
            }
        }

        // The 14,000-tick wait applies after any spawn attempt that got this far.
        data.setNextForestTrollSpawnTick(level.m_46467_() + 14000L);
    }

    /**
     * Discards expired event trolls in two passes. Ids in the in-memory set that no longer resolve
     * to a ForestTrollEntity are dropped, and the set and its map entry are removed once empty.
     */
    private static void cleanupTemporaryForestTrolls(ServerLevel level) {
        long gameTime = level.m_46467_();
        Set<Integer> trackedIds = TEMP_FOREST_TROLLS.get(level.m_46472_());
        if (trackedIds != null && !trackedIds.isEmpty()) {
            // Iterate a copy: discardExpiredForestTroll removes ids from the tracked set itself.
            Iterator<Integer> iterator = new ArrayList<>(trackedIds).iterator();
            while (iterator.hasNext()) {
                Integer id = iterator.next();
                Entity entity = level.m_6815_(id);
                if (!(entity instanceof ForestTrollEntity skeleton)) {
                    trackedIds.remove(id);
                    continue;
                }
                discardExpiredForestTroll(level, skeleton, gameTime);
            }
            if (trackedIds.isEmpty()) {
                TEMP_FOREST_TROLLS.remove(level.m_46472_());
            }
        }

        // Also check trolls near players that are not tracked in memory.
        Set<UUID> handled = new HashSet<>();
        // Trolls within 192 blocks of any player are checked as well, which catches expired trolls
        // whose ids were never tracked in this run. The UUID set stops a troll near two players
        // from being handled twice.
        for (ServerPlayer player : level.m_6907_()) {
            for (ForestTrollEntity skeleton : level.m_45976_(ForestTrollEntity.class, player.m_20191_().m_82400_(192D))) {
                if (!handled.add(skeleton.m_20148_())) continue;
                discardExpiredForestTroll(level, skeleton, gameTime);
            }
        }
    }

    /**
     * Discards the troll only if it carries an expiry tick at or before gameTime, then untracks
     * its id. Trolls without the key are left alone, and the method returns false for them.
     */
    private static boolean discardExpiredForestTroll(ServerLevel level, ForestTrollEntity skeleton, long gameTime) {
        CompoundTag persistentData = skeleton.getPersistentData();
        if (!persistentData.m_128441_("smiley_forest_troll_expire") || persistentData.m_128454_("smiley_forest_troll_expire") > gameTime) {
            return false;
        }
        skeleton.m_146870_();
        Set<Integer> trackedIds = TEMP_FOREST_TROLLS.get(level.m_46472_());
        if (trackedIds != null) {
            trackedIds.remove(skeleton.m_19879_());
            if (trackedIds.isEmpty()) {
                TEMP_FOREST_TROLLS.remove(level.m_46472_());
            }
        }
        return true;
    }

    /**
     * Schedules one discard attempt just after expiry. The delay is expiry - now + 1, clamped to 1
     * through Integer.MAX_VALUE. A troll spawned at tick 5,000 with expiry 6,200 gets a 1,201-tick
     * delay and is checked at 6,201, past its expiry. The task reads the troll's level when it
     * runs and does nothing if the troll has already been removed.
     */
    private static void scheduleTemporaryForestTrollDespawn(ServerLevel level, ForestTrollEntity skeleton) {
        long expireTick = skeleton.getPersistentData().m_128454_("smiley_forest_troll_expire");
        int delay = (int) Math.max(1L, Math.min(Integer.MAX_VALUE, expireTick - level.m_46467_() + 1L));
        InjectedServerScheduler.schedule(level.m_7654_(), delay, () -> {
            if (skeleton.m_213877_()) return;
            Level skeletonLevel = skeleton.m_9236_();
            if (skeletonLevel instanceof ServerLevel serverLevel) {
                discardExpiredForestTroll(serverLevel, skeleton, serverLevel.m_46467_());
            }
        });
    }

    /**
     * The scream plays at volume 1.35 with a pitch between 0.94 and 1.02.
     */
    private static void playForestTrollAppearSound(ServerLevel level, BlockPos pos) {
        SoundEvent scream = SmileyExpansionContent.sound(FOREST_TROLL_SCREAM_APPEAR);
        level.m_5594_(
                null,
                pos,
                scream,
                SoundSource.HOSTILE,
                1.35F,
                0.94F + level.f_46441_.m_188501_() * 0.08F
        );
    }

	/**
	 * Agent David's per-tick state. Without the gear, the drone and jetpack are cleared, and the
	 * two ability flags are turned off and resent if the first was set. With the gear, the loadout
	 * is refreshed every 20 player ticks, stamina is pinned to 100 and temperature to 55, the
	 * jetpack runs from a flight-tick budget, and sanity losses are scaled by the configured
	 * multiplier.
	 */
	private static void handleAgentDavidState(ServerPlayer player) {
		if (!AgentDavidSystem.isEquipped(player)) {
			AgentDavidSystem.clearDrone(player);
			PlayerPersistedData.putBoolean(player, "smiley_agent_david_jetpack_active", false);
			if (player.m_150110_().f_35936_) {
				player.m_150110_().f_35936_ = false;
				player.m_150110_().f_35935_ = false;
				player.m_6885_();
			}

			return;
		}

		if (player.f_19797_ % 20 == 0)
			AgentDavidSystem.ensureEquippedLoadout(player);

		AgentDavidSystem.tickDroneSupport(player);

		CompoundTag nbt = PlayerPersistedData.get(player);
		nbt.m_128350_("smiley_stamina", 100F);
		nbt.m_128379_("smiley_stamina_exhausted", false);
		nbt.m_128350_("smiley_temperature", 55F);

		// The budget and cooldown persist between ticks in player data; the cooldown end is a game
		// tick.
		int flightTicks = PlayerPersistedData.getInt(player, "smiley_agent_david_flight_ticks");
		long currentTick = player.m_9236_().m_46467_();
		long cooldownEnd = PlayerPersistedData.getLong(player, "smiley_agent_david_jetpack_cooldown_end");
		boolean cooldownActive = cooldownEnd > currentTick;

		// Without the jetpack unlock, the budget, active flag and cooldown are all zeroed each
		// tick.
		if (!AgentDavidSystem.isJetpackUnlocked(player)) {
			flightTicks = 0;
			PlayerPersistedData.putBoolean(player, "smiley_agent_david_jetpack_active", false);
			PlayerPersistedData.putLong(player, "smiley_agent_david_jetpack_cooldown_end", 0L);
		} else {
			// The full budget is the unlocked flight seconds times 20, so 6 seconds gives 120
			// ticks.
			int maxFlightTicks = AgentDavidSystem.getFlightSeconds(player) * 20;
			boolean jetpackActive = PlayerPersistedData.getBoolean(player, "smiley_agent_david_jetpack_active");

			// When the m_20072_ check holds, the jetpack is switched off for this tick and in
			// saved data.
			if (player.m_20072_()) {
				jetpackActive = false;
				PlayerPersistedData.putBoolean(player, "smiley_agent_david_jetpack_active", false);
			}

			// An active cooldown forces the jetpack off with an empty budget. Otherwise an empty
			// budget is refilled while the m_20096_ check holds and the jetpack is off.
			if (cooldownActive) {
				jetpackActive = false;
				flightTicks = 0;
				PlayerPersistedData.putBoolean(player, "smiley_agent_david_jetpack_active", false);
			} else if (flightTicks <= 0 && player.m_20096_() && !jetpackActive) {
				flightTicks = maxFlightTicks;
			}

			// Thrust: upward speed becomes the current vertical speed plus 0.08, kept between 0.18
			// and 0.52, and horizontal speed is scaled by 1.01 when the m_20142_ check holds or by
			// 0.995 otherwise. A vertical speed of 0.3 becomes 0.38, and -1.0 becomes 0.18.
			// f_19789_ is zeroed and f_19864_ set, and each tick of thrust uses one budget tick.
			if (jetpackActive && flightTicks > 0) {
				Vec3 motion = player.m_20184_();
				double upward = Math.max(0.18, Math.min(0.52, motion.f_82480_ + 0.08));
				double horizontal = player.m_20142_() ? 1.01 : 0.995;
				player.m_20334_(motion.f_82479_ * horizontal, upward, motion.f_82481_ * horizontal);
				player.f_19789_ = 0;
				player.f_19864_ = true;
				flightTicks--;
			} else if (player.m_20184_().f_82480_ < -0.24) {
				Vec3 motion = player.m_20184_();
				player.m_20334_(motion.f_82479_, -0.24, motion.f_82481_);
				player.f_19789_ = 0;
				player.f_19864_ = true;
			}

			// Running the budget out while active switches the jetpack off and starts a 600-tick
			// (30-second) cooldown. Otherwise an inactive jetpack with no cooldown is refilled
			// while the m_20096_ check holds.
			if (flightTicks <= 0 && jetpackActive) {
				PlayerPersistedData.putBoolean(player, "smiley_agent_david_jetpack_active", false);
				PlayerPersistedData.putLong(player, "smiley_agent_david_jetpack_cooldown_end", currentTick + 600L);
			} else if (!PlayerPersistedData.getBoolean(player, "smiley_agent_david_jetpack_active")
					&& !cooldownActive && player.m_20096_() && flightTicks <= 0) {
				flightTicks = maxFlightTicks;
			}
		}

		PlayerPersistedData.putInt(player, "smiley_agent_david_flight_ticks", flightTicks);

		// Whatever else set the two ability flags, they are cleared again on every tick the gear
		// is worn.
		if (player.m_150110_().f_35936_ || player.m_150110_().f_35935_) {
			player.m_150110_().f_35936_ = false;
			player.m_150110_().f_35935_ = false;
			player.m_6885_();
		}

		// Every 10 player ticks, 0.04 times the configured hunger modifier is passed to m_36399_,
		// and the David and status data are synced.
		if (player.f_19797_ % 10 == 0) {
			player.m_36399_((float) (0.04F * SmileyExpansionConfig.COMMON.agentDavidHungerModifier.get()));
			AgentDavidSystem.sync(player);
			PlayerStatusSystem.syncStatus(player);
		}

		// Extra sanity loss: any drop since the last tick is multiplied by (multiplier - 1) and
		// taken again. At multiplier 1.5, a drop from 80 to 76 takes 2 more, down to 74.
		// Multipliers of 1 or less add nothing. The value after this step is stored, so the extra
		// loss is not counted as new loss next tick.
		float lastSanity = PlayerPersistedData.getFloat(player, "smiley_agent_david_sanity_last", SanitySystem.getSanity(player));
		float currentSanity = SanitySystem.getSanity(player);
		if (currentSanity < lastSanity) {
			float loss = lastSanity - currentSanity;
			float multiplier = (float) (loss * Math.max(0D, SmileyExpansionConfig.COMMON.agentDavidSanityMultiplier.get() - 1D));
			if (multiplier > 0F) {
				SanitySystem.reduceSanity(player, multiplier);
				currentSanity = SanitySystem.getSanity(player);
			}
		}

		PlayerPersistedData.putFloat(player, "smiley_agent_david_sanity_last", currentSanity);
	}

	/**
	 * Refunds two thirds of any sanity drop each player tick: a fall from 60 to 54 gives back 6 x
	 * 0.667 = 4.002, ending at 58.002. Gains are not touched. With no stored value the current one
	 * is used, so the first tick refunds nothing. Because this runs after handleAgentDavidState,
	 * it also refunds part of David's extra loss.
	 */
	private static void handleSanityDurability(ServerPlayer player) {
		CompoundTag nbt = PlayerPersistedData.get(player);
		float current = SanitySystem.getSanity(player);
		float last = nbt.m_128441_("smiley_sanity_durability_last")
				? nbt.m_128457_("smiley_sanity_durability_last")
				: current;

		if (current < last) {
			float loss = last - current;
			SanitySystem.addSanity(player, loss * 0.667F);
			current = SanitySystem.getSanity(player);
		}

		nbt.m_128350_("smiley_sanity_durability_last", current);
	}

	/**
	 * Every 20 player ticks, reacts to nearby wraiths according to sanity. At 25 or below, the
	 * search radius is 48, the despawn radius 2.25 and the hearing range 36; above 25 they are 36,
	 * 4 and 30. Sanity wraiths are discarded when sanity is over 50 or they are inside the despawn
	 * radius, and the rest are turned away from the player.
	 */
	private static void handleWraithProximity(ServerPlayer player) {
		if (player.f_19797_ % 20 != 0)
			return;

		float sanity = SanitySystem.getSanity(player);
		double searchRadius = sanity <= 25F ? 48D : 36D;
		double despawnRadius = sanity <= 25F ? 2.25D : 4D;
		List<WraithEntity> nearbyWraiths = player.m_284548_().m_45976_(WraithEntity.class, player.m_20191_().m_82400_(searchRadius));
		if (nearbyWraiths.isEmpty())
			return;

		// Other wraiths stay in the list untouched and still count toward the distance below.
		nearbyWraiths.removeIf(wraith -> {
			if (!WraithSanityHooks.isSanityWraith(wraith))
				return false;

			double distance = wraith.m_20270_(player);
			if (sanity > 50F || distance <= despawnRadius) {
				wraith.m_146870_();
				return true;
			}

			orientMobAwayFrom(player.m_20182_(), wraith);
			return false;
		});

		if (nearbyWraiths.isEmpty())
			return;

		// Distance to the closest remaining wraith, or 999 when none remain.
		double closestDistance = nearbyWraiths.stream()
				.mapToDouble(player::m_20270_)
				.min()
				.orElse(999D);
		double hearingRange = sanity <= 25F ? 36D : 30D;

		// Within hearing range, intensity is 1 - distance / range. At sanity 40 and 15 blocks,
		// that is 1 - 15/30 = 0.5, so the noise plays at volume 0.9 and the shake is 0.25 + 0.5 x
		// 1.65 = 1.075 for 28 ticks.
		if (closestDistance <= hearingRange) {
			float intensity = (float) (1D - Math.min(1D, closestDistance / hearingRange));
			player.m_284548_().m_5594_(null, player.m_20183_(), SmileyExpansionContent.sound(SmileyExpansionContent.WRAITH_HUGE_NOISE_1_ID), SoundSource.HOSTILE, 0.4F + intensity, 1F);
			float shakeStrength = sanity <= 25F ? 0.6F + intensity * 2.2F : 0.25F + intensity * 1.65F;
			int shakeDuration = sanity <= 25F ? 36 : 28;
			SmileyExpansionNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new CameraShakePacket(shakeDuration, shakeStrength));
		}

		// Within 8 blocks, the second noise plays and the player takes 2 damage, at most once per
		// 100 game ticks through a cooldown kept in player data.
		if (closestDistance <= 8D) {
			long currentTime = player.m_284548_().m_46467_();
			long nextManHurtt = PlayerPersistedData.getLong(player, "smiley_wraith_huge_noise2_cooldown");
			if (nextManHurtt <= currentTime) {
				player.m_284548_().m_5594_(null, player.m_20183_(), SmileyExpansionContent.sound(SmileyExpansionContent.WRAITH_HUGE_NOISE_2_ID), SoundSource.HOSTILE, 1.2F, 1F);
				player.m_6469_(player.m_269291_().m_269425_(), 2F);
				PlayerPersistedData.putLong(player, "smiley_wraith_huge_noise2_cooldown", currentTime + 100L);
			}
		}
	}

	/**
	 * Turns the mob's body and head yaw, and their previous-tick copies, to face away from the
	 * threat, and points its look 8 blocks further on. When the two positions share a column there
	 * is no direction, so the mob is left as it is.
	 */
	private static void orientMobAwayFrom(Vec3 threatPosition, Mob mob) {
		Vec3 away = mob.m_20182_().m_82546_(threatPosition).m_82542_(1D, 0D, 1D);
		if (away.m_82556_() < 0.0001D)
			return;

		away = away.m_82541_();
		float yaw = (float) (Mth.m_14136_(away.f_82481_, away.f_82479_) * (180D / Math.PI)) - 90F;
		mob.m_146922_(yaw);
		mob.m_5618_(yaw);
		mob.m_5616_(yaw);
		mob.f_19859_ = yaw;
		mob.f_20884_ = yaw;
		mob.f_20886_ = yaw;
		mob.m_21563_().m_24950_(mob.m_20185_() + away.f_82479_ * 8D, mob.m_20188_(), mob.m_20189_() + away.f_82481_ * 8D, 30F, 30F);
	}

	/**
	 * Shows a frozen Smiling Freak near a bed for 60 ticks (3 seconds). The direction runs from
	 * the bed centre toward the player. If they share a column, it comes from the reverse of the
	 * direction BedBlock.m_49485_ gives, or from the player's yaw when that is null. Spots 2, 3
	 * and 4 blocks out are tried one block above their surface height, and a spot needs two empty
	 * blocks.
	 */
	private static boolean spawnSleepFreakPreview(ServerLevel level, ServerPlayer player, BlockPos bedPos) {
		EntityType<?> freakType = ForgeRegistries.ENTITY_TYPES.getValue(SMILING_FREAK_ENTITY_ID);
		Entity entity = freakType == null ? null : freakType.m_20615_(level);
		if (!(entity instanceof Mob mob))
			return false;

		Vec3 towardsPlayer = player.m_20182_().m_82546_(Vec3.m_82512_(bedPos)).m_82542_(1D, 0D, 1D);
		if (towardsPlayer.m_82556_() < 0.01D) {
			Direction facing = BedBlock.m_49485_(level, bedPos);
			towardsPlayer = facing == null
					? Vec3.m_82498_(0F, player.m_146908_()).m_82542_(1D, 0D, 1D)
					: Vec3.m_82528_(facing.m_122424_().m_122436_()).m_82542_(1D, 0D, 1D);
		}

		Vec3 direction = towardsPlayer.m_82541_();
		BlockPos freakPos = null;
		for (int distance = 2; distance <= 4; distance++) {
			BlockPos candidate = bedPos.m_7918_(Mth.m_14107_(direction.f_82479_ * distance), 0, Mth.m_14107_(direction.f_82481_ * distance));
			BlockPos floor = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, candidate).m_7494_();
			if (level.m_46859_(floor) && level.m_46859_(floor.m_7494_())) {
				freakPos = floor;
				break;
			}
		}

		// With no empty spot, the freak goes two blocks from the player along the opposite of
		// m_6350_, without an empty-space check.
		if (freakPos == null)
			freakPos = player.m_20183_().m_5484_(player.m_6350_().m_122424_(), 2);

		double spawnX = freakPos.m_123341_() + 0.5D;
		double spawnY = freakPos.m_123342_();
		double spawnZ = freakPos.m_123343_() + 0.5D;
		float yaw = yawToward(new Vec3(spawnX, spawnY, spawnZ), player.m_20182_());
		mob.m_7678_(spawnX, spawnY, spawnZ, yaw, 0F);
		// A failed placement check discards the mob and returns false, so onPlayerSleepInBed
		// leaves the sleep alone and the world flag unset.
		if (!level.m_45786_(mob)) {
			mob.m_146870_();
			return false;
		}

		mob.m_21557_(true);
		mob.m_20331_(true);
		mob.m_20225_(true);
		mob.m_6710_(null);
		mob.m_21530_();
		mob.getPersistentData().m_128379_("smiley_sleep_freak_preview", true);
		orientMobToward(player.m_20182_(), mob);
		level.m_7967_(mob);
		SoundEvent jakSound = SmileyExpansionContent.sound(SmileyResourceLocation.of("smiley", "jak"));
		level.m_5594_(null, mob.m_20183_(), jakSound, SoundSource.HOSTILE, 1F, 1F);

		// The discard runs after 60 ticks unless the mob has already been removed.
		InjectedServerScheduler.schedule(level.m_7654_(), 60, () -> {
			if (!mob.m_213877_())
				mob.m_146870_();
		});

		return true;
	}

	/**
	 * Runs two once-per-world omen tracks. The late wraith cat lure is armed 40,000 ticks after
	 * the first pass and retried every 600 ticks until one spawns. Night omens for stages 1 to 6
	 * run once each, checked every 100 ticks. Day d becomes eligible at day tick 14,200 + 550d,
	 * then passes each check with chance 0.08 + 0.025d. For day 3 that is from tick 15,850, at
	 * 0.155 per check.
	 */
	private static void handleSlowDayOmenEvents(ServerLevel level, AgentPeterWorldData data) {
		if (!SmileyGamemodeHooks.hasSelectedGamemode(level) || !WorldStartupGuard.isWorldReady(level) || level.m_6907_().isEmpty())
			return;

		long time = level.m_46467_();
		if (!data.isWraithCatLureShown() && data.getWraithCatLureTick() <= 0L)
			data.setWraithCatLureTick(time + 40000L);

		if (!data.isWraithCatLureShown() && data.getWraithCatLureTick() > 0L && time >= data.getWraithCatLureTick()) {
			ServerPlayer luredPlayer = pickOmenTarget(level);
			if (luredPlayer != null && spawnWraithCatLure(level, luredPlayer)) {
				data.setWraithCatLureShown(true);
				data.setWraithCatLureTick(0L);
			} else {
				data.setWraithCatLureTick(time + 600L);
			}
		}

		if (time % 100L != 0L || !isNightTime(level))
			return;

		int day = getSevenDayStage(level);
		// Stages 0 and 7 get no omen, and a day whose omen already ran is skipped. A missed day is
		// not made up later, because only higher days pass this check.
		if (day <= 0 || day > 6 || data.getLastDayOmenDay() >= day)
			return;

		long daySpawnTick = 14200L + day * 550L;
		// The day tick comes through floorMod, so a negative clock still lands in 0 to 23,999.
		long worldTime = Math.floorMod(level.m_46468_(), 24000L);
		if (worldTime < daySpawnTick || level.f_46441_.m_188500_() > 0.08D + day * 0.025D)
			return;

		ServerPlayer target = pickOmenTarget(level);
		if (target != null && spawnSlowDayOmen(level, target, day))
			data.setLastDayOmenDay(day);
	}

	/**
	 * The early wraith cat lure is armed 12,000 ticks after the first eligible pass, then spawned
	 * once per world, with 600-tick retries when no player or spot is available.
	 */
	private static void handleEarlyWraithCatLure(ServerLevel level, AgentPeterWorldData data) {
		if (!SmileyGamemodeHooks.hasSelectedGamemode(level) || !WorldStartupGuard.isWorldReady(level) || level.m_6907_().isEmpty())
			return;

		if (data.isEarlyWraithCatLureShown())
			return;

		long now = level.m_46467_();
		long triggerTick = data.getEarlyWraithCatLureTick();
		if (triggerTick <= 0L) {
			data.setEarlyWraithCatLureTick(now + 12000L);
			return;
		}

		if (now < triggerTick)
			return;

		ServerPlayer player = pickOmenTarget(level);
		if (player != null && spawnWraithCatLure(level, player)) {
			data.setEarlyWraithCatLureShown(true);
			data.setEarlyWraithCatLureTick(0L);
		} else {
			data.setEarlyWraithCatLureTick(now + 600L);
		}
	}

	/**
	 * Picks a random player among those canRunTimedSmileyEvent allows, or returns null when none
	 * qualify.
	 */
	private static ServerPlayer pickOmenTarget(ServerLevel level) {
		List<ServerPlayer> candidates = new ArrayList<>();
		for (ServerPlayer player : level.m_6907_()) {
			if (canRunTimedSmileyEvent(player))
				candidates.add(player);
		}

		return candidates.isEmpty() ? null : candidates.get(level.f_46441_.m_188503_(candidates.size()));
	}

	/**
	 * Places a frozen wraith cat lure facing the player. It records the owner's UUID and an expiry
	 * 1,200 ticks ahead. The psst sound plays at the cat and again through the player's m_6330_
	 * call. It returns false, before any sound, if the type is missing, no spot is found, the
	 * placement check fails or the add is refused.
	 */
	private static boolean spawnWraithCatLure(ServerLevel level, ServerPlayer player) {
		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(WRAITH_CAT_ENTITY_ID);
		Entity entity = type == null ? null : type.m_20615_(level);
		if (!(entity instanceof WraithCatEntity cat))
			return false;

		BlockPos spawnPos = findWraithCatLureSpawnPosition(level, player);
		if (spawnPos == null)
			return false;

		cat.m_7678_(spawnPos.m_123341_() + 0.5D, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5D, yawToward(Vec3.m_82512_(spawnPos), player.m_20182_()), 0F);
		if (!level.m_45786_(cat))
			return false;

		cat.m_21557_(true);
		cat.m_20331_(true);
		cat.m_20225_(true);
		cat.m_6710_(null);
		cat.m_21530_();
		cat.getPersistentData().m_128379_("smiley_wraith_cat_lure", true);
		cat.getPersistentData().m_128362_("smiley_wraith_cat_lure_owner", player.m_20148_());
		cat.getPersistentData().m_128356_("smiley_wraith_cat_lure_expires", level.m_46467_() + 1200L);
		orientMobToward(player.m_20182_(), cat);
		if (!level.m_7967_(cat))
			return false;

		SoundEvent proximitySound = SmileyExpansionContent.sound(PSST_WRAITH_CAT_ID);
		level.m_5594_(null, cat.m_20183_(), proximitySound, SoundSource.HOSTILE, 1.15F, 1F);
		player.m_6330_(proximitySound, SoundSource.HOSTILE, 0.92F, 1F);
		return true;
	}

	/**
	 * Searches for a lure spot in three stages. First findBehindSpawnPosition at 6 to 11 blocks.
	 * Then a grid behind the player at 4 to 9 blocks, offset 0, ±2 and ±4 sideways, trying heights
	 * from 2 below to 2 above the player's own Y rather than the surface height, so spots under
	 * cover count. Last, findNightSpawnPosition, whose 12-block floor turns the 6-to-14 range into
	 * 12 to 14.
	 */
	private static BlockPos findWraithCatLureSpawnPosition(ServerLevel level, ServerPlayer player) {
		BlockPos behindPos = findBehindSpawnPosition(level, player, 6, 11);
		if (behindPos != null)
			return behindPos;

		Vec3 forward = player.m_20154_().m_82542_(1D, 0D, 1D);
		if (forward.m_82556_() < 0.0001D)
			forward = Vec3.m_82498_(0F, player.m_146908_()).m_82542_(1D, 0D, 1D);

		Vec3 back = forward.m_82541_().m_82490_(-1D);
		Vec3 side = new Vec3(back.f_82481_, 0D, -back.f_82479_);
		double[] sideOffsets = {0D, 2D, -2D, 4D, -4D};
		for (int distance = 4; distance <= 9; distance++) {
			for (double sideOffset : sideOffsets) {
				Vec3 candidate = player.m_20182_().m_82549_(back.m_82490_(distance)).m_82549_(side.m_82490_(sideOffset));
				BlockPos base = BlockPos.m_274561_(candidate.f_82479_, player.m_20186_(), candidate.f_82481_);
				for (int y = -2; y <= 2; y++) {
					BlockPos pos = base.m_6630_(y);
					if (!level.m_6857_().m_61937_(pos) || !level.m_46805_(pos) || !level.m_46859_(pos) || !level.m_46859_(pos.m_7494_()))
						continue;

					if (level.m_8055_(pos.m_7495_()).m_60804_(level, pos.m_7495_()))
						return pos;
				}
			}
		}

		// With a minimum of 6, the player-distance radius inside findNightSpawnPosition works out
		// to 0, so no distance limit applies there.
		return findNightSpawnPosition(level, player.m_20183_(), 6, 14);
	}

	/**
	 * Every 5 player ticks, unless PlayerCinematicEvents reports a lock, a lure cat within 18
	 * blocks triggers WraithCatGrabEvents.forceGrab with the scream once the player looks at it
	 * and the cat's m_142582_ check on the player passes. A lure with an owner UUID answers only
	 * to that player; one with no owner key answers to anyone. At most one grab happens per call.
	 */
	private static void handleWraithCatLureLook(ServerPlayer player) {
		if (player.f_19797_ % 5 != 0 || PlayerCinematicEvents.isLocked(player))
			return;

		ServerLevel level = player.m_284548_();
		for (WraithCatEntity cat : level.m_45976_(WraithCatEntity.class, player.m_20191_().m_82400_(18D))) {
			CompoundTag data = cat.getPersistentData();
			if (!data.m_128471_("smiley_wraith_cat_lure"))
				continue;
			if (data.m_128403_("smiley_wraith_cat_lure_owner") && !player.m_20148_().equals(data.m_128342_("smiley_wraith_cat_lure_owner")))
				continue;
			if (!isPlayerLookingAt(player, cat) || !cat.m_142582_(player))
				continue;

			WraithCatGrabEvents.forceGrab(player, cat, SMILEY_SCREAM2_ID);
			data.m_128379_("smiley_wraith_cat_lure", true);
			break;
		}
	}

	/**
	 * Gaze test from eye to eye. Targets nearer than 0.5 blocks or farther than 18 are refused.
	 * The cosine between the view and the target direction must reach 0.88 (about 28 degrees off
	 * centre) within 8 blocks, or 0.94 (about 20 degrees) beyond that, so distant cats need a more
	 * direct look.
	 */
	private static boolean isPlayerLookingAt(ServerPlayer player, Entity entity) {
		Vec3 eye = player.m_146892_();
		Vec3 toEntity = entity.m_146892_().m_82546_(eye);
		double distanceSqr = toEntity.m_82556_();
		if (distanceSqr < 0.25D || distanceSqr > 324D)
			return false;

		Vec3 view = player.m_20154_().m_82541_();
		Vec3 direction = toEntity.m_82541_();
		return view.m_82526_(direction) >= (distanceSqr < 64D ? 0.88D : 0.94D);
	}

	/**
	 * Spawns the day-two mammoth once per world. It runs only at stage 2, between day ticks 1,000
	 * and 12,000, checked every 100 ticks. The mammoth goes to the first player in list order that
	 * passes m_6084_, is not excluded by m_7500_ or m_5833_, and has a usable spot.
	 */
	private static void trySpawnDayTwoMammoth(ServerLevel level, AgentPeterWorldData data) {
		if (data.isDayTwoMammothSpawned() || !SmileyGamemodeHooks.hasSelectedGamemode(level) || !WorldStartupGuard.isWorldReady(level) || getSevenDayStage(level) != 2)
			return;
		long dayTick = Math.floorMod(level.m_46468_(), 24000L);
		if (dayTick < 1000L || dayTick > 12000L || level.m_46467_() % 100L != 0L)
			return;
		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(MAMMOTH_ENTITY_ID);
		if (type == null)
			return;
		for (ServerPlayer player : level.m_6907_()) {
			if (!player.m_6084_() || player.m_7500_() || player.m_5833_())
				continue;
			if (spawnDayTwoMammoth(level, data, player, type))
				return;
		}
	}

	/**
	 * Places the mammoth 96 blocks from the player on one of findSpawnPosition's 12 headings,
	 * facing the player, persistent and finalized as an EVENT spawn. After a successful add it
	 * stores the spot and resends locator maps to every player whose inventory check finds a
	 * locator.
	 */
	private static boolean spawnDayTwoMammoth(ServerLevel level, AgentPeterWorldData data, ServerPlayer player, EntityType<?> type) {
		BlockPos spawnPos = findSpawnPosition(level, player.m_20183_(), 96);
		if (spawnPos == null)
			return false;
		Entity entity = type.m_20615_(level);
		if (!(entity instanceof Mob mob))
			return false;
		mob.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, yawToward(Vec3.m_82512_(spawnPos), player.m_20182_()), 0.0F);
		if (!level.m_45786_(mob))
			return false;
		mob.m_21530_();
		mob.m_6518_(level, level.m_6436_(spawnPos), MobSpawnType.EVENT, null, null);
		if (!level.m_7967_(mob))
			return false;
		data.setDayTwoMammothSpawned(true);
		data.setMammothSpawnPos(spawnPos);
		for (ServerPlayer online : level.m_6907_()) {
			if (online.m_150109_().m_36063_(new ItemStack(SmileyExpansionContent.AGENT_PETER_LOCATOR))) {
				AgentPeterLocatorItem.sendMapData(online);
			}
		}
		return true;
	}

	/**
	 * Day omens. Day 1 is only a sound at the player. Days 2, 3, 4 and 6 place a freak, a wraith
	 * cat, a floating eye or a stalker behind the player. Day 5 plays the wraith scream and places
	 * a wraith. The last three arguments are the distance range and the lifetime in ticks, so the
	 * stalker appears 12 to 18 blocks away for 140 ticks.
	 */
	private static boolean spawnSlowDayOmen(ServerLevel level, ServerPlayer player, int day) {
		return switch (day) {
			case 1 -> {
				level.m_5594_(null, player.m_20183_(), SmileyExpansionContent.sound(SMILEY_SOUND_NOT_ALONE), SoundSource.HOSTILE, 0.72F, 0.92F);
				yield true;
			}
			case 2 -> spawnTemporaryOmenMob(level, player, SMILING_FREAK_ENTITY_ID, 7, 11, 90);
			case 3 -> spawnTemporaryOmenMob(level, player, WRAITH_CAT_ENTITY_ID, 6, 10, 110);
			case 4 -> spawnTemporaryOmenMob(level, player, FLOATING_EYE_ENTITY_ID, 10, 15, 120);
			case 5 -> {
				level.m_5594_(null, player.m_20183_(), SmileyExpansionContent.sound(ArachnoseekerAddon.WRAITH_SCREAM_SOUND_ID), SoundSource.HOSTILE, 0.82F, 0.90F);
				yield spawnTemporaryOmenMob(level, player, WRAITH_ENTITY_ID, 10, 16, 120);
			}
			case 6 -> spawnTemporaryOmenMob(level, player, SMILEY_STALKER_ENTITY_ID, 12, 18, 140);
			default -> false;
		};
	}

	/**
	 * Places a frozen mob behind the player for durationTicks. Floating types are lifted 2 blocks
	 * above the found spot. A wraith cat also gets the no-grab flag, which keeps
	 * enforcePlayerOnlyTargets from giving it a target and keeps shouldGainBreakFrontGoal from
	 * arming it.
	 */
	private static boolean spawnTemporaryOmenMob(ServerLevel level, ServerPlayer player, ResourceLocation id, int minDistance, int maxDistance, int durationTicks) {
		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);
		Entity entity = type == null ? null : type.m_20615_(level);
		if (!(entity instanceof Mob mob))
			return false;
		BlockPos spawnPos = findBehindSpawnPosition(level, player, minDistance, maxDistance);
		if (spawnPos == null)
			return false;
		double spawnY = spawnPos.m_123342_() + (isFloatingNightMob(id) ? 2.0 : 0.0);
		mob.m_7678_(spawnPos.m_123341_() + 0.5, spawnY, spawnPos.m_123343_() + 0.5, yawToward(Vec3.m_82512_(spawnPos), player.m_20182_()), 0.0F);
		if (!level.m_45786_(mob))
			return false;
		// Frozen preview: no AI, invulnerable, silent, untargeted and persistent, so it leaves
		// through the scheduled discard below, or as it is loaded back from disk.
		mob.m_21557_(true);
		mob.m_20331_(true);
		mob.m_20225_(true);
		mob.m_6710_(null);
		mob.m_21530_();
		mob.getPersistentData().m_128379_("smiley_timed_screamer_preview", true);
		if (id.equals(WRAITH_CAT_ENTITY_ID)) {
			mob.getPersistentData().m_128379_("smiley_no_grab_preview", true);
		}
		orientMobToward(player.m_20182_(), mob);
		if (!level.m_7967_(mob))
			return false;
		// The discard runs only if the mob has not already been removed.
		InjectedServerScheduler.schedule(level.m_7654_(), durationTicks, () -> {
			if (!mob.m_213877_()) {
				mob.m_146870_();
			}
		});
		return true;
	}

	/**
	 * Every 20 ticks, discards lure cats within 64 blocks of any player once their expiry tick has
	 * passed; a zero expiry is never acted on here. The UUID set stops a cat near two players from
	 * being checked twice. Cats farther out wait until a player comes near.
	 */
	private static void expireWraithCatLures(ServerLevel level) {
		long gameTime = level.m_46467_();
		Set<UUID> seen = new HashSet<>();
		for (ServerPlayer player : level.m_6907_()) {
			for (WraithCatEntity cat : level.m_45976_(WraithCatEntity.class, player.m_20191_().m_82400_(64.0))) {
				if (!seen.add(cat.m_20148_()))
					continue;
				if (!cat.getPersistentData().m_128471_("smiley_wraith_cat_lure"))
					continue;
				long expires = cat.getPersistentData().m_128454_("smiley_wraith_cat_lure_expires");
				if (expires > 0L && expires <= gameTime) {
					cat.m_146870_();
				}
			}
		}
	}

	/**
	 * Arms only the per-player timers that are unset: the first-join screamer 6,000 ticks out (5
	 * minutes), the periodic stalker 44,000 and the periodic Smiley 12,000. Timers that are
	 * already set are left alone, so calling this every 20 ticks does not push them back. The
	 * first-join timer is not rearmed once its done flag is set.
	 */
	private static void scheduleTimedSmileyEvents(ServerPlayer player) {
		if (!SmileyGamemodeHooks.hasSelectedGamemode(player.m_284548_()))
			return;
		long now = player.m_284548_().m_46467_();
		CompoundTag data = PlayerPersistedData.get(player);
		if (!data.m_128471_("smiley_first_join_screamer_done") && data.m_128454_("smiley_first_join_screamer_tick") <= 0L) {
			data.m_128356_("smiley_first_join_screamer_tick", now + 6000L);
		}
		if (data.m_128454_("smiley_periodic_stalker_next_tick") <= 0L) {
			data.m_128356_("smiley_periodic_stalker_next_tick", now + 44000L);
		}
		if (data.m_128454_("smiley_periodic_smiley_next_tick") <= 0L) {
			data.m_128356_("smiley_periodic_smiley_next_tick", now + 12000L);
		}
	}

	/**
	 * Runs at most one timed event per call, in priority order: the first-join screamer, then the
	 * periodic frozen Smiley, then the periodic stalker. Success sets the long interval again.
	 * Failure retries after 200 ticks for the first two and after 1,200 for the stalker. A tagged
	 * periodic stalker still within 96 blocks postpones a new one by 1,200 ticks.
	 */
	private static void handleTimedSmileyEvents(ServerPlayer player) {
		if (!SmileyGamemodeHooks.hasSelectedGamemode(player.m_284548_()))
			return;
		scheduleTimedSmileyEvents(player);
		if (!canRunTimedSmileyEvent(player))
			return;
		ServerLevel level = player.m_284548_();
		long now = level.m_46467_();
		CompoundTag data = PlayerPersistedData.get(player);
		long firstJoinAt = data.m_128454_("smiley_first_join_screamer_tick");
		if (!data.m_128471_("smiley_first_join_screamer_done") && firstJoinAt > 0L && now >= firstJoinAt) {
			if (spawnTimedSmileyScreamer(level, player)) {
				data.m_128379_("smiley_first_join_screamer_done", true);
				data.m_128473_("smiley_first_join_screamer_tick");
			} else {
				data.m_128356_("smiley_first_join_screamer_tick", now + 200L);
			}
			return;
		}
		long smileyAt = data.m_128454_("smiley_periodic_smiley_next_tick");
		if (smileyAt > 0L && now >= smileyAt) {
			data.m_128356_("smiley_periodic_smiley_next_tick", now + (spawnPeriodicFrozenSmiley(level, player) ? 12000L : 200L));
			return;
		}

		long stalkerAt = data.m_128454_("smiley_periodic_stalker_next_tick");
		if (stalkerAt > 0L && now >= stalkerAt) {
			if (hasNearbySmileyStalker(player, 96.0)) {
				data.m_128356_("smiley_periodic_stalker_next_tick", now + 1200L);
				return;
			}
			data.m_128356_("smiley_periodic_stalker_next_tick", now + (spawnPeriodicSmileyStalker(level, player) ? 44000L : 1200L));
			return;
		}
	}

	/**
	 * Eligibility for timed and omen events: the player passes m_6084_, is not excluded by m_7500_
	 * or m_5833_, the world is ready, there is no cinematic lock, and no close2 sequence is still
	 * running at this game tick.
	 */
	private static boolean canRunTimedSmileyEvent(ServerPlayer player) {
		long now = player.m_284548_().m_46467_();
		return player.m_6084_() && !player.m_7500_() && !player.m_5833_() && WorldStartupGuard.isWorldReady(player.m_284548_()) && !PlayerCinematicEvents.isLocked(player) && PlayerPersistedData.getLong(player, "smiley_close2_active_until") <= now;
	}

	/**
	 * First-join screamer. The spot is tried in front at 6 to 10 blocks, then on
	 * findSpawnPosition's 12-block ring, and last at the surface 6 blocks ahead with no further
	 * check. If the placement check fails, the mob is moved up one block and spawned anyway. It
	 * stays frozen for 100 ticks (5 seconds).
	 */
	private static boolean spawnTimedSmileyScreamer(ServerLevel level, ServerPlayer player) {
		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(SMILEY_ENTITY_ID);
		Entity entity = type == null ? null : type.m_20615_(level);
		if (!(entity instanceof Mob freak))
			return false;
		BlockPos spawnPos = findFacingSpawnPosition(level, player, 6, 10);
		if (spawnPos == null)
			spawnPos = findSpawnPosition(level, player.m_20183_(), 12);
		if (spawnPos == null) {
			Vec3 forward = player.m_20154_().m_82542_(1.0, 0.0, 1.0);
			if (forward.m_82556_() < 0.0001) {
				forward = Vec3.m_82498_(0.0F, player.m_146908_()).m_82542_(1.0, 0.0, 1.0);
			}
			spawnPos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BlockPos.m_274446_(player.m_20182_().m_82549_(forward.m_82541_().m_82490_(6.0))));
		}
		double spawnX = spawnPos.m_123341_() + 0.5;
		double spawnY = spawnPos.m_123342_();
		double spawnZ = spawnPos.m_123343_() + 0.5;
		freak.m_7678_(spawnX, spawnY, spawnZ, yawToward(new Vec3(spawnX, spawnY, spawnZ), player.m_20182_()), 0.0F);
		if (!level.m_45786_(freak)) {
			BlockPos air = spawnPos.m_7494_();
			freak.m_7678_(air.m_123341_() + 0.5, air.m_123342_(), air.m_123343_() + 0.5, yawToward(Vec3.m_82512_(air), player.m_20182_()), 0.0F);
		}
		freak.m_21557_(true);
		freak.m_20331_(true);
		freak.m_20225_(true);
		freak.m_6710_(null);
		freak.m_21530_();
		freak.getPersistentData().m_128379_("smiley_timed_screamer_preview", true);
		orientMobToward(player.m_20182_(), freak);
		if (!level.m_7967_(freak))
			return false;
		InjectedServerScheduler.schedule(level.m_7654_(), 100, () -> {
			if (!freak.m_213877_()) {
				freak.m_146870_();
			}
		});
		return true;
	}

	/**
	 * Periodic frozen Smiley. It works like the screamer but at 7 to 11 blocks ahead, and it gives
	 * up instead of forcing a spot when both searches or both placement checks fail. The ambient
	 * scream plays at the mob, and the mob is removed after 100 ticks.
	 */
	private static boolean spawnPeriodicFrozenSmiley(ServerLevel level, ServerPlayer player) {
		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(SMILEY_ENTITY_ID);
		Entity entity = type == null ? null : type.m_20615_(level);
		if (!(entity instanceof Mob smiley))
			return false;
		BlockPos spawnPos = findFacingSpawnPosition(level, player, 7, 11);
		if (spawnPos == null)
			spawnPos = findSpawnPosition(level, player.m_20183_(), 12);
		if (spawnPos == null)
			return false;
		double spawnX = spawnPos.m_123341_() + 0.5;
		double spawnY = spawnPos.m_123342_();
		double spawnZ = spawnPos.m_123343_() + 0.5;
		smiley.m_7678_(spawnX, spawnY, spawnZ, yawToward(new Vec3(spawnX, spawnY, spawnZ), player.m_20182_()), 0.0F);
		if (!level.m_45786_(smiley)) {
			BlockPos air = spawnPos.m_7494_();
			smiley.m_7678_(air.m_123341_() + 0.5, air.m_123342_(), air.m_123343_() + 0.5, yawToward(Vec3.m_82512_(air), player.m_20182_()), 0.0F);
			if (!level.m_45786_(smiley))
				return false;
		}
		smiley.m_21557_(true);
		smiley.m_20331_(true);
		smiley.m_20225_(true);
		smiley.m_6710_(null);
		smiley.m_21530_();
		smiley.getPersistentData().m_128379_("smiley_timed_screamer_preview", true);
		orientMobToward(player.m_20182_(), smiley);
		if (!level.m_7967_(smiley))
			return false;
		level.m_5594_(null, smiley.m_20183_(), SmileyExpansionContent.sound(SMILEY_AMBIENT_SCREAMING_ID), SoundSource.HOSTILE, 1.0F, 1.0F);
		InjectedServerScheduler.schedule(level.m_7654_(), 100, () -> {
			if (!smiley.m_213877_()) {
				smiley.m_146870_();
			}
		});
		return true;
	}

	/**
	 * Periodic stalker: a live mob that targets the player, not a preview. It is placed 25 to 36
	 * blocks away, first anywhere around the player, then behind; one block up is tried if the
	 * first placement check fails. It is tagged so hasNearbySmileyStalker counts it, made
	 * persistent, finalized as an EVENT spawn, and sent to path toward the player at speed 1.18.
	 */
	private static boolean spawnPeriodicSmileyStalker(ServerLevel level, ServerPlayer player) {
		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(SMILEY_STALKER_ENTITY_ID);
		Entity entity = type == null ? null : type.m_20615_(level);
		if (!(entity instanceof Mob stalker))
			return false;
		BlockPos spawnPos = findEventGroundSpawnPosition(level, player.m_20183_(), 25, 36);
		if (spawnPos == null)
			spawnPos = findBehindSpawnPosition(level, player, 25, 36);
		if (spawnPos == null)
			return false;
		stalker.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, yawToward(Vec3.m_82512_(spawnPos), player.m_20182_()), 0.0F);
		if (!level.m_45786_(stalker)) {
			spawnPos = spawnPos.m_7494_();
			stalker.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, yawToward(Vec3.m_82512_(spawnPos), player.m_20182_()), 0.0F);
			if (!level.m_45786_(stalker))
				return false;
		}
		stalker.getPersistentData().m_128379_("smiley_periodic_stalker", true);
		stalker.m_21530_();
		stalker.m_6518_(level, level.m_6436_(spawnPos), MobSpawnType.EVENT, null, null);
		// The target is set both before and after the add.
		stalker.m_6710_(player);
		if (!level.m_7967_(stalker))
			return false;
		stalker.m_6710_(player);
		if (stalker instanceof PathfinderMob pathfinderMob) {
			pathfinderMob.m_21573_().m_5624_(player, 1.18);
		}
		// Re-apply the target once the stalker has been in the world for a second
		InjectedServerScheduler.schedule(level.m_7654_(), 20, () -> {
			// The follow-up applies only if the stalker is still present and the player is alive
			// in the same level.
			if (!stalker.m_213877_() && player.m_6084_() && player.m_9236_() == level) {
				stalker.m_6710_(player);
				if (stalker instanceof PathfinderMob pathfinderMob) {
					pathfinderMob.m_21573_().m_5624_(player, 1.18);
				}
			}
		});
		return true;
	}

	/**
	 * True when a tagged periodic stalker is within radius of the player. The box query is a cube,
	 * so the squared-distance test trims it to a sphere. Untagged stalkers are ignored.
	 */
	private static boolean hasNearbySmileyStalker(ServerPlayer player, double radius) {
		double radiusSquared = radius * radius;
		return !player.m_284548_().m_6443_(Mob.class, player.m_20191_().m_82400_(radius), mob -> SMILEY_STALKER_ENTITY_ID.equals(ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_())) && mob.getPersistentData().m_128471_("smiley_periodic_stalker") && mob.m_20280_(player) <= radiusSquared).isEmpty();
	}

	/**
	 * Searches straight ahead, row by row from minDistance to maxDistance, each row trying
	 * sideways offsets 0, ±1.5 and ±3 at the surface height of each column. A spot must pass the
	 * m_6857_ range test, have two empty blocks, and have a floor block passing m_60804_. The
	 * nearest valid row wins.
	 */
	private static BlockPos findFacingSpawnPosition(ServerLevel level, ServerPlayer player, int minDistance, int maxDistance) {
		Vec3 forward = player.m_20154_().m_82542_(1.0, 0.0, 1.0);
		if (forward.m_82556_() < 0.0001) {
			forward = Vec3.m_82498_(0.0F, player.m_146908_()).m_82542_(1.0, 0.0, 1.0);
		}
		forward = forward.m_82541_();
		Vec3 right = new Vec3(forward.f_82481_, 0.0, -forward.f_82479_);
		double[] lateralOffsets = new double[]{0.0, 1.5, -1.5, 3.0, -3.0};
		for (int distance = minDistance; distance <= maxDistance; distance++) {
			for (double lateral : lateralOffsets) {
				Vec3 raw = player.m_20182_().m_82549_(forward.m_82490_(distance)).m_82549_(right.m_82490_(lateral));
				BlockPos probe = BlockPos.m_274561_(raw.f_82479_, player.m_20186_(), raw.f_82481_);
				probe = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, probe);
				if (level.m_6857_().m_61937_(probe) && level.m_46859_(probe) && level.m_46859_(probe.m_7494_()) && level.m_8055_(probe.m_7495_()).m_60804_(level, probe.m_7495_())) {
					return probe;
				}
			}
		}
		return null;
	}

	/**
	 * Same search behind the player, with sideways offsets out to ±5.
	 */
	private static BlockPos findBehindSpawnPosition(ServerLevel level, ServerPlayer player, int minDistance, int maxDistance) {
		Vec3 forward = player.m_20154_().m_82542_(1.0, 0.0, 1.0);
		if (forward.m_82556_() < 0.0001) {
			forward = Vec3.m_82498_(0.0F, player.m_146908_()).m_82542_(1.0, 0.0, 1.0);
		}
		Vec3 back = forward.m_82541_().m_82490_(-1.0);
		Vec3 right = new Vec3(back.f_82481_, 0.0, -back.f_82479_);
		double[] lateralOffsets = new double[]{0.0, 1.75, -1.75, 3.5, -3.5, 5.0, -5.0};
		for (int distance = minDistance; distance <= maxDistance; distance++) {
			for (double lateral : lateralOffsets) {
				Vec3 raw = player.m_20182_().m_82549_(back.m_82490_(distance)).m_82549_(right.m_82490_(lateral));
				BlockPos probe = BlockPos.m_274561_(raw.f_82479_, player.m_20186_(), raw.f_82481_);
				probe = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, probe);
				if (level.m_6857_().m_61937_(probe) && level.m_46859_(probe) && level.m_46859_(probe.m_7494_()) && level.m_8055_(probe.m_7495_()).m_60804_(level, probe.m_7495_())) {
					return probe;
				}
			}
		}
		return null;
	}

	/**
	 * Example: a target due +z gives atan2(1, 0) = 90 degrees, and minus 90 gives yaw 0. A target
	 * in the same column returns 0.
	 */
	private static float yawToward(Vec3 from, Vec3 to) {
		Vec3 delta = to.m_82546_(from).m_82542_(1.0, 0.0, 1.0);
		if (delta.m_82556_() < 0.0001)
			return 0.0F;
		// Minecraft yaw is the atan2 angle in degrees shifted by 90
		return (float) (Mth.m_14136_(delta.f_82481_, delta.f_82479_) * (180.0 / Math.PI)) - 90.0F;
	}

	/**
	 * Turns the body, head and previous-tick yaws toward the target, and aims the look one block
	 * above the target position.
	 */
	private static void orientMobToward(Vec3 targetPos, Mob mob) {
		float yaw = yawToward(mob.m_20182_(), targetPos);
		mob.m_146922_(yaw);
		mob.m_5618_(yaw);
		mob.m_5616_(yaw);
		mob.f_19859_ = yaw;
		mob.f_20884_ = yaw;
		mob.f_20886_ = yaw;
		mob.m_21563_().m_24950_(targetPos.f_82479_, targetPos.f_82480_ + 1.0, targetPos.f_82481_, 30.0F, 30.0F);
	}

	private static void handleDayProgressionSpawns(ServerLevel level) {
		if (!SmileyGamemodeHooks.hasSelectedGamemode(level) || !WorldStartupGuard.isWorldReady(level) || !isNightTime(level)) {
			return;
		}

		int stage = getSevenDayStage(level);
		int interval = Math.max(170, 520 - (stage * 42));
		if (level.m_46467_() % interval != 0L) {
			return;
		}

		for (ServerPlayer player : level.m_6907_()) {
			if (!canReceiveDaySpawn(player)) {
				continue;
			}

			int nearbyCap = 3 + stage;
			if (countNearbyDaySpawnMobs(level, player) >= nearbyCap) {
				continue;
			}

			int attempts = 1 + (stage >= 5 ? 1 : 0);
			double chance = Math.min(0.82D, 0.38D + (stage * 0.055D));
			for (int i = 0; i < attempts; i++) {
				if (level.f_46441_.m_188500_() <= chance && trySpawnDayProgressionMob(level, player, stage)) {
					break;
				}
			}
		}
	}

	private static boolean canReceiveDaySpawn(ServerPlayer player) {
		if (!player.m_6084_() || player.m_7500_() || player.m_5833_() || PlayerCinematicEvents.isLocked(player)) {
			return false;
		}
		long now = player.m_284548_().m_46467_();
		return PlayerPersistedData.getLong(player, "smiley_close2_active_until") <= now;
	}

	/**
	 * Whole days elapsed on the day clock, clamped to 0 through 7. A day time of 130,000 gives 5,
	 * and any negative value gives 0. The day announcement shows the same number, so stage 5 is
	 * the day announced as "Day 5".
	 */
	private static int getSevenDayStage(ServerLevel level) {
		long day = Math.max(0L, level.m_46468_() / 24000L);
		return (int) Math.min(7L, day);
	}

	private static int countNearbyDaySpawnMobs(ServerLevel level, ServerPlayer player) {
		AABB area = player.m_20191_().m_82400_(128.0D);
		return level.m_6443_(Mob.class, area, mob -> {
			ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_());
			return id != null && (isDayProgressionMob(id) || isNightOnlyNaturalMob(id));
		}).size();
	}

	private static boolean trySpawnDayProgressionMob(ServerLevel level, ServerPlayer player, int stage) {
		ResourceLocation id = pickDayProgressionMob(level, stage);
		var type = ForgeRegistries.ENTITY_TYPES.getValue(id);
		if (type == null) {
			return false;
		}

		boolean flying = id.equals(SmileyExpansionContent.BLOCKY_RAVEN_ID) || isFloatingNightMob(id);
		BlockPos spawnPos = findDayProgressionSpawnPos(level, player.m_20183_(), flying);
		if (spawnPos == null) {
			return false;
		}

		var entity = type.m_20615_(level);
		if (!(entity instanceof Mob mob)) {
			return false;
		}

		mob.m_7678_(spawnPos.m_123341_() + 0.5D, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
		if (!level.m_45786_(mob)) {
			return false;
		}

		mob.getPersistentData().m_128379_("smiley_day_progression_spawn", true);
		mob.m_6518_(level, level.m_6436_(spawnPos), MobSpawnType.NATURAL, null, null);
		mob.m_6710_(null);
		return level.m_7967_(mob);
	}

	private static BlockPos findDayProgressionSpawnPos(ServerLevel level, BlockPos origin, boolean flying) {
		for (int attempt = 0; attempt < 10; attempt++) {
			int distance = 76 + level.f_46441_.m_188503_(49);
			BlockPos ground = findSpawnPosition(level, origin, distance);
			// Keep day progression spawns at least 76 blocks away from the player.
			if (ground == null || ground.m_123331_(origin) < 5776.0D) {
				continue;
			}
			if (flying) {
				BlockPos air = ground.m_6630_(4 + level.f_46441_.m_188503_(5));
				if (level.m_46859_(air) && level.m_46859_(air.m_7494_())) {
					return air;
				}
			} else if (level.m_46859_(ground) && level.m_46859_(ground.m_7494_())) {
				return ground;
			}
		}
		return null;
	}

	private static ResourceLocation pickDayProgressionMob(ServerLevel level, int stage) {
		List<ResourceLocation> pool = new ArrayList<>();
		addDaySpawnChoice(pool, SMILING_FREAK_ENTITY_ID, 6);
		addDaySpawnChoice(pool, DEVIL_HAND_ENTITY_ID, 3);
		addDaySpawnChoice(pool, SmileyExpansionContent.HUMAN_SPIDER_ID, 2);
		addDaySpawnChoice(pool, SmileyExpansionContent.BLOCKY_RAVEN_ID, 1);
		addDaySpawnChoice(pool, RAT_MONSTER_ENTITY_ID, 2);
		addDaySpawnChoice(pool, GIANT_SPIDER_ENTITY_ID, 1);
		addDaySpawnChoice(pool, THATTHING_ENTITY_ID, 1);

		if (stage >= 1) {
			addDaySpawnChoice(pool, SmileyResourceLocation.of("smiley", "arachnoseeker"), 3);
			addDaySpawnChoice(pool, WRAITH_CAT_ENTITY_ID, 2);
			addDaySpawnChoice(pool, SmileyExpansionContent.BLOCKY_RAVEN_ID, 2);
			addDaySpawnChoice(pool, FLOATING_EYE_ENTITY_ID, 1);
			addDaySpawnChoice(pool, RAT_MONSTER_ENTITY_ID, 2);
			addDaySpawnChoice(pool, GIANT_SPIDER_ENTITY_ID, 2);
			addDaySpawnChoice(pool, THATTHING_ENTITY_ID, 2);
		}
		if (stage >= 2) {
			addDaySpawnChoice(pool, SCROFA_ENTITY_ID, 2);
			addDaySpawnChoice(pool, FLOATING_EYE_ENTITY_ID, 2);
			addDaySpawnChoice(pool, THATTHING_ENTITY_ID, 2);
		}
		if (stage >= 3) {
			addDaySpawnChoice(pool, DISSOLVER_ENTITY_ID, 2);
			addDaySpawnChoice(pool, MOON_CRAWLER_ENTITY_ID, 2);
			addDaySpawnChoice(pool, GIANT_SPIDER_ENTITY_ID, 2);
		}
		if (stage >= 4) {
			addDaySpawnChoice(pool, WENDIGO_ENTITY_ID, 1);
		}
		if (stage >= 5) {
			addDaySpawnChoice(pool, SmileyExpansionContent.BLOCKY_RAVEN_ID, 2);
			addDaySpawnChoice(pool, SmileyExpansionContent.HUMAN_SPIDER_ID, 2);
			addDaySpawnChoice(pool, DISSOLVER_ENTITY_ID, 1);
		}
		if (stage >= 6) {
			addDaySpawnChoice(pool, WENDIGO_ENTITY_ID, 2);
			addDaySpawnChoice(pool, MOON_CRAWLER_ENTITY_ID, 2);
			addDaySpawnChoice(pool, SCROFA_ENTITY_ID, 1);
			addDaySpawnChoice(pool, RAT_MONSTER_ENTITY_ID, 2);
			addDaySpawnChoice(pool, THATTHING_ENTITY_ID, 2);
		}
		return pool.get(level.f_46441_.m_188503_(pool.size()));
	}

	private static void addDaySpawnChoice(List<ResourceLocation> pool, ResourceLocation id, int weight) {
		if (ForgeRegistries.ENTITY_TYPES.getValue(id) == null) {
			return;
		}
		for (int i = 0; i < weight; i++) {
			pool.add(id);
		}
	}

	private static boolean isDayProgressionMob(ResourceLocation id) {
		return id.equals(SMILING_FREAK_ENTITY_ID) || id.equals(DEVIL_HAND_ENTITY_ID) || id.equals(SmileyResourceLocation.of("smiley", "arachnoseeker")) || id.equals(SCROFA_ENTITY_ID)
				|| id.equals(DISSOLVER_ENTITY_ID) || id.equals(WRAITH_CAT_ENTITY_ID) || id.equals(FLOATING_EYE_ENTITY_ID) || id.equals(WENDIGO_ENTITY_ID) || id.equals(MOON_CRAWLER_ENTITY_ID)
				|| id.equals(RAT_MONSTER_ENTITY_ID) || id.equals(GIANT_SPIDER_ENTITY_ID) || id.equals(THATTHING_ENTITY_ID) || id.equals(SMILEY_ENTITY_ID)
				|| id.equals(SmileyExpansionContent.HUMAN_SPIDER_ID) || id.equals(SmileyExpansionContent.BLOCKY_RAVEN_ID);
	}

	/**
	 * Per-tick cinematic queue for one player, handling at most one step per tick, and returning
	 * at once during a cinematic lock. First repairTragicEndingState brings the world flags in
	 * line with this player's data. A spectating player only has a pending tragic ending pushed 40
	 * ticks on, and a dead player is skipped. Then the tranquility ending, or an ending already
	 * under way, clears the trigger; otherwise the tragic ending, the wake-up and the objective
	 * are tried in that order.
	 */
	private static void handleQueuedCinematics(ServerPlayer player) {
		if (PlayerCinematicEvents.isLocked(player)) {
			return;
		}

		AgentPeterWorldData data = AgentPeterWorldData.get(player.m_284548_());
		repairTragicEndingState(player, data);

		long now = player.m_284548_().m_46467_();

		if (player.m_5833_() || DeathScreenChoicePacket.isSpectatingAfterDeath(player)) {
			delayQueuedTragicEnding(player, now);
			return;
		}

		if (!player.m_6084_()) {
			return;
		}

		long tragicTick = PlayerPersistedData.getLong(player, "smiley_tragic_ending_pending_tick");
		if (data.isTranquilityEndingCompleted()) {
			clearTragicTrigger(player);
		} else if ((data.isTragicEndingCompleted() || data.isTragicEndingStarted()) && tragicTick <= 0L) {
			clearTragicTrigger(player);
		} else {
			// A death flag without a due tick is queued again, 8 ticks ahead.
			if (tragicTick <= 0L && PlayerPersistedData.getBoolean(player, "smiley_tragic_death_pending")) {
				queueTragicEndingIfNeeded(player, now);
				tragicTick = PlayerPersistedData.getLong(player, "smiley_tragic_ending_pending_tick");
			}

			// The tragic ending starts only within 20 ticks of its due tick. If it is later than
			// that, for example after the player was offline, it is moved 40 ticks ahead: due at
			// 1,000 and reached at 1,030 becomes 1,070, and it starts then. If the start call
			// returns false, the entries stay and it is tried again.
			if (!PlayerPersistedData.getBoolean(player, "smiley_tragic_ending_fixed_seen") && tragicTick > 0L && now >= tragicTick) {
				if (now - tragicTick > 20L) {
					PlayerPersistedData.putLong(player, "smiley_tragic_ending_pending_tick", now + 40L);
					return;
				}

				if (PlayerCinematicEvents.startTragicEnding(player)) {
					PlayerPersistedData.remove(player, "smiley_tragic_ending_pending_tick");
					PlayerPersistedData.remove(player, "smiley_tragic_death_pending");
					PlayerPersistedData.putBoolean(player, "smiley_tragic_ending_seen", true);
				}
				return;
			}

			// The wake-up step marks the wake-up seen and completed, and queues the objective 40
			// ticks ahead.
			long wakeupTick = PlayerPersistedData.getLong(player, "smiley_world_wakeup_pending_tick");
			if (wakeupTick > 0L && now >= wakeupTick) {
				PlayerPersistedData.remove(player, "smiley_world_wakeup_pending_tick");
				PlayerPersistedData.putBoolean(player, "smiley_world_wakeup_seen", true);
				PlayerPersistedData.putBoolean(player, "smiley_world_wakeup_completed", true);
				queueObjectiveBreakTreeIfNeeded(player, now + 40L);
				return;
			}

			// A due objective tick is cleared, and the announcement is shown if it is still
			// needed.
			long objectiveTick = PlayerPersistedData.getLong(player, "smiley_objective_break_tree_pending_tick");
			if (objectiveTick > 0L && now >= objectiveTick) {
				PlayerPersistedData.remove(player, "smiley_objective_break_tree_pending_tick");
				showObjectiveBreakTreeIfNeeded(player);
			}
		}
	}

	/**
	 * Marks the wake-up done immediately, with no cinematic, and queues the break-a-tree objective
	 * 40 ticks ahead. It does nothing once the wake-up is completed.
	 */
	private static void queueWorldWakeupIfNeeded(ServerPlayer player) {
		if (PlayerPersistedData.getBoolean(player, "smiley_world_wakeup_completed")) {
			return;
		}

		PlayerPersistedData.remove(player, "smiley_world_wakeup_pending_tick");
		PlayerPersistedData.putBoolean(player, "smiley_world_wakeup_seen", true);
		PlayerPersistedData.putBoolean(player, "smiley_world_wakeup_completed", true);
		queueObjectiveBreakTreeIfNeeded(player, player.m_284548_().m_46467_() + 40L);
	}

	/**
	 * Keeps the earliest requested tick: with 1,040 pending, a request for 1,020 replaces it and
	 * one for 1,060 is ignored. Nothing is queued once the world has shown the intro or this
	 * player has broken a log.
	 */
	private static void queueObjectiveBreakTreeIfNeeded(ServerPlayer player, long showTick) {
		AgentPeterWorldData data = AgentPeterWorldData.get(player.m_284548_());
		if (data.isObjectiveIntroShown() || PlayerPersistedData.getBoolean(player, "smiley_objective_break_tree_done")) {
			return;
		}

		long currentTick = PlayerPersistedData.getLong(player, "smiley_objective_break_tree_pending_tick");
		if (currentTick <= 0L || showTick < currentTick) {
			PlayerPersistedData.putLong(player, "smiley_objective_break_tree_pending_tick", showTick);
		}
	}

	/**
	 * The intro flag is world-wide, so only the first player to reach this sees the 800-tick
	 * OBJECTIVE announcement; the check at the top stops everyone else.
	 */
	private static void showObjectiveBreakTreeIfNeeded(ServerPlayer player) {
		AgentPeterWorldData data = AgentPeterWorldData.get(player.m_284548_());
		if (data.isObjectiveIntroShown() || PlayerPersistedData.getBoolean(player, "smiley_objective_break_tree_done")) {
			return;
		}

		data.setObjectiveIntroShown(true);
		SmileyExpansionNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new AnnouncementPacket("OBJECTIVE", "BREAK A TREE", 800));
	}

	/**
	 * Queues the tragic ending 8 ticks ahead. It does not queue when the player is spectating
	 * (which only delays an existing one), when an ending is done or running, when this player has
	 * already seen it, or when one is already queued.
	 */
	private static void queueTragicEndingIfNeeded(ServerPlayer player, long now) {
		if (player.m_5833_() || DeathScreenChoicePacket.isSpectatingAfterDeath(player)) {
			delayQueuedTragicEnding(player, now);
			return;
		}

		AgentPeterWorldData data = AgentPeterWorldData.get(player.m_284548_());
		if (data.isTranquilityEndingCompleted() || data.isTragicEndingCompleted() || data.isTragicEndingStarted()) {
			clearTragicTrigger(player);
			return;
		}

		if (hasTragicEndingAlreadyPlayed(player) || PlayerPersistedData.getLong(player, "smiley_tragic_ending_pending_tick") > 0L) {
			return;
		}

		PlayerPersistedData.putLong(player, "smiley_tragic_ending_pending_tick", now + 8L);
	}

	/**
	 * Flags each player from the server's player list, whatever their level, for the tragic
	 * ending, and queues it 8 ticks after their own level's game time, keeping any earlier pending
	 * tick. Players who have already seen it are skipped.
	 */
	private static void queueTragicEndingForAll(ServerPlayer trigger) {
		AgentPeterWorldData data = AgentPeterWorldData.get(trigger.m_284548_());
		if (data.isTranquilityEndingCompleted() || data.isTragicEndingStarted() || data.isTragicEndingCompleted()) {
			return;
		}

		for (ServerPlayer player : trigger.m_20194_().m_6846_().m_11314_()) {
			long now = player.m_284548_().m_46467_();
			if (hasTragicEndingAlreadyPlayed(player)) {
				continue;
			}
			PlayerPersistedData.putBoolean(player, "smiley_tragic_death_pending", true);
			if (PlayerPersistedData.getLong(player, "smiley_tragic_ending_pending_tick") <= 0L) {
				PlayerPersistedData.putLong(player, "smiley_tragic_ending_pending_tick", now + 8L);
			}
		}
	}

	/**
	 * The seen flag this reads marks a player who has already watched the tragic ending.
	 */
	private static boolean hasTragicEndingAlreadyPlayed(ServerPlayer player) {
		return PlayerPersistedData.getBoolean(player, "smiley_tragic_ending_fixed_seen");
	}

	private static boolean hasBaseTragicEnding(ServerPlayer player) {
		AgentPeterWorldData data = AgentPeterWorldData.get(player.m_284548_());
		if (data.isTranquilityEndingCompleted() || data.isTragicEndingStarted() || data.isTragicEndingCompleted() || hasTragicEndingAlreadyPlayed(player)) {
			return false;
		}
		return PlayerPersistedData.getBoolean(player, "smiley_tragic_ending") || player.getPersistentData().m_128471_("smiley_tragic_ending");
	}

	/**
	 * Copies a player's tragic completion into world data. A player marked completed, or one with
	 * the seen flag, forces death recorded, ending started and ending completed on the world. The
	 * second case also marks the player completed and clears their trigger.
	 */
	private static void repairTragicEndingState(ServerPlayer player, AgentPeterWorldData data) {
		if (PlayerPersistedData.getBoolean(player, "smiley_tragic_ending_completed")) {
			data.setPlayerDeathRecorded(true);
			data.setTragicEndingStarted(true);
			data.setTragicEndingCompleted(true);
			return;
		}

		if (PlayerPersistedData.getBoolean(player, "smiley_tragic_ending_fixed_seen")) {
			PlayerPersistedData.putBoolean(player, "smiley_tragic_ending_completed", true);
			data.setPlayerDeathRecorded(true);
			data.setTragicEndingStarted(true);
			data.setTragicEndingCompleted(true);
			clearTragicTrigger(player);
		}
	}

	/**
	 * Completes the tranquility ending at stage 7 (day time 168,000 and later), checked every 100
	 * ticks, if no player death was recorded and neither ending has begun.
	 */
	private static void tryCompleteTranquilityEnding(ServerLevel level, AgentPeterWorldData data) {
		if (!SmileyGamemodeHooks.hasSelectedGamemode(level)) {
			return;
		}

		if (data.hasPlayerDeathRecorded() || data.isTranquilityEndingCompleted() || data.isTragicEndingStarted() || data.isTragicEndingCompleted() || getSevenDayStage(level) < 7) {
			return;
		}

		MelancholyEndingEvents.completeNaturally(level, data);
	}

	/**
	 * Pushes a queued tragic ending 40 ticks past now; with nothing queued it does nothing.
	 */
	private static void delayQueuedTragicEnding(ServerPlayer player, long now) {
		if (PlayerPersistedData.getLong(player, "smiley_tragic_ending_pending_tick") > 0L) {
			PlayerPersistedData.putLong(player, "smiley_tragic_ending_pending_tick", now + 40L);
		}
	}

	/**
	 * Clears all the tragic trigger keys, including the base flag in both PlayerPersistedData and
	 * the player's own persistent data.
	 */
	private static void clearTragicTrigger(ServerPlayer player) {
		PlayerPersistedData.remove(player, "smiley_tragic_ending_pending_tick");
		PlayerPersistedData.remove(player, "smiley_tragic_death_pending");
		PlayerPersistedData.remove(player, "smiley_tragic_ending");
		player.getPersistentData().m_128473_("smiley_tragic_ending");
	}

	private static void handleNightCreaturePressure(ServerLevel level) {
		if (!isNightTime(level) || !SmileyGamemodeHooks.hasSelectedGamemode(level) || !WorldStartupGuard.isWorldReady(level)) {
			return;
		}

		int stage = getNightPressureStage(level);
		int targetCount = getNightPressureTargetCount(level, stage);
		int burstCount = getNightPressureBurstCount(stage);

		for (ServerPlayer player : level.m_6907_()) {
			if (!isNightPressureTarget(player)) {
				continue;
			}

			int nearby = countNearbyNightPressureMobs(level, player, 72.0D);
			int missing = targetCount - nearby;
			if (missing <= 0) {
				continue;
			}

			int spawnsThisPulse = Math.min(burstCount, missing);
			for (int i = 0; i < spawnsThisPulse; i++) {
				EntityType<?> type = pickNightPressureType(level, stage);
				if (type != null) {
					spawnNightPressureMob(level, player, type);
				}
			}
		}
	}

	private static boolean isNightPressureTarget(ServerPlayer player) {
		return player.m_6084_() && !player.m_7500_() && !player.m_5833_();
	}

	/**
	 * Stage for night pressure: whole days on the day clock, clamped to 0 through 7, the same
	 * value getSevenDayStage gives.
	 */
	private static int getNightPressureStage(ServerLevel level) {
		long worldDay = Math.max(0L, level.m_46468_() / 24000L);
		return Mth.m_14045_((int) worldDay, 0, 7);
	}

	private static int getNightPressureTargetCount(ServerLevel level, int stage) {
		int base = switch (stage) {
			case 0, 1 -> 2;
			case 2 -> 3;
			case 3 -> 4;
			case 4 -> 5;
			case 5 -> 6;
			case 6 -> 7;
			default -> 9;
		};

		// Scaled by the world's creature spawn multiplier.
		double multiplier = AgentPeterWorldData.get(level).getCreatureSpawnMultiplier();
		return Math.max(1, Mth.m_14143_((float) base * (float) multiplier));
	}

	private static int getNightPressureBurstCount(int stage) {
		return switch (stage) {
			case 1, 2, 3 -> 1;
			case 4, 5, 6 -> 2;
			default -> 3;
		};
	}

	private static int countNearbyNightPressureMobs(ServerLevel level, ServerPlayer player, double radius) {
		double radiusSq = radius * radius;
		AABB area = player.m_20191_().m_82400_(radius);
		return level.m_6443_(Mob.class, area, mob -> isLagLimitedModMob(mob) && mob.m_20280_(player) <= radiusSq).size();
	}

	/**
	 * Weighted type pool for the stage. Each unit of weight adds one entry, and the draw is
	 * uniform. At stages 0 and 1, the Smiling Freak holds 5 of 16 entries. Types with a null
	 * registry lookup are left out, and a pool with nothing left returns null.
	 */
	private static EntityType<?> pickNightPressureType(ServerLevel level, int stage) {
		List<EntityType<?>> pool = new ArrayList<>();
		switch (stage) {
			case 0, 1 -> {
				addNightPressureChoice(pool, SMILING_FREAK_ENTITY_ID, 5);
				addNightPressureChoice(pool, WRAITH_CAT_ENTITY_ID, 3);
				addNightPressureChoice(pool, SMILEY_ENTITY_ID, 2);
				addNightPressureChoice(pool, DEVIL_HAND_ENTITY_ID, 1);
				addNightPressureChoice(pool, SmileyExpansionContent.HUMAN_SPIDER_ID, 1);
				addNightPressureChoice(pool, SmileyExpansionContent.BLOCKY_RAVEN_ID, 1);
				addNightPressureChoice(pool, RAT_MONSTER_ENTITY_ID, 1);
				addNightPressureChoice(pool, GIANT_SPIDER_ENTITY_ID, 1);
				addNightPressureChoice(pool, THATTHING_ENTITY_ID, 1);
			}
			case 2 -> {
				addNightPressureChoice(pool, SMILING_FREAK_ENTITY_ID, 4);
				addNightPressureChoice(pool, WRAITH_CAT_ENTITY_ID, 3);
				addNightPressureChoice(pool, SMILEY_ENTITY_ID, 2);
				addNightPressureChoice(pool, FLOATING_EYE_ENTITY_ID, 1);
				addNightPressureChoice(pool, TENTACLES_ENTITY_ID, 1);
				addNightPressureChoice(pool, ArachnoseekerAddon.ARACHNOSEEKER_ID, 2);
				addNightPressureChoice(pool, SCROFA_ENTITY_ID, 1);
				addNightPressureChoice(pool, DEVIL_HAND_ENTITY_ID, 1);
				addNightPressureChoice(pool, SmileyExpansionContent.HUMAN_SPIDER_ID, 2);
				addNightPressureChoice(pool, SmileyExpansionContent.BLOCKY_RAVEN_ID, 2);
				addNightPressureChoice(pool, RAT_MONSTER_ENTITY_ID, 2);
				addNightPressureChoice(pool, GIANT_SPIDER_ENTITY_ID, 2);
				addNightPressureChoice(pool, THATTHING_ENTITY_ID, 2);
			}
			case 3 -> {
				addNightPressureChoice(pool, SMILING_FREAK_ENTITY_ID, 4);
				addNightPressureChoice(pool, WRAITH_CAT_ENTITY_ID, 3);
				addNightPressureChoice(pool, FLOATING_EYE_ENTITY_ID, 2);
				addNightPressureChoice(pool, TENTACLES_ENTITY_ID, 1);
				addNightPressureChoice(pool, ArachnoseekerAddon.ARACHNOSEEKER_ID, 2);
				addNightPressureChoice(pool, DISSOLVER_ENTITY_ID, 1);
				addNightPressureChoice(pool, MOON_CRAWLER_ENTITY_ID, 1);
				addNightPressureChoice(pool, DEVIL_HAND_ENTITY_ID, 1);
				addNightPressureChoice(pool, SCROFA_ENTITY_ID, 1);
				addNightPressureChoice(pool, SmileyExpansionContent.HUMAN_SPIDER_ID, 2);
				addNightPressureChoice(pool, SmileyExpansionContent.BLOCKY_RAVEN_ID, 2);
				addNightPressureChoice(pool, RAT_MONSTER_ENTITY_ID, 2);
				addNightPressureChoice(pool, GIANT_SPIDER_ENTITY_ID, 2);
				addNightPressureChoice(pool, THATTHING_ENTITY_ID, 2);
			}
			case 4 -> {
				addNightPressureChoice(pool, SMILING_FREAK_ENTITY_ID, 3);
				addNightPressureChoice(pool, WRAITH_CAT_ENTITY_ID, 2);
				addNightPressureChoice(pool, FLOATING_EYE_ENTITY_ID, 2);
				addNightPressureChoice(pool, TENTACLES_ENTITY_ID, 1);
				addNightPressureChoice(pool, ArachnoseekerAddon.ARACHNOSEEKER_ID, 2);
				addNightPressureChoice(pool, DISSOLVER_ENTITY_ID, 1);
				addNightPressureChoice(pool, MOON_CRAWLER_ENTITY_ID, 2);
				addNightPressureChoice(pool, WENDIGO_ENTITY_ID, 1);
				addNightPressureChoice(pool, DEVIL_HAND_ENTITY_ID, 1);
				addNightPressureChoice(pool, SCROFA_ENTITY_ID, 1);
				addNightPressureChoice(pool, SmileyExpansionContent.HUMAN_SPIDER_ID, 2);
				addNightPressureChoice(pool, SmileyExpansionContent.BLOCKY_RAVEN_ID, 2);
				addNightPressureChoice(pool, RAT_MONSTER_ENTITY_ID, 2);
				addNightPressureChoice(pool, GIANT_SPIDER_ENTITY_ID, 2);
				addNightPressureChoice(pool, THATTHING_ENTITY_ID, 2);
			}
			case 5 -> {
				addNightPressureChoice(pool, SMILING_FREAK_ENTITY_ID, 3);
				addNightPressureChoice(pool, WRAITH_CAT_ENTITY_ID, 2);
				addNightPressureChoice(pool, FLOATING_EYE_ENTITY_ID, 2);
				addNightPressureChoice(pool, TENTACLES_ENTITY_ID, 1);
				addNightPressureChoice(pool, ArachnoseekerAddon.ARACHNOSEEKER_ID, 2);
				addNightPressureChoice(pool, DISSOLVER_ENTITY_ID, 2);
				addNightPressureChoice(pool, MOON_CRAWLER_ENTITY_ID, 2);
				addNightPressureChoice(pool, DEVIL_HAND_ENTITY_ID, 1);
				addNightPressureChoice(pool, SCROFA_ENTITY_ID, 1);
				addNightPressureChoice(pool, SmileyExpansionContent.CORRUPTED_HUSK_ID, 1);
				addNightPressureChoice(pool, WENDIGO_ENTITY_ID, 1);
				addNightPressureChoice(pool, SmileyExpansionContent.HUMAN_SPIDER_ID, 2);
				addNightPressureChoice(pool, SmileyExpansionContent.BLOCKY_RAVEN_ID, 2);
				addNightPressureChoice(pool, RAT_MONSTER_ENTITY_ID, 2);
				addNightPressureChoice(pool, GIANT_SPIDER_ENTITY_ID, 2);
				addNightPressureChoice(pool, THATTHING_ENTITY_ID, 2);
			}
			case 6 -> {
				addNightPressureChoice(pool, SMILING_FREAK_ENTITY_ID, 3);
				addNightPressureChoice(pool, WRAITH_CAT_ENTITY_ID, 2);
				addNightPressureChoice(pool, FLOATING_EYE_ENTITY_ID, 2);
				addNightPressureChoice(pool, TENTACLES_ENTITY_ID, 2);
				addNightPressureChoice(pool, ArachnoseekerAddon.ARACHNOSEEKER_ID, 2);
				addNightPressureChoice(pool, DISSOLVER_ENTITY_ID, 2);
				addNightPressureChoice(pool, MOON_CRAWLER_ENTITY_ID, 2);
				addNightPressureChoice(pool, DEVIL_HAND_ENTITY_ID, 2);
				addNightPressureChoice(pool, SCROFA_ENTITY_ID, 1);
				addNightPressureChoice(pool, SmileyExpansionContent.CORRUPTED_HUSK_ID, 2);
				addNightPressureChoice(pool, WENDIGO_ENTITY_ID, 2);
				addNightPressureChoice(pool, SmileyExpansionContent.HUMAN_SPIDER_ID, 2);
				addNightPressureChoice(pool, SmileyExpansionContent.BLOCKY_RAVEN_ID, 2);
				addNightPressureChoice(pool, RAT_MONSTER_ENTITY_ID, 2);
				addNightPressureChoice(pool, GIANT_SPIDER_ENTITY_ID, 2);
				addNightPressureChoice(pool, THATTHING_ENTITY_ID, 3);
			}
			default -> {
				addNightPressureChoice(pool, SMILING_FREAK_ENTITY_ID, 3);
				addNightPressureChoice(pool, WRAITH_CAT_ENTITY_ID, 2);
				addNightPressureChoice(pool, FLOATING_EYE_ENTITY_ID, 2);
				addNightPressureChoice(pool, TENTACLES_ENTITY_ID, 2);
				addNightPressureChoice(pool, ArachnoseekerAddon.ARACHNOSEEKER_ID, 2);
				addNightPressureChoice(pool, DISSOLVER_ENTITY_ID, 2);
				addNightPressureChoice(pool, MOON_CRAWLER_ENTITY_ID, 2);
				addNightPressureChoice(pool, DEVIL_HAND_ENTITY_ID, 2);
				addNightPressureChoice(pool, SCROFA_ENTITY_ID, 1);
				addNightPressureChoice(pool, SmileyExpansionContent.CORRUPTED_HUSK_ID, 2);
				addNightPressureChoice(pool, WENDIGO_ENTITY_ID, 2);
				addNightPressureChoice(pool, SMILEY_ENTITY_ID, 1);
				addNightPressureChoice(pool, SmileyExpansionContent.HUMAN_SPIDER_ID, 2);
				addNightPressureChoice(pool, SmileyExpansionContent.BLOCKY_RAVEN_ID, 2);
				addNightPressureChoice(pool, RAT_MONSTER_ENTITY_ID, 2);
				addNightPressureChoice(pool, GIANT_SPIDER_ENTITY_ID, 2);
				addNightPressureChoice(pool, THATTHING_ENTITY_ID, 3);
			}
		}
		if (pool.isEmpty())
			return null;
		return pool.get(level.f_46441_.m_188503_(pool.size()));
	}

	/**
	 * Adds the resolved type weight times; a null lookup adds nothing.
	 */
	private static void addNightPressureChoice(List<EntityType<?>> pool, ResourceLocation entityId, int weight) {
		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(entityId);
		if (type == null)
			return;
		for (int i = 0; i < weight; i++)
			pool.add(type);
	}

	/**
	 * Places one night pressure mob 72 to 116 blocks from the player, and at least 66 blocks from
	 * any counted player. Floating types are lifted 2 to 4.5 blocks. The mob is tagged so the
	 * spawn multiplier ignores it, finalized as an EVENT spawn and aimed at the player.
	 */
	private static boolean spawnNightPressureMob(ServerLevel level, ServerPlayer player, EntityType<?> type) {
		Entity created = type.m_20615_(level);
		if (!(created instanceof Mob mob))
			return false;
		BlockPos spawnPos = findNightSpawnPosition(level, player.m_20183_(), 72, 116);
		if (spawnPos == null)
			return false;
		ResourceLocation typeId = ForgeRegistries.ENTITY_TYPES.getKey(type);
		double spawnY = spawnPos.m_123342_();
		if (isFloatingNightMob(typeId))
			spawnY += 2.0D + level.f_46441_.m_188500_() * 2.5D;
		mob.m_7678_(spawnPos.m_123341_() + 0.5D, spawnY, spawnPos.m_123343_() + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
		mob.getPersistentData().m_128379_("smiley_distant_night_spawn", true);
		mob.m_6518_(level, level.m_6436_(spawnPos), MobSpawnType.EVENT, null, null);
		mob.m_6710_(player);
		return level.m_7967_(mob);
	}

	/**
	 * Random surface spot in a ring: up to 48 tries, each with a random angle and a distance from
	 * max(12, min) to max. A spot must pass the m_6857_ and m_46805_ checks, have two empty blocks
	 * on a floor passing m_60804_, and be at least minDistance - 6 from every player
	 * isTooCloseToAnyPlayer counts. With 72 and 116, that gap is 66.
	 */
	private static BlockPos findNightSpawnPosition(ServerLevel level, BlockPos origin, int minDistance, int maxDistance) {
		int min = Math.max(12, minDistance);
		int max = Math.max(min, maxDistance);
		for (int attempt = 0; attempt < 48; attempt++) {
			double angle = level.f_46441_.m_188500_() * Math.PI * 2.0D;
			int distance = min + level.f_46441_.m_188503_(max - min + 1);
			BlockPos probe = origin.m_7918_((int) Math.round(Math.cos(angle) * distance), 0, (int) Math.round(Math.sin(angle) * distance));
			BlockPos top = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, probe);
			if (!level.m_6857_().m_61937_(top))
				continue;
			if (!level.m_46805_(top))
				continue;
			if (!level.m_46859_(top))
				continue;
			if (!level.m_46859_(top.m_7494_()))
				continue;
			if (!level.m_8055_(top.m_7495_()).m_60804_(level, top.m_7495_()))
				continue;
			if (isTooCloseToAnyPlayer(level, Vec3.m_82512_(top), minDistance - 6.0D))
				continue;
			return top;
		}
		return null;
	}

	/**
	 * Same search, but with 64 tries, a floor of 8 on the minimum, and a player gap of max(8, min
	 * - 2). For the troll's 18 to 24, the gap is 16 blocks.
	 */
	private static BlockPos findEventGroundSpawnPosition(ServerLevel level, BlockPos origin, int minDistance, int maxDistance) {
		int min = Math.max(8, minDistance);
		int max = Math.max(min, maxDistance);
		for (int attempt = 0; attempt < 64; attempt++) {
			double angle = level.f_46441_.m_188500_() * Math.PI * 2.0D;
			int distance = min + level.f_46441_.m_188503_(max - min + 1);
			BlockPos probe = origin.m_7918_((int) Math.round(Math.cos(angle) * distance), 0, (int) Math.round(Math.sin(angle) * distance));
			BlockPos top = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, probe);
			if (!level.m_6857_().m_61937_(top))
				continue;
			if (!level.m_46805_(top))
				continue;
			if (!level.m_46859_(top))
				continue;
			if (!level.m_46859_(top.m_7494_()))
				continue;
			if (!level.m_8055_(top.m_7495_()).m_60804_(level, top.m_7495_()))
				continue;
			if (isTooCloseToAnyPlayer(level, Vec3.m_82512_(top), Math.max(8.0D, minDistance - 2.0D)))
				continue;
			return top;
		}
		return null;
	}

	/**
	 * Types lifted off the ground when spawned: the floating eye, tentacles and devil hand.
	 */
	private static boolean isFloatingNightMob(ResourceLocation typeId) {
		return FLOATING_EYE_ENTITY_ID.equals(typeId) || TENTACLES_ENTITY_ID.equals(typeId) || DEVIL_HAND_ENTITY_ID.equals(typeId);
	}

	/**
	 * Every 40 ticks, flips devil hands within 28 blocks of any player between two textures. Once
	 * 200 ticks have passed since the stamp, the hand shows the second texture and is restamped;
	 * from 40 ticks after the stamp it returns to the first. Example: stamped at 1,000, it shows
	 * the first texture again from 1,040 and the second again at 1,200.
	 */
	private static void handleDevilHandVisuals(ServerLevel level) {
		Set<UUID> processed = new HashSet<>();
		for (ServerPlayer player : level.m_6907_()) {
			for (DevilHandEntity hand : level.m_45976_(DevilHandEntity.class, player.m_20191_().m_82400_(28.0D))) {
				if (!processed.add(hand.m_20148_()))
					continue;
				long now = level.m_46467_();
				long lastToggle = hand.getPersistentData().m_128454_("smiley_hand_texture_toggle");
				if (now - lastToggle >= 200L) {
					hand.getPersistentData().m_128356_("smiley_hand_texture_toggle", now);
					hand.setTexture("hand_textures2");
				} else if (now - lastToggle >= 40L) {
					hand.setTexture("hand_textures");
				}
			}
		}
	}

	/**
	 * Every 140 ticks, only the first Smileynormal listed within 26 blocks of each player speaks,
	 * rotating three lines with a 260-tick cooldown. Because checks are 140 ticks apart, a mob
	 * heard at tick 0 next speaks at 280.
	 */
	private static void handleSmileynormalVoices(ServerLevel level) {
		long now = level.m_46467_();
		for (ServerPlayer player : level.m_6907_()) {
			List<SmileynormalEntity> nearby = level.m_45976_(SmileynormalEntity.class, player.m_20191_().m_82400_(26.0D));
			if (nearby.isEmpty())
				continue;
			SmileynormalEntity smiley = nearby.get(0);
			if (SMILEY_VOICE_COOLDOWN.getOrDefault(smiley.m_20148_(), 0L) > now)
				continue;
			ResourceLocation location = (switch (SMILEY_VOICE_INDEX.getOrDefault(smiley.m_20148_(), 0) % 3) {
				case 0 -> SMILEY_SOUND_WATCHING;
				case 1 -> SMILEY_SOUND_NOT_ALONE;
				default -> SMILEY_SOUND_BROKEN;
			});
			ResourceLocation soundId = location;
			SoundEvent sound = SmileyExpansionContent.sound(soundId);
			level.m_5594_(null, smiley.m_20183_(), sound, SoundSource.HOSTILE, 0.9F, 1.0F);
			SMILEY_VOICE_INDEX.put(smiley.m_20148_(), SMILEY_VOICE_INDEX.getOrDefault(smiley.m_20148_(), 0) + 1);
			SMILEY_VOICE_COOLDOWN.put(smiley.m_20148_(), now + 260L);
		}
	}

	/**
	 * Every 20 ticks, for stalkers within 34 blocks of any player. Each stalker gets
	 * m_20225_(true), the call the freeze sequence uses, even if already seen near another player.
	 * Each stalker voices at most once per call, alternating two lines, with a cooldown of 280 to
	 * 339 ticks and a pitch of 0.94 to 1.04.
	 */
	private static void handleSmileyStalkerVoices(ServerLevel level) {
		long now = level.m_46467_();
		Set<UUID> processed = new HashSet<>();
		for (ServerPlayer player : level.m_6907_()) {
			List<SmileyStalkerEntity> nearby = level.m_45976_(SmileyStalkerEntity.class, player.m_20191_().m_82400_(34.0D));
			for (SmileyStalkerEntity stalker : nearby) {
				stalker.m_20225_(true);
				if (!processed.add(stalker.m_20148_()))
					continue;
				if (STALKER_VOICE_COOLDOWN.getOrDefault(stalker.m_20148_(), 0L) > now)
					continue;
				ResourceLocation location = (switch (STALKER_VOICE_INDEX.getOrDefault(stalker.m_20148_(), 0) % 2) {
					case 0 -> SMILEY_SOUND_WATCHING;
					default -> SMILEY_SOUND_NOT_ALONE;
				});
				ResourceLocation soundId = location;
				SoundEvent sound = SmileyExpansionContent.sound(soundId);
				level.m_5594_(null, stalker.m_20183_(), sound, SoundSource.HOSTILE, 1.0F, 0.94F + level.f_46441_.m_188501_() * 0.1F);
				STALKER_VOICE_INDEX.put(stalker.m_20148_(), STALKER_VOICE_INDEX.getOrDefault(stalker.m_20148_(), 0) + 1);
				STALKER_VOICE_COOLDOWN.put(stalker.m_20148_(), now + 280L + level.f_46441_.m_188503_(60));
			}
		}
	}

   /**
    * Every 20 ticks, trolls within 26 blocks of any player voice one of two living sounds at
    * random, using whichever one exists when the other is missing. The cooldown is 260 to 379
    * ticks.
    */
   private static void handleForestTrollLivingSounds(ServerLevel level) {
      long now = level.m_46467_();
      Set<UUID> processed = new HashSet<>();
      SoundEvent sound1 = SmileyExpansionContent.sound(FOREST_TROLL_SOUND_1);
      SoundEvent sound2 = SmileyExpansionContent.sound(FOREST_TROLL_SOUND_2);

      for(ServerPlayer player : level.m_6907_()) {
         for(ForestTrollEntity troll : level.m_45976_(
            ForestTrollEntity.class,
            player.m_20191_().m_82400_((double)26.0F)
         )) {
            if (processed.add(troll.m_20148_())
               && (Long)FOREST_TROLL_VOICE_COOLDOWN.getOrDefault(troll.m_20148_(), 0L) <= now) {
               SoundEvent chosen = (SoundEvent)(sound1 != null && sound2 != null ? (level.f_46441_.m_188499_() ? sound1 : sound2) : (sound1 != null ? sound1 : sound2));
               level.m_5594_((Player)null, troll.m_20183_(), chosen, SoundSource.HOSTILE, 0.72F, 
  0.96F + level.f_46441_.m_188501_() * 0.08F);
               FOREST_TROLL_VOICE_COOLDOWN.put(troll.m_20148_(), now + 260L + (long)level.f_46441_.m_188503_(120));
            }
         }
      }
   }

   /**
    * Jumpscare timer, checked every 20 ticks while players are present. The first check arms it
    * 11,200 ticks (9 minutes 20 seconds) ahead. When due, /smileyeventscreamer runs for all
    * players with the next event id, from a source built off the server, and then the index and
    * the timer advance.
    */
   private static void tryRunJumpscareEvent(ServerLevel level, AgentPeterWorldData data) {
      if (!level.m_6907_().isEmpty()) {
         long now = level.m_46467_();
         if (data.getNextJumpscareEventTick() <= 0L) {
            data.setNextJumpscareEventTick(now + 11200L);
         } else {
            if (now >= data.getNextJumpscareEventTick()) {
               String eventId = JUMPSCARE_EVENT_IDS[Math.floorMod(data.getJumpscareEventIndex(), JUMPSCARE_EVENT_IDS.length)];
               level.m_7654_()
                  .m_129892_()
                  .m_230957_(level.m_7654_().m_129893_().m_81325_(4).m_81324_(), "smileyeventscreamer @a " + eventId);
               data.setJumpscareEventIndex(data.getJumpscareEventIndex() + 1);
               data.setNextJumpscareEventTick(now + 11200L);
            }
         }
      }
   }

   /**
    * Every 40 ticks, for wraith cats within 40 blocks of any player. Previews and lures lose any
    * target. Any other cat whose target is not a player is given the nearest player within 32
    * blocks, which clears the target when no player is there.
    */
   private static void enforcePlayerOnlyTargets(ServerLevel level) {
      Set<UUID> processed = new HashSet<>();

      for(ServerPlayer player : level.m_6907_()) {
         for(WraithCatEntity cat : level.m_45976_(
            WraithCatEntity.class,
            player.m_20191_().m_82400_((double)40.0F)
         )) {
            if (processed.add(cat.m_20148_())) {
               if (cat.getPersistentData().m_128471_("smiley_stone_wraith_cat_preview")
                  || cat.getPersistentData().m_128471_("smiley_wraith_cat_lure")
                  || cat.getPersistentData().m_128471_("smiley_no_grab_preview")) {
                  cat.m_6710_(null);
               } else if (!(cat.m_5448_() instanceof Player)) {
                  Player nearest = level.m_45930_(cat, (double)32.0F);
                  cat.m_6710_(nearest);
               }
            }
         }
      }
   }

   private static void nudgeSmileyMobNavigation(ServerLevel level) {
      Set<UUID> processed = new HashSet<>();

      for(ServerPlayer player : level.m_6907_()) {
         for(Mob mob : level.m_6443_(
            Mob.class, 
player.m_20191_().m_82400_(72.0),
            SmileyExpansionGameplayEvents::isRestorableSmileyMob
         )) {
            if (processed.add(mob.m_20148_()) && mob instanceof PathfinderMob pathfinderMob && !mob.m_21525_() && mob.m_5448_() instanceof Player target && target.m_6084_()) {
               double distance = mob.m_20280_(target);
               if (!(distance <= 16.0)) {
                  if (mob.m_21573_().m_26571_() || mob.f_19862_ || mob.f_19797_ % 20 == 0) {
                     pathfinderMob.m_21573_().m_5624_(target, recommendedNavigationSpeed(pathfinderMob));
                  }

                  if (mob.f_19862_ && pathfinderMob.m_20096_()) {
                     pathfinderMob.m_21569_().m_24901_();
                  }
               }
            }
         }
      }
   }

   /**
    * Every 20 ticks, discards stone preview cats within 48 blocks of any player once their expiry
    * tick has passed; a zero expiry is never acted on.
    */
   private static void expireStoneWraithCatPreviews(ServerLevel level) {
      Set<UUID> processed = new HashSet<>();

      for(ServerPlayer player : level.m_6907_()) {
         for(WraithCatEntity cat : level.m_45976_(
            WraithCatEntity.class,
            player.m_20191_().m_82400_((double)48.0F)
         )) {
            if (processed.add(cat.m_20148_()) && cat.getPersistentData().m_128471_("smiley_stone_wraith_cat_preview")) {
               long expires = cat.getPersistentData().m_128454_("smiley_stone_wraith_cat_expire");
               if (expires > 0L && expires <= level.m_46467_()) {
                  cat.m_146870_();
               }
            }
         }
      }
   }

   /**
    * A mob counts here when it passes m_6084_, fails m_21532_, is not Peter, a troll or a final
    * form (by class or tag), and its type id is in the smiley namespace.
    */
   private static boolean isLagLimitedModMob(Mob mob) {
      if (mob.m_6084_() && !mob.m_21532_() && !(mob instanceof AgentPeterEntity) && !(mob instanceof ForestTrollEntity) && !(mob instanceof SmilingEndFinalFormEntity) && !mob.getPersistentData().m_128471_("smiley_final_form")) {
         ResourceLocation id = (ResourceLocation)ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_());
         return id != null && "smiley".equals(id.m_135827_());
      } else {
         return false;
      }
   }

   private static boolean isRestorableSmileyMob(Mob mob) {
      if (mob.m_6084_() && !mob.getPersistentData().m_128471_("smiley_agent_david_drone") && !mob.getPersistentData().m_128471_("smiley_stone_wraith_cat_preview") && !mob.getPersistentData().m_128471_("smiley_wraith_cat_lure") && !mob.getPersistentData().m_128471_("smiley_no_grab_preview")) {
         if (mob instanceof TheSmilingEndEntity) {
            return false;
         } else if (mob instanceof SmilingEndFinalFormEntity) {
            return false;
         } else if (mob.getPersistentData().m_128471_("smiley_final_form")) {
            return false;
         } else {
            ResourceLocation id = (ResourceLocation)ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_());
            return id != null && "smiley".equals(id.m_135827_());
         }
      } else {
         return false;
      }
   }

   private static double recommendedNavigationSpeed(PathfinderMob mob) {
      if (!(mob instanceof DevilHandEntity) && !(mob instanceof FloatingEyeEntity)) {
         return !(mob instanceof WraithCatEntity) && !(mob instanceof SmileyStalkerEntity) ? 1.08 : 1.15;
      } else {
         return 1.2;
      }
   }

   /**
    * Scrap comes only from smiley-namespace mobs that pass m_6084_, fail m_21532_, are not Peter
    * or a troll, and were not spawned by Peter's waves, a troll event or a split.
    */
   private static boolean shouldDropNaturalScrap(Mob mob) {
      if (mob.m_6084_() && !(mob instanceof AgentPeterEntity) && !(mob instanceof ForestTrollEntity) && !mob.m_21532_()) {
         CompoundTag data = mob.getPersistentData();
         if (!data.m_128471_("smiley_peter_wave_spawn") && !data.m_128441_("smiley_forest_troll_expire") && !data.m_128471_("smiley_split_spawn")) {
            ResourceLocation id = (ResourceLocation)ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_());
            return id != null && "smiley".equals(id.m_135827_());
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Stone-break wraith cat. The world-wide cooldown is 18,000 ticks (15 minutes) from the last
    * successful add, so a failed add leaves it open. The cat is placed in the broken block's spot
    * if m_46859_ holds there, otherwise one block above. It faces along the player's yaw, crawls,
    * is frozen, and expires 140 ticks later.
    */
   private static void trySpawnStoneWraithCat(ServerLevel level, ServerPlayer player, BlockPos pos) {
      AgentPeterWorldData data = AgentPeterWorldData.get(level);
      long now = level.m_46467_();
      if (now < data.getNextStoneWraithCatTick()) {
         return;
      }

      WraithCatEntity cat = (WraithCatEntity)((EntityType)SmileyModEntities.WRAITH_CAT.get()).m_20615_(level);
      if (cat == null) {
         return;
      }

      BlockPos top = level.m_46859_(pos) ? pos : pos.m_7494_();
      cat.m_7678_((double)top.m_123341_() + 0.5, (double)top.m_123342_(), (double)top.m_123343_() + 0.5, player.m_146908_(), 0.0F);
      cat.setAnimation("crawl");
      cat.m_21557_(true);
      cat.m_20331_(true);
      cat.m_20225_(true);
      cat.m_6710_(null);
      cat.m_21530_();
      cat.getPersistentData().m_128379_("smiley_stone_wraith_cat_preview", true);
      cat.getPersistentData().m_128356_("smiley_stone_wraith_cat_expire", now + 140L);
      if (level.m_7967_(cat)) {
         data.setNextStoneWraithCatTick(now + 18000L);
         // Shortly after the preview appears, the cat grabs the player if both are still there.
         InjectedServerScheduler.schedule(level.m_7654_(), 8, () -> {
            if (!cat.m_213877_() && player.m_6084_() && player.m_9236_() == level) {
               WraithCatGrabEvents.forceGrab(player, cat, ArachnoseekerAddon.GRAB_WRAITH_CAT_2_ID);
            }

         });
      }
   }

   /**
    * Adds a scrap item entity at the dead entity's position. A zero or negative amount, or a
    * client level, adds nothing.
    */
   private static void addScrapDrop(LivingDropsEvent event, int amount) {
      if (amount > 0 && !event.getEntity().m_9236_().f_46443_) {
         ItemStack scrap = new ItemStack((ItemLike)SmileyModItems.SCRAP.get(), amount);
         event.getDrops()
            .add(
               new ItemEntity(
                  event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), scrap
               )
            );
      }
   }

   /**
    * Plays at origin with a null player, so every nearby listener hears it; a null sound is
    * skipped.
    */
   private static void playAmbientForAll(ServerLevel level, BlockPos origin, SoundEvent sound, float volume, float pitch) {
      if (sound != null) {
         level.m_5594_((Player)null, origin, sound, SoundSource.AMBIENT, volume, pitch);
      }
   }

   /**
    * Resolves the id through SmileyExpansionContent.sound and plays it; the overload above handles
    * a null result.
    */
   private static void playAmbientForAll(ServerLevel level, BlockPos origin, ResourceLocation soundId, float volume, float pitch) {
      playAmbientForAll(level, origin, SmileyExpansionContent.sound(soundId), volume, pitch);
   }

   /**
    * Adds BreakFrontBlockGoal at priority 2 to path-finding mobs that fail m_21525_, unless a goal
    * of that class is already present.
    */
   private static void attachBreakFrontGoal(Mob mob) {
      if (mob instanceof PathfinderMob pathfinderMob && !mob.m_21525_()) {
         boolean alreadyAttached = mob.f_21345_.m_148105_().stream().map(WrappedGoal::m_26015_).anyMatch(BreakFrontBlockGoal.class::isInstance);
         if (!alreadyAttached) {
            mob.f_21345_.m_25352_(2, new BreakFrontBlockGoal(pathfinderMob));
         }

         // The flag is set even when the goal was already present. Later calls still scan the
         // goals, since the flag is saved with the mob but the goal is not.
         mob.getPersistentData().m_128379_("smiley_break_front_goal_attached", true);
      }
   }

   /**
    * Makes rat monsters aggressive where their goals lack it. It adds a melee goal at priority 2
    * with speed 1.2, and a player target goal at priority 1 when no NearestAttackableTargetGoal of
    * any kind exists. It also sets an immediate target: the nearest player within 48 blocks that
    * passes m_6084_ and is not excluded by m_7500_ or m_5833_.
    */
   private static void ensureRatMonsterAggression(Mob mob) {
      if (mob instanceof PathfinderMob pathfinderMob) {
         // The entity's own inner attack goals count as melee as well.
         boolean hasMelee = pathfinderMob.f_21345_.m_148105_().stream()
            .map(WrappedGoal::m_26015_)
            .anyMatch(goal -> goal instanceof MeleeAttackGoal || goal.getClass().getName().contains("TheMonsterEntity$"));
         if (!hasMelee) {
            pathfinderMob.f_21345_.m_25352_(2, new MeleeAttackGoal(pathfinderMob, 1.2, false));
         }
      }

      boolean hasPlayerTarget = mob.f_21346_.m_148105_().stream()
         .map(WrappedGoal::m_26015_)
         .anyMatch(NearestAttackableTargetGoal.class::isInstance);
      if (!hasPlayerTarget) {
         mob.f_21346_.m_25352_(1, new NearestAttackableTargetGoal(mob, Player.class, false));
      }

      if (mob.m_9236_() instanceof ServerLevel level) {
         Player nearest = level.m_45930_(mob, (double)48.0F);
         if (nearest != null && nearest.m_6084_() && !nearest.m_7500_() && !nearest.m_5833_()) {
            mob.m_6710_(nearest);
         }
      }
   }

   /**
    * Break-front goal rule: path-finding smiley-namespace mobs that fail m_21525_, except Peter,
    * Smiling End forms, drones, and preview or lure cats.
    */
   private static boolean shouldGainBreakFrontGoal(Mob mob) {
      if (mob instanceof PathfinderMob && !mob.m_21525_() && !(mob instanceof AgentPeterEntity) && !(mob instanceof TheSmilingEndEntity) && !(mob instanceof SmilingEndFinalFormEntity) && !mob.getPersistentData().m_128471_("smiley_agent_david_drone") && !mob.getPersistentData().m_128471_("smiley_final_form") && !mob.getPersistentData().m_128471_("smiley_stone_wraith_cat_preview") && !mob.getPersistentData().m_128471_("smiley_wraith_cat_lure") && !mob.getPersistentData().m_128471_("smiley_no_grab_preview")) {
         ResourceLocation id = (ResourceLocation)ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_());
         return id != null && "smiley".equals(id.m_135827_());
      } else {
         return false;
      }
   }

   /**
    * True when the stack in either hand is the locator item.
    */
   private static boolean isHoldingLocatorMap(ServerPlayer player) {
      return player.m_21205_().m_150930_(SmileyExpansionContent.AGENT_PETER_LOCATOR)
         || player.m_21206_().m_150930_(SmileyExpansionContent.AGENT_PETER_LOCATOR);
   }

   /**
    * Gives a locator when the inventory check finds none; if the add fails, the stack is dropped
    * at the player.
    */
   private static void ensureLocatorMap(ServerPlayer player) {
      ItemStack locator = new ItemStack(SmileyExpansionContent.AGENT_PETER_LOCATOR);
      if (!player.m_150109_().m_36063_(locator)) {
         if (!player.m_150109_().m_36054_(locator)) {
            player.m_36176_(locator, false);
         }
      }
   }

   /**
    * Applies only to natural and chunk-generation spawns of smiley mobs. Mammoths and forest
    * trolls are always blocked. Listed night mobs are blocked unless it is night in the level, and
    * they are also blocked when the accessor is null. Spawns of other kinds, such as EVENT or
    * SPAWN_EGG, and mobs from other namespaces pass.
    */
   private static boolean shouldBlockUnmanagedNaturalSpawn(
      ServerLevelAccessor accessor, MobSpawnType spawnType, ResourceLocation id
   ) {
      if (id != null && "smiley".equals(id.m_135827_())) {
         if (spawnType != MobSpawnType.NATURAL && spawnType != MobSpawnType.CHUNK_GENERATION) {
            return false;
         } else if (isNeverNaturalMob(id)) {
            return true;
         } else if (!isNightOnlyNaturalMob(id)) {
            return false;
         } else {
            return accessor != null && isNightTime(accessor.m_6018_()) ? false : true;
         }
      } else {
         return false;
      }
   }

   /**
    * A listed night mob spawning naturally is blocked when any player not excluded by m_5833_ is
    * within 64 blocks (4,096 squared). At 60 blocks the spawn is blocked; at exactly 64 it passes.
    */
   private static boolean shouldBlockCloseNaturalSpawn(
      ServerLevelAccessor accessor, MobSpawnType spawnType, ResourceLocation id, double x, double y, double z
   ) {
      if (id != null && "smiley".equals(id.m_135827_())) {
         if (!isNightOnlyNaturalMob(id)) {
            return false;
         } else if (spawnType != MobSpawnType.NATURAL && spawnType != MobSpawnType.CHUNK_GENERATION) {
            return false;
         } else if (accessor == null) {
            return false;
         } else {
            ServerLevel level = accessor.m_6018_();
            double minDistanceSqr = (double)4096.0F;

            for(ServerPlayer player : level.m_6907_()) {
               if (!player.m_5833_() && !(player.m_20275_(x, y, z) >= minDistanceSqr)) {
                  return true;
               }
            }

            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Types that never spawn naturally: the mammoth and the forest troll.
    */
   private static boolean isNeverNaturalMob(ResourceLocation id) {
      return id.equals(MAMMOTH_ENTITY_ID) || id.equals(SmileyResourceLocation.of("smiley", "forest_troll"));
   }

   /**
    * True for every id in the list below, and false for any id not listed.
    */
   private static boolean isNightOnlyNaturalMob(ResourceLocation id) {
      return !id.equals(SMILING_FREAK_ENTITY_ID)
            && !id.equals(SMILEY_ENTITY_ID)
            && !id.equals(DEVIL_HAND_ENTITY_ID)
            && !id.equals(TENTACLES_ENTITY_ID)
            && !id.equals(SmileyResourceLocation.of("smiley", "arachnoseeker"))
            && !id.equals(SCROFA_ENTITY_ID)
            && !id.equals(DISSOLVER_ENTITY_ID)
            && !id.equals(WRAITH_ENTITY_ID)
            && !id.equals(WRAITH_CAT_ENTITY_ID)
            && !id.equals(FLOATING_EYE_ENTITY_ID)
            && !id.equals(WENDIGO_ENTITY_ID)
            && !id.equals(MOON_CRAWLER_ENTITY_ID)
            && !id.equals(RAT_MONSTER_ENTITY_ID)
            && !id.equals(GIANT_SPIDER_ENTITY_ID)
            && !id.equals(THATTHING_ENTITY_ID)
            && !id.equals(MAMMOTH_ENTITY_ID)
            && !id.equals(SmileyResourceLocation.of("smiley", "forest_troll"))
            && !id.equals(SmileyExpansionContent.HUMAN_SPIDER_ID)
            && !id.equals(SmileyExpansionContent.BLOCKY_RAVEN_ID)
         ? false
         : true;
   }

   /**
    * Returns true only when it discards the mob. At 0.5, each fresh spawn has half a chance to be
    * discarded. Above 1, the whole part of the excess gives clones and the fraction gives a chance
    * of one more, capped at 2: 1.6 gives one clone 60% of the time, and 2.5 gives one clone plus a
    * second half the time. Values within 0.0001 of 1 change nothing.
    */
   private static boolean applyConfiguredSpawnMultiplier(ServerLevel level, Mob mob) {
      double multiplier = AgentPeterWorldData.get(level).getCreatureSpawnMultiplier();
      // Below 1.0 the spawn is discarded at random; above 1.0 up to two clones are added.
      if (!(Math.abs(multiplier - (double)1.0F) < 1.0E-4) && isConfigurableSpawnMob(mob)) {
         if (multiplier < (double)1.0F) {
            if (level.f_46441_.m_188500_() > multiplier) {
               mob.m_146870_();
               return true;
            } else {
               return false;
            }
         } else {
            double extraFactor = multiplier - (double)1.0F;
            int extraSpawns = Math.min(2, (int)Math.floor(extraFactor));
            if (extraSpawns < 2 && level.f_46441_.m_188500_() < extraFactor - Math.floor(extraFactor)) {
               ++extraSpawns;
            }

            for(int i = 0; i < extraSpawns; ++i) {
               spawnConfiguredClone(level, mob);
            }

            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Eligible mobs pass isLagLimitedModMob and carry none of the wave, troll, split, night
    * pressure or clone markers.
    */
   private static boolean isConfigurableSpawnMob(Mob mob) {
      if (!isLagLimitedModMob(mob)) {
         return false;
      } else {
         CompoundTag data = mob.getPersistentData();
         return !data.m_128471_("smiley_peter_wave_spawn")
            && !data.m_128441_("smiley_forest_troll_expire")
            && !data.m_128471_("smiley_split_spawn")
            && !data.m_128471_("smiley_distant_night_spawn")
            && !data.m_128471_("smiley_spawn_multiplier_clone");
      }
   }

	/**
	 * Creates a mob of the source's type 1 to 2.5 blocks away at a random angle, at the same
	 * height and facing. The clone tag is written before the add, so the clone's own join is not
	 * multiplied again. The clone is finalized as REINFORCEMENT.
	 */
	private static void spawnConfiguredClone(ServerLevel level, Mob source) {
		Entity entity = source.m_6095_().m_20615_(level);
		if (!(entity instanceof Mob clone))
			return;
		double angle = level.f_46441_.m_188500_() * Math.PI * 2.0D;
		double distance = 1.0D + level.f_46441_.m_188500_() * 1.5D;
		clone.getPersistentData().m_128379_("smiley_spawn_multiplier_clone", true);
		clone.m_7678_(source.m_20185_() + Math.cos(angle) * distance, source.m_20186_(), source.m_20189_() + Math.sin(angle) * distance, source.m_146908_(), source.m_146909_());
		clone.m_6518_(level, level.m_6436_(clone.m_20183_()), MobSpawnType.REINFORCEMENT, null, null);
		level.m_7967_(clone);
	}

	/**
	 * Returns the first Agent Peter within 192 blocks of any player, in player list order, or
	 * null.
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
	 * Tries 12 headings 30 degrees apart, each with up to 0.25 radians of jitter, at exactly
	 * radius blocks from origin, taking the surface height. The first column whose top block is
	 * empty and whose floor passes m_60804_ wins.
	 */
	private static BlockPos findSpawnPosition(ServerLevel world, BlockPos origin, int radius) {
		for (int i = 0; i < 12; ++i) {
			double angle = (Math.PI * 2.0D * i / 12.0D) + world.f_46441_.m_188500_() * 0.25D;
			int x = (int) Math.round(Math.cos(angle) * radius);
			int z = (int) Math.round(Math.sin(angle) * radius);
			BlockPos pos = origin.m_7918_(x, 0, z);
			pos = world.m_5452_(net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos);
			if (world.m_46859_(pos) && world.m_8055_(pos.m_7495_()).m_60804_(world, pos.m_7495_()))
				return pos;
		}
		return null;
	}

	/**
	 * Ice cube spot. The distance band runs from max(48, d - 32) to max(min + 8, d + 32): d = 64
	 * gives 48 to 96, and d = 20 gives 48 to 56. Up to 80 random tries, each needing three empty
	 * blocks, a floor passing m_60804_, at least 40 blocks to every counted player, and a passing
	 * placement check for the cube moved there.
	 */
	private static BlockPos findAgentPeterCubeSpawnPosition(ServerLevel world, ServerPlayer player, int preferredHorizontalDistance, AgentPeterIceCubeEntity cube) {
		BlockPos origin = player.m_20183_();
		int min = Math.max(48, preferredHorizontalDistance - 32);
		int max = Math.max(min + 8, preferredHorizontalDistance + 32);
		for (int i = 0; i < 80; ++i) {
			double angle = world.f_46441_.m_188500_() * Math.PI * 2.0D;
			int distance = min + world.f_46441_.m_188503_(max - min + 1);
			BlockPos pos = origin.m_7918_((int) Math.round(Math.cos(angle) * distance), 0, (int) Math.round(Math.sin(angle) * distance));
			pos = world.m_5452_(net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos);
			if (!world.m_6857_().m_61937_(pos) || !world.m_46805_(pos))
				continue;
			if (!world.m_46859_(pos) || !world.m_46859_(pos.m_7494_()) || !world.m_46859_(pos.m_6630_(2)))
				continue;
			if (!world.m_8055_(pos.m_7495_()).m_60804_(world, pos.m_7495_()))
				continue;
			if (isTooCloseToAnyPlayer(world, Vec3.m_82512_(pos), 40.0D))
				continue;
			cube.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, world.f_46441_.m_188501_() * 360.0F, 0.0F);
			if (world.m_45786_(cube))
				return pos;
		}
		return null;
	}

	/**
	 * Night is day ticks 13,000 to 22,999; floorMod keeps a negative clock in range.
	 */
	private static boolean isNightTime(ServerLevel world) {
		long time = Math.floorMod(world.m_46468_(), 24000L);
		return time >= 13000L && time < 23000L;
	}

	/**
	 * Players that fail m_6084_ or match m_7500_ or m_5833_ are not counted.
	 */
	private static boolean isTooCloseToAnyPlayer(ServerLevel world, Vec3 pos, double minDistance) {
		double minDistanceSq = minDistance * minDistance;
		for (ServerPlayer player : world.m_6907_()) {
			if (!player.m_6084_() || player.m_7500_() || player.m_5833_())
				continue;
			if (player.m_20182_().m_82557_(pos) < minDistanceSq)
				return true;
		}
		return false;
	}

	/**
	 * Replies with the troll countdown text.
	 */
	private static int runForestTrollTimerCommand(CommandContext<CommandSourceStack> ctx) {
		ServerLevel world = ctx.getSource().m_81372_();
		ctx.getSource().m_288197_(() -> Component.m_237113_(describeForestTrollCountdown(world)), false);
		return 1;
	}

	/**
	 * Reports the time to the next timed troll. An unarmed timer shows the full 14,000 ticks,
	 * printed as 11m 40s.
	 */
	public static String describeForestTrollCountdown(ServerLevel world) {
		if (!SmileyGamemodeHooks.hasSelectedGamemode(world))
			return "Forest Troll timer starts after selecting a Smiley gamemode.";
		AgentPeterWorldData data = AgentPeterWorldData.get(world);
		long nextTick = data.getNextForestTrollSpawnTick();
		long remaining = nextTick <= 0L ? 14_000L : Math.max(0L, nextTick - world.m_46467_());
		return "Forest Troll spawns in " + formatDurationTicks(remaining) + ", about 20 blocks from a player, and despawns after 1 minute.";
	}

	/**
	 * Forces a troll with a 1,200-tick life near the preferred player if that player passes
	 * m_6084_. Otherwise it uses the first listed player that passes m_6084_ and is not m_5833_.
	 * The troll timer is not changed.
	 */
	public static boolean prepareForcedForestTroll(ServerLevel world, ServerPlayer preferredTarget) {
		Player target = preferredTarget != null && preferredTarget.m_6084_() ? preferredTarget : null;
		if (target == null) {
			for (ServerPlayer player : world.m_6907_()) {
				if (player.m_6084_() && !player.m_5833_()) {
					target = player;
					break;
				}
			}
		}
		return target != null && spawnForestTrollForTarget(world, target, 20L * 60L);
	}

	/**
	 * Spawns a troll for the player nearest the command position within 160 blocks. The two
	 * failure messages tell a missing player apart from a failed spawn.
	 */
	private static int runForestTrollSpawnCommand(CommandContext<CommandSourceStack> ctx) {
		ServerLevel world = ctx.getSource().m_81372_();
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

	/**
	 * Shared troll placement for the commands. It uses the same spot search and tagging as the
	 * timed troll, with the given lifetime, plus tracking and scheduled removal.
	 */
	private static boolean spawnForestTrollForTarget(ServerLevel world, Player target, long lifetimeTicks) {
		BlockPos spawnPos = findEventGroundSpawnPosition(world, target.m_20183_(), 18, 24);
		if (spawnPos == null)
			return false;
		ForestTrollEntity troll = SmileyModEntities.FOREST_TROLL.get().m_20615_(world);
		if (troll == null)
			return false;
		troll.m_7678_(spawnPos.m_123341_() + 0.5D, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5D, world.f_46441_.m_188501_() * 360.0F, 0.0F);
		troll.m_6518_(world, world.m_6436_(spawnPos), MobSpawnType.EVENT, null, null);
		troll.m_6710_(target);
		troll.getPersistentData().m_128356_("smiley_forest_troll_expire", world.m_46467_() + lifetimeTicks);
		troll.m_21530_();
		if (!world.m_7967_(troll))
			return false;
		TEMP_FOREST_TROLLS.computeIfAbsent(world.m_46472_(), key -> new HashSet<>()).add(troll.m_19879_());
		playForestTrollAppearSound(world, troll.m_20183_());
		scheduleTemporaryForestTrollDespawn(world, troll);
		return true;
	}

	/**
	 * Reports the target of the first troll found in a box 256 wide and 128 high around the
	 * command position.
	 */
	private static int runForestTrollTargetCommand(CommandContext<CommandSourceStack> ctx) {
		ServerLevel world = ctx.getSource().m_81372_();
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

	/**
	 * The value is stored, then read back for the reply, so the message shows what the world data
	 * holds.
	 */
	private static int runSmileyMusicFrequencyCommand(CommandContext<CommandSourceStack> ctx) {
		AgentPeterWorldData data = AgentPeterWorldData.get(ctx.getSource().m_81372_());
		double multiplier = DoubleArgumentType.getDouble(ctx, "multiplier");
		data.setMusicFrequencyMultiplier(multiplier);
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

	/**
	 * Accepts short aliases for each track, in any case. An unknown name replies with the list of
	 * names and returns 0.
	 */
	private static int runSmileyMusicPreferenceCommand(CommandContext<CommandSourceStack> ctx) {
		AgentPeterWorldData data = AgentPeterWorldData.get(ctx.getSource().m_81372_());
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

	/**
	 * Sends one jumpscare packet, built from the event word, to every selected player.
	 */
	private static int runEventScreamerCommand(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
		SmileyJumpscarePacket packet = new SmileyJumpscarePacket(StringArgumentType.getString(ctx, "event"));
		for (ServerPlayer player : EntityArgument.getPlayers(ctx, "targets")) {
			SmileyExpansionNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
		}
		return 1;
	}

	private static int runAgentPeterTimerCommand(CommandContext<CommandSourceStack> ctx) {
		ServerLevel world = ctx.getSource().m_81372_();
		ctx.getSource().m_288197_(() -> Component.m_237113_(describeAgentPeterCountdown(world)), false);
		return 1;
	}

	/**
	 * The three force commands need a player source, and they reply with a hint when the outdoor
	 * spot search fails.
	 */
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

	/**
	 * Countdown to the next jumpscare and the id it will use. An unarmed timer shows 11,200 ticks,
	 * printed as 9m 20s.
	 */
	public static String describeSmileyEventCountdown(ServerLevel world) {
		AgentPeterWorldData data = AgentPeterWorldData.get(world);
		long nextTick = data.getNextJumpscareEventTick();
		long remaining = nextTick <= 0L ? 11_200L : Math.max(0L, nextTick - world.m_46467_());
		String event = JUMPSCARE_EVENT_IDS[Math.floorMod(data.getJumpscareEventIndex(), JUMPSCARE_EVENT_IDS.length)];
		return "Next smiley event in " + formatDurationTicks(remaining) + ". Next event: " + event + ".";
	}

	/**
	 * Moves the jumpscare 20 ticks ahead; it fires at the first 20-tick check at or after that
	 * point.
	 */
	public static void prepareForcedSmileyEvent(ServerLevel world) {
		AgentPeterWorldData.get(world).setNextJumpscareEventTick(world.m_46467_() + 20L);
	}

	/**
	 * At night it reports the active stage; otherwise it reports the ticks until day tick 13,000.
	 * Day tick 5,000 gives 8,000 ticks (6m 40s), and 23,500 gives 500 + 13,000 = 13,500 (11m 15s).
	 */
	public static String describeNightPressureCountdown(ServerLevel world) {
		int stage = getNightPressureStage(world);
		long timeOfDay = Math.floorMod(world.m_46468_(), 24_000L);
		if (isNightTime(world))
			return "Natural night mobs are active for day " + stage + ". Effective spawn weight rises from day 0 to day 7. Use /daysevent trigger night_spawn for a manual test.";
		long remaining = timeOfDay < 13_000L ? 13_000L - timeOfDay : 24_000L - timeOfDay + 13_000L;
		return "Natural night mobs for day " + stage + " start in " + formatDurationTicks(remaining) + ".";
	}

	/**
	 * Spawns one night pressure mob for the given player, but only if that player passes m_6084_
	 * and is not excluded by m_7500_ or m_5833_. There is no fallback player.
	 */
	public static boolean prepareForcedNightPressureSpawn(ServerLevel world, ServerPlayer preferredTarget) {
		ServerPlayer target = preferredTarget != null && preferredTarget.m_6084_() && !preferredTarget.m_7500_() && !preferredTarget.m_5833_()
				? preferredTarget
				: null;
		if (target == null)
			return false;
		EntityType<?> type = pickNightPressureType(world, getNightPressureStage(world));
		return type != null && spawnNightPressureMob(world, target, type);
	}

	/**
	 * Before the first-join screamer, it reports only that countdown; afterwards it reports both
	 * periodic timers, with unarmed ones shown at full length.
	 */
	public static String describeTimedSmileyEvents(ServerPlayer player) {
		if (player == null)
			return "Timed Smiley player events unavailable.";
		if (!SmileyGamemodeHooks.hasSelectedGamemode(player.m_284548_()))
			return "Timed Smiley player events start after selecting a Smiley gamemode.";
		long now = player.m_284548_().m_46467_();
		CompoundTag data = PlayerPersistedData.get(player);
		if (!data.m_128471_("smiley_first_join_screamer_done")) {
			long first = data.m_128454_("smiley_first_join_screamer_tick");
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
	 * Forces the next timed event: the first-join screamer while it is pending, otherwise a
	 * periodic stalker. A failed spawn arms a retry 20 ticks ahead, and the method returns true in
	 * every case past the gamemode check.
	 */
	public static boolean prepareForcedTimedSmileyEvent(ServerPlayer player) {
		if (player == null || !SmileyGamemodeHooks.hasSelectedGamemode(player.m_284548_()))
			return false;
		long now = player.m_284548_().m_46467_();
		CompoundTag data = PlayerPersistedData.get(player);
		if (!data.m_128471_("smiley_first_join_screamer_done")) {
			if (spawnTimedSmileyScreamer(player.m_284548_(), player)) {
				data.m_128379_("smiley_first_join_screamer_done", true);
				data.m_128473_("smiley_first_join_screamer_tick");
				return true;
			}
			// Retry shortly when the screamer could not be placed
			data.m_128356_("smiley_first_join_screamer_tick", now + 20L);
			return true;
		}
		if (spawnPeriodicSmileyStalker(player.m_284548_(), player)) {
			data.m_128356_("smiley_periodic_stalker_next_tick", player.m_284548_().m_46467_() + 44_000L);
			return true;
		}
		data.m_128356_("smiley_periodic_stalker_next_tick", now + 20L);
		return true;
	}

	/**
	 * Forces a stalker now. Success restarts the 44,000-tick interval; failure retries in 20 ticks
	 * and returns false.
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

    /**
     * Forces a frozen Smiley now. Success restarts the 12,000-tick interval; failure retries in 20
     * ticks.
     */
    public static boolean prepareForcedPeriodicSmiley(ServerPlayer player) {
        if (player != null && SmileyGamemodeHooks.hasSelectedGamemode(player.m_284548_())) {
            CompoundTag data = PlayerPersistedData.get(player);
            if (SmileyExpansionGameplayEvents.spawnPeriodicFrozenSmiley(player.m_284548_(), player)) {
                data.m_128356_("smiley_periodic_smiley_next_tick", player.m_284548_().m_46467_() + 12_000L);
                return true;
            }
            data.m_128356_("smiley_periodic_smiley_next_tick", player.m_284548_().m_46467_() + 20L);
            return false;
        }
        return false;
    }

    /**
     * Reports the early lure's status first, then the late lure's once the early one is shown.
     * Unarmed timers show 12,000 ticks (10m 0s) and 40,000 ticks (33m 20s).
     */
    public static String describeWraithCatLureCountdown(ServerLevel level) {
        AgentPeterWorldData data = AgentPeterWorldData.get(level);
        if (!SmileyGamemodeHooks.hasSelectedGamemode(level)) {
            return "Wraith Cat psst events start after selecting a Smiley gamemode.";
        }
        if (!data.isEarlyWraithCatLureShown()) {
            long earlyTick = data.getEarlyWraithCatLureTick();
            long earlyRemaining = earlyTick <= 0L ? 12000L : Math.max(0L, earlyTick - level.m_46467_());
            return "Early Wraith Cat psst event in " + SmileyExpansionGameplayEvents.formatDurationTicks(earlyRemaining) + " (once per world).";
        }
        if (data.isWraithCatLureShown()) {
            return "Late Wraith Cat psst event already happened once in this world.";
        }
        long lureTick = data.getWraithCatLureTick();
        long remainingTicks = lureTick <= 0L ? 40000L : Math.max(0L, lureTick - level.m_46467_());
        return "Late Wraith Cat psst event in " + SmileyExpansionGameplayEvents.formatDurationTicks(remainingTicks) + " (once per world).";
    }

    /**
     * Clears the late lure's shown flag so it can repeat, then spawns on the given player or a
     * random eligible one. On failure the lure tick is set 20 ticks ahead with the flag still
     * clear, so handleSlowDayOmenEvents makes the next attempt on its own.
     */
    public static boolean prepareForcedWraithCatLure(ServerLevel level, ServerPlayer player) {
        AgentPeterWorldData data = AgentPeterWorldData.get(level);
        data.setWraithCatLureShown(false);
        ServerPlayer target = player != null ? player : SmileyExpansionGameplayEvents.pickOmenTarget(level);
        if (target != null && SmileyExpansionGameplayEvents.spawnWraithCatLure(level, target)) {
            data.setWraithCatLureShown(true);
            data.setWraithCatLureTick(0L);
            return true;
        }
        data.setWraithCatLureTick(level.m_46467_() + 20L);
        return false;
    }

    public static void prepareForcedWraithCatLure(ServerLevel level) {
        SmileyExpansionGameplayEvents.prepareForcedWraithCatLure(level, null);
    }

    /**
     * Works out which day's omen comes next and when. It starts from the current day (at least 1)
     * and moves on if that day's omen already ran, or if that day's slot has passed and it is no
     * longer night. Example: day 2, last omen 1, day tick 23,500. That is past 15,300 and not
     * night, so day 3 is next, due at 3 x 24,000 + 14,200 + 1,650 = 87,850.
     */
    public static String describeSlowDayOmenCountdown(ServerLevel level) {
        if (!SmileyGamemodeHooks.hasSelectedGamemode(level)) {
            return "Slow day omen events start after selecting a Smiley gamemode.";
        }
        AgentPeterWorldData data = AgentPeterWorldData.get(level);
        if (data.getLastDayOmenDay() >= 6L) {
            return "Slow day omen events are complete through day 6.";
        }
        long worldDay = Math.max(0L, level.m_46468_() / 24000L);
        long timeOfDay = Math.floorMod(level.m_46468_(), 24000L);
        long nextDay = Math.max(1L, worldDay);
        if (data.getLastDayOmenDay() >= nextDay || worldDay == nextDay && timeOfDay > 14200L + nextDay * 550L && !SmileyExpansionGameplayEvents.isNightTime(level)) {
            nextDay = Math.max(nextDay + 1L, data.getLastDayOmenDay() + 1L);
        }
        if (nextDay > 6L) {
            return "Slow day omen events are waiting for day 7 escalation.";
        }
        long targetDayTime = nextDay * 24000L + 14200L + nextDay * 550L;
        long remainingTicks = Math.max(0L, targetDayTime - level.m_46468_());
        if (remainingTicks <= 0L && SmileyExpansionGameplayEvents.isNightTime(level)) {
            return "Slow day omen for day " + nextDay + " is eligible now; it rolls slowly during the night.";
        }
        return "Slow day omen for day " + nextDay + " becomes eligible in " + SmileyExpansionGameplayEvents.formatDurationTicks(remainingTicks) + " (night only).";
    }

    /**
     * Forces an omen on a random eligible player.
     */
    public static boolean prepareForcedDayOmen(ServerLevel level) {
        return SmileyExpansionGameplayEvents.prepareForcedDayOmen(level, SmileyExpansionGameplayEvents.pickOmenTarget(level));
    }

    /**
     * Forces the omen for the current stage, clamped to 1 through 6. On failure the last omen day
     * is set to day - 1, so the night routine can still run this day's omen.
     */
    public static boolean prepareForcedDayOmen(ServerLevel level, ServerPlayer preferredTarget) {
        AgentPeterWorldData data = AgentPeterWorldData.get(level);
        int day = Mth.m_14045_((int)SmileyExpansionGameplayEvents.getSevenDayStage(level), (int)1, (int)6);
        ServerPlayer target = preferredTarget != null && preferredTarget.m_6084_() ? preferredTarget : SmileyExpansionGameplayEvents.pickOmenTarget(level);
        if (target != null && SmileyExpansionGameplayEvents.spawnSlowDayOmen(level, target, day)) {
            data.setLastDayOmenDay(day);
            return true;
        }
        data.setLastDayOmenDay(Math.max(0L, day - 1L));
        return false;
    }

    /**
     * Threat signs for the chosen gamemode, checked every 100 ticks. The first check arms them
     * 9,000 ticks (7m 30s) ahead. Success waits 9,000 ticks again and failure 600. A successful
     * special round also marks the world-claim event as shown.
     */
    private static void tryRunThreatSignEvent(ServerLevel level, AgentPeterWorldData data, long now) {
        if (!SmileyGamemodeHooks.hasSelectedGamemode(level) || level.m_6907_().isEmpty()) {
            return;
        }
        if (data.getNextThreatSignEventTick() <= 0L) {
            data.setNextThreatSignEventTick(now + 9000L);
            return;
        }
        if (now < data.getNextThreatSignEventTick()) {
            return;
        }
        ServerPlayer target = SmileyExpansionGameplayEvents.pickOmenTarget(level);
        boolean special = SmileyExpansionGameplayEvents.shouldIncludeSmileyWorld(level, data);
        if (target != null && SmileyExpansionGameplayEvents.spawnThreatSigns(level, target, special)) {
            data.setThreatSignEventCount(data.getThreatSignEventCount() + 1);
            if (special) {
                data.setSmileyWorldEventShown(true);
            }
            data.setNextThreatSignEventTick(now + 9000L);
        } else {
            data.setNextThreatSignEventTick(now + 600L);
        }
    }

    /**
     * The holding event, once per world and only at stage 5. The first check at stage 5 arms it
     * 400 ticks ahead, and failures retry after 600.
     */
    private static void tryRunHoldingPlayerEvent(ServerLevel level, AgentPeterWorldData data, long now) {
        if (data.isHoldingPlayerEventShown() || !SmileyGamemodeHooks.hasSelectedGamemode(level)) {
            return;
        }
        if (SmileyExpansionGameplayEvents.getSevenDayStage(level) != 5 || level.m_6907_().isEmpty()) {
            return;
        }
        if (data.getNextHoldingPlayerEventTick() <= 0L) {
            data.setNextHoldingPlayerEventTick(now + 400L);
            return;
        }
        if (now < data.getNextHoldingPlayerEventTick()) {
            return;
        }
        ServerPlayer target = SmileyExpansionGameplayEvents.pickOmenTarget(level);
        if (target != null && SmileyExpansionGameplayEvents.spawnHoldingPlayerEvent(level, target)) {
            data.setHoldingPlayerEventShown(true);
            data.setNextHoldingPlayerEventTick(0L);
        } else {
            data.setNextHoldingPlayerEventTick(now + 600L);
        }
    }

    /**
     * Reports that the timer has not started until the first check arms it.
     */
    public static String describeThreatSignCountdown(ServerLevel level) {
        if (!SmileyGamemodeHooks.hasSelectedGamemode(level)) {
            return "Threat sign events start after selecting a Smiley gamemode.";
        }
        AgentPeterWorldData data = AgentPeterWorldData.get(level);
        long next = data.getNextThreatSignEventTick();
        if (next <= 0L) {
            return "Threat sign event timer has not started yet.";
        }
        long remaining = Math.max(0L, next - level.m_46467_());
        return remaining <= 0L ? "Threat sign event is eligible now if the player is outdoors." : "Threat sign event in " + SmileyExpansionGameplayEvents.formatDurationTicks(remaining) + ".";
    }

    /**
     * Before stage 5 it counts down to day time 120,000, the start of stage 5. After stage 5 it
     * reports the event as missed.
     */
    public static String describeHoldingPlayerCountdown(ServerLevel level) {
        AgentPeterWorldData data = AgentPeterWorldData.get(level);
        if (data.isHoldingPlayerEventShown()) {
            return "Day 5 Smiley holding event already happened in this world.";
        }
        int day = SmileyExpansionGameplayEvents.getSevenDayStage(level);
        if (day < 5) {
            long remaining = Math.max(0L, 120000L - level.m_46468_());
            return "Day 5 Smiley holding event in " + SmileyExpansionGameplayEvents.formatDurationTicks(remaining) + ".";
        }
        if (day > 5) {
            return "Day 5 Smiley holding event was missed naturally; use /days_event trigger holding_player to test it.";
        }
        long next = data.getNextHoldingPlayerEventTick();
        if (next <= 0L) {
            return "Day 5 Smiley holding event is waiting to arm.";
        }
        long remaining = Math.max(0L, next - level.m_46467_());
        return remaining <= 0L ? "Day 5 Smiley holding event is eligible now if the player is outdoors." : "Day 5 Smiley holding event in " + SmileyExpansionGameplayEvents.formatDurationTicks(remaining) + ".";
    }

    /**
     * Forces a threat sign round on the player if that player passes m_6084_, otherwise on a
     * random eligible one. It updates the count and the timer the same way the timed path does.
     */
    public static boolean prepareForcedThreatSigns(ServerLevel level, ServerPlayer player) {
        ServerPlayer target = player != null && player.m_6084_() ? player : SmileyExpansionGameplayEvents.pickOmenTarget(level);
        if (target == null) {
            return false;
        }
        AgentPeterWorldData data = AgentPeterWorldData.get(level);
        boolean special = SmileyExpansionGameplayEvents.shouldIncludeSmileyWorld(level, data);
        if (!SmileyExpansionGameplayEvents.spawnThreatSigns(level, target, special)) {
            return false;
        }
        data.setThreatSignEventCount(data.getThreatSignEventCount() + 1);
        if (special) {
            data.setSmileyWorldEventShown(true);
        }
        data.setNextThreatSignEventTick(level.m_46467_() + 9000L);
        return true;
    }

    /**
     * The world-claim Smiley joins every threat sign round from stage 4 on. Before that, only the
     * second round can include it, since the count is still 1 when it is chosen, and only if it
     * has not been shown yet.
     */
    private static boolean shouldIncludeSmileyWorld(ServerLevel level, AgentPeterWorldData data) {
        if (!SmileyGamemodeHooks.hasSelectedGamemode(level)) {
            return false;
        }
        if (SmileyExpansionGameplayEvents.getSevenDayStage(level) >= 4) {
            return true;
        }
        return data.getThreatSignEventCount() == 1 && !data.isSmileyWorldEventShown();
    }

    /**
     * Forces the world-claim round and raises the count to at least 2, so the second-round rule
     * cannot bring it back before stage 4.
     */
    public static boolean prepareForcedSmileyWorld(ServerLevel level, ServerPlayer player) {
        ServerPlayer target = player != null && player.m_6084_() ? player : SmileyExpansionGameplayEvents.pickOmenTarget(level);
        if (target != null && SmileyExpansionGameplayEvents.spawnThreatSigns(level, target, true)) {
            AgentPeterWorldData data = AgentPeterWorldData.get(level);
            data.setSmileyWorldEventShown(true);
            data.setThreatSignEventCount(Math.max(2, data.getThreatSignEventCount() + 1));
            data.setNextThreatSignEventTick(level.m_46467_() + 9000L);
            return true;
        }
        return false;
    }

    /**
     * Forces the holding event and marks it shown, so the natural one does not also run.
     */
    public static boolean prepareForcedHoldingPlayer(ServerLevel level, ServerPlayer player) {
        ServerPlayer target = player != null && player.m_6084_() ? player : SmileyExpansionGameplayEvents.pickOmenTarget(level);
        if (target != null && SmileyExpansionGameplayEvents.spawnHoldingPlayerEvent(level, target)) {
            AgentPeterWorldData data = AgentPeterWorldData.get(level);
            data.setHoldingPlayerEventShown(true);
            data.setNextHoldingPlayerEventTick(0L);
            return true;
        }
        return false;
    }

    /**
     * Places 10 to 17 signs evenly around a circle with a random starting angle, each 5 to 9
     * blocks from the centre at a surface spot near the centre's height. The rotation is
     * floor((angle + pi) x 8 / pi) mod 16: angle 0 gives 8, and angle pi/2 gives 12. Skipped signs
     * still count as success. In a special round, the result is whether the world-claim Smiley
     * spawned, and the signs stay either way.
     */
    private static boolean spawnThreatSigns(ServerLevel level, ServerPlayer player, boolean includeSmileyWorld) {
        BlockPos center = SmileyExpansionGameplayEvents.findOpenEventCenter(level, player);
        if (center == null) {
            return false;
        }
        int signCount = 10 + level.f_46441_.m_188503_(8);
        double angleOffset = level.f_46441_.m_188500_() * Math.PI * 2;
        for (int i = 0; i < signCount; ++i) {
            double angle = angleOffset + Math.PI * 2 * (double)i / (double)signCount;
            int radius = 5 + level.f_46441_.m_188503_(5);
            BlockPos signPos = SmileyExpansionGameplayEvents.surfaceAt(level, center.m_123341_() + Mth.m_14107_((double)(Math.cos(angle) * (double)radius)), center.m_123343_() + Mth.m_14107_((double)(Math.sin(angle) * (double)radius)), center.m_123342_());
            if (signPos == null) continue;
            int rotation = Math.floorMod((int)Mth.m_14107_((double)((angle + Math.PI) * 8.0 / Math.PI)), (int)16);
            // Each sign takes the message at (i + a random number) mod 17, so repeats can occur.
            String message = THREAT_SIGN_MESSAGES[Math.floorMod(i + level.f_46441_.m_188503_(THREAT_SIGN_MESSAGES.length), THREAT_SIGN_MESSAGES.length)];
            SmileyExpansionGameplayEvents.placeThreatSign(level, signPos, rotation, message);
        }
        level.m_5594_(null, center, SmileyExpansionContent.sound(SmileyExpansionContent.SIGNS_OF_ALIVE_ID), SoundSource.AMBIENT, 4.0f, 1.0f);
        if (includeSmileyWorld) {
            return SmileyExpansionGameplayEvents.spawnWorldClaimSmiley(level, player, center);
        }
        return true;
    }

    /**
     * Holding event: an invulnerable Smiley 7 to 11 blocks away, with its sound, is registered for
     * 200 ticks. floatY is NaN because this event pulls the player instead of floating them.
     */
    private static boolean spawnHoldingPlayerEvent(ServerLevel level, ServerPlayer player) {
        BlockPos spawnPos = SmileyExpansionGameplayEvents.findEventSmileySpawnPosition(level, player, 7, 11);
        if (spawnPos == null) {
            return false;
        }
        Mob smiley = SmileyExpansionGameplayEvents.spawnEventSmiley(level, player, spawnPos, "holdingplayer", "smiley_holding_player_event");
        if (smiley == null) {
            return false;
        }
        level.m_5594_(null, smiley.m_20183_(), SmileyExpansionContent.sound(SmileyExpansionContent.HOLDING_PLAYER_ID), SoundSource.AMBIENT, 4.0f, 1.0f);
        // The event is keyed by entity id, which holds only in memory, and it ends once that id
        // stops resolving to a live mob.
        WORLD_CLAIM_EVENTS.computeIfAbsent(level.m_46472_(), ignored -> new ArrayList<>()).add(new WorldClaimEvent(smiley.m_19879_(), player.m_20148_(), level.m_46467_() + 200L, true, Double.NaN));
        return true;
    }

    /**
     * World-claim Smiley 8 to 12 blocks away. Eight redstone torches are set by command in a ring
     * of radius 3 around its spot, wherever surfaceAt finds room. The sound, a 200-tick light show
     * and a 200-tick red world at 0.88 then go to the player, who is floated to 3 blocks above
     * their height at the start.
     */
    private static boolean spawnWorldClaimSmiley(ServerLevel level, ServerPlayer player, BlockPos center) {
        BlockPos spawnPos = SmileyExpansionGameplayEvents.findEventSmileySpawnPosition(level, player, 8, 12);
        if (spawnPos == null) {
            return false;
        }
        Mob smiley = SmileyExpansionGameplayEvents.spawnEventSmiley(level, player, spawnPos, "we_own_this_world", "smiley_world_claim_event");
        if (smiley == null) {
            return false;
        }
        for (int i = 0; i < 8; ++i) {
            double angle = Math.PI * 2 * (double)i / 8.0;
            BlockPos torchPos = SmileyExpansionGameplayEvents.surfaceAt(level, spawnPos.m_123341_() + Mth.m_14107_((double)(Math.cos(angle) * 3.0)), spawnPos.m_123343_() + Mth.m_14107_((double)(Math.sin(angle) * 3.0)), spawnPos.m_123342_());
            if (torchPos == null) continue;
            SmileyExpansionGameplayEvents.runServerCommand(level, "setblock " + torchPos.m_123341_() + " " + torchPos.m_123342_() + " " + torchPos.m_123343_() + " redstone_torch replace");
        }
        level.m_5594_(null, smiley.m_20183_(), SmileyExpansionContent.sound(SmileyExpansionContent.SMILEY_WORLD_ID), SoundSource.AMBIENT, 4.5f, 1.0f);
        SmileyExpansionNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new DragonLightShowPacket(smiley.m_19879_(), 200));
        SmileyExpansionNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new RedWorldEffectPacket(200, 0.88f));
        WORLD_CLAIM_EVENTS.computeIfAbsent(level.m_46472_(), ignored -> new ArrayList<>()).add(new WorldClaimEvent(smiley.m_19879_(), player.m_20148_(), level.m_46467_() + 200L, false, player.m_20186_() + 3.0));
        return true;
    }

    /**
     * Spawns a frozen event Smiley facing the player, and refuses a spot under 5.5 blocks from the
     * player. The yaw is atan2 in degrees (57.2957... is 180 / pi) minus 90. The mob is persistent
     * and tagged as invulnerable and with the event tag; a SmileyEntity also gets the stalker
     * texture and the animation. After the add, the player is turned to look at 72% of the mob's
     * height and gets a 200-tick shake, 1.15 for holding or 7 otherwise. Returns null on any
     * failure.
     */
    private static Mob spawnEventSmiley(ServerLevel level, ServerPlayer player, BlockPos spawnPos, String animation, String tag) {
        EntityType<?> smileyType = (EntityType<?>)ForgeRegistries.ENTITY_TYPES.getValue(SMILEY_ENTITY_ID);
        if (smileyType == null) {
            return null;
        }
        Entity entity = smileyType.m_20615_((Level)level);
        if (!(entity instanceof Mob)) {
            return null;
        }
        Mob mob = (Mob)entity;
        if (Vec3.m_82512_(spawnPos).m_82554_(player.m_20182_()) < 5.5) {
            return null;
        }
        Vec3 look = player.m_20182_().m_82546_(Vec3.m_82512_(spawnPos));
        float yaw = (float)(Mth.m_14136_((double)look.f_82481_, (double)look.f_82479_) * 57.29577951308232) - 90.0f;
        mob.m_7678_((double)spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), (double)spawnPos.m_123343_() + 0.5, yaw, 0.0f);
        mob.m_146922_(yaw);
        mob.m_5618_(yaw);
        mob.m_5616_(yaw);
        mob.m_21557_(true);
        mob.m_20331_(true);
        mob.m_21530_();
        mob.getPersistentData().m_128379_("smiley_event_invulnerable", true);
        mob.getPersistentData().m_128379_(tag, true);
        if (mob instanceof SmileyEntity) {
            SmileyEntity smiley = (SmileyEntity)mob;
            smiley.setTexture("smiley_stalker_smiley");
            smiley.animationprocedure = animation;
            smiley.setAnimation(animation);
        }
        if (!level.m_45786_((Entity)mob)) {
            return null;
        }
        if (!level.m_7967_((Entity)mob)) {
            return null;
        }
        player.m_7618_(EntityAnchorArgument.Anchor.EYES, mob.m_20182_().m_82520_(0.0, (double)mob.m_20206_() * 0.72, 0.0));
        SmileyExpansionNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new CameraShakePacket(200, tag.equals("smiley_holding_player_event") ? 1.15f : 7.0f));
        return mob;
    }

    /**
     * Drives each active event of this level every tick. An event ends early when its mob is gone,
     * not a Mob or dead, or its player is offline or dead: the mob is discarded, and a world-claim
     * player's red world is cleared. Otherwise the player's view is held on the mob. The holding
     * event reapplies the animation, a 25-tick f_19610_ effect and the pull, while the world-claim
     * event floats the player.
     */
    private static void handleWorldClaimEvents(ServerLevel level, long now) {
        List<WorldClaimEvent> events = WORLD_CLAIM_EVENTS.get(level.m_46472_());
        if (events == null || events.isEmpty()) {
            return;
        }
        // The iterator's remove drops finished events while the list is being walked.
        Iterator<WorldClaimEvent> iterator = events.iterator();
        while (iterator.hasNext()) {
            WorldClaimEvent event = iterator.next();
            Entity entity = level.m_6815_(event.entityId());
            ServerPlayer player = level.m_7654_().m_6846_().m_11259_(event.playerId());
            if (!(entity instanceof Mob) || !entity.m_6084_() || player == null || !player.m_6084_()) {
                if (entity != null) {
                    entity.m_146870_();
                }
                if (player != null && !event.holdingPlayer()) {
                    SmileyExpansionNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new RedWorldEffectPacket(0, 0.0f));
                }
                iterator.remove();
                continue;
            }
            Mob mob = (Mob)entity;
            Vec3 lookAt = mob.m_20182_().m_82520_(0.0, (double)mob.m_20206_() * 0.72, 0.0);
            player.m_7618_(EntityAnchorArgument.Anchor.EYES, lookAt);
            if (event.holdingPlayer()) {
                if (mob instanceof SmileyEntity) {
                    SmileyEntity smiley = (SmileyEntity)mob;
                    smiley.animationprocedure = "holdingplayer";
                    smiley.setAnimation("holdingplayer");
                }
                player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 25, 0, false, false, false));
                SmileyExpansionGameplayEvents.pullPlayerTowardSmiley(player, mob);
            } else {
                SmileyExpansionGameplayEvents.floatPlayerForWorldClaim(player, event.floatY());
            }
            // A 12-tick shake is sent every 10 ticks so it stays continuous, at 1.0 for holding
            // and 5.25 for world claim. The red world is refreshed every 20 ticks with the ticks
            // left, at least 1.
            if (now % 10L == 0L) {
                SmileyExpansionNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new CameraShakePacket(12, event.holdingPlayer() ? 1.0f : 5.25f));
            }
            if (!event.holdingPlayer() && now % 20L == 0L) {
                int remaining = (int)Math.max(1L, event.endTick() - now);
                SmileyExpansionNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new RedWorldEffectPacket(remaining, 0.88f));
            }
            // At the end tick, a world-claim player gets a 70-tick f_19591_ effect and the red
            // world is cleared. The mob is discarded for both kinds of event.
            if (now < event.endTick()) continue;
            if (!event.holdingPlayer()) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 70, 0, false, false, false));
                SmileyExpansionNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new RedWorldEffectPacket(0, 0.0f));
            }
            mob.m_146870_();
            iterator.remove();
        }
    }

    /**
     * Pulls the player toward a point 2.25 blocks from the Smiley on the player's side, 0.15
     * blocks up. Each tick moves 4% of the gap, clamped to ±0.16 sideways and -0.08 to 0.11
     * vertically, so a gap of 5 along x gives 0.2, clamped to 0.16. Movement stops within about
     * 0.42 blocks (0.18 squared). With the player directly over the Smiley, +z is used as the
     * side.
     */
    private static void pullPlayerTowardSmiley(ServerPlayer player, Mob smiley) {
        Vec3 fromSmiley = player.m_20182_().m_82546_(smiley.m_20182_());
        Vec3 horizontal = new Vec3(fromSmiley.f_82479_, 0.0, fromSmiley.f_82481_);
        horizontal = horizontal.m_82556_() < 0.01 ? new Vec3(0.0, 0.0, 1.0) : horizontal.m_82541_();
        Vec3 target = smiley.m_20182_().m_82549_(horizontal.m_82490_(2.25)).m_82520_(0.0, 0.15, 0.0);
        Vec3 delta = target.m_82546_(player.m_20182_());
        if (delta.m_82556_() > 0.18) {
            Vec3 step = delta.m_82490_(0.04);
            player.m_6021_(player.m_20185_() + Mth.m_14008_((double)step.f_82479_, (double)-0.16, (double)0.16), player.m_20186_() + Mth.m_14008_((double)step.f_82480_, (double)-0.08, (double)0.11), player.m_20189_() + Mth.m_14008_((double)step.f_82481_, (double)-0.16, (double)0.16));
            player.f_19789_ = 0.0f;
        }
    }

    /**
     * Floats the player toward targetY, moving 20% of the gap per tick, clamped to -0.10 to 0.22;
     * a gap of 3 gives 0.6, clamped to 0.22. Within 0.04 of the target, vertical speed is held at
     * 0. Sideways speed is cut to a quarter, and a 30-tick f_19591_ effect is refreshed on every
     * call. A NaN height does nothing.
     */
    private static void floatPlayerForWorldClaim(ServerPlayer player, double targetY) {
        if (Double.isNaN(targetY))
            return;
        double deltaY = targetY - player.m_20186_();
        if (Math.abs(deltaY) > 0.04) {
            player.m_6021_(player.m_20185_(), player.m_20186_() + Mth.m_14008_(deltaY * 0.20D, -0.10D, 0.22D), player.m_20189_());
            player.m_20256_(player.m_20184_().m_82542_(0.25D, 0.0D, 0.25D));
            player.f_19789_ = 0.0F;
        } else {
            player.m_20334_(player.m_20184_().f_82479_ * 0.25D, 0.0D, player.m_20184_().f_82481_ * 0.25D);
        }
        player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 30, 0, false, false, false));
    }

    private static void spawnWorldClaimParticles(ServerLevel level, Mob smiley) {
        double x = smiley.m_20185_();
        double y = smiley.m_20186_() + smiley.m_20206_() * 0.62D;
        double z = smiley.m_20189_();
        if (smiley.f_19797_ % 2 != 0)
            return;

        if (smiley.f_19797_ % 12 == 0) {
            level.m_8767_(ParticleTypes.f_123812_, x, y, z, 1, 0.15D, 0.15D, 0.15D, 0.0D);
        }
        level.m_8767_(ParticleTypes.f_123799_, x, y, z, 24, 2.8D, 1.6D, 2.8D, 0.025D);

        for (int i = 0; i < 14; i++) {
            double angle = smiley.f_19797_ * 0.08D + Math.PI * 2.0D * i / 14.0D;
            double length = 2.2D + (i % 4) * 0.9D;
            double endX = x + Math.cos(angle) * length;
            double endY = y + 0.35D + Math.sin(smiley.f_19797_ * 0.09D + i) * 1.6D;
            double endZ = z + Math.sin(angle) * length;
            for (int step = 1; step <= 4; step++) {
                double t = step / 4.0D;
                level.m_8767_(step % 2 == 0 ? ParticleTypes.f_123810_ : ParticleTypes.f_123789_, Mth.m_14139_(t, x, endX), Mth.m_14139_(t, y, endY), Mth.m_14139_(t, z, endZ), 2, 0.05D, 0.05D, 0.05D, 0.01D);
            }
        }
    }

    /**
     * Event centre: the player's own column if it passes isOpenEventSpace, otherwise up to 24
     * random spots 4 to 11 blocks away.
     */
    private static BlockPos findOpenEventCenter(ServerLevel level, ServerPlayer player) {
        BlockPos playerPos = player.m_20183_();
        BlockPos direct = surfaceAt(level, playerPos.m_123341_(), playerPos.m_123343_(), playerPos.m_123342_());
        if (direct != null && isOpenEventSpace(level, direct, playerPos))
            return direct;
        for (int attempt = 0; attempt < 24; attempt++) {
            double angle = level.f_46441_.m_188500_() * Math.PI * 2.0D;
            int radius = 4 + level.f_46441_.m_188503_(8);
            BlockPos candidate = surfaceAt(level, playerPos.m_123341_() + Mth.m_14107_(Math.cos(angle) * radius), playerPos.m_123343_() + Mth.m_14107_(Math.sin(angle) * radius), playerPos.m_123342_());
            if (candidate != null && isOpenEventSpace(level, candidate, playerPos))
                return candidate;
        }
        return null;
    }

    /**
     * The first 12 tries fan across the view from -0.66 to +0.66 radians (about ±38 degrees) in
     * steps of 0.12, and the other 28 use random angles. The distance runs from max(6, min) to
     * max. A spot must be at least min - 0.5 blocks from the player, since surfaceAt floors the
     * coordinates.
     */
    private static BlockPos findEventSmileySpawnPosition(ServerLevel level, ServerPlayer player, int minDistance, int maxDistance) {
        BlockPos playerPos = player.m_20183_();
        Vec3 look = horizontalLook(player);
        double baseAngle = Math.atan2(look.f_82481_, look.f_82479_);
        int min = Math.max(6, minDistance);
        int max = Math.max(min, maxDistance);
        for (int attempt = 0; attempt < 40; attempt++) {
            double angle;
            if (attempt < 12) {
                // first attempts fan out around the player's view direction
                double spread = (attempt - 5.5) * 0.12D;
                angle = baseAngle + spread;
            } else {
                angle = level.f_46441_.m_188500_() * Math.PI * 2.0D;
            }
            int distance = min + level.f_46441_.m_188503_(max - min + 1);
            BlockPos candidate = surfaceAt(level, playerPos.m_123341_() + Mth.m_14107_(Math.cos(angle) * distance), playerPos.m_123343_() + Mth.m_14107_(Math.sin(angle) * distance), playerPos.m_123342_());
            if (candidate != null && Vec3.m_82512_(candidate).m_82554_(player.m_20182_()) >= min - 0.5 && isOpenEventSpace(level, candidate, playerPos))
                return candidate;
        }
        return null;
    }

    /**
     * Open space means: within 8 blocks of the player's height, passing m_45527_ three blocks up,
     * and with at least 78% empty blocks in a 7 x 7 x 4 box from the spot upward, which is 153 of
     * 196.
     */
    private static boolean isOpenEventSpace(ServerLevel level, BlockPos pos, BlockPos playerPos) {
        if (Math.abs(pos.m_123342_() - playerPos.m_123342_()) > 8 || !level.m_45527_(pos.m_6630_(3)))
            return false;
        int clear = 0;
        int checked = 0;
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                for (int y = 0; y <= 3; y++) {
                    checked++;
                    if (level.m_46859_(pos.m_7918_(x, y, z)))
                        clear++;
                }
            }
        }
        return clear >= checked * 0.78;
    }

    /**
     * Surface spot: one block above the heightmap top at (x, z). It is refused if it is more than
     * 10 blocks from nearY, or unless it and the block above are both empty.
     */
    private static BlockPos surfaceAt(ServerLevel level, int x, int z, int nearY) {
        BlockPos top = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(x, nearY, z)).m_7494_();
        if (Math.abs(top.m_123342_() - nearY) > 10)
            return null;
        return level.m_46859_(top) && level.m_46859_(top.m_7494_()) ? top : null;
    }

    /**
     * Signs are placed and filled through runServerCommand. setblock replaces whatever is at the
     * spot, then data merge writes four front lines in dark red with glowing text.
     */
    private static void placeThreatSign(ServerLevel level, BlockPos signPos, int rotation, String message) {
        runServerCommand(level, "setblock " + signPos.m_123341_() + " " + signPos.m_123342_() + " " + signPos.m_123343_() + " oak_sign[rotation=" + Math.floorMod(rotation, 16) + "] replace");
        String[] lines = signLines(message);
        String text = "{front_text:{messages:[" + signMessage(lines[0]) + "," + signMessage(lines[1]) + "," + signMessage(lines[2]) + "," + signMessage(lines[3]) + "],color:\"dark_red\",has_glowing_text:1b}}";
        runServerCommand(level, "data merge block " + signPos.m_123341_() + " " + signPos.m_123342_() + " " + signPos.m_123343_() + " " + text);
    }

    /**
     * Each line is a JSON text component in single quotes; only backslashes and double quotes are
     * escaped.
     */
    private static String signMessage(String line) {
        return "'{\"text\":\"" + escapeJson(line) + "\",\"color\":\"dark_red\",\"bold\":true}'";
    }

    /**
     * Greedy wrap into four lines of up to 13 characters. For "YOUR DOOR IS A LIE", "YOUR DOOR IS"
     * is 12 characters and adding " A" would make 14, so "A LIE" starts the second line. Past the
     * fourth line, words are appended to it even beyond 13 characters.
     */
    private static String[] signLines(String message) {
        String[] result = {"", "", "", ""};
        String[] words = message.split(" ");
        int line = 0;
        for (String word : words) {
            if (word.isBlank())
                continue;
            if (result[line].isEmpty()) {
                result[line] = word;
            } else if (result[line].length() + 1 + word.length() <= 13) {
                result[line] = result[line] + " " + word;
            } else if (line < result.length - 1) {
                result[++line] = word;
            } else {
                result[line] = result[line] + " " + word;
            }
        }
        return result;
    }

    private static String escapeJson(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * Horizontal view direction, normalized. When the player looks almost straight up or down, it
     * is rebuilt from the yaw as (-sin, 0, cos).
     */
    private static Vec3 horizontalLook(ServerPlayer player) {
        Vec3 look = player.m_20154_();
        Vec3 horizontal = new Vec3(look.f_82479_, 0.0D, look.f_82481_);
        if (horizontal.m_82556_() < 0.01D) {
            float yaw = player.m_146908_() * ((float) Math.PI / 180F);
            horizontal = new Vec3(-Mth.m_14031_(yaw), 0.0D, Mth.m_14089_(yaw));
        }
        return horizontal.m_82541_();
    }

    /**
     * Runs a command string from a source built off the server; sign and torch placement go
     * through here.
     */
    private static void runServerCommand(ServerLevel level, String command) {
        level.m_7654_().m_129892_().m_230957_(level.m_7654_().m_129893_().m_81325_(4).m_81324_(), command);
    }

    /**
     * Reports status in priority order: active, present near a player, cube placed (with its
     * position if stored), defeated, then the countdown, using 20,000 when the ready tick is
     * unset.
     */
    public static String describeAgentPeterCountdown(ServerLevel level) {
        AgentPeterWorldData data = AgentPeterWorldData.get(level);
        if (data.isActive())
            return "Agent Peter is active right now.";
        if (findPeter(level) != null)
            return "Agent Peter is already present in the world.";
        if (data.isGenerated()) {
            if (data.hasSpawnPos()) {
                BlockPos spawnPos = data.getSpawnPos();
                return "Agent Peter's ice cube is already in the world at " + spawnPos.m_123341_() + ", " + spawnPos.m_123342_() + ", " + spawnPos.m_123343_() + ".";
            }
            return "Agent Peter's ice cube is already in the world.";
        }
        if (data.isDefeated())
            return "Agent Peter already completed this world event.";

        long readyTick = data.getPeterSpawnReadyTick() > 0L ? data.getPeterSpawnReadyTick() : 20000L;
        long remainingTicks = Math.max(0L, readyTick - level.m_46467_());
        if (remainingTicks <= 0L)
            return "Agent Peter can spawn now.";
        return "Agent Peter ice cube spawns in " + formatDurationTicks(remainingTicks) + ".";
    }

    /**
     * Sets the cube to be ready in 20 ticks unless Peter is active, generated or defeated;
     * tryGeneratePeterEvent then acts at its next 100-tick check.
     */
    public static void prepareForcedAgentPeter(ServerLevel level) {
        AgentPeterWorldData data = AgentPeterWorldData.get(level);
        if (data.isActive() || data.isGenerated() || data.isDefeated())
            return;
        data.setPeterSpawnReadyTick(level.m_46467_() + 20L);
    }

    /**
     * Sends the config lines and a clickable reset link. Clicking it runs /smileyconfig reset,
     * which still applies the reset requirement.
     */
    private static void sendSmileyConfigSummary(CommandSourceStack source) {
        AgentPeterWorldData data = AgentPeterWorldData.get(source.m_81372_());
        source.m_288197_(() -> Component.m_237113_("Smiley config"), false);
        source.m_288197_(() -> Component.m_237113_("Passive music frequency: " + formatMultiplier(data.getMusicFrequencyMultiplier())), false);
        source.m_288197_(() -> Component.m_237113_("Creature spawn multiplier: " + formatMultiplier(data.getCreatureSpawnMultiplier())), false);
        source.m_288197_(() -> Component.m_237113_("Preferred passive tracks: " + preferredPassiveTrackSummary(data)), false);
        MutableComponent reset = Component.m_237113_("[Reset Config To Default]").m_130938_(style -> style.m_131140_(ChatFormatting.LIGHT_PURPLE).m_131136_(true).m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/smileyconfig reset")));
        source.m_288197_(() -> reset, false);
    }

    /**
     * Lists the preferred tracks by the names the preference command accepts, or "default
     * weighting" when none are preferred.
     */
    private static String preferredPassiveTrackSummary(AgentPeterWorldData data) {
        List<String> preferred = new ArrayList<>();
        if (data.isPreferPassiveMusic2())
            preferred.add("passive_music2");
        if (data.isPreferPassiveMusic4())
            preferred.add("passive_music4");
        if (data.isPreferPassiveMusic5())
            preferred.add("passive_music5");
        if (data.isPreferPassiveMusic6())
            preferred.add("passive_music6");
        if (data.isPreferPassiveMusic3())
            preferred.add("passive_music_3");
        if (data.isPreferRandomMusicPeaceful())
            preferred.add("random_music_peaceful");
        return preferred.isEmpty() ? "default weighting" : String.join(", ", preferred);
    }

    /**
     * Formats to two decimals, then removes trailing zeros and a bare point: 1.50 gives x1.5, 2.00
     * gives x2, and 10.00 gives x10.
     */
    private static String formatMultiplier(double value) {
        String formatted = String.format(Locale.ROOT, "x%.2f", value);
        while (formatted.endsWith("0"))
            formatted = formatted.substring(0, formatted.length() - 1);
        if (formatted.endsWith("."))
            formatted = formatted.substring(0, formatted.length() - 1);
        return formatted;
    }

    /**
     * Whole seconds from ticks at 20 per second: 11,200 gives 9m 20s and 300 gives 15s. Negative
     * values show 0s.
     */
    private static String formatDurationTicks(long ticks) {
        long totalSeconds = Math.max(0L, ticks) / 20L;
        long minutes = totalSeconds / 60L;
        long seconds = totalSeconds % 60L;
        if (minutes <= 0L)
            return seconds + "s";
        return minutes + "m " + seconds + "s";
    }

    private static boolean hasNearbySmilingEnd(ServerPlayer player) {
        return !player.m_284548_().m_45976_(TheSmilingEndEntity.class, player.m_20191_().m_82400_(96.0)).isEmpty();
    }

    private static String pickSmilingEndReply(ServerPlayer player, String raw) {
        String message = raw.toLowerCase(Locale.ROOT).trim();
        if (AgentPeterWorldData.get(player.m_284548_()).isOkabeCreatorShown() && (message.contains("creator") || message.contains("lied") || message.contains("lie") || message.contains("truth") || message.contains("okabe") || message.contains("smiling end")))
            return chooseReply(player, raw, SMILING_END_CREATOR_REPLIES);
        if (message.contains("null"))
            return chooseReply(player, raw, SMILING_END_NULL_REPLIES);
        if (message.contains("herobrine"))
            return chooseReply(player, raw, SMILING_END_HEROBRINE_REPLIES);
        if (message.contains("who are you") || message.contains("what are you") || message.equals("who are u"))
            return chooseReply(player, raw, SMILING_END_IDENTITY_REPLIES);
        if (message.contains("ai") || message.contains("real") || message.contains("human") || message.contains("machine") || message.contains("alive"))
            return chooseReply(player, raw, SMILING_END_AI_REPLIES);
        if (message.contains("horror") || message.contains("monster") || message.contains("scared") || message.contains("afraid") || message.contains("fear"))
            return chooseReply(player, raw, SMILING_END_HORROR_REPLIES);
        if (message.contains("help") || message.contains("save me") || message.contains("what should i do"))
            return chooseReply(player, raw, SMILING_END_HELP_REPLIES);
        if (message.contains("gazer") || message.contains("watcher"))
            return chooseReply(player, raw, SMILING_END_GAZERS_REPLIES);
        if (message.endsWith("?") || message.contains("why") || message.contains("how") || message.contains("where"))
            return chooseReply(player, raw, SMILING_END_GENERIC_REPLIES);
        return null;
    }

    private static String chooseReply(ServerPlayer player, String seedText, String[] replies) {
        if (replies.length == 0)
            return "";
        long seed = player.m_284548_().m_46467_() / 40L + seedText.hashCode();
        int index = Math.floorMod((int) seed, replies.length);
        CompoundTag data = PlayerPersistedData.get(player);
        String lastReply = data.m_128461_("smiley_smiling_end_last_reply");
        String reply = replies[index];
        if (replies.length > 1 && reply.equals(lastReply))
            reply = replies[(index + 1) % replies.length];
        data.m_128359_("smiley_smiling_end_last_reply", reply);
        return reply;
    }

    /**
     * Caps the troll's speed at 0.32 and its follow range at 48, below the 60 set on join, without
     * raising lower values. It replaces every melee goal with one at priority 3, speed 0.95, that
     * keeps following an unseen target, with m_6639_ returning 5.0.
     */
    private static void tuneForestTroll(ForestTrollEntity troll) {
        AttributeInstance movementSpeed = troll.m_21051_(Attributes.f_22279_);
        if (movementSpeed != null && movementSpeed.m_22115_() > 0.32D)
            movementSpeed.m_22100_(0.32D);
        AttributeInstance followRange = troll.m_21051_(Attributes.f_22277_);
        if (followRange != null && followRange.m_22115_() > 48.0D)
            followRange.m_22100_(48.0D);
        troll.f_21345_.m_148105_().removeIf(wrappedGoal -> wrappedGoal.m_26015_() instanceof MeleeAttackGoal);
        troll.f_21345_.m_25352_(3, new MeleeAttackGoal(troll, 0.95D, true) {
            protected double m_6639_(LivingEntity target) {
                return 5.0D;
            }
        });
    }

    /**
     * Caps speed at 0.22 and follow range at 28, drops the door-breaking goals and the dissolver's
     * own ranged goals, and adds a RangedAttackGoal at priority 1 with speed 0.9, a 72-tick
     * interval and a 16-block range.
     */
    private static void tuneDissolver(TheDissolverEntity dissolver) {
        AttributeInstance movementSpeed = dissolver.m_21051_(Attributes.f_22279_);
        if (movementSpeed != null && movementSpeed.m_22115_() > 0.22D)
            movementSpeed.m_22100_(0.22D);
        AttributeInstance followRange = dissolver.m_21051_(Attributes.f_22277_);
        if (followRange != null && followRange.m_22115_() > 28.0D)
            followRange.m_22100_(28.0D);
        // the entity's own ranged goals are identified by class name and replaced with a slower one
        dissolver.f_21345_.m_148105_().removeIf(wrappedGoal -> {
            Object goal = wrappedGoal.m_26015_();
            Class<?> goalClass = goal.getClass();
            Class<?> parentClass = goalClass.getSuperclass();
            boolean dissolverRangedGoal = goalClass.getName().endsWith("TheDissolverEntity$2") || (parentClass != null && parentClass.getName().endsWith("TheDissolverEntity$RangedAttackGoal"));
            return goal instanceof BreakDoorGoal || dissolverRangedGoal;
        });
        dissolver.f_21345_.m_25352_(1, new RangedAttackGoal(dissolver, 0.9D, 72, 16.0F));
    }

    /**
     * Speed caps for two smiley types, which only ever lower the value: wendigo 0.21 and thatthing
     * 0.22. Other types, and mobs without a speed attribute, are left alone.
     */
    private static void tuneNightMobAttributes(Mob mob) {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_());
        if (id == null || !"smiley".equals(id.m_135827_()))
            return;
        AttributeInstance movementSpeed = mob.m_21051_(Attributes.f_22279_);
        if (movementSpeed == null)
            return;
        if (WENDIGO_ENTITY_ID.equals(id)) {
            if (movementSpeed.m_22115_() > 0.21D)
                movementSpeed.m_22100_(0.21D);
        } else if (THATTHING_ENTITY_ID.equals(id)) {
            if (movementSpeed.m_22115_() > 0.22D)
                movementSpeed.m_22100_(0.22D);
        }
    }
}
