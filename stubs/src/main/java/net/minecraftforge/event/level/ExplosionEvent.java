// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.event.level.ExplosionEvent.
package net.minecraftforge.event.level;

public class ExplosionEvent extends net.minecraftforge.eventbus.api.Event {
	public ExplosionEvent() {}
	public static class Detonate extends net.minecraftforge.event.level.ExplosionEvent {
		public Detonate() {}
		public java.util.List<net.minecraft.core.BlockPos> getAffectedBlocks() { return null; }
		public net.minecraft.world.level.Level getLevel() { return null; }
	}
}
