// Stand-in (generated from the mod's calls) for the game class net.minecraft.commands.CommandSource.
package net.minecraft.commands;

public class CommandSource {
	public CommandSource() {}
	public static net.minecraft.commands.CommandSource NULL;
	public static net.minecraft.commands.CommandSource f_80164_;
}
