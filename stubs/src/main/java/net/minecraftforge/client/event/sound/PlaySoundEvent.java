// Stand-in for Forge's PlaySoundEvent: posted before a sound starts; a handler may swap the sound or set it to null to cancel it.
package net.minecraftforge.client.event.sound;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraftforge.eventbus.api.Event;

public class PlaySoundEvent extends Event {
	private final String name;
	private SoundInstance sound;

	public PlaySoundEvent(String name, SoundInstance sound) {
		this.name = name;
		this.sound = sound;
	}

	public String getName() {
		return name;
	}

	public SoundInstance getSound() {
		return sound;
	}

	public void setSound(SoundInstance sound) {
		this.sound = sound;
	}
}
