// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.event.entity.living.MobSpawnEvent.
package net.minecraftforge.event.entity.living;

public class MobSpawnEvent extends net.minecraftforge.event.entity.living.LivingEvent {
	public MobSpawnEvent() {}
	public static class FinalizeSpawn extends net.minecraftforge.event.entity.living.MobSpawnEvent {
		public FinalizeSpawn() {}
		public net.minecraft.world.entity.Mob getEntity() { return null; }
		public net.minecraft.world.level.ServerLevelAccessor getLevel() { return null; }
		public net.minecraft.world.entity.MobSpawnType getSpawnType() { return null; }
		public void setSpawnCancelled(boolean a0) { }
	}
	public static class PositionCheck extends net.minecraftforge.event.entity.living.MobSpawnEvent {
		public PositionCheck() {}
		public net.minecraft.world.entity.Mob getEntity() { return null; }
		public net.minecraft.world.level.ServerLevelAccessor getLevel() { return null; }
		public net.minecraft.world.entity.MobSpawnType getSpawnType() { return null; }
	}
	public static class SpawnPlacementCheck extends net.minecraftforge.event.entity.living.MobSpawnEvent {
		public SpawnPlacementCheck() {}
		public net.minecraft.world.entity.EntityType<?> getEntityType() { return null; }
		public net.minecraft.world.level.ServerLevelAccessor getLevel() { return null; }
		public net.minecraft.world.entity.MobSpawnType getSpawnType() { return null; }
	}
}
