// The host's server side (not a game class): starts a single-player world with `play` and runs the server verbs of
// shared/DESIGN.md, "The start": tick, state, say, die, spawn and typed /commands.
package stubhost;

import com.mojang.authlib.GameProfile;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class Server {
	/** The dimensions the mod names besides the overworld. */
	static final List<ResourceKey<Level>> MOD_DIMENSIONS = List.of(
			ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("smiley", "the_moon_mission")));

	public static MinecraftServer server;
	public static ServerPlayer player;

	private Server() {
	}

	/** Singleplayer, Create New World: a server with its levels and one player (op level 4) who logs in. */
	public static void play() {
		server = new MinecraftServer(new Commands(), MOD_DIMENSIONS);
		ServerLevel overworld = server.m_129783_();
		player = new ServerPlayer(server, overworld, new GameProfile(UUID.nameUUIDFromBytes("Player".getBytes()), "Player"), 4);
		overworld.m_7967_(player);
		server.m_6846_().m_11314_().add(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		Host.out.println("[host] new single-player world started; player " + player.m_36316_().getName() + " in " + overworld.m_46472_().m_135782_());
	}

	public static void tick() {
		if (server != null)
			server.tickServer();
	}

	/** The verbs this side answers; false when the verb is not a server verb. */
	public static boolean run(String verb, String rest) {
		if (verb.startsWith("/")) {
			command((verb + " " + rest).trim());
			return true;
		}
		switch (verb) {
			case "state" -> state();
			case "say" -> say(rest);
			case "die" -> die();
			case "spawn" -> spawn(rest);
			default -> {
				return false;
			}
		}
		return true;
	}

	private static boolean needWorld() {
		if (server == null || player == null) {
			Host.out.println("[host] no world: use play");
			return false;
		}
		return true;
	}

	/** A command typed by the player, run through the server's dispatcher with the player as source. */
	public static void command(String line) {
		if (!needWorld())
			return;
		CommandSourceStack source = new CommandSourceStack(player, player.m_20182_(), Vec2.ZERO, player.m_284548_(), 4,
				player.m_36316_().getName(), Component.m_237113_(player.m_36316_().getName()), server, player);
		server.m_129892_().m_230957_(source, line);
	}

	/** A chat line: ServerChatEvent first; unless cancelled everyone sees it. */
	public static void say(String text) {
		if (!needWorld())
			return;
		if (MinecraftForge.EVENT_BUS.post(new ServerChatEvent(player, text)))
			return;
		Host.out.println("[chat] <" + player.m_36316_().getName() + "> " + text);
	}

	/** The player dies: lethal generic damage. */
	public static void die() {
		if (!needWorld())
			return;
		player.m_6469_(player.m_269291_().m_269425_(), Float.MAX_VALUE);
		if (player.m_21223_() > 0.0F)
			Host.out.println("[host] the player did not die");
		else
			Host.out.println("[host] the player died");
	}

	/** The player respawns (the death screen's respawn reaches the server here). */
	public static void respawn() {
		if (!needWorld())
			return;
		player = server.m_6846_().m_11236_(player, false);
		Host.out.println("[host] the player respawned in " + player.m_284548_().m_46472_().m_135782_());
	}

	/** spawn <entity id> [x y z]: the entity is made and added as by a command (next to the player without a position). */
	public static void spawn(String rest) {
		if (!needWorld())
			return;
		String[] w = rest.trim().split("\\s+");
		if (w[0].isEmpty()) {
			Host.out.println("[host] spawn <entity id> [x y z]");
			return;
		}
		ResourceLocation id = new ResourceLocation(w[0].contains(":") ? w[0] : "smiley:" + w[0]);
		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);
		if (type == null) {
			Host.out.println("[host] unknown entity type " + id);
			return;
		}
		BlockPos pos = w.length >= 4
				? BlockPos.m_274561_(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]))
				: player.m_20183_().m_7918_(3, 0, 0);
		Entity e = type.m_262496_(player.m_284548_(), pos, MobSpawnType.COMMAND);
		Host.out.println(e == null ? "[host] " + id + " was not spawned" : "[host] spawned " + id + " #" + e.m_19879_() + " at " + pos);
	}

	/** The player and the level, as the player would see them. */
	public static void state() {
		if (!needWorld())
			return;
		ServerLevel level = player.m_284548_();
		Host.out.println(String.format(Locale.ROOT, "[state] player %s at %.2f %.2f %.2f in %s, health %.1f/%.1f, food %d, mode %s",
				player.m_36316_().getName(), player.m_20185_(), player.m_20186_(), player.m_20189_(), level.m_46472_().m_135782_(),
				player.m_21223_(), player.m_21233_(), player.m_36324_().m_38702_(), player.f_8941_.m_9290_().name().toLowerCase(Locale.ROOT)));
		StringBuilder effects = new StringBuilder();
		for (MobEffectInstance effect : player.m_21220_())
			effects.append(effects.length() == 0 ? "" : ", ").append(effect);
		Host.out.println("[state] effects: " + (effects.length() == 0 ? "none" : effects));
		Host.out.println("[state] persistent data: " + player.getPersistentData());
		StringBuilder inv = new StringBuilder();
		List<ItemStack> items = player.getInventory().f_35974_;
		for (int i = 0; i < items.size(); i++) {
			ItemStack stack = items.get(i);
			if (!stack.m_41619_())
				inv.append(inv.length() == 0 ? "" : ", ").append(i).append(": ").append(stack.m_41613_()).append(' ')
						.append(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
		}
		Host.out.println("[state] inventory: " + (inv.length() == 0 ? "empty" : inv));
		Host.out.println("[state] level " + level.m_46472_().m_135782_() + ": day time " + level.m_46468_() + ", game time " + level.m_46467_());
		for (Entity e : level.m_6443_(Entity.class, new AABB(player.m_20183_()).m_82400_(64.0D), x -> x != player))
			Host.out.println(String.format(Locale.ROOT, "[state] entity #%d %s at %.1f %.1f %.1f", e.m_19879_(), e.m_6095_(), e.m_20185_(), e.m_20186_(), e.m_20189_()));
	}
}
