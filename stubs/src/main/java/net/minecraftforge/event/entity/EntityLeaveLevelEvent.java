// Stand-in for Forge's net.minecraftforge.event.entity.EntityLeaveLevelEvent: posted as an entity is taken out of a level.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class EntityLeaveLevelEvent extends EntityEvent {
	public EntityLeaveLevelEvent(Entity entity, Level level) {
		super(entity);
	}
}
