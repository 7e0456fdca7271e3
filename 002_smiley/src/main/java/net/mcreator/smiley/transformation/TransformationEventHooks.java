/*
 * Runs two scripted server-side sequences per dimension, started by an operator command or by a
 * schedule checked on level ticks. Each sequence is a small state machine held in a static map
 * keyed by dimension id. A start method first checks that neither map holds the key, then records
 * the state and sends the opening effects. After that, onLevelTick advances the state once per
 * tick until it reports its final stage and is removed. Client visuals go through
 * TransformationNetwork, and the automatic trigger flags persist in TransformationSavedData.
 */
package net.mcreator.smiley.transformation;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.smiley.transformation.entity.DeepSmilingEntity;
import net.mcreator.smiley.transformation.entity.SplitSmilingFreakEntity;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class TransformationEventHooks {
    /**
     * Stage lengths in ticks, each counted from zero after a stage change: preview 300, stare 100,
     * phase three 145 and black screen 60, so a transformation lasts about 605 ticks.
     * PREVIEW_TICKS is only the length of the opening overlay, which is 100 ticks shorter than the
     * preview stage.
     */
    private static final int PREVIEW_TICKS = 200;
    private static final int PREVIEW_LEAD_TICKS = 300;
    private static final int STARE_TICKS = 100;
    private static final int PHASE3_TICKS = 145;
    private static final int BLACK_SCREEN_TICKS = 60;

    /**
     * The automatic behind-you start needs the level time read in onLevelTick to reach 48000. The
     * look-back stage stops waiting after 900 ticks, and the player counts as looking back when
     * within 8 degrees of the target yaw.
     */
    private static final int BEHIND_YOU_AUTO_TICKS = 48000;
    private static final int BEHIND_YOU_OVERLAY_TICKS = 100;
    private static final int BEHIND_YOU_LOOK_TICKS = 900;
    private static final float BEHIND_YOU_TRIGGER_DEGREES = 8f;
    private static final float TRANSFORMATION_SHAKE_STRENGTH = 7.5f;

    /**
     * Held in memory only and keyed by the dimension id string. Both start methods refuse a key
     * present in either map, so a dimension runs at most one sequence of either kind at a time.
     * The trigger flags live in saved data instead.
     */
    private static final Map<String, ActiveTransformation> ACTIVE = new HashMap<>();
    private static final Map<String, ActiveBehindYou> ACTIVE_BEHIND_YOU = new HashMap<>();

    private TransformationEventHooks() {
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // Three spellings of the root are registered, and all of them share the same two
        // subcommands and the level-2 requirement.
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        registerTransformationCommand(dispatcher, "days_event");
        registerTransformationCommand(dispatcher, "daysevent");
        registerTransformationCommand(dispatcher, "Days_event");
    }

    /**
     * The requirement sits on the root, so neither the transformation nor the behindyou subcommand
     * can be reached without it.
     */
    private static void registerTransformationCommand(CommandDispatcher<CommandSourceStack> dispatcher, String root) {
        dispatcher.register(Commands.m_82127_(root)
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("transformation")
                        .executes(TransformationEventHooks::runTransformationCommand))
                .then(Commands.m_82127_("behindyou")
                        .executes(TransformationEventHooks::runBehindYouCommand)));
    }

    /**
     * When reading the source's player throws, as for a source without one, the first valid player
     * in the source's level is used instead. Returns 1 when the sequence started, and 0 when there
     * is no player or a sequence is already running in the player's level.
     */
    private static int runTransformationCommand(CommandContext<CommandSourceStack> context) {
        ServerPlayer player;
        try {
            player = context.getSource().m_81375_();
        } catch (Exception ignored) {
            ServerLevel level = context.getSource().m_81372_();
            player = firstValidPlayer(level);
            if (player == null) {
                context.getSource().m_81352_(Component.m_237113_("No player available for transformation."));
                return 0;
            }
        }

        if (startTransformation(player.m_284548_(), player, false)) {
            context.getSource().m_288197_(() -> Component.m_237113_("Transformation event started."), true);
            return 1;
        }

        context.getSource().m_81352_(Component.m_237113_("Transformation event is already running."));
        return 0;
    }

    /**
     * Uses the same fallback and return values as runTransformationCommand, but starts the
     * behind-you sequence.
     */
    private static int runBehindYouCommand(CommandContext<CommandSourceStack> context) {
        ServerPlayer player;
        try {
            player = context.getSource().m_81375_();
        } catch (Exception ignored) {
            ServerLevel level = context.getSource().m_81372_();
            player = firstValidPlayer(level);
            if (player == null) {
                context.getSource().m_81352_(Component.m_237113_("No player available for behindyou."));
                return 0;
            }
        }

        if (startBehindYou(player.m_284548_(), player, false)) {
            context.getSource().m_288197_(() -> Component.m_237113_("Behindyou event started."), true);
            return 1;
        }

        context.getSource().m_81352_(Component.m_237113_("Behindyou event is already running."));
        return 0;
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Only the end phase of server level ticks drives the sequences, so each one advances once
        // per game tick.
        if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level)) {
            return;
        }

        String key = level.m_46472_().m_135782_().toString();

        // A running transformation takes the whole tick. Behind-you state and the automatic
        // triggers are not looked at until it finishes and is removed.
        ActiveTransformation active = ACTIVE.get(key);
        if (active != null) {
            if (tickActive(level, active)) {
                ACTIVE.remove(key);
            }
            return;
        }

        ActiveBehindYou behindYou = ACTIVE_BEHIND_YOU.get(key);
        if (behindYou != null) {
            if (tickBehindYou(level, behindYou)) {
                ACTIVE_BEHIND_YOU.remove(key);
            }
            return;
        }

        // Automatic triggers are considered only in the dimension equal to Level.f_46428_, and
        // only when the level time is a multiple of 40, for example at 48000 but not at 48001.
        if (level.m_46472_() != Level.f_46428_ || level.m_46467_() % 40L != 0L) {
            return;
        }

        TransformationSavedData data = TransformationSavedData.get(level);

        // Behind-you fires once per save, because the flag is set only when a start succeeds. With
        // no valid player it is retried at the next check. The return keeps a transformation from
        // also being attempted in the same check.
        if (!data.isBehindYouTriggered() && level.m_46467_() >= BEHIND_YOU_AUTO_TICKS) {
            ServerPlayer player = firstValidPlayer(level);
            if (player != null && startBehindYou(level, player, true)) {
                data.setBehindYouTriggered(true);
                return;
            }
        }

        // Whole days come from the second time value, for example 80000 / 24000 gives day 3.
        // Negative results are clamped to day 0.
        long currentDay = Math.max(0L, level.m_46468_() / 24000L);
        long scheduledDay = nextScheduledTransformationDay(data, currentDay);

        // The day is flagged only after a start succeeds. While another sequence runs,
        // startTransformation returns false, so the due day stays pending and is retried 40 ticks
        // later.
        if (scheduledDay != 0L) {
            ServerPlayer player = firstValidPlayer(level);
            if (player != null && startTransformation(level, player, true)) {
                data.setTransformationTriggeredForDay(scheduledDay, true);
            }
        }
    }

    /**
     * The order serves an overdue day 3 before day 4. At day 5 with neither flag set this returns
     * 3, and it returns 4 on a later check once day 3 is flagged.
     */
    private static long nextScheduledTransformationDay(TransformationSavedData data, long currentDay) {
        // Days 3 and 4 each trigger the transformation once; 0 means nothing is due.
        if (currentDay >= 3L && !data.isTransformationTriggeredForDay(3L)) {
            return 3L;
        }
        if (currentDay >= 4L && !data.isTransformationTriggeredForDay(4L)) {
            return 4L;
        }
        return 0L;
    }

    /**
     * The sequence begins in the preview stage. The sound goes out through the level at the
     * player's position and the overlay goes to that player for 200 ticks. Nothing spawns until
     * tickPreview reaches 300 ticks.
     */
    private static boolean startTransformation(ServerLevel level, ServerPlayer player, boolean automatic) {
        String key = level.m_46472_().m_135782_().toString();
        if (ACTIVE.containsKey(key) || ACTIVE_BEHIND_YOU.containsKey(key)) {
            return false;
        }

        ActiveTransformation active = new ActiveTransformation(player.m_20148_());
        level.m_5594_(null, player.m_20183_(), TransformationRegistry.SUFFERING_SOUND, SoundSource.HOSTILE, 2f, 1f);
        TransformationNetwork.sendSufferingOverlay(player, PREVIEW_TICKS);
        ACTIVE.put(key, active);
        return true;
    }

    /**
     * The lock position is captured now, so the player stays pinned where they stood when the
     * overlay began. The sound goes only to this player, through playSoundToPlayer.
     */
    private static boolean startBehindYou(ServerLevel level, ServerPlayer player, boolean automatic) {
        String key = level.m_46472_().m_135782_().toString();
        if (ACTIVE.containsKey(key) || ACTIVE_BEHIND_YOU.containsKey(key)) {
            return false;
        }

        ActiveBehindYou active = new ActiveBehindYou(player.m_20148_());
        active.lockPos = player.m_20182_();
        active.initialYaw = player.m_146908_();
        ACTIVE_BEHIND_YOU.put(key, active);

        TransformationNetwork.sendBehindYouOverlay(player, BEHIND_YOU_OVERLAY_TICKS);
        playSoundToPlayer(player, TransformationRegistry.BEHIND_YOU_SOUND, 2f, 1f);
        return true;
    }

    /**
     * The counter is incremented before the stage checks, so the overlay stage switches on its
     * 100th call. Returns true when the caller should drop the state: either the player is
     * offline, removed or fails the other check (cleanup runs first), or the chase has begun.
     */
    private static boolean tickBehindYou(ServerLevel level, ActiveBehindYou active) {
        active.ticks++;
        ServerPlayer player = level.m_7654_().m_6846_().m_11259_(active.playerId);
        if (player == null || player.m_213877_() || !player.m_6084_()) {
            cleanupBehindYou(level, active);
            return true;
        }

        // The position is pinned but the rotation is not, which lets the player turn to face the
        // entity behind them.
        lockBehindYouPlayer(player, active);
        // The 60-tick effect is reapplied every tick, so it does not lapse while the sequence
        // runs.
        player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 60, 0, false, false, true));

        if (active.stage == BehindYouStage.OVERLAY) {
            if (active.ticks >= BEHIND_YOU_OVERLAY_TICKS) {
                active.stage = BehindYouStage.LOOK_BACK;
                active.ticks = 0;
                // ticks is reset to 0 before the spawn, so the 900-tick look-back budget starts
                // with the entity's appearance.
                spawnBehindYouDeep(level, player, active);
            }
            return active.stage == BehindYouStage.DONE;
        }

        if (active.stage == BehindYouStage.LOOK_BACK) {
            // The entity is looked up by its stored id on each tick. If it is gone, the freeze is
            // skipped, and beginBehindYouChase later spawns a replacement.
            Entity deep = level.m_6815_(active.deepId);
            if (deep instanceof DeepSmilingEntity deepSmiling) {
                deepSmiling.m_20256_(Vec3.f_82478_);
                faceEntityAt(deepSmiling, player);
            }

            // The stage ends when the player faces the target yaw or after 900 ticks, whichever
            // comes first. Both paths go through beginBehindYouChase, which sets DONE, so the
            // state is removed on the same tick.
            if (hasLookedBehind(player, active) || active.ticks >= BEHIND_YOU_LOOK_TICKS) {
                beginBehindYouChase(level, player, active);
            }
            return active.stage == BehindYouStage.DONE;
        }

        return active.stage == BehindYouStage.DONE;
    }

    /**
     * This is applied every tick, so any movement gained between ticks is undone and the player
     * snaps back to lockPos. The position is left alone while lockPos is null.
     */
    private static void lockBehindYouPlayer(ServerPlayer player, ActiveBehindYou active) {
        player.m_20256_(Vec3.f_82478_);
        player.f_19789_ = 0f;
        if (active.lockPos != null) {
            player.m_6021_(active.lockPos.f_82479_, active.lockPos.f_82480_, active.lockPos.f_82481_);
        }
    }

    /**
     * The three calls with true are the same ones beginBehindYouChase later calls with false,
     * holding the entity in place until the chase. The entity is placed 3.6 blocks behind the
     * player. targetYaw becomes the player's yaw plus 180 (for example 30 becomes 210 before
     * wrapping), and the client receives it along with the 900-tick window.
     */
    private static void spawnBehindYouDeep(ServerLevel level, ServerPlayer player, ActiveBehindYou active) {
        DeepSmilingEntity deep = new DeepSmilingEntity(TransformationRegistry.DEEP_SMILING, level);
        deep.m_21557_(true);
        deep.m_20242_(true);
        deep.m_20331_(true);
        placeBehind(deep, player, 3.6D, 0D, 0D);
        deep.m_21153_(deep.m_21233_());
        deep.setAnimation("idle");
        faceEntityAt(deep, player);
        level.m_7967_(deep);
        active.deepId = deep.m_19879_();
        active.targetYaw = Mth.m_14177_(player.m_146908_() + 180f);

        TransformationNetwork.sendBehindYouStart(player, BEHIND_YOU_LOOK_TICKS, active.targetYaw);
        level.m_5594_(null, deep.m_20183_(), TransformationRegistry.DEEP_SMILING_LIVING_SOUND, SoundSource.HOSTILE, 1.8f, 1f);
    }

    /**
     * Compares the wrapped difference between the target yaw and the current yaw against 8
     * degrees: a difference of 5 counts as looking back, while 10 does not.
     */
    private static boolean hasLookedBehind(ServerPlayer player, ActiveBehindYou active) {
        return Math.abs(Mth.m_14177_(active.targetYaw - player.m_146908_())) <= BEHIND_YOU_TRIGGER_DEGREES;
    }

    /**
     * Releases the entity spawned at the end of the overlay by undoing its three flags and giving
     * it the player as target. If no entity of that type is found under deepId, a fresh one is
     * spawned behind the player instead. In either case the client overlay ends, a 140-tick effect
     * is applied and the stage becomes DONE.
     */
    private static void beginBehindYouChase(ServerLevel level, ServerPlayer player, ActiveBehindYou active) {
        Entity entity = level.m_6815_(active.deepId);
        if (entity instanceof DeepSmilingEntity deep) {
            deep.m_21557_(false);
            deep.m_20242_(false);
            deep.m_20331_(false);
            deep.m_6710_(player);
            deep.setAnimation("transformation");
            faceEntityAt(deep, player);
            level.m_5594_(null, deep.m_20183_(), TransformationRegistry.DEEP_SMILING_SCREAMING_SOUND, SoundSource.HOSTILE, 2f, 1f);
        } else {
            spawnBehindYouChaseDeep(level, player);
        }

        player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 140, 0, false, false, true));
        TransformationNetwork.sendBehindYouEnd(player);
        playChaseSound(player);
        active.stage = BehindYouStage.DONE;
    }

    /**
     * This fallback is used only by beginBehindYouChase. It skips the three holding calls, so the
     * new entity never enters the held state.
     */
    private static void spawnBehindYouChaseDeep(ServerLevel level, ServerPlayer player) {
        DeepSmilingEntity deep = new DeepSmilingEntity(TransformationRegistry.DEEP_SMILING, level);
        placeBehind(deep, player, 3.6D, 0D, 0D);
        deep.m_21153_(deep.m_21233_());
        deep.setAnimation("transformation");
        deep.m_6710_(player);
        faceEntityAt(deep, player);
        level.m_7967_(deep);
        level.m_5594_(null, deep.m_20183_(), TransformationRegistry.DEEP_SMILING_SCREAMING_SOUND, SoundSource.HOSTILE, 2f, 1f);
    }

    /**
     * Follows the same per-tick contract as tickBehindYou: ticks is incremented before dispatch,
     * each stage handler resets it to 0 when it advances, and true means the caller removes the
     * state. The black-screen stage has no handler and simply ends once ticks reaches 60.
     */
    private static boolean tickActive(ServerLevel level, ActiveTransformation active) {
        active.ticks++;

        ServerPlayer player = level.m_7654_().m_6846_().m_11259_(active.playerId);
        if (player == null || player.m_213877_() || !player.m_6084_()) {
            cleanup(level, active);
            return true;
        }

        if (active.stage == Stage.PREVIEW) {
            tickPreview(level, player, active);
        } else if (active.stage == Stage.STARE) {
            tickStare(level, player, active);
        } else if (active.stage == Stage.PHASE3) {
            tickPhase3(level, player, active);
        } else if (active.stage == Stage.BLACK_SCREEN && active.ticks >= BLACK_SCREEN_TICKS) {
            active.stage = Stage.DONE;
        }

        return active.stage == Stage.DONE;
    }

    private static void tickPreview(ServerLevel level, ServerPlayer player, ActiveTransformation active) {
        // The split entity appears only after 300 ticks, which is 100 ticks after the 200-tick
        // overlay sent at start has ended.
        if (active.ticks >= PREVIEW_LEAD_TICKS) {
            active.stage = Stage.STARE;
            active.ticks = 0;
            spawnSplit(level, player, active);
        }
    }

    /**
     * lockPos is taken here, after the preview, so the player is pinned where they stand when the
     * split appears rather than where the event began. The split is held with the same three calls
     * the behind-you entity uses and is placed 2.75 blocks in front of the player.
     */
    private static void spawnSplit(ServerLevel level, ServerPlayer player, ActiveTransformation active) {
        SplitSmilingFreakEntity split = new SplitSmilingFreakEntity(TransformationRegistry.SPLIT_SMILING_FREAK, level);
        split.m_21557_(true);
        split.m_20242_(true);
        split.m_20331_(true);
        placeInFront(split, player, 2.75D, 0D, 0D);
        faceEachOther(player, split, true);
        level.m_7967_(split);
        active.splitId = split.m_19879_();
        active.lockPos = player.m_20182_();
    }

    private static void tickStare(ServerLevel level, ServerPlayer player, ActiveTransformation active) {
        Entity split = level.m_6815_(active.splitId);
        
        // Freeze the freak and pin the player in place
        if (split instanceof SplitSmilingFreakEntity freak) {
            freak.m_20256_(Vec3.f_82478_);
            faceEachOther(player, freak, true); // Keep forcing the player to look at the entity
        }

        player.m_20256_(Vec3.f_82478_);
        player.f_19789_ = 0f;
        if (active.lockPos != null) {
            player.m_6021_(active.lockPos.f_82479_, active.lockPos.f_82480_, active.lockPos.f_82481_);
        }

        // If the split cannot be found, pinning still happens and the stage still advances at 100
        // ticks. In that case no phase-three animation, sound or shake is sent.
        if (active.ticks >= STARE_TICKS) {
            active.stage = Stage.PHASE3;
            active.ticks = 0;
            if (split instanceof SplitSmilingFreakEntity freak) {
                freak.setAnimation("phase3");
                level.m_5594_(null, freak.m_20183_(), TransformationRegistry.TRANSFORMATION_SOUND, SoundSource.HOSTILE, 2.4f, 1f);
                // The shake lasts PHASE3_TICKS + 60 = 205 ticks, covering phase three and the
                // 60-tick black screen that follows it.
                TransformationNetwork.sendCameraShake(player, PHASE3_TICKS + 60, TRANSFORMATION_SHAKE_STRENGTH);
            }
        }
    }

    /**
     * The player is no longer pinned or forced to look during this stage; only the split keeps
     * turning toward the player.
     */
    private static void tickPhase3(ServerLevel level, ServerPlayer player, ActiveTransformation active) {
        Entity split = level.m_6815_(active.splitId);
        if (split instanceof SplitSmilingFreakEntity freak) {
            faceEntityAt(freak, player);
        }
        if (active.ticks >= PHASE3_TICKS) {
            // Any entity still under splitId is removed, checked only for null. The deep entity
            // then spawns 3.4 blocks in front of the player and the black screen starts.
            if (split != null) {
                split.m_146870_();
            }
            spawnDeepSmiling(level, player);
            TransformationNetwork.sendBlackScreen(player, BLACK_SCREEN_TICKS);
            active.stage = Stage.BLACK_SCREEN;
            active.ticks = 0;
        }
    }

    /**
     * The entity is spawned with the player as target and the transformation animation, and
     * without the holding calls. The suffering overlay is then sent again for 200 ticks.
     */
    private static void spawnDeepSmiling(ServerLevel level, ServerPlayer player) {
        DeepSmilingEntity deep = new DeepSmilingEntity(TransformationRegistry.DEEP_SMILING, level);
        placeInFront(deep, player, 3.4D, 0D, 0D);
        deep.m_21153_(deep.m_21233_());
        deep.setAnimation("transformation");
        deep.m_6710_(player);
        faceEntityAt(deep, player);
        level.m_7967_(deep);

        level.m_5594_(null, deep.m_20183_(), TransformationRegistry.DEEP_SMILING_LIVING_SOUND, SoundSource.HOSTILE, 1.8f, 1f);
        playChaseSound(player);
        TransformationNetwork.sendSufferingOverlay(player, 200);
    }

    /**
     * Skips playback when the registered chase sound is null.
     */
    private static void playChaseSound(ServerPlayer player) {
        if (TransformationRegistry.DEEP_SMILING_CHASE_SOUND == null) {
            return;
        }
        playSoundToPlayer(player, TransformationRegistry.DEEP_SMILING_CHASE_SOUND, 3f, 1f);
    }

    /**
     * Sends the packet over this player's own connection at the player's coordinates, so only that
     * player hears it. A null sound is ignored.
     */
    private static void playSoundToPlayer(ServerPlayer player, SoundEvent sound, float volume, float pitch) {
        if (sound == null) {
            return;
        }
        player.f_8906_.m_9829_(new ClientboundSoundPacket(
                BuiltInRegistries.f_256894_.m_263177_(sound),
                SoundSource.HOSTILE,
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                volume,
                pitch,
                player.m_9236_().f_46441_.m_188505_()));
    }

    /**
     * Only the split entity is removed when the player leaves mid-sequence; a deep entity already
     * spawned in phase three stays in the world.
     */
    private static void cleanup(ServerLevel level, ActiveTransformation active) {
        Entity split = level.m_6815_(active.splitId);
        if (split != null) {
            split.m_146870_();
        }
    }

    /**
     * The client overlay is ended only if the player is still online. The deep entity is removed
     * only before the DONE and CHASE stages, so an entity already released to chase is kept.
     */
    private static void cleanupBehindYou(ServerLevel level, ActiveBehindYou active) {
        ServerPlayer player = level.m_7654_().m_6846_().m_11259_(active.playerId);
        if (player != null) {
            TransformationNetwork.sendBehindYouEnd(player);
        }

        Entity deep = level.m_6815_(active.deepId);
        if (deep != null && active.stage != BehindYouStage.DONE && active.stage != BehindYouStage.CHASE) {
            deep.m_146870_();
        }
    }

    /**
     * Only the x and z parts of the normalized look vector are used, so looking up or down
     * shortens the distance. For example, a look of (0, 0.8, 0.6) at distance 2.75 lands 1.65
     * blocks along z. right is the look turned in the horizontal plane, so look (0,0,1) gives
     * (-1,0,0). Every caller passes 0 for both offsets. The entity's yaw is the player's yaw plus
     * 180.
     */
    private static void placeInFront(Entity entity, ServerPlayer player, double distance, double yOffset, double rightOffset) {
        Vec3 look = player.m_20154_().m_82541_();
        Vec3 right = new Vec3(-look.f_82481_, 0D, look.f_82479_).m_82541_();
        Vec3 pos = player.m_20182_()
                .m_82520_(look.f_82479_ * distance + right.f_82479_ * rightOffset,
                        yOffset,
                        look.f_82481_ * distance + right.f_82481_ * rightOffset);
        entity.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, player.m_146908_() + 180.0F, 0.0F);
        entity.m_20256_(Vec3.f_82478_);
    }

    /**
     * Mirrors placeInFront along the negated look, with the same shortening when the player looks
     * up or down. The entity takes the player's own yaw, and callers re-aim it with faceEntityAt
     * afterwards.
     */
    private static void placeBehind(Entity entity, ServerPlayer player, double distance, double yOffset, double rightOffset) {
        Vec3 look = player.m_20154_().m_82541_();
        Vec3 right = new Vec3(-look.f_82481_, 0D, look.f_82479_).m_82541_();
        Vec3 pos = player.m_20182_()
                .m_82520_(-look.f_82479_ * distance + right.f_82479_ * rightOffset,
                        yOffset,
                        -look.f_82481_ * distance + right.f_82481_ * rightOffset);
        entity.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, player.m_146908_(), 0.0F);
        entity.m_20256_(Vec3.f_82478_);
    }

    /**
     * The entity always turns toward the player; the player turns only when forcePlayerLook is
     * true, which the shown caller passes.
     */
    private static void faceEachOther(ServerPlayer player, Entity entity, boolean forcePlayerLook) {
        faceEntityAt(entity, player);
        if (forcePlayerLook) {
            facePlayerAt(player, entity);
        }
    }

    /**
     * Aims at a point 0.65 of the target's m_20206_ above its position. Besides setting the
     * rotation fields, the new angles are sent with the current coordinates over the player's
     * connection, so the client view follows the server.
     */
    private static void facePlayerAt(ServerPlayer player, Entity target) {
        Vec3 from = player.m_146892_();
        Vec3 to = target.m_20182_().m_82520_(0.0D, target.m_20206_() * 0.65D, 0.0D);
        Rotation rotation = rotationTo(from, to);

        player.m_146922_(rotation.yaw);
        player.m_146926_(rotation.pitch);
        player.f_20885_ = rotation.yaw;
        player.f_20883_ = rotation.yaw;
        player.f_8906_.m_9774_(player.m_20185_(), player.m_20186_(), player.m_20189_(), rotation.yaw, rotation.pitch);
    }

    /**
     * Aims from 0.65 of the entity's m_20206_ above its position, toward a living target's
     * m_146892_ point or another target's position. Mobs also get the point through their m_21563_
     * helper with both limits at 360. Other living entities only get their two yaw fields set.
     */
    private static void faceEntityAt(Entity entity, Entity target) {
        Vec3 from = entity.m_20182_().m_82520_(0.0D, entity.m_20206_() * 0.65D, 0.0D);
        Vec3 to = target instanceof LivingEntity livingTarget ? livingTarget.m_146892_() : target.m_20182_();
        Rotation rotation = rotationTo(from, to);

        entity.m_146922_(rotation.yaw);
        entity.m_146926_(rotation.pitch);
        if (entity instanceof Mob mob) {
            mob.f_20885_ = rotation.yaw;
            mob.f_20883_ = rotation.yaw;
            mob.m_21563_().m_24950_(to.f_82479_, to.f_82480_, to.f_82481_, 360f, 360f);
        } else if (entity instanceof LivingEntity livingEntity) {
            livingEntity.f_20885_ = rotation.yaw;
            livingEntity.f_20883_ = rotation.yaw;
        }
    }

    /**
     * Yaw comes from the horizontal parts of the delta, and pitch from the height against the
     * horizontal distance, both converted to degrees. The yaw is then shifted by -90 and the pitch
     * is negated. For a delta of (3, y, 4) the horizontal distance is 5.
     */
    private static Rotation rotationTo(Vec3 from, Vec3 to) {
        Vec3 delta = to.m_82546_(from);
        double horizontal = Math.sqrt(delta.f_82479_ * delta.f_82479_ + delta.f_82481_ * delta.f_82481_);
        float yaw = (float) (Mth.m_14136_(delta.f_82481_, delta.f_82479_) * (180.0D / Math.PI)) - 90.0F;
        float pitch = (float) (-(Mth.m_14136_(delta.f_82480_, horizontal) * (180.0D / Math.PI)));
        return new Rotation(yaw, pitch);
    }

    /**
     * Returns the first listed player that passes both checks, or null when none does. On null,
     * commands report failure and automatic triggers wait for a later check.
     */
    private static ServerPlayer firstValidPlayer(ServerLevel level) {
        for (ServerPlayer player : level.m_6907_()) {
            if (player.m_6084_() && !player.m_5833_()) {
                return player;
            }
        }
        return null;
    }

    /**
     * Transformation stages in order. tickActive handles PREVIEW through PHASE3 and ends
     * BLACK_SCREEN after 60 ticks, and DONE signals removal.
     */
    private enum Stage {
        PREVIEW,
        STARE,
        PHASE3,
        BLACK_SCREEN,
        DONE
    }

    /**
     * tickBehindYou moves OVERLAY to LOOK_BACK and LOOK_BACK to DONE. cleanupBehindYou keeps the
     * deep entity in the CHASE and DONE stages.
     */
    private enum BehindYouStage {
        OVERLAY,
        LOOK_BACK,
        CHASE,
        DONE
    }

    /**
     * ticks counts from the last stage change. splitId is -1 and lockPos is null until spawnSplit
     * records them, which is why the pinning code checks lockPos.
     */
    private static final class ActiveTransformation {
        private final UUID playerId;
        private Stage stage = Stage.PREVIEW;
        private int ticks;
        private int splitId = -1;
        private Vec3 lockPos;

        private ActiveTransformation(UUID playerId) {
            this.playerId = playerId;
        }
    }

    /**
     * deepId stays -1 and targetYaw unset until the look-back spawn, while lockPos and initialYaw
     * are set at start.
     */
    private static final class ActiveBehindYou {
        private final UUID playerId;
        private BehindYouStage stage = BehindYouStage.OVERLAY;
        private int ticks;
        private int deepId = -1;
        private float initialYaw;
        private float targetYaw;
        private Vec3 lockPos;

        private ActiveBehindYou(UUID playerId) {
            this.playerId = playerId;
        }
    }

    /**
     * Yaw and pitch in degrees, as produced by rotationTo.
     */
    private record Rotation(float yaw, float pitch) {
    }
}
