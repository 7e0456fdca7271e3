// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.client.event.RegisterKeyMappingsEvent.
package net.minecraftforge.client.event;

public class RegisterKeyMappingsEvent extends net.minecraftforge.eventbus.api.Event {
	public RegisterKeyMappingsEvent() {}
	public void register(net.minecraft.client.KeyMapping a0) { }
}
