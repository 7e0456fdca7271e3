/*
 * Throttles the mod's own sounds on the client. Plays are counted per sound id inside a sliding
 * 1.6 s window, and once more than six land inside that window the sound is muted for 3.5 s.
 * During a mute, every new request for that id is cancelled and any copies already playing are
 * stopped. Two static maps keyed by the id string hold the recent play times and the mute
 * deadlines between events.
 */
package net.mcreator.smiley.endingaddon.client;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley", value = Dist.CLIENT)
public final class ModSoundRepeatLimiterClient {
    private static final long WINDOW_MS = 1600L;
    private static final long MUTE_MS = 3500L;
    private static final int MAX_REPEATS = 6;
    /**
     * Each deque holds play timestamps in arrival order, oldest at the head.
     */
    private static final Map<String, Deque<Long>> RECENT_PLAYS = new HashMap<>();
    private static final Map<String, Long> MUTED_UNTIL = new HashMap<>();

    private ModSoundRepeatLimiterClient() {}

    @SubscribeEvent
    public static void onPlaySound(PlaySoundEvent event) {
        String name = event.getOriginalSound().m_7904_().toString();
        // Only ids in the "smiley" namespace are limited; every other sound returns untouched.
        if (name == null || !name.startsWith("smiley:")) return;

        long now = System.currentTimeMillis();
        Long muteUntil = MUTED_UNTIL.get(name);
        if (muteUntil != null) {
            if (now < muteUntil) {
                stopModSound(name);
                event.setSound(null);
                return;
            }
            // An expired mute is dropped, and this play is then counted like any other.
            MUTED_UNTIL.remove(name);
        }

        Deque<Long> plays = RECENT_PLAYS.computeIfAbsent(name, key -> new ArrayDeque<>());
        plays.addLast(now);
        Iterator<Long> iterator = plays.iterator();
        while (iterator.hasNext()) {
            // Entries older than 1600 ms relative to now are pruned after the current play is
            // appended.
            if (now - iterator.next() > WINDOW_MS) iterator.remove();
        }

        // Too many plays of the same sound in the window: mute it for a while
        if (plays.size() > MAX_REPEATS) {
            // The history is cleared so counting starts from zero once the mute ends.
            plays.clear();
            MUTED_UNTIL.put(name, now + MUTE_MS);
            // If another listener already nulled the sound, the null instance makes the stop cover
            // every sound source.
            stopModSound(name, event.getSound());
            event.setSound(null);
        }
    }

    private static void stopModSound(String name) {
        stopModSound(name, null);
    }

    private static void stopModSound(String name, SoundInstance instance) {
        Minecraft client = Minecraft.m_91087_();
        if (client == null) return;
        ResourceLocation location = new ResourceLocation(name);
        if (instance != null) {
            client.m_91106_().m_120386_(location, instance.m_8070_());
            return;
        }
        // Without an instance the category is unknown, so the id is stopped in every SoundSource.
        for (SoundSource source : SoundSource.values()) {
            client.m_91106_().m_120386_(location, source);
        }
    }
}
