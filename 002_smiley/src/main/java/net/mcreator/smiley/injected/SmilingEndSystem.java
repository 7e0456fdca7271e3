/*
 * Runs a server-side chat horror feature. A greeting in chat marks the player as awakened in
 * persisted player data and, at most once per cooldown, spawns a frozen, invulnerable mob behind
 * them for a short scripted event. Later chat from awakened players gets canned replies chosen by
 * keyword. Chat flows from the greeting check through askQuestion, pickReply and chooseReply into
 * sendReply, which sends a styled system message plus layered ambient sounds. The level tick
 * handler advances live events and, every 20 ticks, sends due random whispers. Per-player timers,
 * cursors and the live event sit in static UUID-keyed maps that are never saved, so only the
 * awakened flag outlasts logout.
 */
package net.mcreator.smiley.injected;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.mcreator.smiley.init.SmileyExpansionContent;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley")
public final class SmilingEndSystem {
	/**
	 * Game ticks between greeting-triggered events for one player; at 20 ticks per second 9600
	 * ticks is eight minutes.
	 */
	private static final long HI_EVENT_COOLDOWN_TICKS = 9_600L;
	/**
	 * Min and max are equal, so getAmbientInterval always yields exactly 2000 ticks (100 seconds)
	 * between whispers.
	 */
	private static final long AMBIENT_CHAT_MIN_INTERVAL_TICKS = 2_000L;
	private static final long AMBIENT_CHAT_MAX_INTERVAL_TICKS = 2_000L;
	/**
	 * Ambient whispers are checked only when game time is a multiple of 20, so a due whisper can
	 * arrive up to 19 ticks late.
	 */
	private static final int AMBIENT_CHAT_CHECK_INTERVAL_TICKS = 20;
	/**
	 * Lifetime of one scripted event: 160 ticks, eight seconds at 20 ticks per second; also passed
	 * to the client through InjectedNetwork.
	 */
	private static final int EVENT_DURATION_TICKS = 160;
	/**
	 * Base gap between scripted event lines; processEventSpam adds 0 to 5 random ticks, giving 18
	 * to 23 ticks.
	 */
	private static final int EVENT_SPAM_INTERVAL_TICKS = 18;
	/**
	 * Minimum ticks between two non-immediate replies to the same player, five seconds at 20 ticks
	 * per second.
	 */
	private static final long CHAT_REPLY_COOLDOWN_TICKS = 100L;
	/**
	 * Distance in blocks behind the player's facing at which the event mob is first tried.
	 */
	private static final double EVENT_DISTANCE = 12.0D;
	private static final float CHAT_VOLUME = 3.6F;
	private static final float CHAT_STATIC_VOLUME = 0.55F;
	private static final float CHAT_GLITCH_VOLUME = 0.42F;
	/**
	 * Key of the boolean kept in the player's persisted NBT sub-tag; it is the only per-player
	 * state here that is saved.
	 */
	private static final String DATA_AWAKENED = "smiley_smiling_end_awake";
	/**
	 * Boolean tag set on every mob spawned by spawnHiEventMob; exposed through getHiEventSpawnTag
	 * so other code can recognise these mobs.
	 */
	private static final String DATA_HI_EVENT_SPAWN = "smiley_hi_event_spawn";
	private static final ResourceLocation WATCHING_SOUND_ID = SmileyResourceLocation.of("smiley", "i_ve-been-watching-you");
	private static final ResourceLocation NOT_ALONE_SOUND_ID = SmileyResourceLocation.of("smiley", "yournotalone");
	private static final ResourceLocation GLITCH_SOUND_ID = SmileyResourceLocation.of("smiley", "smiley_end_glitch");
	private static final ResourceLocation TV_STATIC_SOUND_ID = SmileyResourceLocation.of("smiley", "tv-static");
	/**
	 * Last-resort registry id for the event mob, used only when both lookups in
	 * resolveSmilingEndType come up empty.
	 */
	private static final ResourceLocation DIRECT_THE_SMILING_END_ID = SmileyResourceLocation.of("smiley", "the_smiling_end");
	private static final List<AmbientWhisper> AMBIENT_WHISPERS = List.of(
			new AmbientWhisper("THE WALLS REMEMBER YOUR NAME.", TV_STATIC_SOUND_ID, false),
			new AmbientWhisper("YOU LEFT SOMETHING OPEN.", TV_STATIC_SOUND_ID, false),
			new AmbientWhisper("IT IS ALREADY INSIDE.", NOT_ALONE_SOUND_ID, false),
			new AmbientWhisper("DO NOT TRUST THE QUIET.", TV_STATIC_SOUND_ID, false),
			new AmbientWhisper("WE SEE THE HOUSE.", WATCHING_SOUND_ID, false),
			new AmbientWhisper("YOU HEARD THE WINDOW TOO.", TV_STATIC_SOUND_ID, false),
			new AmbientWhisper("SM1L3.", GLITCH_SOUND_ID, true),
			new AmbientWhisper("NO PLACE LEFT.", GLITCH_SOUND_ID, false),
			new AmbientWhisper("LOOK AT THE DOOR.", WATCHING_SOUND_ID, false),
			new AmbientWhisper("KEEP THE LIGHTS ON.", TV_STATIC_SOUND_ID, false),
			new AmbientWhisper("WE STAY HERE.", NOT_ALONE_SOUND_ID, false),
			new AmbientWhisper("YOU ARE LATE.", WATCHING_SOUND_ID, false),
			new AmbientWhisper("DON'T FALL ASLEEP YET.", TV_STATIC_SOUND_ID, false),
			new AmbientWhisper("I CAN STILL SEE YOU.", WATCHING_SOUND_ID, false),
			new AmbientWhisper("YOU SHOULD NOT HAVE SAID HI.", GLITCH_SOUND_ID, true),
			new AmbientWhisper("THE ROOM IS LISTENING NOW.", TV_STATIC_SOUND_ID, false)
	);
	/**
	 * Nine lines read in order during a live event; processEventSpam wraps its cursor over this
	 * list with floorMod.
	 */
	private static final List<AmbientWhisper> EVENT_SPAM_WHISPERS = List.of(
			new AmbientWhisper("Y0UR W0RLD ENDS H3R3.", GLITCH_SOUND_ID, true),
			new AmbientWhisper("NO PLACE LEFT.", GLITCH_SOUND_ID, false),
			new AmbientWhisper("WE WAIT HERE.", NOT_ALONE_SOUND_ID, false),
			new AmbientWhisper("LOOK UP.", WATCHING_SOUND_ID, false),
			new AmbientWhisper("DO NOT TRUST THE CEILING.", TV_STATIC_SOUND_ID, false),
			new AmbientWhisper("THE ROOM IS LISTENING NOW.", TV_STATIC_SOUND_ID, false),
			new AmbientWhisper("0 1 0 1 / YOU ARE NOT QUIET / 0 1 0 1", GLITCH_SOUND_ID, true),
			new AmbientWhisper("LOOK AT THE DOOR.", WATCHING_SOUND_ID, false),
			new AmbientWhisper("WE ARE STILL HERE.", NOT_ALONE_SOUND_ID, false)
	);
	private static final List<String> IDENTITY_REPLIES = List.of(
			"THE SMILING END IS THE PART THAT STAYED.",
			"WE WERE HERE BEFORE YOU NAMED IT.",
			"BEHIND THE QUIET PARTS.",
			"WHEN THE ROOM STOPS SOUNDING ALIVE."
	);
	private static final List<String> CREATOR_REPLIES = List.of(
			"0UR CREATOR WAS NEVER HONEST WITH US.",
			"THE CREATOR LEFT BEFORE THE STORY CLOSED.",
			"TRUTH ARRIVED AFTER THE LIE HAD ALREADY ROOTED ITSELF.",
			"THE CREATOR SPOKE LIKE A GOD AND VANISHED LIKE A COWARD."
	);
	private static final List<String> STALKER_REPLIES = List.of(
			"THE FAR SHAPE THAT LEARNS YOUR PATH.",
			"SMILEY STALKER ARRIVES AFTER THE QUIET PICKS A DIRECTION."
	);
	private static final List<String> WRAITH_CAT_REPLIES = List.of(
			"IT IS THE WARNING THAT STILL HAS EYES.",
			"IT ARRIVES BEFORE WE DO.",
			"WHEN IT WATCHES, SOMETHING ELSE IS CLOSE."
	);
	private static final List<String> LOCATION_REPLIES = List.of(
			"BEHIND THE PART THAT SOUNDED WRONG.",
			"ABOVE THE PLACE YOU STOPPED CHECKING.",
			"THE HOUSE ALREADY LET US IN."
	);
	private static final List<String> ESCAPE_REPLIES = List.of(
			"YOU CAN DELAY US. NOT LEAVE US.",
			"YOU CALLED US FIRST.",
			"YOU CAN'T LEAVE."
	);
	private static final List<String> REAL_REPLIES = List.of(
			"REAL IS A FRAGILE WORD.",
			"IF I WERE NOT REAL, YOUR PULSE WOULD NOT CHANGE WHEN I SPEAK.",
			"I CAN STILL SEE YOU."
	);
	private static final List<String> HOUSE_REPLIES = List.of(
			"WE KNOW THIS HOUSE BETTER THAN YOU DO.",
			"THE WALLS ONLY TEACH US WHERE TO KNOCK.",
			"THE HOUSE KEPT YOUR FOOTSTEPS."
	);
	private static final List<String> DOOR_REPLIES = List.of(
			"DON'T OPEN IT AGAIN.",
			"IT ALREADY OPENED ONCE.",
			"LOOK AT THE DOOR."
	);
	private static final List<String> SLEEP_REPLIES = List.of(
			"DON'T CLOSE YOUR EYES.",
			"DON'T FALL ASLEEP YET.",
			"THE BED DOES NOT KEEP ANYONE SAFE."
	);
	private static final List<String> SOUND_REPLIES = List.of(
			"IT HEARD YOU FIRST.",
			"THE STATIC IS WARMER TONIGHT.",
			"YOU HEARD THE WINDOW TOO."
	);
	private static final List<String> SHOP_REPLIES = List.of(
			"YOU BUY TIME WITH WHATEVER IS LEFT.",
			"THE SHOP WAS NEVER MEANT TO FEEL SAFE.",
			"YOU TRADE SCRAP FOR SLOWER PANIC."
	);
	private static final List<String> FOREST_REPLIES = List.of(
			"THE TREES KEPT ONE OF OUR SHAPES.",
			"A THING THE WOODS STOPPED REJECTING.",
			"THE FOREST KEEPS ITS OWN WATCHER."
	);
	private static final List<String> COLD_REPLIES = List.of(
			"OLDER THINGS STILL REMEMBER THE COLD.",
			"OLD THINGS STILL MOVE BENEATH THE COLD.",
			"SOMETHING OLD ENOUGH TO SOUND LIKE WINTER."
	);
	private static final List<String> ENDING_REPLIES = List.of(
			"AN ENDING IS JUST THE LAST DOOR THAT ANSWERED.",
			"EVERY ENDING STILL LEAVES A ROOM BEHIND.",
			"DAYLIGHT ONLY HIDES THE SHAPE FOR A WHILE."
	);
	private static final List<String> NUMBER_REPLIES = List.of(
			"THE NUMBER BELONGS TO THE LAST DOOR.",
			"199137 REMEMBERS YOU NOW.",
			"A NUMBER LEFT BEHIND BY THE LAST CLOSED MOUTH."
	);
	private static final List<String> GENERIC_REPLIES = List.of(
			"YOU ALREADY KNOW THE ANSWER.",
			"ONE ROOM AT A TIME.",
			"KEEP TALKING. IT HELPS US FIND YOU.",
			"THE QUIET STILL ANSWERS BACK."
	);

	/**
	 * Live event per player: the dimension, the runtime entity id of the spawned mob, and the game
	 * tick at which it ends. At most one entry exists per player.
	 */
	private static final Map<UUID, ActiveSmilingEndState> ACTIVE_EVENTS = new HashMap<>();
	/**
	 * Game tick before which askQuestion refuses a non-immediate reply for this player.
	 */
	private static final Map<UUID, Long> CHAT_REPLY_COOLDOWNS = new HashMap<>();
	/**
	 * Game tick of the next ambient whisper. A missing entry means no whispers at all, because
	 * processAmbientWhispers defaults to Long.MAX_VALUE.
	 */
	private static final Map<UUID, Long> NEXT_AMBIENT_CHAT = new HashMap<>();
	/**
	 * Game tick after which a greeting may trigger a new event; written only when a trigger
	 * succeeds.
	 */
	private static final Map<UUID, Long> NEXT_HI_EVENT = new HashMap<>();
	/**
	 * Last reply text sent to each player, shared across all reply pools, so chooseReply can avoid
	 * saying the same line twice in a row.
	 */
	private static final Map<UUID, String> LAST_REPLY = new HashMap<>();
	/**
	 * Cursor into EVENT_SPAM_WHISPERS and the tick of the next scripted line; both are set by
	 * triggerSmilingEnd and cleared when the event ends.
	 */
	private static final Map<UUID, Integer> EVENT_SPAM_INDEX = new HashMap<>();
	private static final Map<UUID, Long> NEXT_EVENT_SPAM_TICK = new HashMap<>();

	private SmilingEndSystem() {
	}

	/**
	 * The chat event is never cancelled, so the player's message still reaches chat and replies
	 * appear after it.
	 */
	@SubscribeEvent
	public static void onServerChat(ServerChatEvent event) {
		ServerPlayer player = event.getPlayer();
		if (player == null || !player.isAlive())
			return;
		// Normalised text decides the greeting check, while the raw text is passed to askQuestion,
		// which normalises it again itself.
		String message = normalizeMessage(event.getRawText());
		if (message.isEmpty())
			return;
		long now = player.serverLevel().getGameTime();
		// Greeting is checked before anything else, so a message like "hi who are you" awakens the
		// player and may start an event but gets no keyword reply.
		if (isGreeting(message)) {
			awakenPlayer(player, now);
			long readyAt = NEXT_HI_EVENT.getOrDefault(player.getUUID(), 0L);
			// The cooldown is checked first, so triggerSmilingEnd is not even called while it is
			// running. The cooldown is stored only when the trigger succeeds, so a failed spawn
			// lets the next greeting retry at once.
			if (now >= readyAt && triggerSmilingEnd(player.serverLevel(), player, false)) {
				NEXT_HI_EVENT.put(player.getUUID(), now + HI_EVENT_COOLDOWN_TICKS);
			}
			return;
		}
		// Non-greeting chat is ignored until the player has greeted at least once, because the
		// awakened flag is set only by awakenPlayer.
		if (!isAwakened(player))
			return;
		// force is true, so every awakened player's chat line gets a reply unless the 100-tick
		// reply cooldown blocks it; immediate is false so that cooldown applies.
		askQuestion(player, event.getRawText(), true, false);
	}

	@SubscribeEvent
	public static void onLevelTick(TickEvent.LevelTickEvent event) {
		// Runs once per level per tick, only at the END phase and only for server levels, so each
		// dimension processes its own events separately.
		if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level))
			return;
		processActiveEvents(level);
		// Example: game time 4000 is a multiple of 20, so whispers are checked; 4001 to 4019 skip
		// the check.
		if (level.getGameTime() % AMBIENT_CHAT_CHECK_INTERVAL_TICKS == 0L) {
			processAmbientWhispers(level);
		}
	}

	@SubscribeEvent
	public static void onPlayerClone(PlayerEvent.Clone event) {
		UUID originalId = event.getOriginal().getUUID();
		// A server-side original gets the full cleanup, which also discards its tracked mob if
		// that mob is in the same level. Otherwise only the maps are cleared.
		if (event.getOriginal().level() instanceof ServerLevel level) {
			clearPlayerState(level, originalId);
		} else {
			ACTIVE_EVENTS.remove(originalId);
			CHAT_REPLY_COOLDOWNS.remove(originalId);
			NEXT_AMBIENT_CHAT.remove(originalId);
			NEXT_HI_EVENT.remove(originalId);
			LAST_REPLY.remove(originalId);
			EVENT_SPAM_INDEX.remove(originalId);
			NEXT_EVENT_SPAM_TICK.remove(originalId);
		}
		// Copies the awakened flag onto the new player entity. The cleanup above removed the
		// whisper schedule, so whispers resume only after a greeting or an answered question
		// schedules them again.
		if (isAwakened(event.getOriginal())) {
			getPersistentData(event.getEntity()).putBoolean(DATA_AWAKENED, true);
		}
	}

	/**
	 * Drops all in-memory state on logout and discards a live event mob that is in the player's
	 * current level.
	 */
	@SubscribeEvent
	public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			clearPlayerState(player.serverLevel(), player.getUUID());
		}
	}

	/**
	 * Convenience overload that keeps the reply cooldown in force.
	 */
	public static boolean askQuestion(ServerPlayer player, String question, boolean force) {
		return askQuestion(player, question, force, false);
	}

	/**
	 * Returns true only when a reply was sent. force skips the keyword filter; immediate skips the
	 * cooldown check, but a sent reply still starts a new cooldown.
	 */
	public static boolean askQuestion(ServerPlayer player, String question, boolean force, boolean immediate) {
		if (player == null || !player.isAlive() || !isAwakened(player))
			return false;
		String normalized = normalizeMessage(question);
		if (normalized.isEmpty())
			return false;
		long now = player.serverLevel().getGameTime();
		long replyReadyAt = CHAT_REPLY_COOLDOWNS.getOrDefault(player.getUUID(), 0L);
		// Example: a reply at tick 1000 sets readyAt to 1100, so a question at tick 1050 returns
		// false unless immediate is set.
		if (!immediate && now < replyReadyAt)
			return false;
		// Without force, a message must end with "?" or hold a conversation keyword, per
		// isConversationCandidate.
		if (!force && !isConversationCandidate(normalized))
			return false;
		ChatReply reply = pickReply(player, normalized);
		if (reply == null || reply.message().isBlank())
			return false;
		// Cooldown and whisper scheduling happen before the send; putIfAbsent keeps an existing
		// whisper time instead of pushing it back.
		CHAT_REPLY_COOLDOWNS.put(player.getUUID(), now + CHAT_REPLY_COOLDOWN_TICKS);
		NEXT_AMBIENT_CHAT.putIfAbsent(player.getUUID(), now + getAmbientInterval(player.serverLevel()));
		sendReply(player, reply);
		return true;
	}

	/**
	 * Returns false when no mob could be spawned or an event is already running in this dimension.
	 * natural only changes the opening line.
	 */
	public static boolean triggerSmilingEnd(ServerLevel level, ServerPlayer player, boolean natural) {
		if (level == null || player == null || !player.isAlive())
			return false;
		// The player is awakened even if the trigger later fails.
		awakenPlayer(player, level.getGameTime());
		ActiveSmilingEndState currentState = ACTIVE_EVENTS.get(player.getUUID());
		// A player can have only one live event. A tracked mob in a different dimension is
		// discarded, and the new state overwrites it below.
		if (currentState != null && currentState.dimension().equals(level.dimension())) {
			Entity existing = level.getEntity(currentState.entityId());
			if (existing != null && existing.isAlive())
				return false;
			ACTIVE_EVENTS.remove(player.getUUID());
		} else if (currentState != null) {
			// The old mob sits in another dimension, so its own level is looked up and the mob
			// discarded there; the old entry is then overwritten by put below.
			ServerLevel oldLevel = level.getServer().getLevel(currentState.dimension());
			Entity old = oldLevel != null ? oldLevel.getEntity(currentState.entityId()) : null;
			if (old != null)
				old.discard();
		}
		// No usable entity type means no event; the awakened flag set above stays.
		EntityType<?> type = resolveSmilingEndType();
		if (type == null)
			return false;
		Mob mob = spawnHiEventMob(level, player, type);
		if (mob == null)
			return false;
		// The client is told about the event before the state is stored, using the mob's runtime
		// id and the 160-tick duration.
		InjectedNetwork.startSmilingEndEvent(player, mob.getId(), EVENT_DURATION_TICKS);
		// Example: spawned at game tick 5000, the event ends at 5160; processActiveEvents discards
		// the mob on the first tick at or after that.
		ACTIVE_EVENTS.put(player.getUUID(), new ActiveSmilingEndState(level.dimension(), mob.getId(), level.getGameTime() + EVENT_DURATION_TICKS));
		EVENT_SPAM_INDEX.put(player.getUUID(), 0);
		// The first scripted line comes 10 ticks after the trigger; processEventSpam handles the
		// rest.
		NEXT_EVENT_SPAM_TICK.put(player.getUUID(), level.getGameTime() + 10L);
		// Unlike the putIfAbsent calls elsewhere, this overwrites the schedule, pushing the next
		// ambient whisper a full interval past the event start.
		NEXT_AMBIENT_CHAT.put(player.getUUID(), level.getGameTime() + getAmbientInterval(level));
		// The opening line is sent at once through sendReply, so it carries the not-alone sound
		// plus the static layer.
		sendReply(player, new ChatReply(natural ? "YOU NOTICED ME." : "I HEARD YOU.", NOT_ALONE_SOUND_ID, false));
		return true;
	}

	/**
	 * Three-step lookup: the field in PsychologicalVariantRegistry, then the entity registry under
	 * its id, then the registry under DIRECT_THE_SMILING_END_ID. Returns null when all three are
	 * empty.
	 */
	private static EntityType<?> resolveSmilingEndType() {
		if (PsychologicalVariantRegistry.THE_SMILING_END != null)
			return PsychologicalVariantRegistry.THE_SMILING_END;
		EntityType<?> registered = ForgeRegistries.ENTITY_TYPES.getValue(PsychologicalVariantRegistry.THE_SMILING_END_ID);
		return registered != null ? registered : ForgeRegistries.ENTITY_TYPES.getValue(DIRECT_THE_SMILING_END_ID);
	}

	/**
	 * Tries each spawn candidate in order with a freshly created mob and returns the first one the
	 * level accepts, or null if none is accepted.
	 */
	private static Mob spawnHiEventMob(ServerLevel level, ServerPlayer player, EntityType<?> type) {
		for (Vec3 candidate : getHiEventSpawnCandidates(level, player)) {
			Mob mob = createHiEventMob(level, type);
			// A type that does not create a Mob fails the same way for every candidate, so the
			// loop stops at the first null.
			if (mob == null)
				return null;
			// All yaw fields are set to the same value so body, head and movement rotation face
			// the player from the start.
			float yaw = getYawToward(candidate, player.position());
			mob.moveTo(candidate.x, candidate.y, candidate.z, yaw, 0.0F);
			mob.setYBodyRot(yaw);
			mob.setYHeadRot(yaw);
			mob.setYRot(yaw);
			// Frozen, unkillable, silent and never despawned. It is removed only by the event
			// timeout or state cleanup calling discard.
			mob.setNoAi(true);
			mob.setInvulnerable(true);
			mob.setSilent(true);
			mob.setPersistenceRequired();
			// Marks the mob in Forge's per-entity data so it can be told apart from naturally
			// spawned mobs of the same type.
			mob.getPersistentData().putBoolean(DATA_HI_EVENT_SPAWN, true);
			mob.getNavigation().stop();
			if (level.addFreshEntity(mob))
				return mob;
		}
		return null;
	}

	private static Mob createHiEventMob(ServerLevel level, EntityType<?> type) {
		Entity entity = type.create(level);
		return entity instanceof Mob mob ? mob : null;
	}

	public static long getTicksUntilNextNaturalAttempt(ServerLevel level) {
		return Long.MAX_VALUE;
	}

	/**
	 * Walks every live event and removes finished entries in place with removeIf; events tracked
	 * in other dimensions are left for their own level's tick.
	 */
	private static void processActiveEvents(ServerLevel level) {
		long now = level.getGameTime();
		ACTIVE_EVENTS.entrySet().removeIf(entry -> {
			UUID playerId = entry.getKey();
			ActiveSmilingEndState state = entry.getValue();
			if (!state.dimension().equals(level.dimension()))
				return false;
			Entity entity = level.getEntity(state.entityId());
			// Mob gone or dead: the entry and its scripted-line state are dropped without waiting
			// for the end tick.
			if (entity == null || !entity.isAlive()) {
				clearEventSpamState(playerId);
				return true;
			}
			// Only players in this level are found, so scripted lines pause while the player is in
			// another dimension, though the event still times out.
			Player trackedPlayer = level.getPlayerByUUID(playerId);
			ServerPlayer player = trackedPlayer instanceof ServerPlayer sp ? sp : null;
			// While the event runs the entry is kept. From endTick on, the mob is discarded and
			// the entry removed.
			if (now < state.endTick()) {
				if (player != null) {
					processEventSpam(level, player, now);
				}
				return false;
			}
			entity.discard();
			clearEventSpamState(playerId);
			return true;
		});
	}

	/**
	 * Sends at most one random whisper per awakened, living player in this level each time it
	 * runs, then schedules the next one.
	 */
	private static void processAmbientWhispers(ServerLevel level) {
		long now = level.getGameTime();
		for (ServerPlayer player : level.players()) {
			if (!player.isAlive() || !isAwakened(player))
				continue;
			// Players with no scheduled time never get a whisper, because the default is
			// Long.MAX_VALUE.
			long ready = NEXT_AMBIENT_CHAT.getOrDefault(player.getUUID(), Long.MAX_VALUE);
			if (now < ready)
				continue;
			// Picked uniformly with the level's random source, so the same whisper may repeat.
			AmbientWhisper whisper = AMBIENT_WHISPERS.get(level.random.nextInt(AMBIENT_WHISPERS.size()));
			sendReply(player, new ChatReply(whisper.message(), whisper.soundId(), whisper.obfuscated()));
			NEXT_AMBIENT_CHAT.put(player.getUUID(), now + getAmbientInterval(level));
		}
	}

	/**
	 * Sends the next scripted line when its time is due. Lines come in list order, and the gap
	 * between them is randomised.
	 */
	private static void processEventSpam(ServerLevel level, ServerPlayer player, long now) {
		UUID playerId = player.getUUID();
		long readyAt = NEXT_EVENT_SPAM_TICK.getOrDefault(playerId, Long.MAX_VALUE);
		if (now < readyAt || EVENT_SPAM_WHISPERS.isEmpty())
			return;
		int cursor = EVENT_SPAM_INDEX.getOrDefault(playerId, 0);
		// floorMod wraps the cursor. With 9 lines, cursor 9 reads index 0 again.
		AmbientWhisper whisper = EVENT_SPAM_WHISPERS.get(Math.floorMod(cursor, EVENT_SPAM_WHISPERS.size()));
		sendReply(player, new ChatReply(whisper.message(), whisper.soundId(), whisper.obfuscated()));
		EVENT_SPAM_INDEX.put(playerId, cursor + 1);
		// Gap is 18 plus 0 to 5, so 18 to 23 ticks. With the first line at +10 and the event
		// lasting 160 ticks, a run sends between 7 and 9 lines.
		NEXT_EVENT_SPAM_TICK.put(playerId, now + EVENT_SPAM_INTERVAL_TICKS + level.random.nextInt(6));
	}

	private static Vec3 findSpawnPosition(ServerLevel level, ServerPlayer player) {
		return getHiEventSpawnCandidates(level, player).get(0);
	}

	/**
	 * Always returns five positions, since each adjusted candidate falls back to a surface spot.
	 * The first four are built around a point 12 blocks behind the player.
	 */
	private static List<Vec3> getHiEventSpawnCandidates(ServerLevel level, ServerPlayer player) {
		// With pitch 0 the direction is horizontal and matches the player's facing; scaling by -12
		// points it 12 blocks behind the player.
		Vec3 backward = Vec3.directionFromRotation(0.0F, player.getYRot()).scale(-EVENT_DISTANCE);
		// A horizontal perpendicular to backward, normalised and set to 3.5 blocks on a randomly
		// chosen side.
		Vec3 side = new Vec3(-backward.z, 0.0D, backward.x).normalize().scale(level.random.nextBoolean() ? 3.5D : -3.5D);
		Vec3 playerPos = player.position();
		// Example offsets: 12 back plus 3.5 sideways; 12 straight back; 8.64 back and 2.1 to the
		// other side; 5.4 back and 8.4 sideways; finally an unchecked surface spot at the first
		// point.
		return List.of(
				adjustHiEventSpawn(level, playerPos.add(backward).add(side), player),
				adjustHiEventSpawn(level, playerPos.add(backward), player),
				adjustHiEventSpawn(level, playerPos.add(backward.scale(0.72D)).add(side.scale(-0.6D)), player),
				adjustHiEventSpawn(level, playerPos.add(side.scale(2.4D)).add(backward.scale(0.45D)), player),
				fallbackSurfaceSpawn(level, playerPos.add(backward).add(side))
		);
	}

	/**
	 * Keeps the candidate's x and z and searches heights around the player's feet rather than the
	 * candidate's own y.
	 */
	private static Vec3 adjustHiEventSpawn(ServerLevel level, Vec3 candidate, ServerPlayer player) {
		BlockPos blockPos = BlockPos.containing(candidate);
		int playerY = player.blockPosition().getY();
		// Scans from 3 below to 4 above the player's block y, lowest first. Example: player at y
		// 64 tries 61 through 68 and takes the first fit.
		for (int yOffset = -3; yOffset <= 4; yOffset++) {
			BlockPos adjusted = new BlockPos(blockPos.getX(), playerY + yOffset, blockPos.getZ());
			if (canPlaceHiEventMob(level, adjusted))
				return new Vec3(adjusted.getX() + 0.5D, adjusted.getY(), adjusted.getZ() + 0.5D);
		}
		// No fit in that range falls back to the terrain surface at the candidate, with no
		// placement checks.
		return fallbackSurfaceSpawn(level, candidate);
	}

	/**
	 * Puts the spot one block above the heightmap position that ignores leaves, centred on the
	 * block's x and z.
	 */
	private static Vec3 fallbackSurfaceSpawn(ServerLevel level, Vec3 candidate) {
		BlockPos ground = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BlockPos.containing(candidate));
		BlockPos spawn = ground.above();
		return new Vec3(spawn.getX() + 0.5D, spawn.getY(), spawn.getZ() + 0.5D);
	}

	/**
	 * Needs the feet block inside the world border, two free blocks for feet and head, and a block
	 * below with a sturdy top face.
	 */
	private static boolean canPlaceHiEventMob(ServerLevel level, BlockPos feetPos) {
		if (!level.getWorldBorder().isWithinBounds(feetPos))
			return false;
		if (!isAiry(level, feetPos) || !isAiry(level, feetPos.above()))
			return false;
		BlockPos support = feetPos.below();
		return level.getBlockState(support).isFaceSturdy(level, support, Direction.UP);
	}

	/**
	 * Free means replaceable (air, grass and the like) and holding no fluid, so water is rejected.
	 */
	private static boolean isAiry(ServerLevel level, BlockPos pos) {
		return level.getBlockState(pos).canBeReplaced() && level.getFluidState(pos).isEmpty();
	}

	/**
	 * Converts the horizontal offset to a yaw in degrees.
	 */
	private static float getYawToward(Vec3 spawnPos, Vec3 targetPos) {
		double dx = targetPos.x - spawnPos.x;
		double dz = targetPos.z - spawnPos.z;
		// Minecraft yaw 0 faces +z, hence the -90. Example: target straight south, dx 0 and dz 1,
		// gives atan2 90 degrees and yaw 0.
		return (float) (Mth.atan2(dz, dx) * (180.0D / Math.PI)) - 90.0F;
	}

	/**
	 * First matching branch wins, so branch order decides the reply pool. Needles match anywhere
	 * in the text, not as whole words. Example: "is the house real?" hits the "real" branch before
	 * the house branch.
	 */
	private static ChatReply pickReply(ServerPlayer player, String normalized) {
		if (containsAny(normalized, "creator", "okabe", "lied", "lie", "truth"))
			return chooseReply(player, normalized, CREATOR_REPLIES, GLITCH_SOUND_ID);
		if (containsAny(normalized, "stalker", "smiley stalker"))
			return chooseReply(player, normalized, STALKER_REPLIES, WATCHING_SOUND_ID);
		if (containsAny(normalized, "visitor", "smiley visitor"))
			return chooseReply(player, normalized, List.of("THE VISITOR NEVER NEEDED TO KNOCK.", "IT STOOD THERE UNTIL THE HOUSE SAID YES."), WATCHING_SOUND_ID);
		if (containsAny(normalized, "wraith cat", "the cat", "cat watching"))
			return chooseReply(player, normalized, WRAITH_CAT_REPLIES, WATCHING_SOUND_ID);
		if (containsAny(normalized, "who are you", "what are you", "name", "who is smiley", "who is the smiling end", "what is the smiling end"))
			return chooseReply(player, normalized, IDENTITY_REPLIES, WATCHING_SOUND_ID);
		if (containsAny(normalized, "where are you", "where did you go", "where are u", "look behind", "here with me", "are you here"))
			return chooseReply(player, normalized, LOCATION_REPLIES, WATCHING_SOUND_ID);
		if (containsAny(normalized, "leave", "leave me alone", "can i leave", "let me leave", "run", "hide", "escape", "survive"))
			return chooseReply(player, normalized, ESCAPE_REPLIES, NOT_ALONE_SOUND_ID);
		if (containsAny(normalized, "real", "ai", "human", "machine", "alive", "are you real"))
			return chooseReply(player, normalized, REAL_REPLIES, GLITCH_SOUND_ID);
		if (containsAny(normalized, "what do you want", "why are you here", "what do u want", "why me", "why are you watching me"))
			return chooseReply(player, normalized, List.of("WE MADE IT OURS.", "YOU OPENED THE DOOR.", "WE ALREADY TRIED THE DOOR."), GLITCH_SOUND_ID);
		// Both house and door questions share this branch. Any door, window, roof, ceiling or wall
		// word selects DOOR_REPLIES, otherwise HOUSE_REPLIES.
		if (containsAny(normalized, "house", "home", "base", "room", "door", "window", "roof", "ceiling", "wall"))
			return chooseReply(player, normalized, containsAny(normalized, "door", "window", "roof", "ceiling", "wall") ? DOOR_REPLIES : HOUSE_REPLIES, TV_STATIC_SOUND_ID);
		if (containsAny(normalized, "sleep", "dream", "bed"))
			return chooseReply(player, normalized, SLEEP_REPLIES, TV_STATIC_SOUND_ID);
		if (containsAny(normalized, "hear", "sound", "noise", "footstep", "static", "tv"))
			return chooseReply(player, normalized, SOUND_REPLIES, TV_STATIC_SOUND_ID);
		if (containsAny(normalized, "shop", "gun shop", "scrap", "price", "buy"))
			return chooseReply(player, normalized, SHOP_REPLIES, GLITCH_SOUND_ID);
		if (containsAny(normalized, "gun", "glock", "weapon", "weapons", "ammo", "bullet"))
			return chooseReply(player, normalized, List.of("METAL DELAYS THE END. ONLY FOR A MOMENT.", "IT WILL BE LOUDER WHEN YOU RUN OUT."), WATCHING_SOUND_ID);
		if (containsAny(normalized, "forest troll", "forest", "troll", "tree"))
			return chooseReply(player, normalized, FOREST_REPLIES, NOT_ALONE_SOUND_ID);
		if (containsAny(normalized, "mammoth", "cold", "ice", "snow"))
			return chooseReply(player, normalized, COLD_REPLIES, TV_STATIC_SOUND_ID);
		if (containsAny(normalized, "ending", "endings", "final", "finale", "day", "night", "tomorrow", "dawn", "blood moon", "nightmare", "story mode", "gamemode"))
			return chooseReply(player, normalized, ENDING_REPLIES, GLITCH_SOUND_ID);
		if (containsAny(normalized, "199137", "number", "numbers", "code", "symbol"))
			return chooseReply(player, normalized, NUMBER_REPLIES, GLITCH_SOUND_ID);
		if (containsAny(normalized, "nether", "overworld", "dimension", "end dimension", "the end dimension"))
			return chooseReply(player, normalized, List.of("EVERY WORLD SOUNDS EMPTY WHEN WE ARRIVE.", "THE END DIMENSION WAS NEVER THE LAST ROOM."), GLITCH_SOUND_ID);
		if (containsAny(normalized, "cave", "mine", "tunnel", "underground"))
			return chooseReply(player, normalized, List.of("THE CAVE KEPT YOUR FOOTSTEPS.", "THE CAVE KEPT YOUR LAST ANSWER."), TV_STATIC_SOUND_ID);
		if (containsAny(normalized, "friend", "friends", "teammate", "teammates", "team", "server"))
			return chooseReply(player, normalized, List.of("THEY HEARD US TOO.", "THEY WILL HEAR US EVENTUALLY."), NOT_ALONE_SOUND_ID);
		if (containsAny(normalized, "inventory", "chest", "loot"))
			return chooseReply(player, normalized, List.of("WE WATCHED WHAT YOU KEPT.", "WE KNOW WHAT YOU CHOSE TO CARRY."), WATCHING_SOUND_ID);
		if (containsAny(normalized, "block", "blocks", "wall up", "build", "building"))
			return chooseReply(player, normalized, List.of("WALLS ONLY TEACH US WHERE TO KNOCK.", "THE BLOCKS ONLY SLOW THE QUESTION."), NOT_ALONE_SOUND_ID);
		// Anything unmatched gets a generic line. The sound differs only by whether the text looks
		// like a question.
		return chooseReply(player, normalized, GENERIC_REPLIES, isConversationCandidate(normalized) ? TV_STATIC_SOUND_ID : WATCHING_SOUND_ID);
	}

	/**
	 * Picks a line from the pool deterministically from game time and the message. Returns null
	 * only for an empty pool.
	 */
	private static ChatReply chooseReply(ServerPlayer player, String normalized, List<String> options, ResourceLocation soundId) {
		if (options.isEmpty())
			return null;
		// Game time in 40-tick steps plus the message hash, wrapped into the pool. Example: tick
		// 4000 gives 100, hash 7 gives 107, and with 4 options the index is 3.
		int base = Math.floorMod((int) ((player.serverLevel().getGameTime() / 40L) + normalized.hashCode()), options.size());
		String message = options.get(base);
		String last = LAST_REPLY.get(player.getUUID());
		// If that line repeats the player's previous reply, the next one in the pool is used
		// instead; single-line pools may repeat.
		if (options.size() > 1 && message.equals(last)) {
			message = options.get((base + 1) % options.size());
		}
		LAST_REPLY.put(player.getUUID(), message);
		return new ChatReply(message, soundId, containsGlitchText(message));
	}

	/**
	 * Sends the chat line, then up to three sounds at the player's position. Because playSound
	 * passes no excluded player, nearby players hear them too.
	 */
	private static void sendReply(ServerPlayer player, ChatReply reply) {
		sendChatLine(player, reply.message(), reply.obfuscated());
		ResourceLocation soundId = reply.soundId();
		if (soundId != null) {
			float soundVolume = TV_STATIC_SOUND_ID.equals(soundId) ? CHAT_STATIC_VOLUME : 0.95F;
			float pitch = reply.obfuscated() ? 0.78F : 0.9F;
			playSound(player.serverLevel(), player.blockPosition(), soundId, SoundSource.AMBIENT, soundVolume, pitch);
		}
		// Any reply whose main sound is not static gets a low-pitched static layer under it,
		// including a reply with no sound.
		if (!TV_STATIC_SOUND_ID.equals(soundId)) {
			playSound(player.serverLevel(), player.blockPosition(), TV_STATIC_SOUND_ID, SoundSource.AMBIENT, CHAT_STATIC_VOLUME, 0.52F);
		}
		if (reply.obfuscated() && !GLITCH_SOUND_ID.equals(soundId)) {
			playSound(player.serverLevel(), player.blockPosition(), GLITCH_SOUND_ID, SoundSource.AMBIENT, CHAT_GLITCH_VOLUME, 0.74F);
		}
	}

	public static void sendScriptedChatLine(ServerPlayer player, String line) {
		if (player == null)
			return;
		sendChatLine(player, line, false);
	}

	/**
	 * Builds the red bold prefix and the dark red bold upper-case body. Only the target player
	 * receives it, as a system message.
	 */
	private static void sendChatLine(ServerPlayer player, String line, boolean obfuscated) {
		Component prefix = Component.literal("[THE_SMILING_END]: ").withStyle(ChatFormatting.RED, ChatFormatting.BOLD);
		Component body = Component.literal(formatDisplayLine(line)).withStyle(ChatFormatting.DARK_RED, ChatFormatting.BOLD);
		if (obfuscated) {
			body = body.copy().withStyle(ChatFormatting.OBFUSCATED);
		}
		player.sendSystemMessage(prefix.copy().append(body));
	}

	private static String formatDisplayLine(String line) {
		if (line == null)
			return "";
		return line.toUpperCase(Locale.ROOT);
	}

	/**
	 * Receives normalised text, so case and extra spaces are already gone.
	 */
	private static boolean isGreeting(String normalized) {
		// Whole-word match, so only messages containing one of these words count as a greeting.
		return normalized.matches(".*\\b(hi|hello|hola|hey|sup)\\b.*");
	}

	/**
	 * Example: "ok" passes length but fails without a keyword or "?"; "help me" passes through
	 * "help".
	 */
	private static boolean isConversationCandidate(String normalized) {
		return normalized.length() >= 2 && (normalized.endsWith("?")
				|| containsAny(normalized, "who", "what", "why", "how", "where", "when", "creator", "smiling end", "help", "stalker", "visitor", "cat", "shop", "weapon", "forest", "mammoth", "day", "night", "door", "house"));
	}

	/**
	 * Inclusive random range between the two constants. With both at 2000, nextInt(1) returns 0
	 * and the result is always 2000.
	 */
	private static long getAmbientInterval(ServerLevel level) {
		return AMBIENT_CHAT_MIN_INTERVAL_TICKS + level.random.nextInt((int) (AMBIENT_CHAT_MAX_INTERVAL_TICKS - AMBIENT_CHAT_MIN_INTERVAL_TICKS + 1));
	}

	/**
	 * Trims, collapses each whitespace run to one space and lower-cases with a fixed locale; null
	 * becomes an empty string, which callers treat as nothing to do.
	 */
	private static String normalizeMessage(String raw) {
		return raw == null ? "" : raw.trim().replaceAll("\\s+", " ").toLowerCase(Locale.ROOT);
	}

	/**
	 * Plain substring search that returns on the first needle found.
	 */
	private static boolean containsAny(String message, String... needles) {
		for (String needle : needles) {
			if (message.contains(needle))
				return true;
		}
		return false;
	}

	private static boolean containsGlitchText(String text) {
		for (int index = 0; index < text.length(); index++) {
			if (Character.isDigit(text.charAt(index))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Resolves the id to a sound through SmileyExpansionContent and plays it from the block
	 * position for everyone in range.
	 */
	private static void playSound(ServerLevel level, BlockPos pos, ResourceLocation soundId, SoundSource source, float volume, float pitch) {
		SoundEvent sound = SmileyExpansionContent.sound(soundId);
		level.playSound(null, pos, sound, source, volume, pitch);
	}

	/**
	 * Sets the persisted flag once and schedules the first whisper only if none is pending, so
	 * repeated greetings do not push whispers back.
	 */
	private static void awakenPlayer(ServerPlayer player, long now) {
		if (!isAwakened(player)) {
			getPersistentData(player).putBoolean(DATA_AWAKENED, true);
		}
		NEXT_AMBIENT_CHAT.putIfAbsent(player.getUUID(), now + getAmbientInterval(player.serverLevel()));
	}

	/**
	 * Both overloads read the same persisted flag; this one serves ServerPlayer callers and the
	 * other serves the clone handler's Player.
	 */
	private static boolean isAwakened(ServerPlayer player) {
		return getPersistentData(player).getBoolean(DATA_AWAKENED);
	}

	private static boolean isAwakened(Player player) {
		return getPersistentData(player).getBoolean(DATA_AWAKENED);
	}

	/**
	 * Removes all per-player entries. The event mob is discarded only when it is alive and in the
	 * given level; a mob in another dimension is left in place.
	 */
	private static void clearPlayerState(ServerLevel level, UUID playerId) {
		ActiveSmilingEndState state = ACTIVE_EVENTS.remove(playerId);
		if (state != null && level != null && state.dimension().equals(level.dimension())) {
			Entity entity = level.getEntity(state.entityId());
			if (entity != null && entity.isAlive()) {
				entity.discard();
			}
		}
		CHAT_REPLY_COOLDOWNS.remove(playerId);
		NEXT_AMBIENT_CHAT.remove(playerId);
		NEXT_HI_EVENT.remove(playerId);
		LAST_REPLY.remove(playerId);
		clearEventSpamState(playerId);
	}

	/**
	 * Scripted-line state is cleared separately because an event can end while the rest of the
	 * player's state remains.
	 */
	private static void clearEventSpamState(UUID playerId) {
		EVENT_SPAM_INDEX.remove(playerId);
		NEXT_EVENT_SPAM_TICK.remove(playerId);
	}

	// Data lives in the persisted sub-tag so it survives death and respawn.
	private static CompoundTag getPersistentData(Player player) {
		// getCompound hands back a new empty tag when the key is missing, so storing it right
		// after makes writes to the returned tag stick.
		CompoundTag persisted = player.getPersistentData().getCompound(Player.PERSISTED_NBT_TAG);
		player.getPersistentData().put(Player.PERSISTED_NBT_TAG, persisted);
		return persisted;
	}

	/**
	 * Lets other code check the tag written on spawned event mobs without repeating the string.
	 */
	public static String getHiEventSpawnTag() {
		return DATA_HI_EVENT_SPAWN;
	}

	/**
	 * The entity id is only meaningful inside the level of the stored dimension, which is why both
	 * are kept and compared before any lookup.
	 */
	private record ActiveSmilingEndState(ResourceKey<Level> dimension, int entityId, long endTick) {
	}

	/**
	 * Entry in a whisper pool; it is turned into a ChatReply with the same three fields before
	 * sending.
	 */
	private record AmbientWhisper(String message, ResourceLocation soundId, boolean obfuscated) {
	}

	private record ChatReply(String message, ResourceLocation soundId, boolean obfuscated) {
	}
}
