// Stand-in for the game class net.minecraft.client.server.IntegratedServer: the server of a single-player world, run in the client.
package net.minecraft.client.server;

import java.util.List;
import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class IntegratedServer extends MinecraftServer {
	public IntegratedServer(Commands commands, List<ResourceKey<Level>> dimensions, net.minecraft.world.level.GameRules gameRules) {
		super(commands, dimensions, gameRules);
	}
}
