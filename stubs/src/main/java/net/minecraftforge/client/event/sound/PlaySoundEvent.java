// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.client.event.sound.PlaySoundEvent.
package net.minecraftforge.client.event.sound;

public class PlaySoundEvent extends net.minecraftforge.eventbus.api.Event {
	public PlaySoundEvent() {}
	public net.minecraft.client.resources.sounds.SoundInstance getSound() { return null; }
	public void setSound(net.minecraft.client.resources.sounds.SoundInstance a0) { }
	public java.lang.String getName() { return null; }
}
