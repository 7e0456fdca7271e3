// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.event.PlayLevelSoundEvent.
package net.minecraftforge.event;

public class PlayLevelSoundEvent extends net.minecraftforge.eventbus.api.Event {
	public PlayLevelSoundEvent() {}
	public net.minecraft.world.level.Level getLevel() { return null; }
	public float getNewVolume() { return 0; }
	public void setNewVolume(float a0) { }
	public void setSource(net.minecraft.sounds.SoundSource a0) { }
	public net.minecraft.resources.ResourceLocation getSound() { return null; }
	public static class AtEntity extends net.minecraftforge.event.PlayLevelSoundEvent {
		public AtEntity() {}
		public net.minecraft.world.entity.Entity getEntity() { return null; }
		public void setSound(net.minecraft.core.Holder<net.minecraft.sounds.SoundEvent> a0) { }
	}
	public static class AtPosition extends net.minecraftforge.event.PlayLevelSoundEvent {
		public AtPosition() {}
		public net.minecraft.world.phys.Vec3 getPosition() { return null; }
	}
}
