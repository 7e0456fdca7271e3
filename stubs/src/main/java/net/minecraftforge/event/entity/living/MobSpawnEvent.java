// Stand-in for Forge's MobSpawnEvent: the checks and finalising of a mob's spawn (natural or otherwise).
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.eventbus.api.Event;

public class MobSpawnEvent extends LivingEvent {
	private final Mob mob;
	private final ServerLevelAccessor level;
	private final MobSpawnType spawnType;

	protected MobSpawnEvent(Mob mob, ServerLevelAccessor level, MobSpawnType spawnType) {
		super(mob);
		this.mob = mob;
		this.level = level;
		this.spawnType = spawnType;
	}

	@Override public Mob getEntity() { return mob; }
	public ServerLevelAccessor getLevel() { return level; }
	public MobSpawnType getSpawnType() { return spawnType; }

	/** Posted before a mob's spawn is finalised; setSpawnCancelled keeps it out of the level. */
	public static class FinalizeSpawn extends MobSpawnEvent {
		private boolean spawnCancelled;
		public FinalizeSpawn(Mob mob, ServerLevelAccessor level, MobSpawnType spawnType) { super(mob, level, spawnType); }
		public void setSpawnCancelled(boolean cancel) { this.spawnCancelled = cancel; }
		public boolean isSpawnCancelled() { return spawnCancelled; }
	}

	/** Posted to check a mob's position; DENY refuses the spawn, ALLOW forces it. */
	public static class PositionCheck extends MobSpawnEvent {
		public PositionCheck(Mob mob, ServerLevelAccessor level, MobSpawnType spawnType) { super(mob, level, spawnType); }
	}

	/** Posted to check a spawn placement before the mob exists; DENY refuses, ALLOW forces. */
	public static class SpawnPlacementCheck extends Event {
		private final EntityType<?> entityType;
		private final ServerLevelAccessor level;
		private final MobSpawnType spawnType;
		public SpawnPlacementCheck(EntityType<?> entityType, ServerLevelAccessor level, MobSpawnType spawnType) {
			this.entityType = entityType;
			this.level = level;
			this.spawnType = spawnType;
		}
		public EntityType<?> getEntityType() { return entityType; }
		public ServerLevelAccessor getLevel() { return level; }
		public MobSpawnType getSpawnType() { return spawnType; }
	}
}
