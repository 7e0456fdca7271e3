// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.client.event.ComputeFovModifierEvent.
package net.minecraftforge.client.event;

public class ComputeFovModifierEvent extends net.minecraftforge.eventbus.api.Event {
	public ComputeFovModifierEvent() {}
	public float getNewFovModifier() { return 0; }
	public <R> R setNewFovModifier(float a0) { return null; }
}
