// Stand-in for Forge's ExplosionEvent: Detonate carries the blocks an explosion will break and the entities it will hit; handlers may remove some.
package net.minecraftforge.event.level;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class ExplosionEvent extends Event {
	private final Level level;
	public ExplosionEvent(Level level) { this.level = level; }
	public Level getLevel() { return level; }

	public static class Detonate extends ExplosionEvent {
		private final List<BlockPos> affectedBlocks;
		private final List<Entity> affectedEntities;
		public Detonate(Level level, List<BlockPos> affectedBlocks, List<Entity> affectedEntities) {
			super(level);
			this.affectedBlocks = affectedBlocks;
			this.affectedEntities = affectedEntities;
		}
		public List<BlockPos> getAffectedBlocks() { return affectedBlocks; }
	}
}
