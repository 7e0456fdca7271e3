// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.event.entity.player.PlayerInteractEvent.
package net.minecraftforge.event.entity.player;

public class PlayerInteractEvent extends net.minecraftforge.event.entity.player.PlayerEvent {
	public PlayerInteractEvent() {}
	public static class EntityInteract extends net.minecraftforge.event.entity.player.PlayerInteractEvent {
		public EntityInteract() {}
		public net.minecraft.world.entity.player.Player getEntity() { return null; }
		public net.minecraft.world.level.Level getLevel() { return null; }
		public net.minecraft.world.entity.Entity getTarget() { return null; }
		public void setCancellationResult(net.minecraft.world.InteractionResult a0) { }
	}
	public static class EntityInteractSpecific extends net.minecraftforge.event.entity.player.PlayerInteractEvent {
		public EntityInteractSpecific() {}
		public net.minecraft.world.entity.player.Player getEntity() { return null; }
	}
	public static class LeftClickBlock extends net.minecraftforge.event.entity.player.PlayerInteractEvent {
		public LeftClickBlock() {}
		public net.minecraft.world.entity.player.Player getEntity() { return null; }
		public net.minecraft.world.InteractionHand getHand() { return null; }
		public net.minecraft.world.item.ItemStack getItemStack() { return null; }
		public net.minecraft.world.level.Level getLevel() { return null; }
		public net.minecraft.core.BlockPos getPos() { return null; }
	}
	public static class RightClickBlock extends net.minecraftforge.event.entity.player.PlayerInteractEvent {
		public RightClickBlock() {}
		public net.minecraft.world.entity.player.Player getEntity() { return null; }
		public net.minecraft.world.item.ItemStack getItemStack() { return null; }
	}
	public static class RightClickItem extends net.minecraftforge.event.entity.player.PlayerInteractEvent {
		public RightClickItem() {}
		public net.minecraft.world.entity.player.Player getEntity() { return null; }
		public net.minecraft.world.InteractionHand getHand() { return null; }
		public net.minecraft.world.item.ItemStack getItemStack() { return null; }
		public net.minecraft.world.level.Level getLevel() { return null; }
		public void setCancellationResult(net.minecraft.world.InteractionResult a0) { }
	}
}
