/*
 * Keeps a day-7 tragic ending from clashing with other endings, and stops blank system chat
 * messages from reaching players. At the end of each overworld level tick, once day 7 is reached
 * with no radio sequence and no melancholy ending, the first qualifying player causes the "ending
 * tragic" command to run. Each player tick then passes through two handlers. The highest-priority
 * one starts a pending tragic ending, clears conflicting ending flags and sets a sequence lock in
 * the "PlayerPersisted" compound. The lowest-priority one removes that lock again, so only the
 * handlers that run between them see it.
 */
package net.mcreator.smiley.patch;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOutboundHandlerAdapter;
import io.netty.channel.ChannelPromise;

import net.mcreator.smiley.init.PlayerCinematicEvents;
import net.mcreator.smiley.injected.SmileyGamemode;
import net.mcreator.smiley.injected.SmileyGamemodeHooks;
import net.mcreator.smiley.v21.SevenDaysV21WorldData;
import net.mcreator.smiley.world.AgentPeterWorldData;
import net.minecraft.advancements.Advancement;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class EndingConflictGuardPatch {
    /**
     * Every method reads this compound with getCompound and writes it back with put, because
     * getCompound returns a new empty tag when the key is absent and edits to that tag would
     * otherwise be lost.
     */
    private static final String PERSISTED = "PlayerPersisted";
    /**
     * Name of the handler in the Netty pipeline; the installer looks it up so the filter is added
     * at most once per channel.
     */
    private static final String HANDLER = "smiley_blank_system_chat_filter";
    private static final String SEQUENCE_LOCK = "smiley_ending_addon_sequence_lock";
    /**
     * Set in the root tag on every protected tick; tells afterEndingTick there is a lock to
     * release.
     */
    private static final String TEMP_LOCK = "smiley_v21_tragic_conflict_lock";
    /**
     * Set only when this class turned SEQUENCE_LOCK on itself, so a lock that was already present
     * is never removed here.
     */
    private static final String TEMP_LOCK_OWNED = "smiley_v21_tragic_conflict_lock_owned";
    private static final String TRAGIC_PENDING_TICK = "smiley_tragic_ending_pending_tick";
    private static final String TRAGIC_DEATH_PENDING = "smiley_tragic_death_pending";
    private static final String TRAGIC_SEEN = "smiley_tragic_ending_seen";
    private static final String TRAGIC_COMPLETED = "smiley_tragic_ending_completed";
    private static final String TRAGIC_FIXED_SEEN = "smiley_tragic_ending_fixed_seen";
    private static final String DAY7_TRAGIC_CHECKED = "smiley_v21_day7_tragic_checked";
    private static final String BASE_TRAGIC_ENDING = "smiley_tragic_ending";

    /**
     * Flags of rival endings; all of them are removed from both the root tag and the persisted tag
     * on each tick the tragic ending is protected.
     */
    private static final String[] CONFLICT_KEYS = {
            "smiley_tranquility_ending_completed",
            "smiley_melancholy_ending_completed",
            "smiley_butterfly_ending_completed",
            "smiley_parasite_ending_completed",
            "smiley_moth_ending_completed",
            "smiley_moth_eligible_after_melancholy",
            "smiley_melancholy_command_helicopter",
            "smiley_helicopter_ending_seen"
    };

    private EndingConflictGuardPatch() {
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            installBlankFilter(player);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Runs only on the server, once per tick, in the END phase.
        if (event.phase != TickEvent.Phase.END || event.level.isClientSide || !(event.level instanceof ServerLevel level))
            return;

        if (level.dimension() != Level.OVERWORLD || currentDay(level) < 7L)
            return;

        SevenDaysV21WorldData data = SevenDaysV21WorldData.get(level);
        if (data.isRadioSequenceUsed() || data.isRadioWinScheduled())
            return;
        if (hasAnyMelancholy(level))
            return;

        // The command works on the whole level, so the loop returns after the first match and
        // never issues it twice in one tick.
        for (ServerPlayer player : level.players()) {
            if (shouldArmDay7Tragic(player)) {
                executeDay7TragicCommand(level);
                return;
            }
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void beforeEndingTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)
                || player.level().isClientSide)
            return;

        // Called on every tick as well as at login; after the first install it only finds the
        // existing handler and does nothing.
        installBlankFilter(player);

        if (isDay7TragicPending(player))
            tryStartDay7Tragic(player);

        // While the ending is allowed and a cinematic lock is held, the player is marked as
        // checked and started, even if the lock came from another path.
        if (player.getPersistentData().getBoolean("smiley_v21_day7_tragic_allowed")
                && PlayerCinematicEvents.isLocked(player)) {
            player.getPersistentData().putBoolean(DAY7_TRAGIC_CHECKED, true);
            player.getPersistentData().putBoolean("smiley_v21_day7_tragic_started", true);
        }

        if (!shouldProtectTragic(player))
            return;

        clearConflicts(player);
        CompoundTag root = player.getPersistentData();
        CompoundTag persisted = root.getCompound(PERSISTED);

        // The lock is taken before the lower-priority ending handlers run in this tick and
        // released by afterEndingTick at the end of the same tick.
        root.putBoolean(TEMP_LOCK, true);
        if (!persisted.getBoolean(SEQUENCE_LOCK)) {
            persisted.putBoolean(SEQUENCE_LOCK, true);
            root.putBoolean(TEMP_LOCK_OWNED, true);
        }

        root.put(PERSISTED, persisted);
    }

    /**
     * Lowest priority makes this run after every other handler of the same player tick, so the
     * lock lasts exactly for that tick.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void afterEndingTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)
                || player.level().isClientSide)
            return;

        CompoundTag root = player.getPersistentData();
        if (!root.getBoolean(TEMP_LOCK))
            return;

        CompoundTag persisted = root.getCompound(PERSISTED);
        // An unowned lock belongs to other code, so only TEMP_LOCK is cleared and SEQUENCE_LOCK
        // stays.
        if (root.getBoolean(TEMP_LOCK_OWNED)) {
            persisted.remove(SEQUENCE_LOCK);
            root.remove(TEMP_LOCK_OWNED);
        }

        root.remove(TEMP_LOCK);
        root.put(PERSISTED, persisted);
    }

    /**
     * Protection ends once the world or the player records the tragic ending as completed or
     * fixed-seen; before that, any sign that it was allowed, scheduled, started or seen turns
     * protection on.
     */
    private static boolean shouldProtectTragic(ServerPlayer player) {
        CompoundTag root = player.getPersistentData();
        CompoundTag persisted = root.getCompound(PERSISTED);
        AgentPeterWorldData data = AgentPeterWorldData.get(player.serverLevel());

        if (data.isTragicEndingCompleted() || persisted.getBoolean(TRAGIC_COMPLETED)
                || persisted.getBoolean(TRAGIC_FIXED_SEEN))
            return false;

        return root.getBoolean("smiley_v21_day7_tragic_allowed")
                || persisted.getLong(TRAGIC_PENDING_TICK) > 0L
                || persisted.getBoolean(TRAGIC_DEATH_PENDING)
                || data.isTragicEndingStarted()
                || persisted.getBoolean(TRAGIC_SEEN);
    }

    /**
     * Repeats the level-tick checks for this player's level and also refuses if any tragic marker
     * already exists, including completed ones, so a player already on the tragic path never arms
     * it again.
     */
    private static boolean shouldArmDay7Tragic(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        if (level.dimension() != Level.OVERWORLD || currentDay(level) < 7L)
            return false;
        SevenDaysV21WorldData day7 = SevenDaysV21WorldData.get(level);
        if (day7.isRadioSequenceUsed() || day7.isRadioWinScheduled())
            return false;
        if (hasMelancholy(player))
            return false;

        CompoundTag root = player.getPersistentData();
        CompoundTag persisted = root.getCompound(PERSISTED);
        AgentPeterWorldData data = AgentPeterWorldData.get(level);

        if (data.isTragicEndingStarted() || data.isTragicEndingCompleted())
            return false;
        if (root.getBoolean("smiley_v21_day7_tragic_allowed")
                || persisted.getLong(TRAGIC_PENDING_TICK) > 0L
                || persisted.getBoolean(TRAGIC_DEATH_PENDING)
                || root.getBoolean(BASE_TRAGIC_ENDING)
                || persisted.getBoolean(BASE_TRAGIC_ENDING)
                || persisted.getBoolean(TRAGIC_SEEN)
                || persisted.getBoolean(TRAGIC_COMPLETED)
                || persisted.getBoolean(TRAGIC_FIXED_SEEN))
            return false;

        return true;
    }

    private static boolean isDay7TragicPending(ServerPlayer player) {
        CompoundTag root = player.getPersistentData();
        CompoundTag persisted = root.getCompound(PERSISTED);
        return persisted.getLong(TRAGIC_PENDING_TICK) > 0L
                || persisted.getBoolean(TRAGIC_DEATH_PENDING)
                || root.getBoolean(BASE_TRAGIC_ENDING)
                || persisted.getBoolean(BASE_TRAGIC_ENDING)
                || root.getBoolean("smiley_v21_day7_tragic_allowed");
    }

    private static void tryStartDay7Tragic(ServerPlayer player) {
        if (!player.isAlive() || PlayerCinematicEvents.isLocked(player))
            return;

        CompoundTag root = player.getPersistentData();
        CompoundTag persisted = root.getCompound(PERSISTED);
        long pendingTick = persisted.getLong(TRAGIC_PENDING_TICK);
        // A tick of zero or less means nothing is scheduled. With pending 1000 and game time 990
        // the method waits, writing the compound back unchanged.
        if (pendingTick <= 0L || player.serverLevel().getGameTime() < pendingTick) {
            root.put(PERSISTED, persisted);
            return;
        }

        // After a successful start the compound is read again, because startTragicEnding may have
        // changed the persisted data.
        if (PlayerCinematicEvents.startTragicEnding(player)) {
            persisted = root.getCompound(PERSISTED);
            persisted.remove(TRAGIC_PENDING_TICK);
            persisted.remove(TRAGIC_DEATH_PENDING);
            persisted.putBoolean(TRAGIC_SEEN, true);
            root.putBoolean(DAY7_TRAGIC_CHECKED, true);
            root.putBoolean("smiley_v21_day7_tragic_started", true);
            root.put(PERSISTED, persisted);
            return;
        }

        // The ending could not start yet; retry a little later.
        if (player.serverLevel().getGameTime() - pendingTick > 20L) {
            // Example: pending 1000 and a failed start at time 1021 moves the schedule to 1041.
            // Between 1000 and 1020 the start is tried again on every tick.
            persisted.putLong(TRAGIC_PENDING_TICK, player.serverLevel().getGameTime() + 20L);
            root.put(PERSISTED, persisted);
        }
    }

    private static void executeDay7TragicCommand(ServerLevel level) {
        MinecraftServer server = level.getServer();
        if (server == null)
            return;
        ServerPlayer online = level.players().isEmpty() ? null : level.players().get(0);
        Vec3 pos = online != null ? online.position() : new Vec3(0.0D, 64.0D, 0.0D);
        // The source has permission level 4, no output, and sits at the first player in the level
        // or at (0, 64, 0) if the level has none.
        CommandSourceStack source = new CommandSourceStack(CommandSource.NULL, pos, Vec2.ZERO, level, 4, "7DTL",
                Component.literal("7DTL"), server, online).withSuppressedOutput();
        server.getCommands().performPrefixedCommand(source, "ending tragic");
    }

    private static boolean hasAnyMelancholy(ServerLevel level) {
        for (ServerPlayer player : level.players()) {
            if (hasMelancholy(player))
                return true;
        }
        return false;
    }

    /**
     * Checks the root flag, then the persisted flag, then the melancholy advancement; a missing
     * advancement or any RuntimeException counts as not completed.
     */
    private static boolean hasMelancholy(ServerPlayer player) {
        CompoundTag root = player.getPersistentData();
        CompoundTag persisted = root.getCompound(PERSISTED);
        if (root.getBoolean("smiley_melancholy_ending_completed"))
            return true;
        if (persisted.getBoolean("smiley_melancholy_ending_completed"))
            return true;
        try {
            Advancement advancement = player.server.getAdvancements()
                    .getAdvancement(new ResourceLocation("smiley", "endings/melancholy_ending"));
            return advancement != null && player.getAdvancements().getOrStartProgress(advancement).isDone();
        } catch (RuntimeException ignored) {
            return false;
        }
    }

    /**
     * NIGHTMARE counts total game ticks, which /time cannot change; other modes use the day time.
     * For example, 168000 ticks / 24000 gives day 7. Negative values are clamped to 0.
     */
    private static long currentDay(ServerLevel level) {
        long time = SmileyGamemodeHooks.getGamemode(level) == SmileyGamemode.NIGHTMARE
                ? level.getGameTime()
                : level.getDayTime();
        return Math.max(0L, time / 24000L);
    }

    private static void clearConflicts(ServerPlayer player) {
        CompoundTag root = player.getPersistentData();
        CompoundTag persisted = root.getCompound(PERSISTED);
        clearKeys(root, CONFLICT_KEYS);
        clearKeys(persisted, CONFLICT_KEYS);
        root.put(PERSISTED, persisted);
    }

    private static void clearKeys(CompoundTag tag, String... keys) {
        for (String key : keys)
            tag.remove(key);
    }

    /**
     * The check-and-add runs on the channel's event loop, directly or by queueing it, so the
     * lookup and insertion happen together there; any RuntimeException is swallowed and the player
     * simply has no filter.
     */
    private static void installBlankFilter(ServerPlayer player) {
        Connection connection = player.connection.connection;
        if (connection == null)
            return;
        Channel channel = connection.channel();
        if (channel == null)
            return;
        Runnable install = () -> {
            if (channel.pipeline().get(HANDLER) == null)
                channel.pipeline().addLast(HANDLER, new BlankSystemChatFilter());
        };
        try {
            if (channel.eventLoop().inEventLoop())
                install.run();
            else
                channel.eventLoop().execute(install);
        } catch (RuntimeException ignored) {
            // Failures while installing the filter are ignored.
        }
    }

    // Drops outgoing system chat packets whose text is blank.
    private static final class BlankSystemChatFilter extends ChannelOutboundHandlerAdapter {
        /**
         * A dropped packet's promise is marked successful, so the caller sees the write as
         * finished even though nothing was sent.
         */
        @Override
        public void write(ChannelHandlerContext context, Object msg, ChannelPromise promise) throws Exception {
            if (msg instanceof ClientboundSystemChatPacket packet && isBlank(packet)) {
                promise.setSuccess();
                return;
            }
            super.write(context, msg, promise);
        }
    }

    /**
     * A null content, or text that is empty after trimming whitespace, counts as blank.
     */
    private static boolean isBlank(ClientboundSystemChatPacket packet) {
        Component content = packet.content();
        return content == null || content.getString().trim().isEmpty();
    }
}
