// Stand-in for the game class net.minecraft.commands.CommandSourceStack: who runs a command, where, at which permission level;
// success and failure messages reach a player's chat (or print as [chat]) unless the output is suppressed.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack implements SharedSuggestionProvider {
	private final CommandSource source;
	private final Vec3 position;
	private final Vec2 rotation;
	private final ServerLevel level;
	private final int permissionLevel;
	private final String textName;
	private final Component displayName;
	private final MinecraftServer server;
	private final Entity entity;
	private final boolean silent;

	public CommandSourceStack(CommandSource source, Vec3 position, Vec2 rotation, ServerLevel level, int permissionLevel, String textName, Component displayName, MinecraftServer server, Entity entity) {
		this(source, position, rotation, level, permissionLevel, textName, displayName, server, entity, false);
	}

	private CommandSourceStack(CommandSource source, Vec3 position, Vec2 rotation, ServerLevel level, int permissionLevel, String textName, Component displayName, MinecraftServer server, Entity entity, boolean silent) {
		this.source = source;
		this.position = position;
		this.rotation = rotation;
		this.level = level;
		this.permissionLevel = permissionLevel;
		this.textName = textName;
		this.displayName = displayName;
		this.server = server;
		this.entity = entity;
		this.silent = silent;
	}

	/** The same source with its output suppressed. */
	public CommandSourceStack m_81324_() {
		return new CommandSourceStack(source, position, rotation, level, permissionLevel, textName, displayName, server, entity, true);
	}

	public CommandSourceStack withSuppressedOutput() {
		return m_81324_();
	}

	/** The same source at another permission level. */
	public CommandSourceStack m_81325_(int level) {
		return new CommandSourceStack(source, position, rotation, this.level, level, textName, displayName, server, entity, silent);
	}

	public boolean m_6761_(int level) {
		return permissionLevel >= level;
	}

	public boolean hasPermission(int level) {
		return m_6761_(level);
	}

	public Entity m_81373_() {
		return entity;
	}


	/** The running player, or null when the command does not run for a player. */
	public ServerPlayer m_230896_() {
		return entity instanceof ServerPlayer player ? player : null;
	}

	public ServerPlayer m_81375_() throws CommandSyntaxException {
		if (entity instanceof ServerPlayer player)
			return player;
		throw new CommandSyntaxException("A player is required to run this command here");
	}

	public Vec3 m_81371_() {
		return position;
	}

	public ServerLevel m_81372_() {
		return level;
	}

	public MinecraftServer m_81377_() {
		return server;
	}

	public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
		if (!silent && source != CommandSource.NULL)
			tell(message.get());
	}

	/** The source hears the message: a player as a system chat line on the client, any other source printed as [chat]. */
	private void tell(Component message) {
		if (source instanceof net.minecraft.server.level.ServerPlayer player)
			player.m_213846_(message);
		else
			stubhost.Host.out.println("[chat] " + message.getString());
	}

	public void m_81352_(Component message) {
		if (!silent && source != CommandSource.NULL)
			tell(message);
	}

	@Override
	public String toString() {
		return "CommandSourceStack{" + textName + ", permission " + permissionLevel + "}";
	}
}
