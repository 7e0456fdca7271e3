// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.event.entity.EntityEvent.
package net.minecraftforge.event.entity;

public class EntityEvent extends net.minecraftforge.eventbus.api.Event {
	public EntityEvent() {}
	public static class Size extends net.minecraftforge.event.entity.EntityEvent {
		public Size() {}
		public net.minecraft.world.entity.Entity getEntity() { return null; }
		public net.minecraft.world.entity.EntityDimensions getOriginalSize() { return null; }
		public <R> R setNewSize(java.lang.Object a0, boolean a1) { return null; }
	}
}
