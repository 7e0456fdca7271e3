// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.event.entity.player.PlayerEvent.
package net.minecraftforge.event.entity.player;

public class PlayerEvent extends net.minecraftforge.event.entity.living.LivingEvent {
	public PlayerEvent() {}
	public static class Clone extends net.minecraftforge.event.entity.player.PlayerEvent {
		public Clone() {}
		public net.minecraft.world.entity.player.Player getEntity() { return null; }
		public boolean isWasDeath() { return false; }
		public net.minecraft.nbt.CompoundTag getOriginal() { return null; }
	}
	public static class PlayerChangedDimensionEvent extends net.minecraftforge.event.entity.player.PlayerEvent {
		public PlayerChangedDimensionEvent() {}
		public net.minecraft.world.entity.player.Player getEntity() { return null; }
	}
	public static class PlayerLoggedInEvent extends net.minecraftforge.event.entity.player.PlayerEvent {
		public PlayerLoggedInEvent() {}
		public net.minecraft.world.entity.player.Player getEntity() { return null; }
	}
	public static class PlayerLoggedOutEvent extends net.minecraftforge.event.entity.player.PlayerEvent {
		public PlayerLoggedOutEvent() {}
		public net.minecraft.world.entity.player.Player getEntity() { return null; }
	}
	public static class PlayerRespawnEvent extends net.minecraftforge.event.entity.player.PlayerEvent {
		public PlayerRespawnEvent() {}
		public net.minecraft.world.entity.player.Player getEntity() { return null; }
	}
}
