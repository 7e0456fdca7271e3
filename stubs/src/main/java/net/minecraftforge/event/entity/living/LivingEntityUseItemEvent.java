// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.event.entity.living.LivingEntityUseItemEvent.
package net.minecraftforge.event.entity.living;

public class LivingEntityUseItemEvent extends net.minecraftforge.event.entity.living.LivingEvent {
	public LivingEntityUseItemEvent() {}
	public static class Finish extends net.minecraftforge.event.entity.living.LivingEntityUseItemEvent {
		public Finish() {}
		public net.minecraft.world.entity.LivingEntity getEntity() { return null; }
		public net.minecraft.world.item.ItemStack getItem() { return null; }
	}
}
