// Stand-in for Forge's RegisterKeyMappingsEvent: posted on the mod bus at client setup; registered mappings join the game's key list.
package net.minecraftforge.client.event;

import java.util.List;
import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
	private final List<KeyMapping> registered;

	public RegisterKeyMappingsEvent(List<KeyMapping> registered) {
		this.registered = registered;
	}

	public void register(KeyMapping mapping) {
		registered.add(mapping);
	}
}
