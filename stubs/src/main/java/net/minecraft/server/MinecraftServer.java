// Stand-in for the game class net.minecraft.server.MinecraftServer: a single-player server with the overworld and
// each dimension of the mod's data, its player list, commands, advancements, saved data and ticks. Each tick posts
// Forge's ServerTickEvent and LevelTickEvent (START and END) around the levels, as the game does.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer implements CommandSource {
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final PlayerList playerList = new PlayerList(this);
	private final Commands commands;
	private final ServerAdvancementManager advancements = new ServerAdvancementManager();
	private final RecipeManager recipes = new RecipeManager();
	private final Queue<Runnable> tasks = new ArrayDeque<>();
	private final GameRules gameRules;
	private int tickCount;

	/** A server with the overworld and a level for each other dimension key given, under the world's rules. */
	public MinecraftServer(Commands commands, List<ResourceKey<Level>> dimensions, GameRules gameRules) {
		this.commands = commands;
		this.gameRules = gameRules;
		levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_));
		for (ResourceKey<Level> key : dimensions)
			levels.putIfAbsent(key, new ServerLevel(this, key));
	}

	public PlayerList m_6846_() { return playerList; }
	public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }
	public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }
	public ServerLevel getLevel(ResourceKey<Level> key) { return m_129880_(key); }
	public Iterable<ServerLevel> m_129785_() { return new ArrayList<>(levels.values()); }
	public ServerAdvancementManager m_129889_() { return advancements; }
	public ServerAdvancementManager getAdvancements() { return advancements; }
	public RecipeManager getRecipeManager() { return recipes; }
	public Commands m_129892_() { return commands; }
	/** getGameRules */
	public GameRules m_129900_() { return gameRules; }
	public Commands getCommands() { return commands; }
	public int m_129921_() { return tickCount; }
	/** isSingleplayer */
	public boolean m_129792_() { return true; }
	/** isSingleplayerOwner: the player who opened this world. */
	public boolean m_7779_(com.mojang.authlib.GameProfile profile) {
		return !playerList.m_11314_().isEmpty() && playerList.m_11314_().get(0).m_36316_().getId().equals(profile.getId());
	}

	/** createCommandSourceStack: the server console, permission level 4, at the overworld's origin. */
	public CommandSourceStack m_129893_() {
		return new CommandSourceStack(this, new Vec3(0, Level.GROUND_Y + 1, 0), Vec2.ZERO, m_129783_(), 4, "Server", Component.m_237113_("Server"), this, null);
	}

	/** Runs the task on the server thread: at once (the host has one thread). */
	public void execute(Runnable task) { task.run(); }

	/** Queues a task for the start of the next tick. */
	public void tell(Runnable task) { tasks.add(task); }
	public void m_6937_(Runnable task) { tell(task); }

	/** One server tick: START event, each level (its own START/END events), the players, END event. */
	public void tickServer() {
		tickCount++;
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
		for (Runnable r; (r = tasks.poll()) != null; )
			r.run();
		for (ServerLevel level : m_129785_()) {
			MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
			level.tick();
			MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
		}
		for (ServerPlayer player : new ArrayList<>(playerList.m_11314_()))
			if (!player.m_213877_())
				player.m_8119_();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
	}

	@Override
	public String toString() { return "MinecraftServer"; }
}
