/*
 * Adds ending commands at command registration. An "endings" alias comes from calling
 * EndingSequenceManager's private endingCommand through reflection, and a "revoke" subcommand is
 * added under both "ending" and "endings". Revoking normalises the argument, deletes matching keys
 * from the player's persistent tag and its PlayerPersisted sub-tag, and resets the world-level
 * tragic flags when relevant. It then revokes matching smiley advancements and reports back in
 * chat. ENDINGS is the shared list of the five known names, used for "all" and for checking single
 * targets.
 */
package net.mcreator.smiley.endingaddon;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

import net.mcreator.smiley.moon.MoonMissionMode;
import net.mcreator.smiley.world.AgentPeterWorldData;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class EndingCommandAliasPatch {

    /**
     * Entries are compared against normalize output, so they must stay lowercase and carry no
     * _ending suffix.
     */
    private static final String[] ENDINGS = {"tragic", "melancholy", "butterfly", "parasite", "moth"};

    private EndingCommandAliasPatch() {
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        registerExistingEndingAlias(event, "endings");
        registerForceRevoke(event, "ending");
        registerForceRevoke(event, "endings");
    }

    private static void registerExistingEndingAlias(RegisterCommandsEvent event, String alias) {
        try {
            // Looked up by name and parameter type. A rename or signature change throws, and the
            // catch below drops the alias with no message.
            Method endingCommand = EndingSequenceManager.class.getDeclaredMethod("endingCommand", String.class);
            endingCommand.setAccessible(true);
            @SuppressWarnings("unchecked")
            LiteralArgumentBuilder<CommandSourceStack> builder =
                    (LiteralArgumentBuilder<CommandSourceStack>) endingCommand.invoke(null, alias);
            event.getDispatcher().register(builder);
        } catch (Throwable ignored) {
        }
    }

    private static void registerForceRevoke(RegisterCommandsEvent event, String name) {
        LiteralArgumentBuilder<CommandSourceStack> base = Commands.m_82127_(name)
                .requires(source -> source.m_6761_(2));
        // Typing "all" reaches revoke as "all" by either the literal or the word argument, so both
        // behave alike. word() accepts a single token without spaces.
        base = base.then(Commands.m_82127_("revoke")
                .then(Commands.m_82127_("all").executes(ctx -> revoke(ctx.getSource().m_81375_(), "all")))
                .then(Commands.m_82129_("ending", StringArgumentType.word()).executes(ctx ->
                        revoke(ctx.getSource().m_81375_(), StringArgumentType.getString(ctx, "ending")))));
        event.getDispatcher().register(base);
    }

    private static int revoke(ServerPlayer player, String ending) {
        String target = normalize(ending);
        // normalize maps null to "all" and strips _ending, so "all_ending" also counts as all.
        boolean all = "all".equals(target);
        // The keys are copied first because entries are removed while they are being iterated.
        // Ending flags live in the "PlayerPersisted" sub-tag; a few moon and day-7 keys sit at the top.
        CompoundTag root = MoonMissionMode.persistent(player);
        // The root tag is visited before the sub-tag. Keys are lowercased only for matching, and
        // the original key is the one removed.
        for (CompoundTag tag : new CompoundTag[]{root, root.m_128469_("PlayerPersisted")}) {
            for (String key : new HashSet<>(tag.m_128431_())) {
                String k = key.toLowerCase(Locale.ROOT);
                if (shouldRemove(k, target, all)) tag.m_128473_(key);
            }
        }
        // World data is reset only for "all" or "tragic". Any failure fetching or updating it is
        // swallowed, so the advancement step and reply still run.
        if (all || "tragic".equals(target)) {
            try {
                AgentPeterWorldData data = AgentPeterWorldData.get(player.m_284548_());
                data.setTragicEndingStarted(false);
                data.setTragicEndingCompleted(false);
                data.setPlayerDeathRecorded(false);
            } catch (Throwable ignored) {
            }
        }
        // A single unknown target still goes through revokeAdvancement, where every path misses
        // and is skipped.
        if (all) for (String e : ENDINGS) revokeAdvancement(player, e); else revokeAdvancement(player, target);
        // The reply shows the normalised target; for example, "Butterfly-Ending" reports "Ending
        // state revoked: butterfly".
        player.m_213846_(Component.m_237113_("Ending state revoked: " + target));
        // Returns 1 in every case, including when no key or advancement matched.
        return 1;
    }

    private static boolean shouldRemove(String key, String target, boolean all) {
        // Keys with these scene words are removed for any target, even one outside ENDINGS. For
        // example, "skeleton_spawned" goes for target "moth".
        if (key.contains("sequence") || key.contains("cinematic") || key.contains("spectator") || key.contains("helicopter") || key.contains("skeleton") || key.contains("ending_lock")) return true;
        // For "all" the net is wider: any key containing "ending" or any ending name is removed.
        if (all) return key.contains("ending") || key.contains("tragic") || key.contains("melancholy") || key.contains("butterfly") || key.contains("parasite") || key.contains("moth") || key.contains("smiley_moon_melancholy_day7");
        // A single target matches only when it is one of ENDINGS, and then any key containing it
        // goes. For example, "moth" removes "moth_seen" and also "mothership".
        return Arrays.asList(ENDINGS).contains(target) && (key.contains(target) || key.contains(target + "_ending"));
    }

    private static void revokeAdvancement(ServerPlayer player, String ending) {
        for (String path : advancementPaths(ending)) {
            // Paths with no advancement on the server return null and are skipped, so the four
            // guesses per ending cost nothing when absent.
            Advancement advancement = player.f_8924_.m_129889_().m_136041_(new ResourceLocation("smiley", path));
            if (advancement == null) continue;
            AdvancementProgress progress = player.m_8960_().m_135996_(advancement);
            // Every criterion name from both collections on progress is passed to m_135998_, one
            // call per name.
            for (String criterion : progress.m_8219_()) player.m_8960_().m_135998_(advancement, criterion);
            for (String criterion : progress.m_8220_()) player.m_8960_().m_135998_(advancement, criterion);
        }
    }

    /**
     * The ending is normalised, then four paths are tried. For example "moth" gives moth_ending,
     * moth_ending_icon, moth and endings/moth_ending (where the grant puts it).
     */
    private static String[] advancementPaths(String ending) {
        String e = normalize(ending);
        return new String[]{e + "_ending", e + "_ending_icon", e, "endings/" + e + "_ending"};
    }

    private static String normalize(String s) {
        // Example: " Moth-Ending" becomes " moth_ending", then " moth", then "moth". trim runs
        // last, so only outer spaces go, and every "_ending" occurrence is removed, not just a
        // suffix.
        return s == null ? "all" : s.toLowerCase(Locale.ROOT).replace("-", "_").replace("_ending", "").trim();
    }
}
