// Stand-in for the game class net.minecraft.commands.CommandSource: whoever a command runs for; NULL discards all output.
package net.minecraft.commands;

public interface CommandSource {
	CommandSource NULL = new CommandSource() {
		@Override
		public String toString() {
			return "CommandSource.NULL";
		}
	};
	CommandSource f_80164_ = NULL;
}
