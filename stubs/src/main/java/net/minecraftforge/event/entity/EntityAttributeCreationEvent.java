// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.event.entity.EntityAttributeCreationEvent.
package net.minecraftforge.event.entity;

public class EntityAttributeCreationEvent extends net.minecraftforge.eventbus.api.Event {
	public EntityAttributeCreationEvent() {}
}
