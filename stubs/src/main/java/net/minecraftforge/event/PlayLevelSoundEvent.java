// Stand-in for Forge's PlayLevelSoundEvent: posted as a level plays a sound; handlers may change the sound,
// source and volume, or cancel it.
package net.minecraftforge.event;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.Event;

public class PlayLevelSoundEvent extends Event {
	private final Level level;
	private Holder<SoundEvent> sound;
	private SoundSource source;
	private float newVolume;
	private float newPitch;

	public PlayLevelSoundEvent(Level level, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch) {
		this.level = level;
		this.sound = sound;
		this.source = source;
		this.newVolume = volume;
		this.newPitch = pitch;
	}

	public Level getLevel() { return level; }
	public Holder<SoundEvent> getSound() { return sound; }
	public void setSound(Holder<SoundEvent> sound) { this.sound = sound; }
	public SoundSource getSource() { return source; }
	public void setSource(SoundSource source) { this.source = source; }
	public float getNewVolume() { return newVolume; }
	public void setNewVolume(float volume) { this.newVolume = volume; }
	/**
	 * Forge also has setNewPitch and getters for the original volume and pitch; this stub keeps
	 * only the new values, so pitch cannot be changed.
	 */
	public float getNewPitch() { return newPitch; }

	public static class AtEntity extends PlayLevelSoundEvent {
		private final Entity entity;
		public AtEntity(Entity entity, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch) {
			super(entity.m_9236_(), sound, source, volume, pitch);
			this.entity = entity;
		}
		public Entity getEntity() { return entity; }
	}

	public static class AtPosition extends PlayLevelSoundEvent {
		private final Vec3 position;
		public AtPosition(Level level, Vec3 position, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch) {
			super(level, sound, source, volume, pitch);
			this.position = position;
		}
		public Vec3 getPosition() { return position; }
	}
}
