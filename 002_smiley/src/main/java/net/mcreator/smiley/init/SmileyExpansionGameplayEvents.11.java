package net.mcreator.smiley.init;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import net.mcreator.smiley.entity.ForestTrollEntity;
import net.mcreator.smiley.entity.TheDissolverEntity;
import net.mcreator.smiley.entity.TheSmilingEndEntity;
import net.mcreator.smiley.util.PlayerPersistedData;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.mcreator.smiley.world.AgentPeterWorldData;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreakDoorGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Handlers in this class must be static to be picked up by the annotation-based subscription for
 * mod id "smiley".
 */
@Mod.EventBusSubscriber(modid = "smiley")
public final class SmileyExpansionGameplayEvents {
    private static final ResourceLocation WENDIGO_ENTITY_ID = SmileyResourceLocation.of("smiley", "wendigo");
    private static final ResourceLocation THATTHING_ENTITY_ID = SmileyResourceLocation.of("smiley", "thatthing");
    /**
     * chooseReply picks by index, so reordering these arrays changes which reply a given message
     * and tick produce.
     */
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

    /**
     * Moves the player a bounded step toward targetY on each call instead of snapping. The step is
     * 20% of the gap, clamped to [-0.10, 0.22]. A gap of 2.0 gives +0.22 and a gap of -1.0 gives
     * -0.10. NaN means there is no float height, so nothing happens.
     */
    private static void floatPlayerForWorldClaim(ServerPlayer player, double targetY) {
        if (Double.isNaN(targetY))
            return;
        double deltaY = targetY - player.m_20186_();
        if (Math.abs(deltaY) > 0.04) {
            player.m_6021_(player.m_20185_(), player.m_20186_() + Mth.m_14008_(deltaY * 0.20D, -0.10D, 0.22D), player.m_20189_());
            player.m_20256_(player.m_20184_().m_82542_(0.25D, 0.0D, 0.25D));
            // Clearing the fall distance keeps repeated downward steps from adding up to fall
            // damage.
            player.f_19789_ = 0.0F;
        } else {
            // Within 0.04 of the target, vertical speed is zeroed and horizontal speed is cut to a
            // quarter, holding the player in place.
            player.m_20334_(player.m_20184_().f_82479_ * 0.25D, 0.0D, player.m_20184_().f_82481_ * 0.25D);
        }
        // The 30-tick effect is reapplied on every call, so it lasts only as long as calls keep
        // coming.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 30, 0, false, false, false));
    }

    private static void spawnWorldClaimParticles(ServerLevel level, Mob smiley) {
        double x = smiley.m_20185_();
        double y = smiley.m_20186_() + smiley.m_20206_() * 0.62D;
        double z = smiley.m_20189_();
        // Particles spawn only on even ticks. The extra single particle appears every 12 ticks.
        if (smiley.f_19797_ % 2 != 0)
            return;

        if (smiley.f_19797_ % 12 == 0) {
            level.m_8767_(ParticleTypes.f_123812_, x, y, z, 1, 0.15D, 0.15D, 0.15D, 0.0D);
        }
        level.m_8767_(ParticleTypes.f_123799_, x, y, z, 24, 2.8D, 1.6D, 2.8D, 0.025D);

        // 14 rays rotate by 0.08 rad per tick, spaced 2π/14 apart. Their lengths cycle 2.2, 3.1,
        // 4.0, 4.9. Each ray draws 4 points at t = 0.25 to 1.0, alternating particle types.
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
     * Tries the player's own column first, then 24 random columns 4–11 blocks away. Returns null
     * if none qualify.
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

    private static BlockPos findEventSmileySpawnPosition(ServerLevel level, ServerPlayer player, int minDistance, int maxDistance) {
        BlockPos playerPos = player.m_20183_();
        Vec3 look = horizontalLook(player);
        double baseAngle = Math.atan2(look.f_82481_, look.f_82479_);
        // Distance is at least 6. max is raised to min if needed, so the random bound below is
        // always at least 1.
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
            // Flooring the offsets can pull the column closer than intended, so the real distance
            // is checked again with 0.5 of slack.
            if (candidate != null && Vec3.m_82512_(candidate).m_82554_(player.m_20182_()) >= min - 0.5 && isOpenEventSpace(level, candidate, playerPos))
                return candidate;
        }
        return null;
    }

    /**
     * Rejects spots more than 8 blocks above or below the player, or without sky at 3 blocks up.
     * It then samples 7×7×4 = 196 positions, and at least 78% must be air, i.e. 153 of them.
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
     * Returns the block just above the heightmap surface, ignoring leaves. Returns null if that
     * block is more than 10 blocks from nearY, or if it or the block above is not air, so there is
     * always two-high room.
     */
    private static BlockPos surfaceAt(ServerLevel level, int x, int z, int nearY) {
        BlockPos top = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(x, nearY, z)).m_7494_();
        if (Math.abs(top.m_123342_() - nearY) > 10)
            return null;
        return level.m_46859_(top) && level.m_46859_(top.m_7494_()) ? top : null;
    }

    private static void placeThreatSign(ServerLevel level, BlockPos signPos, int rotation, String message) {
        // Rotation is wrapped into 0–15, e.g. -1 becomes 15. The sign must be placed before the
        // data merge so the block entity exists to receive the text.
        runServerCommand(level, "setblock " + signPos.m_123341_() + " " + signPos.m_123342_() + " " + signPos.m_123343_() + " oak_sign[rotation=" + Math.floorMod(rotation, 16) + "] replace");
        String[] lines = signLines(message);
        String text = "{front_text:{messages:[" + signMessage(lines[0]) + "," + signMessage(lines[1]) + "," + signMessage(lines[2]) + "," + signMessage(lines[3]) + "],color:\"dark_red\",has_glowing_text:1b}}";
        runServerCommand(level, "data merge block " + signPos.m_123341_() + " " + signPos.m_123342_() + " " + signPos.m_123343_() + " " + text);
    }

    private static String signMessage(String line) {
        return "'{\"text\":\"" + escapeJson(line) + "\",\"color\":\"dark_red\",\"bold\":true}'";
    }

    /**
     * Greedy wrap into 4 lines of up to 13 characters. "YOU CANNOT HIDE FROM ME" gives "YOU
     * CANNOT" / "HIDE FROM ME". A word longer than 13 stays whole. Words beyond the fourth line
     * are appended to it, so that line can exceed 13. Blank pieces from repeated spaces are
     * skipped.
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
        // Backslashes are escaped first; otherwise the backslashes added before quotes would be
        // doubled.
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static Vec3 horizontalLook(ServerPlayer player) {
        Vec3 look = player.m_20154_();
        Vec3 horizontal = new Vec3(look.f_82479_, 0.0D, look.f_82481_);
        // When looking almost straight up or down, the horizontal part is nearly zero. Yaw is used
        // instead so normalizing never works on a near-zero vector.
        if (horizontal.m_82556_() < 0.01D) {
            float yaw = player.m_146908_() * ((float) Math.PI / 180F);
            horizontal = new Vec3(-Mth.m_14031_(yaw), 0.0D, Mth.m_14089_(yaw));
        }
        return horizontal.m_82541_();
    }

    private static void runServerCommand(ServerLevel level, String command) {
        // Commands run from the server's own source at permission level 4, whatever the player's
        // rights.
        level.m_7654_().m_129892_().m_230957_(level.m_7654_().m_129893_().m_81325_(4).m_81324_(), command);
    }

    /**
     * Checks run in priority order: active, entity present, ice cube generated, defeated, then
     * countdown.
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

        // A ready tick of 0 or less falls back to 20000. At game time 14000 that leaves 6000
        // ticks, shown as "5m 0s".
        long readyTick = data.getPeterSpawnReadyTick() > 0L ? data.getPeterSpawnReadyTick() : 20000L;
        long remainingTicks = Math.max(0L, readyTick - level.m_46467_());
        if (remainingTicks <= 0L)
            return "Agent Peter can spawn now.";
        return "Agent Peter ice cube spawns in " + formatDurationTicks(remainingTicks) + ".";
    }

    public static void prepareForcedAgentPeter(ServerLevel level) {
        AgentPeterWorldData data = AgentPeterWorldData.get(level);
        if (data.isActive() || data.isGenerated() || data.isDefeated())
            return;
        // Schedules the spawn 20 ticks (one second) ahead. It does nothing once the event is
        // active, generated or defeated.
        data.setPeterSpawnReadyTick(level.m_46467_() + 20L);
    }

    private static void sendSmileyConfigSummary(CommandSourceStack source) {
        AgentPeterWorldData data = AgentPeterWorldData.get(source.m_81372_());
        source.m_288197_(() -> Component.m_237113_("Smiley config"), false);
        source.m_288197_(() -> Component.m_237113_("Passive music frequency: " + formatMultiplier(data.getMusicFrequencyMultiplier())), false);
        source.m_288197_(() -> Component.m_237113_("Creature spawn multiplier: " + formatMultiplier(data.getCreatureSpawnMultiplier())), false);
        source.m_288197_(() -> Component.m_237113_("Preferred passive tracks: " + preferredPassiveTrackSummary(data)), false);
        MutableComponent reset = Component.m_237113_("[Reset Config To Default]").m_130938_(style -> style.m_131140_(ChatFormatting.LIGHT_PURPLE).m_131136_(true).m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/smileyconfig reset")));
        source.m_288197_(() -> reset, false);
    }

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
     * "x%.2f" is trimmed of trailing zeros and then a bare dot: 1.50 becomes "x1.5", 2.00 becomes
     * "x2", 10.00 becomes "x10".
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
     * 20 ticks per second, fractions dropped. 1250 ticks is 62 s, shown as "1m 2s". Under a
     * minute, only seconds are shown.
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

    /**
     * The first matching branch wins, so branch order sets topic priority. Creator topics are only
     * considered once the flag is set. Matching is by substring, so "ai" also matches words such
     * as "said". Returns null when nothing matches.
     */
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
        // The seed changes every 40 ticks and with the message text. floorMod keeps the index
        // non-negative even when the int cast wraps.
        long seed = player.m_284548_().m_46467_() / 40L + seedText.hashCode();
        int index = Math.floorMod((int) seed, replies.length);
        CompoundTag data = PlayerPersistedData.get(player);
        String lastReply = data.m_128461_("smiley_smiling_end_last_reply");
        String reply = replies[index];
        // If the pick equals the reply stored for this player, the next entry is used instead, so
        // the same line never comes twice in a row when more than one exists.
        if (replies.length > 1 && reply.equals(lastReply))
            reply = replies[(index + 1) % replies.length];
        data.m_128359_("smiley_smiling_end_last_reply", reply);
        return reply;
    }

    /**
     * Speed and follow range are only ever lowered, never raised. Existing melee goals are removed
     * so only the replacement at priority 3 runs. Its reach value is fixed at 5.0 regardless of
     * target size.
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
            // Matching relies on class-name suffixes. Adding or reordering anonymous classes in
            // TheDissolverEntity changes "$2" and the match silently stops.
            boolean dissolverRangedGoal = goalClass.getName().endsWith("TheDissolverEntity$2") || (parentClass != null && parentClass.getName().endsWith("TheDissolverEntity$RangedAttackGoal"));
            return goal instanceof BreakDoorGoal || dissolverRangedGoal;
        });
        // The replacement fires every 72 ticks within 16 blocks, at priority 1. Door breaking is
        // also gone after the removal above.
        dissolver.f_21345_.m_25352_(1, new RangedAttackGoal(dissolver, 0.9D, 72, 16.0F));
    }

    /**
     * Only mobs registered under the "smiley" namespace are touched. Both caps only lower speed;
     * other smiley mobs are left as they are.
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

    private record WorldClaimEvent(int entityId, UUID playerId, long endTick, boolean holdingPlayer, double floatY) {}
}
