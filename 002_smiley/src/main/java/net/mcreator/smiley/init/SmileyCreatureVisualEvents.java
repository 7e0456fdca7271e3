/*
 * Server-side handlers for three creature types, identified by entity registry key. They reapply
 * each type's texture on join and on every tick, push the mob upward when it is blocked while
 * chasing a valid target, and strip two effects from nearby players around the smiley type every
 * 10 ticks. They also fire a one-time touch jumpscare per smiley or smiling-freak mob, with a
 * 140-tick cooldown per player. Per-mob one-shot state lives in persistent-data flags. The
 * per-player cooldown lives in a static map cleared when the server stops. Acid balls joining the
 * level are re-aimed when nearly still.
 */
package net.mcreator.smiley.init;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.mcreator.smiley.entity.AcidBallEntity;
import net.mcreator.smiley.entity.SmileyEntity;
import net.mcreator.smiley.entity.SmileyStalkerEntity;
import net.mcreator.smiley.entity.SmileynormalEntity;
import net.mcreator.smiley.network.SmileyExpansionNetwork;
import net.mcreator.smiley.network.SmileyJumpscarePacket;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley")
public final class SmileyCreatureVisualEvents {
    private static final ResourceLocation SMILEY_ID = SmileyResourceLocation.of("smiley", "smiley");
    private static final ResourceLocation SMILING_FREAK_ID = SmileyResourceLocation.of("smiley", "smileynormal");
    private static final ResourceLocation SMILEY_STALKER_ID = SmileyResourceLocation.of("smiley", "smiley_stalker");

    /**
     * Boolean keys in each mob's persistent data. EVENT_SMILEY_INVULNERABLE is only read in this
     * class, and it suppresses the jumpscare.
     */
    private static final String JUMPSCARE_DONE = "smiley_touch_jumpscare_done_v2";
    private static final String SPAWN_SOUND_DONE = "smiley_angry_spawn_sound_done";
    private static final String EVENT_SMILEY_INVULNERABLE = "smiley_event_invulnerable";

    /**
     * Holds the game time until which each player cannot be jumpscared again. It is emptied on
     * ServerStoppedEvent so entries do not carry across server runs.
     */
    private static final Map<UUID, Long> PLAYER_JUMPSCARE_COOLDOWN = new HashMap<>();

    private SmileyCreatureVisualEvents() {
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        PLAYER_JUMPSCARE_COOLDOWN.clear();
    }

    /**
     * LOWEST priority makes this run after handlers at higher priorities for the same event.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) {
            return;
        }

        // Acid balls are handled before the Mob filter and never reach the texture assignment.
        if (event.getEntity() instanceof AcidBallEntity acidBall) {
            stabilizeAcidBall(acidBall);
            return;
        }

        if (!(event.getLevel() instanceof ServerLevel level) || !(event.getEntity() instanceof Mob mob)) {
            return;
        }

        // The smiley and stalker types get the same texture name. Only the smiling freak differs.
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_());
        if (SMILEY_ID.equals(id)) {
            setTexture(mob, "smiley_stalker_smiley");
        } else if (SMILING_FREAK_ID.equals(id)) {
            setTexture(mob, "smiling_freak_textures_model");
        } else if (SMILEY_STALKER_ID.equals(id)) {
            setTexture(mob, "smiley_stalker_smiley");
        }
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Mob mob) || mob.m_9236_().f_46443_) {
            return;
        }

        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_());
        // Runs every tick, but setTextureIfNeeded writes only when the current texture differs.
        enforceTexture(mob, id);

        if (isClimbingSmiley(id)) {
            handleClimb(mob);
        }

        if (SMILEY_ID.equals(id)) {
            clearOldCollisionDarkness(mob);
        }

        if (SMILEY_ID.equals(id) || SMILING_FREAK_ID.equals(id)) {
            handleTouchJumpscare(mob, id);
        }
    }

    /**
     * The flag is set before the sound plays. Because it lives in persistent data, the sound plays
     * at most once per mob.
     */
    private static void playSmileySpawnSound(ServerLevel level, Mob mob) {
        if (mob.getPersistentData().m_128471_(SPAWN_SOUND_DONE)) {
            return;
        }

        mob.getPersistentData().m_128379_(SPAWN_SOUND_DONE, true);
        level.m_5594_(
                null,
                mob.m_20183_(),
                SmileyExpansionContent.sound(ArachnoseekerAddon.SMILEY_ANGRY2_ID),
                SoundSource.AMBIENT,
                8.0F,
                1.0F
        );
    }

    private static void handleTouchJumpscare(Mob mob, ResourceLocation id) {
        if (mob.getPersistentData().m_128471_(EVENT_SMILEY_INVULNERABLE)
                || mob.getPersistentData().m_128471_(JUMPSCARE_DONE)) {
            return;
        }
        // Only even values of the mob's tick counter are checked, which halves the box queries.
        if (!(mob.m_9236_() instanceof ServerLevel level) || mob.f_19797_ % 2 != 0) {
            return;
        }

        // Touching means a player box inside the mob's box grown by 0.72 on every side that passes
        // isValidPlayer.
        AABB touchBox = mob.m_20191_().m_82400_(0.72D);
        List<ServerPlayer> players = level.m_6443_(
                ServerPlayer.class,
                touchBox,
                SmileyCreatureVisualEvents::isValidPlayer
        );
        if (players.isEmpty()) {
            return;
        }

        // Only the first matching player is considered, even when several touch the mob.
        ServerPlayer player = players.get(0);
        long now = level.m_46467_();
        long cooldownEnd = PLAYER_JUMPSCARE_COOLDOWN.getOrDefault(player.m_20148_(), 0L);
        // A player still on cooldown burns the mob's one-shot, so this mob will never jumpscare
        // anyone later.
        if (cooldownEnd > now) {
            mob.getPersistentData().m_128379_(JUMPSCARE_DONE, true);
            return;
        }

        // Example: a scare at game time 1000 blocks that player from any mob's scare until time
        // 1140.
        PLAYER_JUMPSCARE_COOLDOWN.put(player.m_20148_(), now + 140L);
        mob.getPersistentData().m_128379_(JUMPSCARE_DONE, true);

        level.m_5594_(
                null,
                mob.m_20183_(),
                SmileyExpansionContent.sound(ArachnoseekerAddon.SMILEY_SCREAM2_ID),
                SoundSource.HOSTILE,
                1.8F,
                1.0F
        );

        // Only the smiling-freak id maps to "smileynormal". Every other caller, meaning the smiley
        // type, sends "smiley".
        String variant = SMILING_FREAK_ID.equals(id) ? "smileynormal" : "smiley";
        SmileyExpansionNetwork.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new SmileyJumpscarePacket(variant)
        );
    }

    private static void handleClimb(Mob mob) {
        // Climbing needs f_19862_ set plus a target that passes isValidLivingTarget. Upward
        // velocity below 0.21 is raised to 0.21, and faster rises are left alone.
        boolean shouldClimb = mob.f_19862_ && mob.m_5448_() != null && isValidLivingTarget(mob.m_5448_());
        if (shouldClimb) {
            Vec3 velocity = mob.m_20184_();
            if (velocity.f_82480_ < 0.21D) {
                mob.m_20334_(velocity.f_82479_, 0.21D, velocity.f_82481_);
            }
            mob.f_19789_ = 0.0F;
            mob.f_19812_ = true;
            setAnimation(mob, "climbing");
        } else if (isAnimation(mob, "climbing")) {
            clearAnimation(mob);
        }
    }

    private static void stabilizeAcidBall(AcidBallEntity acidBall) {
        // m_20242_(false) is applied to every acid ball, even those that are then left unaimed.
        acidBall.m_20242_(false);

        Vec3 velocity = acidBall.m_20184_();
        // Balls whose velocity m_82556_ exceeds 0.0025 keep their motion. Only near-still balls
        // with a living owner are re-aimed.
        if (velocity.m_82556_() > 0.0025D) {
            return;
        }

        Entity owner = acidBall.m_19749_();
        if (!(owner instanceof LivingEntity livingOwner)) {
            return;
        }

        // The ball aims at a live target's m_146892_ point when the owner is a Mob with one.
        // Otherwise it uses the owner's m_20154_ vector nudged up by 0.12.
        LivingEntity target = owner instanceof Mob mob ? mob.m_5448_() : null;
        Vec3 aim;
        if (target != null && target.m_6084_()) {
            aim = target.m_146892_().m_82546_(acidBall.m_20182_());
        } else {
            aim = livingOwner.m_20154_().m_82520_(0.0D, 0.12D, 0.0D);
        }

        // A near-zero aim vector would give nothing usable to normalize, so a fixed mostly-forward
        // vector is used instead.
        if (aim.m_82556_() < 0.0001D) {
            aim = new Vec3(0.0D, 0.05D, 1.0D);
        }
        aim = aim.m_82541_();
        acidBall.m_6686_(aim.f_82479_, aim.f_82480_, aim.f_82481_, 1.85F, 3.5F);
    }

    /**
     * Does nothing for mobs that are none of the three entity classes, even if the registry id
     * matched.
     */
    private static void setTexture(Mob mob, String texture) {
        if (mob instanceof SmileyEntity smiley) {
            smiley.setTexture(texture);
        } else if (mob instanceof SmileynormalEntity smilingFreak) {
            smilingFreak.setTexture(texture);
        } else if (mob instanceof SmileyStalkerEntity stalker) {
            stalker.setTexture(texture);
        }
    }

    private static void enforceTexture(Mob mob, ResourceLocation id) {
        if (SMILEY_ID.equals(id)) {
            setTextureIfNeeded(mob, "smiley_stalker_smiley");
        } else if (SMILING_FREAK_ID.equals(id)) {
            setTextureIfNeeded(mob, "smiling_freak_textures_model");
        } else if (SMILEY_STALKER_ID.equals(id)) {
            setTextureIfNeeded(mob, "smiley_stalker_smiley");
        }
    }

    /**
     * Reads the current texture first, so setTexture is called only on a mismatch.
     */
    private static void setTextureIfNeeded(Mob mob, String texture) {
        if (mob instanceof SmileyEntity smiley && !texture.equals(smiley.getTexture())) {
            smiley.setTexture(texture);
        } else if (mob instanceof SmileynormalEntity smilingFreak && !texture.equals(smilingFreak.getTexture())) {
            smilingFreak.setTexture(texture);
        } else if (mob instanceof SmileyStalkerEntity stalker && !texture.equals(stalker.getTexture())) {
            stalker.setTexture(texture);
        }
    }

    private static void clearOldCollisionDarkness(Mob mob) {
        if (!(mob.m_9236_() instanceof ServerLevel level) || mob.f_19797_ % 10 != 0) {
            return;
        }

        // Runs every 10 ticks over players within 5.5 of the smiley's box and removes both effects
        // from each.
        AABB oldCollisionBox = mob.m_20191_().m_82400_(5.5D);
        List<ServerPlayer> players = level.m_6443_(
                ServerPlayer.class,
                oldCollisionBox,
                SmileyCreatureVisualEvents::isValidPlayer
        );

        for (ServerPlayer player : players) {
            player.m_21195_(MobEffects.f_216964_);
            player.m_21195_(MobEffects.f_19610_);
        }
    }

    private static void setAnimation(Mob mob, String animation) {
        // The field and setAnimation are updated only when the value changes, so repeated climbing
        // ticks do not restart the animation.
        if (mob instanceof SmileyEntity smiley && !animation.equals(smiley.animationprocedure)) {
            smiley.animationprocedure = animation;
            smiley.setAnimation(animation);
        } else if (mob instanceof SmileynormalEntity smilingFreak && !animation.equals(smilingFreak.animationprocedure)) {
            smilingFreak.animationprocedure = animation;
            smilingFreak.setAnimation(animation);
        } else if (mob instanceof SmileyStalkerEntity stalker && !animation.equals(stalker.animationprocedure)) {
            stalker.animationprocedure = animation;
            stalker.setAnimation(animation);
        }
    }

    private static boolean isAnimation(Mob mob, String animation) {
        if (mob instanceof SmileyEntity smiley) {
            return animation.equals(smiley.animationprocedure);
        }
        if (mob instanceof SmileynormalEntity smilingFreak) {
            return animation.equals(smilingFreak.animationprocedure);
        }
        return mob instanceof SmileyStalkerEntity stalker && animation.equals(stalker.animationprocedure);
    }

    /**
     * Only resets the field to "empty". Unlike setAnimation, it does not call the entity's
     * setAnimation.
     */
    private static void clearAnimation(Mob mob) {
        if (mob instanceof SmileyEntity smiley) {
            smiley.animationprocedure = "empty";
        } else if (mob instanceof SmileynormalEntity smilingFreak) {
            smilingFreak.animationprocedure = "empty";
        } else if (mob instanceof SmileyStalkerEntity stalker) {
            stalker.animationprocedure = "empty";
        }
    }

    private static boolean isClimbingSmiley(ResourceLocation id) {
        return SMILEY_ID.equals(id) || SMILING_FREAK_ID.equals(id) || SMILEY_STALKER_ID.equals(id);
    }

    private static boolean isValidPlayer(ServerPlayer player) {
        return player.m_6084_() && !player.m_5833_() && !player.m_7500_();
    }

    private static boolean isValidLivingTarget(LivingEntity target) {
        // Non-player targets pass on m_6084_ alone. Players must also pass all of isValidPlayer's
        // checks.
        return target.m_6084_() && (!(target instanceof ServerPlayer player) || isValidPlayer(player));
    }
}
