/*
 * Adds timed beats to a running ending sequence. Each call reads the sequence object's private
 * ticks counter by reflection. On exact tick values it sends a camera packet to the player or
 * plays the gun-shot sound at the player's position. It must be called once per sequence tick,
 * because 860 and 920 are matched exactly and a skipped value means the beat never fires.
 */
package net.mcreator.smiley.endingaddon;

import java.lang.reflect.Field;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

public final class EndingSequenceTimingHooks {

    private static final ResourceLocation GUN_SHOT = new ResourceLocation("smiley", "gun_shot1");
    /**
     * Resolved from the first sequence object seen and reused afterwards, so every later object
     * must be of that same class.
     */
    private static Field ticksField;

    private EndingSequenceTimingHooks() {
    }

    public static void tick(ServerPlayer player, Object activeSequence, ServerLevel sequenceLevel) {
        // A reflection failure yields -1, which matches neither beat, so that call does nothing.
        int ticks = readTicks(activeSequence);
        if (ticks == 860) {
            // Mode 3 is sent as is; it is not one of the three values EndingCameraPacket names.
            sendCameraMode(player, 3);
        } else if (ticks == 920) {
            playGunShot(player, sequenceLevel);
        }
    }

    private static int readTicks(Object activeSequence) {
        try {
            if (ticksField == null) {
                ticksField = activeSequence.getClass().getDeclaredField("ticks");
                ticksField.setAccessible(true);
            }
            return ticksField.getInt(activeSequence);
        } catch (ReflectiveOperationException ignored) {
            return -1;
        }
    }

    private static void sendCameraMode(ServerPlayer player, int mode) {
        EndingAddonNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new EndingCameraPacket(mode));
    }

    private static void playGunShot(ServerPlayer player, ServerLevel sequenceLevel) {
        SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(GUN_SHOT);
        // A missing sound registration leaves the shot silent instead of failing the sequence.
        if (sound != null) {
            sequenceLevel.m_5594_(null, player.m_20183_(), sound, SoundSource.PLAYERS, 1.5F, 1.0F);
        }
    }
}
