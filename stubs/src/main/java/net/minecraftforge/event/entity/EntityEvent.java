// Stand-in for Forge's net.minecraftforge.event.entity.EntityEvent: an event about one entity.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraftforge.eventbus.api.Event;

public class EntityEvent extends Event {
	private final Entity entity;

	public EntityEvent(Entity entity) { this.entity = entity; }

	public Entity getEntity() { return entity; }

	/** Posted when an entity's size is worked out; a handler may set another. */
	public static class Size extends EntityEvent {
		private final EntityDimensions originalSize;
		private EntityDimensions newSize;
		public Size(Entity entity, EntityDimensions size) {
			super(entity);
			this.originalSize = size;
			this.newSize = size;
		}
		public EntityDimensions getOriginalSize() { return originalSize; }
		public EntityDimensions getNewSize() { return newSize; }
		public void setNewSize(EntityDimensions size, boolean updateEyeHeight) { this.newSize = size; }
	}
}
