// The host's server side (not a game class): starts a single-player world with `play` and runs the server verbs of
// shared/DESIGN.md, "The start": tick, state, say, die, spawn, hold, use, attack, interact and typed /commands.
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
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class Server {
	public static MinecraftServer server;
	public static ServerPlayer player;
	/** The permission level of the player's typed commands: 4 (the world's owner) until `op <level>` changes it. */
	private static int commandLevel = 4;

	private Server() {
	}

	/** Singleplayer, Create New World: a server with its levels and one player (op level 4) who logs in. */
	public static void play() {
		play("Player", null);
	}

	/**
	 * The same, with the player logged in under the given name (`play <name>`); a world that a screen creates is made
	 * with the settings chosen there (the player's game mode, cheats for the owner's commands, the rules).
	 */
	public static void play(String name, LevelSettings settings) {
		if (player != null) { // a world still open is left first: its player logs out and its server stops
			MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
			MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.server.ServerStoppedEvent(server));
		}
		server = new net.minecraft.client.server.IntegratedServer(new Commands(), dimensions(), settings == null ? new GameRules() : settings.m_46933_());
		ServerLevel overworld = server.m_129783_();
		commandLevel = settings == null || settings.m_46932_() ? 4 : 0;
		player = new ServerPlayer(server, overworld, new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name), commandLevel);
		if (settings != null)
			player.m_143403_(settings.m_46929_());
		overworld.m_7967_(player);
		server.m_6846_().m_11314_().add(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		Host.out.println("[host] new single-player world started; player " + player.m_36316_().getName() + " in " + overworld.m_46472_().m_135782_());
	}

	/** The mod's dimensions (data/<namespace>/dimension/<name>.json) whose dimension type is the game's or in the mod's data. */
	private static List<ResourceKey<Level>> dimensions() {
		java.util.Map<ResourceLocation, com.google.gson.JsonObject> types = Host.modData("dimension_type");
		List<ResourceKey<Level>> keys = new java.util.ArrayList<>();
		Host.modData("dimension").forEach((id, json) -> {
			ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
			if (type.m_135827_().equals("minecraft") || types.containsKey(type))
				keys.add(ResourceKey.m_135785_(Registries.f_256858_, id));
			else
				Host.out.println("[host] dimension " + id + " left out: no dimension type " + type);
		});
		return keys;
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
			case "hold" -> hold(rest);
			case "use" -> use();
			case "attack" -> attack(rest);
			case "interact" -> interact(rest);
			case "goto" -> walkTo(rest);
			case "look" -> look(rest);
			case "useon" -> useOn(rest);
			case "break" -> breakBlock(rest);
			case "sprint" -> sprint(rest);
			case "reload" -> reload();
			case "op" -> commandLevel = Integer.parseInt(rest.trim());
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
		CommandSourceStack source = new CommandSourceStack(player, player.m_20182_(), Vec2.ZERO, player.m_284548_(), commandLevel,
				player.m_36316_().getName(), Component.m_237113_(player.m_36316_().getName()), server, player);
		server.m_129892_().m_230957_(source, line);
	}

	/** A chat line: ServerChatEvent first; unless cancelled everyone sees it. */
	public static void say(String text) {
		if (!needWorld())
			return;
		if (MinecraftForge.EVENT_BUS.post(new ServerChatEvent(player, text)))
			return;
		Client.receiveChat(Component.m_237113_("<" + player.m_36316_().getName() + "> " + text), player.m_20148_());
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

	/**
	 * reload: the world is saved and opened again; saved data is written and read back through the mod's load, the
	 * player logs out and in, and the server stops between, as leaving a world stops it.
	 */
	public static void reload() {
		if (!needWorld())
			return;
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
		for (ServerLevel level : server.m_129785_())
			level.m_8895_().unloadAll();
		MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.server.ServerStoppedEvent(server));
		Host.out.println("[host] world saved and loaded again");
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
	}

	/** The player respawns (the death screen's respawn reaches the server here); as the game's request handler, only a dead player. */
	public static void respawn() {
		if (!needWorld())
			return;
		if (player.m_21223_() > 0.0F) {
			Host.out.println("[host] respawn refused: the player is alive");
			return;
		}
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

	/** hold <item id> [count]: the stack goes into the selected hotbar slot, in place of what was there. */
	public static void hold(String rest) {
		if (!needWorld())
			return;
		String[] w = rest.trim().split("\\s+");
		net.minecraft.world.item.Item item = w[0].isEmpty() ? null
				: ForgeRegistries.ITEMS.getValue(new ResourceLocation(w[0].contains(":") ? w[0] : "smiley:" + w[0]));
		if (item == null) {
			Host.out.println("[host] unknown item " + rest.trim());
			return;
		}
		ItemStack stack = new ItemStack(item, w.length > 1 ? Integer.parseInt(w[1]) : 1);
		player.m_21008_(net.minecraft.world.InteractionHand.MAIN_HAND, stack);
		Client.syncPlayer();
		Host.out.println("[host] holding " + stack.m_41613_() + " " + ForgeRegistries.ITEMS.getKey(item) + " \"" + stack.hoverName().getString() + "\"");
	}

	/** An entity of the player's level by its id number, or the nearest one of a type id. */
	static Entity findEntity(String what) {
		String w = what.trim();
		ServerLevel level = player.m_284548_();
		if (w.matches("\\d+"))
			return level.m_6815_(Integer.parseInt(w));
		ResourceLocation id = new ResourceLocation(w.contains(":") ? w : "smiley:" + w);
		Entity nearest = null;
		for (Entity e : level.allEntities())
			if (e != player && e.m_6084_() && id.equals(ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_())) && (nearest == null || player.m_20280_(e) < player.m_20280_(nearest)))
				nearest = e;
		return nearest;
	}

	/** attack <entity>: a left click on the entity with the held item (AttackEntityEvent, then a player hit). */
	public static void attack(String rest) {
		if (!needWorld())
			return;
		Entity target = findEntity(rest);
		if (target == null) {
			Host.out.println("[host] no entity " + rest.trim());
			return;
		}
		player.m_7618_(EntityAnchorArgument.Anchor.EYES, target.m_20182_().m_82520_(0.0D, target.m_20206_() / 2.0D, 0.0D));
		Client.syncPlayer();
		if (!Client.interactionKey(true) || MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.AttackEntityEvent(player, target)))
			return;
		boolean hurt = target.m_6469_(player.m_269291_().m_269075_(player), 1.0F);
		Host.out.println("[host] attacked #" + target.m_19879_() + " " + ForgeRegistries.ENTITY_TYPES.getKey(target.m_6095_()) + (hurt ? "" : " (no effect)"));
	}

	/** interact <entity>: a right click on the entity with the main hand (EntityInteract, then the mob's own interaction). */
	public static void interact(String rest) {
		if (!needWorld())
			return;
		Entity target = findEntity(rest);
		if (target == null) {
			Host.out.println("[host] no entity " + rest.trim());
			return;
		}
		net.minecraft.world.InteractionHand hand = net.minecraft.world.InteractionHand.MAIN_HAND;
		player.m_7618_(EntityAnchorArgument.Anchor.EYES, target.m_20182_().m_82520_(0.0D, target.m_20206_() / 2.0D, 0.0D));
		Client.syncPlayer();
		if (!Client.interactionKey(false))
			return;
		// The click goes to the server, then the client hears of it too, whatever the server made of it.
		if (MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerInteractEvent.EntityInteract(player, hand, target))) {
			Client.interactEntity(target);
			return;
		}
		Client.interactEntity(target);
		Object result = "PASS";
		if (target instanceof net.minecraft.world.entity.Mob mob) {
			try {
				java.lang.reflect.Method m = net.minecraft.world.entity.Mob.class.getDeclaredMethod("m_6071_", net.minecraft.world.entity.player.Player.class, net.minecraft.world.InteractionHand.class);
				m.setAccessible(true);
				result = m.invoke(mob, player, hand);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
			}
		}
		Host.out.println("[host] interacted with #" + target.m_19879_() + " " + ForgeRegistries.ENTITY_TYPES.getKey(target.m_6095_()) + ": " + result);
	}

	/** use: a right-click with the item in hand, on the client (the item's own use there) and then on the server. */
	public static void use() {
		if (!needWorld() || !Client.interactionKey(false))
			return;
		player.m_20260_(Client.sneaking());
		Client.useItem();
		InteractionHand hand = InteractionHand.MAIN_HAND;
		PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(player, hand);
		if (MinecraftForge.EVENT_BUS.post(event)) {
			Host.out.println("[host] use: " + event.getCancellationResult());
			return;
		}
		ItemStack stack = player.m_21120_(hand);
		if (stack.m_41619_() || player.m_36335_().m_41519_(stack.m_41720_()))
			return;
		InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(player.m_284548_(), player, hand);
		if (result.getObject() != stack)
			player.m_8061_(EquipmentSlot.MAINHAND, result.getObject());
		Host.out.println("[host] use: " + result.getResult());
	}

	/** A block position from `x y z`, or null (with a hint) when the words are not three whole numbers. */
	private static BlockPos blockPos(String rest, String verb) {
		String[] w = rest.trim().split("\\s+");
		if (w.length != 3 || !rest.trim().matches("-?\\d+\\s+-?\\d+\\s+-?\\d+")) {
			Host.out.println("[host] " + verb + " <x> <y> <z>");
			return null;
		}
		return new BlockPos(Integer.parseInt(w[0]), Integer.parseInt(w[1]), Integer.parseInt(w[2]));
	}

	/** goto <x> <y> <z>: the player walks to the middle of that block (arrives at once; nothing on the way happens). */
	public static void walkTo(String rest) {
		BlockPos pos = needWorld() ? blockPos(rest, "goto") : null;
		if (pos == null)
			return;
		player.m_7678_(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D, player.m_146908_(), player.m_146909_());
		Client.syncPlayer();
		Host.out.println("[host] the player is at " + pos.getX() + " " + pos.getY() + " " + pos.getZ());
	}

	/** The player turns to look at the middle of a block; the client's pick follows. */
	private static void turnTo(BlockPos pos) {
		player.m_7618_(EntityAnchorArgument.Anchor.EYES, net.minecraft.world.phys.Vec3.m_82512_(pos));
		Client.syncPlayer();
		Client.pick();
	}

	/** look <x> <y> <z>: the player turns to the block and is told what is looked at (as the game's targeted-block line). */
	public static void look(String rest) {
		BlockPos pos = needWorld() ? blockPos(rest, "look") : null;
		if (pos == null)
			return;
		turnTo(pos);
		Host.out.println("[host] looking at " + Client.target());
	}

	/** useon <x> <y> <z>: a right click on the block: RightClickBlock, then the block's own use, then the held item's use on it. */
	public static void useOn(String rest) {
		BlockPos pos = needWorld() ? blockPos(rest, "useon") : null;
		if (pos == null)
			return;
		turnTo(pos);
		if (!Client.interactionKey(false)) {
			Host.out.println("[host] useon: the click was cancelled");
			return;
		}
		InteractionHand hand = InteractionHand.MAIN_HAND;
		net.minecraft.world.phys.BlockHitResult hit = hitOn(pos);
		PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hand, pos);
		if (MinecraftForge.EVENT_BUS.post(event)) {
			Host.out.println("[host] useon: " + event.getCancellationResult());
			return;
		}
		ServerLevel level = player.m_284548_();
		net.minecraft.world.level.block.state.BlockState state = level.m_8055_(pos);
		net.minecraft.world.InteractionResult result = net.minecraft.world.InteractionResult.PASS;
		if (!player.m_6144_() || player.m_21205_().m_41619_())
			result = state.m_60734_().m_6227_(state, level, pos, player, hand, hit);
		ItemStack stack = player.m_21120_(hand);
		if (!result.consumesAction() && !stack.m_41619_())
			result = stack.m_41720_().m_6225_(new net.minecraft.world.item.context.UseOnContext(level, player, hand, stack, pos, hit.m_82434_()));
		Client.syncPlayer();
		Host.out.println("[host] useon " + ForgeRegistries.BLOCKS.getKey(state.m_60734_()) + ": " + result);
	}

	/** The face of the block the player's look meets, as a hit on that block (UP when the look meets another block first). */
	private static net.minecraft.world.phys.BlockHitResult hitOn(BlockPos pos) {
		if (net.minecraft.client.Minecraft.m_91087_().f_91077_ instanceof net.minecraft.world.phys.BlockHitResult hit && hit.m_6662_() == net.minecraft.world.phys.HitResult.Type.BLOCK && hit.m_82425_().equals(pos))
			return hit;
		return new net.minecraft.world.phys.BlockHitResult(net.minecraft.world.phys.Vec3.m_82512_(pos), net.minecraft.core.Direction.UP, pos, false);
	}

	/**
	 * break <x> <y> <z>: the player mines the block: LeftClickBlock first; a block that can be broken then gets Forge's
	 * BreakEvent and, unless it is cancelled, is destroyed with its drops.
	 */
	public static void breakBlock(String rest) {
		BlockPos pos = needWorld() ? blockPos(rest, "break") : null;
		if (pos == null)
			return;
		turnTo(pos);
		if (!Client.interactionKey(true)) {
			Host.out.println("[host] break: the click was cancelled");
			return;
		}
		ServerLevel level = player.m_284548_();
		net.minecraft.world.level.block.state.BlockState state = level.m_8055_(pos);
		String name = String.valueOf(ForgeRegistries.BLOCKS.getKey(state.m_60734_()));
		if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos))) {
			Host.out.println("[host] break " + name + ": the click was cancelled");
			return;
		}
		if (state.m_60795_() || state.m_60800_(level, pos) < 0.0F) {
			Host.out.println("[host] break " + name + ": " + (state.m_60795_() ? "nothing there" : "unbreakable"));
			return;
		}
		if (MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.level.BlockEvent.BreakEvent(level, pos, state, player))) {
			Host.out.println("[host] break " + name + ": cancelled");
			return;
		}
		level.m_46953_(pos, true, player);
		Host.out.println("[host] break " + name + ": broken");
	}

	/** sprint on|off: the player starts or stops sprinting (the client's sprint command reaching the server). */
	public static void sprint(String rest) {
		if (!needWorld())
			return;
		boolean on = !rest.trim().equalsIgnoreCase("off");
		player.m_6858_(on);
		Host.out.println("[host] the player " + (on ? "sprints" : "stops sprinting"));
	}

	/** The player (with the attributes whose value is not their base) and the level, as the player would see them. */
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
		StringBuilder attributes = new StringBuilder();
		for (net.minecraft.world.entity.ai.attributes.AttributeInstance attribute : player.m_21204_().all())
			if (attribute.m_22135_() != attribute.m_22115_())
				attributes.append(attributes.length() == 0 ? "" : ", ").append(String.format(Locale.ROOT, "%s %.4f (base %.4f)", attribute.m_22099_(), attribute.m_22135_(), attribute.m_22115_()));
		Host.out.println("[state] attributes off their base: " + (attributes.length() == 0 ? "none" : attributes));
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
