/*
 * Client-side hook that applies the mod's sound settings to each sound about to play. Sounds
 * outside the smiley namespace pass through, muted ones are cancelled, and the rest get a rescaled
 * wrapper.
 */
package net.mcreator.smiley.v21.client;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley", value = Dist.CLIENT)
public final class ClientSoundConfigEvents {
    private ClientSoundConfigEvents() {}

    @SubscribeEvent
    public static void onPlaySound(PlaySoundEvent event) {
        SoundInstance sound = event.getSound();
        if (sound == null) {
            return;
        }

        ResourceLocation id = sound.m_7904_();
        if (id == null || !"smiley".equals(id.m_135827_())) {
            return;
        }

        // Example: global 0.5 times category 0.5 gives 0.25, which is wrapped. Anything at or
        // below 0.001 cancels, and 0.995 stays unwrapped because it is within 0.01 of 1.
        float scale = ConfigClientState.getEffectiveScale(id);
        if (scale <= 0.001F) {
            event.setSound(null);
            return;
        }

        if (Math.abs(scale - 1.0F) > 0.01F) {
            event.setSound(new ScaledSoundInstance(sound, scale));
        }
    }
}
