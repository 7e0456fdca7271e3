// Stand-in for the game class net.minecraft.client.sounds.SoundManager: keeps the playing sounds, ticks the tickable ones and prints each play and stop as [sound].
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;
import stubhost.Host;

public class SoundManager {
	/** How long a sound that neither loops nor ticks counts as playing: sound files are not read, so their length is unknown. */
	private static final int ONE_SHOT_TICKS = 100;
	private final Map<SoundInstance, Integer> playing = new LinkedHashMap<>();

	public void m_120367_(SoundInstance sound) {
		if (sound == null || !sound.m_7767_())
			return;
		PlaySoundEvent event = new PlaySoundEvent(sound);
		MinecraftForge.EVENT_BUS.post(event);
		SoundInstance played = event.getSound();
		if (played == null)
			return;
		playing.put(played, 0);
		Host.out.println("[sound] play " + describe(played));
	}

	public void m_120399_(SoundInstance sound) {
		if (playing.remove(sound) != null)
			Host.out.println("[sound] stop " + sound.m_7904_());
	}

	public void m_120386_(ResourceLocation location, SoundSource source) {
		for (SoundInstance sound : new ArrayList<>(playing.keySet()))
			if ((location == null || location.equals(sound.m_7904_())) && (source == null || source == sound.m_8070_()))
				m_120399_(sound);
	}

	public boolean m_120403_(SoundInstance sound) {
		return playing.containsKey(sound);
	}

	/** One client tick: tickable sounds tick, finished ones stop. */
	public void m_120389_(boolean paused) {
		List<SoundInstance> done = new ArrayList<>();
		for (Map.Entry<SoundInstance, Integer> entry : new ArrayList<>(playing.entrySet())) {
			SoundInstance sound = entry.getKey();
			int age = entry.getValue() + 1;
			playing.put(sound, age);
			if (sound instanceof AbstractTickableSoundInstance tickable) {
				if (!tickable.m_7801_())
					tickable.m_7788_();
				if (tickable.m_7801_())
					done.add(sound);
			} else if (!sound.m_7775_() && age >= ONE_SHOT_TICKS) {
				playing.remove(sound);
			}
		}
		for (SoundInstance sound : done)
			m_120399_(sound);
	}

	private static String describe(SoundInstance sound) {
		return sound.m_7904_() + " (" + sound.m_8070_().name().toLowerCase() + ", volume " + sound.m_7769_() + ", pitch " + sound.m_7783_() + (sound.m_7775_() ? ", looping" : "") + ")";
	}
}
