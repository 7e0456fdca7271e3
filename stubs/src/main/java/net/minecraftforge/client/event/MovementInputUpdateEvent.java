// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.client.event.MovementInputUpdateEvent.
package net.minecraftforge.client.event;

public class MovementInputUpdateEvent extends net.minecraftforge.eventbus.api.Event {
	public MovementInputUpdateEvent() {}
	public net.minecraft.client.player.Input getInput() { return null; }
}
