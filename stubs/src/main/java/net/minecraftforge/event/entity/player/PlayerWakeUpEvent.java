// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.event.entity.player.PlayerWakeUpEvent.
package net.minecraftforge.event.entity.player;

public class PlayerWakeUpEvent extends net.minecraftforge.event.entity.player.PlayerEvent {
	public PlayerWakeUpEvent() {}
	public net.minecraft.world.entity.player.Player getEntity() { return null; }
}
