// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.event.CommandEvent.
package net.minecraftforge.event;

public class CommandEvent extends net.minecraftforge.eventbus.api.Event {
	public CommandEvent() {}
	public net.minecraft.commands.CommandSourceStack getParseResults() { return null; }
}
