// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.event.entity.EntityJoinLevelEvent.
package net.minecraftforge.event.entity;

public class EntityJoinLevelEvent extends net.minecraftforge.event.entity.EntityEvent {
	public EntityJoinLevelEvent() {}
	public net.minecraft.world.entity.Entity getEntity() { return null; }
	public net.minecraft.world.level.Level getLevel() { return null; }
}
