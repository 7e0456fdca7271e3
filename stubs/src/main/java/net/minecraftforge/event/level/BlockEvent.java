// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.event.level.BlockEvent.
package net.minecraftforge.event.level;

public class BlockEvent extends net.minecraftforge.eventbus.api.Event {
	public BlockEvent() {}
	public static class BreakEvent extends net.minecraftforge.event.level.BlockEvent {
		public BreakEvent() {}
		public net.minecraft.world.level.LevelAccessor getLevel() { return null; }
		public net.minecraft.world.entity.player.Player getPlayer() { return null; }
		public net.minecraft.core.BlockPos getPos() { return null; }
		public net.minecraft.world.level.block.state.BlockState getState() { return null; }
	}
	public static class EntityPlaceEvent extends net.minecraftforge.event.level.BlockEvent {
		public EntityPlaceEvent() {}
		public net.minecraft.world.entity.Entity getEntity() { return null; }
		public net.minecraft.world.level.LevelAccessor getLevel() { return null; }
		public net.minecraft.core.BlockPos getPos() { return null; }
	}
}
