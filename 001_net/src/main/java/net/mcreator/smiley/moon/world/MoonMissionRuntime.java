/*
 * Runs the moon mission game mode on the server by turning Forge events into moon behaviour: setup
 * and teleporting, low gravity, oxygen drain, station use, omminite mining, terrain decoration,
 * mob filtering and spawns. All shared state lives in static maps. Core fuel is kept per server.
 * Mining progress is kept per player. Decorated columns and tick timestamps are kept per level and
 * cleared when the server stops. A set of spider ids is let through the join filter. Player values
 * sit in the persistent tag from MoonMissionMode, and mined omminite spots are kept in level saved
 * data so they survive restarts.
 */
package net.mcreator.smiley.moon.world;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.smiley.SmileyMod;
import net.mcreator.smiley.init.ArachnoseekerPlacedBlockTracker;
import net.mcreator.smiley.init.MelancholyEndingEvents;
import net.mcreator.smiley.injected.PlayerStatusSystem;
import net.mcreator.smiley.moon.MoonMissionContent;
import net.mcreator.smiley.moon.MoonMissionMode;
import net.mcreator.smiley.moon.entity.MoonSpiderEntity;
import net.mcreator.smiley.moon.entity.RayEntity;
import net.mcreator.smiley.moon.network.MoonHudPacket;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley")
public final class MoonMissionRuntime {
	/**
	 * Compared by reference in isMoon, so every moon check depends on this exact key instance.
	 */
	public static final ResourceKey<Level> MOON_DIMENSION = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("smiley", "the_moon_mission"));
	/**
	 * Oxygen and fuel both run from 0 to 1000, and messages show fuel / 10 as a percent, so 750
	 * reads "Core fuel: 75%".
	 */
	private static final int MAX_OXYGEN = 1000;
	private static final int MAX_FUEL = 1000;
	/**
	 * Keys into the player's persistent tag; the sound keys hold the game time each warning last
	 * played.
	 */
	private static final String OXYGEN = "smiley_moon_oxygen";
	private static final String LAST_DAMAGE = "smiley_moon_last_oxygen_damage";
	private static final String SETUP_DONE = "smiley_moon_setup_done";
	private static final String LAST_REWARD_DAY = "smiley_moon_last_scrap_day";
	private static final String MOON_MELANCHOLY_DAY7 = "smiley_moon_melancholy_day7";
	private static final String LOW_HUNGER_SOUND = "smiley_moon_low_hunger_sound";
	private static final String LOW_TEMP_SOUND = "smiley_moon_low_temp_sound";
	private static final String LOW_OXYGEN_SOUND = "smiley_moon_low_oxygen_sound";
	/**
	 * A fixed id lets applyMoonGravity find, compare and replace its own modifier instead of
	 * stacking a new one each tick.
	 */
	private static final UUID MOON_GRAVITY_ID = UUID.fromString("9d676f88-8d3c-4ab5-aee3-8fe126d34d02");
	/**
	 * Fuel is shared by every player on a server, and getFuel reads a missing entry as 0; weak
	 * keys let a stopped server's entry be collected.
	 */
	private static final Map<MinecraftServer, Integer> CORE_FUEL = new WeakHashMap<>();
	private static final Map<MinecraftServer, Boolean> WORLD_STATIONS_READY = new WeakHashMap<>();
	/**
	 * Keyed by player UUID; an entry is removed only when its fourth hit breaks the block.
	 */
	private static final Map<UUID, MiningState> OMMINITE_MINING = new HashMap<>();
	/**
	 * Packed x/z column keys per level, held in memory only, so a restart allows columns to be
	 * decorated again.
	 */
	private static final Map<ResourceKey<Level>, Set<Long>> GENERATED_MOON_COLUMNS = new HashMap<>();
	private static final Map<ResourceKey<Level>, Long> LAST_WORLD_GEN_TICK = new HashMap<>();
	private static final Map<ResourceKey<Level>, Long> LAST_ENTITY_SPAWN_TICK = new HashMap<>();
	/**
	 * Holds the ids of cave spiders created in onDrops; each id is removed the first time that
	 * spider joins the level.
	 */
	private static final Set<UUID> SPLIT_MOON_SPIDERS = Collections.newSetFromMap(new ConcurrentHashMap<>());
	/**
	 * The patch spans -14..14 on both axes, so each call covers 29 x 29 = 841 columns.
	 */
	private static final int MOON_PATCH_RADIUS = 14;
	private static final String STARTER_ITEMS_GIVEN = "smiley_moon_starter_items_given";
	/**
	 * A column gets a block structure when both x and z are multiples of 175, for example (0, 0)
	 * or (-175, 350).
	 */
	private static final int BLOCK_STRUCTURE_SPACING = 175;
	private static final int OMMINITE_SPACING = 96;

	private MoonMissionRuntime() {
	}

	/**
	 * Attribute creation fires on the mod event bus, so this nested class subscribes there, not on
	 * the game bus used by the outer class.
	 */
	@Mod.EventBusSubscriber(modid = "smiley", bus = Mod.EventBusSubscriber.Bus.MOD)
	public static final class ModBus {
		private ModBus() {
		}

		@SubscribeEvent
		public static void attributes(EntityAttributeCreationEvent event) {
			// Each custom entity type needs an attribute set registered here or it cannot be
			// created; both sets start from the base builder of their parent class.
			event.put(MoonMissionContent.RAY.get(), PathfinderMob.m_21183_().m_22268_(Attributes.f_22276_, 8.0).m_22268_(Attributes.f_22277_, 32.0).m_22268_(Attributes.f_22279_, 0.22).m_22265_());
			event.put(MoonMissionContent.MOON_SPIDER.get(), Spider.m_33815_().m_22268_(Attributes.f_22276_, 22.0).m_22268_(Attributes.f_22277_, 38.0).m_22268_(Attributes.f_22281_, 4.0).m_22268_(Attributes.f_22279_, 0.34).m_22265_());
		}
	}

	@SubscribeEvent
	public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			// A pending moon choice from the client is consumed once and marks the player; without
			// one, the mode is read back from the player's saved data.
			if (MoonMissionMode.consumeClientMoonSelection()) {
				MoonMissionMode.markMoon(player);
			} else {
				MoonMissionMode.restoreFromPlayer(player);
			}
			if (MoonMissionMode.isMoonPlayer(player)) {
				setupOrTeleport(player);
			}
		}
	}

	@SubscribeEvent
	public static void onServerStopped(ServerStoppedEvent event) {
		// Per-level state belongs to the world that just closed, so the next world starts fresh.
		GENERATED_MOON_COLUMNS.clear();
		LAST_WORLD_GEN_TICK.clear();
		LAST_ENTITY_SPAWN_TICK.clear();
	}

	@SubscribeEvent
	public static void onClone(PlayerEvent.Clone event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			// The new player entity after death or a dimension return copies the moon state from
			// the old one, and the mark is applied again.
			MoonMissionMode.copyMoonState(event.getOriginal(), player);
			if (MoonMissionMode.isMoonPlayer(player)) {
				MoonMissionMode.markMoon(player);
			}
		}
	}

	@SubscribeEvent
	public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
		if (event.getEntity() instanceof ServerPlayer player && MoonMissionMode.isMoonPlayer(player)) {
			setupOrTeleport(player);
		}
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase of server-side player ticks does any work here.
		if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_ || !(event.player instanceof ServerPlayer player)) {
			return;
		}
		// The same one-shot client selection is checked here too, so a choice made after login
		// still starts the mission.
		if (MoonMissionMode.consumeClientMoonSelection()) {
			MoonMissionMode.markMoon(player);
			startMoonMission(player);
		}
		if (!MoonMissionMode.isMoonPlayer(player)) {
			// A player who is not marked but stands in a level MoonMissionMode treats as a moon
			// mission is adopted; anyone else loses the gravity modifier and is skipped.
			if (MoonMissionMode.isMoonMission(player.m_284548_())) {
				MoonMissionMode.markMoon(player);
			} else {
				clearMoonGravity(player);
				return;
			}
		}
		// About once a second this pulls a moon player back to the moon and tops up their
		// inventory, starter kit and fuel.
		if (player.f_19797_ % 20 == 0) {
			setupOrTeleport(player);
		}
		if (isMoon(player.m_284548_())) {
			applyMoonGravity(player);
			tickMoonPlayer(player);
			// The log scan covers 847 blocks, so it runs every 10 ticks rather than every tick.
			if (player.f_19797_ % 10 == 0) {
				replaceNearbyEndingWoodWithOmminite(player);
			}
		} else {
			clearMoonGravity(player);
		}
	}

	@SubscribeEvent
	public static void onLevelTick(TickEvent.LevelTickEvent event) {
		if (event.phase != TickEvent.Phase.END || event.level.f_46443_ || !(event.level instanceof ServerLevel level) || !isMoon(level)) {
			return;
		}
		// Without a stored time, both the decoration and the spawn steps run on the first moon
		// tick after a start. After that, decoration runs at most every 240 ticks around each
		// player and spawns run every 220 ticks.
		long gameTime = level.m_46467_();
		Long lastGen = LAST_WORLD_GEN_TICK.get(level.m_46472_());
		if (lastGen == null || gameTime - lastGen >= 240L) {
			LAST_WORLD_GEN_TICK.put(level.m_46472_(), gameTime);
			for (ServerPlayer player : level.m_6907_()) {
				generateMoonDecorations(level, player.m_20183_());
			}
		}
		Long lastSpawn = LAST_ENTITY_SPAWN_TICK.get(level.m_46472_());
		if (lastSpawn == null || gameTime - lastSpawn >= 220L) {
			LAST_ENTITY_SPAWN_TICK.put(level.m_46472_(), gameTime);
			tickNaturalMoonSpawns(level);
		}
	}

	@SubscribeEvent
	public static void onLivingFall(LivingFallEvent event) {
		// Players on the moon take no fall damage at all, because the whole fall event is
		// cancelled.
		if (event.getEntity() instanceof ServerPlayer player && isMoon(player.m_284548_())) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onEntityJoin(EntityJoinLevelEvent event) {
		if (!(event.getLevel() instanceof ServerLevel level) || !isMoon(level)) {
			return;
		}
		Entity entity = event.getEntity();
		// Non-mobs and the two custom moon creatures always pass this filter.
		if (!(entity instanceof Mob) || entity instanceof RayEntity || entity instanceof MoonSpiderEntity) {
			return;
		}
		// Cave spiders produced by a dying moon spider are let through once
		if (entity instanceof CaveSpider && SPLIT_MOON_SPIDERS.remove(entity.m_20148_())) {
			return;
		}
		// Vanilla and unregistered mobs are kept off the moon
		ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
		if (key == null || "minecraft".equals(key.m_135827_())) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onLeftClick(PlayerInteractEvent.LeftClickBlock event) {
		// Handling the left click lets omminite count hits as soon as it is punched, without
		// waiting for a full break.
		if (!(event.getEntity() instanceof ServerPlayer player) || !isMoon(player.m_284548_())) {
			return;
		}
		BlockPos pos = event.getPos();
		BlockState state = player.m_284548_().m_8055_(pos);
		if (state.m_60713_(MoonMissionContent.OMMINITE_BLOCK.get())) {
			event.setCanceled(true);
			mineOmminite(player, pos);
		} else if (state.m_60713_(MoonMissionContent.MOON_FLOOR.get()) && !isValidMoonFloorTool(player.m_21120_(event.getHand()))) {
			event.setCanceled(true);
			player.m_5661_(Component.m_237113_("The moon floor needs a stone pickaxe or better."), true);
		}
	}

	@SubscribeEvent
	public static void onBlockBreak(BlockEvent.BreakEvent event) {
		if (!(event.getLevel() instanceof ServerLevel level) || !isMoon(level)) {
			return;
		}
		// Stations and block structures cannot be broken on the moon by any tool.
		if (event.getState().m_60713_(MoonMissionContent.OXIGEN_TANK.get()) || event.getState().m_60713_(MoonMissionContent.CENTER_CORE.get()) || event.getState().m_60713_(MoonMissionContent.BLOCK_STRUCTURE.get())) {
			event.setCanceled(true);
			return;
		}
		// A finished break of omminite is cancelled and counted as one hit, so the block only
		// disappears through mineOmminite.
		if (event.getState().m_60713_(MoonMissionContent.OMMINITE_BLOCK.get())) {
			event.setCanceled(true);
			if (event.getPlayer() instanceof ServerPlayer player) {
				mineOmminite(player, event.getPos());
			}
			return;
		}
		if (event.getState().m_60713_(MoonMissionContent.MOON_FLOOR.get()) && !isValidMoonFloorTool(event.getPlayer().m_21120_(InteractionHand.MAIN_HAND))) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onDrops(LivingDropsEvent event) {
		if (event.getEntity() instanceof RayEntity ray) {
			// The random bound of 2 added to 1 sets how much raw ray meat drops.
			event.getDrops().add(new ItemEntity(ray.m_9236_(), ray.m_20185_(), ray.m_20186_(), ray.m_20189_(), new ItemStack(MoonMissionContent.RAY_MEAT_RAW.get(), 1 + ray.m_217043_().m_188503_(2))));
			play((ServerLevel) ray.m_9236_(), ray.m_20183_(), sound("smiley", "entities_death"), SoundSource.NEUTRAL, 0.9F, 1.0F);
		} else if (event.getEntity() instanceof MoonSpiderEntity moonSpider && moonSpider.m_9236_() instanceof ServerLevel level) {
			// A dying moon spider splits into two cave spiders placed 0.35 to each side on x,
			// facing the same way.
			for (int i = 0; i < 2; i++) {
				CaveSpider spider = EntityType.f_20554_.m_20615_(level);
				if (spider != null) {
					// The id is recorded before the spawn call because the join event fires while
					// the spider is added. Without it, onEntityJoin would cancel this vanilla mob.
					SPLIT_MOON_SPIDERS.add(spider.m_20148_());
					spider.m_7678_(moonSpider.m_20185_() + (i == 0 ? -0.35 : 0.35), moonSpider.m_20186_(), moonSpider.m_20189_(), moonSpider.m_146908_(), 0.0F);
					level.m_7967_(spider);
				}
			}
			play(level, moonSpider.m_20183_(), sound("smiley", "arachnoseeker_split"), SoundSource.HOSTILE, 1.0F, 1.0F);
		}
	}

	public static void handleUseStation(ServerPlayer player, BlockPos pos) {
		// Nothing happens off the moon or when the player is farther from the block than the 64
		// limit allows.
		if (!isMoon(player.m_284548_()) || player.m_20183_().m_123331_(pos) > 64.0) {
			return;
		}
		ServerLevel level = player.m_284548_();
		BlockState state = level.m_8055_(pos);
		if (state.m_60713_(MoonMissionContent.CENTER_CORE.get())) {
			if (consumeOne(player, MoonMissionContent.OMMINITE.get())) {
				// One omminite adds 250 fuel, capped at 1000: 600 becomes 850, while 900 becomes
				// 1000.
				int fuel = Math.min(MAX_FUEL, getFuel(player.f_8924_) + 250);
				CORE_FUEL.put(player.f_8924_, fuel);
				play(level, pos, MoonMissionContent.REFILL_CENTER_CORE.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
				player.m_5661_(Component.m_237113_("Core fuel: " + fuel / 10 + "%"), true);
			} else {
				player.m_5661_(Component.m_237113_("The core needs omminite."), true);
			}
			syncHud(player);
		} else if (state.m_60713_(MoonMissionContent.OXIGEN_TANK.get())) {
			// Refilling needs any fuel above zero, not a full 40. At 30 fuel the tank still fills
			// oxygen to 1000 and fuel drops to max(0, -10) = 0.
			int fuel = getFuel(player.f_8924_);
			if (fuel <= 0) {
				player.m_5661_(Component.m_237113_("The oxygen system has no fuel."), true);
			} else {
				CORE_FUEL.put(player.f_8924_, Math.max(0, fuel - 40));
				data(player).m_128405_(OXYGEN, MAX_OXYGEN);
				play(level, pos, MoonMissionContent.REFILL_OXIGEN.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
				player.m_5661_(Component.m_237113_("Oxygen refilled."), true);
			}
			syncHud(player);
		}
	}

	private static boolean isMoon(ServerLevel level) {
		return level.m_46472_() == MOON_DIMENSION;
	}

	/**
	 * MULTIPLY_TOTAL with -0.72 scales the final gravity value by 0.28. An existing modifier with
	 * that amount and operation is left alone, and anything else under the id is replaced.
	 */
	private static void applyMoonGravity(ServerPlayer player) {
		AttributeInstance instance = player.m_21051_(ForgeMod.ENTITY_GRAVITY.get());
		if (instance == null) {
			return;
		}
		AttributeModifier modifier = instance.m_22111_(MOON_GRAVITY_ID);
		if (modifier != null && Math.abs(modifier.m_22218_() + 0.72) < 0.000001 && modifier.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) {
			return;
		}
		instance.m_22120_(MOON_GRAVITY_ID);
		instance.m_22125_(new AttributeModifier(MOON_GRAVITY_ID, "Moon mission gravity", -0.72, AttributeModifier.Operation.MULTIPLY_TOTAL));
	}

	private static void clearMoonGravity(ServerPlayer player) {
		AttributeInstance instance = player.m_21051_(ForgeMod.ENTITY_GRAVITY.get());
		if (instance != null && instance.m_22111_(MOON_GRAVITY_ID) != null) {
			instance.m_22120_(MOON_GRAVITY_ID);
		}
	}

	/**
	 * This can be called every second, so each step is built to repeat harmlessly. The teleport
	 * and spawn preparation run only when the player is off the moon. Oxygen, the 500 fuel floor
	 * and the first decoration run only once, guarded by SETUP_DONE.
	 */
	private static void setupOrTeleport(ServerPlayer player) {
		MinecraftServer server = player.f_8924_;
		ServerLevel level = server.m_129880_(MOON_DIMENSION);
		if (level == null) {
			player.m_5661_(Component.m_237113_("Moon Mission dimension missing."), true);
			return;
		}
		if (!isMoon(player.m_284548_())) {
			MoonMissionMode.markMoon(player);
			// The origin patch is decorated before the spawn is prepared, so prepareSafeSpawn can
			// keep any station in the air gap above the floor.
			generateMoonDecorations(level, new BlockPos(0, 80, 0));
			BlockPos safeSpawn = prepareSafeSpawn(level, 0, 0);
			// The player lands at the centre of block (0, 0), two blocks above the prepared floor,
			// with the cleared gap above.
			player.m_8999_(level, 0.5, safeSpawn.m_123342_() + 2.0, 0.5, player.m_146908_(), player.m_146909_());
		}
		applyMoonGravity(player);
		ensureMoonInventory(player);
		ensureWorldStarterKit(level, player);
		CompoundTag tag = data(player);
		if (!tag.m_128471_(SETUP_DONE)) {
			tag.m_128379_(SETUP_DONE, true);
			tag.m_128405_(OXYGEN, MAX_OXYGEN);
			CORE_FUEL.put(server, Math.max(getFuel(server), 500));
			generateMoonDecorations(level, player.m_20183_());
		}
		syncHud(player);
	}

	public static void startMoonMission(ServerPlayer player) {
		setupOrTeleport(player);
	}

	/**
	 * Every moon pickaxe in the main inventory gets m_41721_(0). A new one is offered to the
	 * inventory only when none was found, so a lost pickaxe comes back within a second.
	 */
	private static void ensureMoonInventory(ServerPlayer player) {
		boolean hasPickaxe = false;
		Inventory inventory = player.m_150109_();
		for (ItemStack stack : inventory.f_35974_) {
			if (stack.m_150930_(MoonMissionContent.MOON_PICKAXE.get())) {
				hasPickaxe = true;
				stack.m_41721_(0);
			}
		}
		if (!hasPickaxe) {
			inventory.m_36054_(new ItemStack(MoonMissionContent.MOON_PICKAXE.get()));
		}
	}

	private static void ensureWorldStarterKit(ServerLevel level, ServerPlayer player) {
		MinecraftServer server = player.f_8924_;
		// Since setupOrTeleport runs this every 20 ticks for moon players, core fuel that falls
		// below 500 is raised back to 500 about once a second.
		CORE_FUEL.put(server, Math.max(getFuel(server), 500));
		// The two station items are handed out once per player, and addIfMissing skips any item
		// the player already holds.
		if (data(player).m_128471_(STARTER_ITEMS_GIVEN)) {
			return;
		}
		data(player).m_128379_(STARTER_ITEMS_GIVEN, true);
		addIfMissing(player, MoonMissionContent.OXIGEN_TANK_ITEM.get());
		addIfMissing(player, MoonMissionContent.CENTER_CORE_ITEM.get());
	}

	private static void tickMoonPlayer(ServerPlayer player) {
		CompoundTag tag = data(player);
		// A missing key reads as 0, so the presence check decides whether to start from full
		// oxygen.
		int oxygen = tag.m_128451_(OXYGEN);
		if (!tag.m_128441_(OXYGEN)) {
			oxygen = MAX_OXYGEN;
			tag.m_128405_(OXYGEN, oxygen);
		}
		// Oxygen drops 4 every 20 ticks, so a full 1000 lasts 250 seconds.
		if (player.f_19797_ % 20 == 0) {
			oxygen = Math.max(0, oxygen - 4);
			tag.m_128405_(OXYGEN, oxygen);
		}
		long gameTime = player.m_284548_().m_46467_();
		// At zero oxygen the player takes 2.0 damage at most once per 200 ticks; LAST_DAMAGE
		// starts at 0 when absent.
		if (oxygen <= 0 && gameTime - tag.m_128454_(LAST_DAMAGE) >= 200L) {
			tag.m_128356_(LAST_DAMAGE, gameTime);
			player.m_6469_(player.m_9236_().m_269111_().m_269387_(), 2.0F);
		}
		// Below 500 oxygen the warning plays every 360 ticks, and below 250 a heartbeat adds every
		// 160 ticks under its own key.
		if (oxygen <= 500) {
			playCooldown(player, LOW_OXYGEN_SOUND, MoonMissionContent.OXIGEN_IS_LOW.get(), 360L, SoundSource.PLAYERS, 1.0F, 1.0F);
		}
		if (oxygen <= 250) {
			playCooldown(player, "smiley_moon_low_oxygen_sound_heartbeat", MoonMissionContent.HEARTBEAT_LOW_OXYGEN.get(), 160L, SoundSource.PLAYERS, 0.65F, 1.0F);
		}
		if (player.m_36324_().m_38702_() <= 6) {
			playCooldown(player, LOW_HUNGER_SOUND, MoonMissionContent.HUNGER_IS_LOW.get(), 360L, SoundSource.PLAYERS, 1.0F, 1.0F);
		}
		if (PlayerStatusSystem.getTemperature(player) <= 25.0F) {
			playCooldown(player, LOW_TEMP_SOUND, MoonMissionContent.TEMPERATURE_IS_LOW.get(), 360L, SoundSource.PLAYERS, 1.0F, 1.0F);
		}
		// Day counting starts at 1, so a day time of 30000 gives 30000 / 24000 + 1 = 2.
		long day = Math.max(1L, player.m_284548_().m_46468_() / 24000L + 1L);
		// A missing LAST_REWARD_DAY reads 0, so day 1 pays on the first moon tick. Each later day
		// pays 5 scrap once.
		if (tag.m_128451_(LAST_REWARD_DAY) < (int) day) {
			tag.m_128405_(LAST_REWARD_DAY, (int) day);
			PlayerStatusSystem.addScrap(player, 5);
			player.m_5661_(Component.m_237113_("+5 scrap"), true);
		}
		maybeMoonMelancholy(player, day);
		if (player.f_19797_ % 20 == 0) {
			syncHud(player);
		}
	}

	private static void maybeMoonMelancholy(ServerPlayer player, long day) {
		// The flag is set before the call, so a throwing call is not retried every tick.
		if (day < 7L || data(player).m_128471_(MOON_MELANCHOLY_DAY7)) {
			return;
		}
		data(player).m_128379_(MOON_MELANCHOLY_DAY7, true);
		MelancholyEndingEvents.grantMelancholy(player, true);
	}

	/**
	 * Checks only the main inventory list; armour and offhand slots are not searched.
	 */
	private static void addIfMissing(ServerPlayer player, Item item) {
		Inventory inventory = player.m_150109_();
		for (ItemStack stack : inventory.f_35974_) {
			if (!stack.m_41619_() && stack.m_150930_(item)) {
				return;
			}
		}
		inventory.m_36054_(new ItemStack(item));
	}

	/**
	 * For each column, the surface is found under any earlier toppers and the column is claimed
	 * once per level. Something is placed only on an air block that is not a station or
	 * decoration. A block structure beats omminite, which beats plants. Omminite spots saved as
	 * mined stay empty even after a restart frees the column.
	 */
	private static void generateMoonDecorations(ServerLevel level, BlockPos center) {
		for (int x = -MOON_PATCH_RADIUS; x <= MOON_PATCH_RADIUS; x++) {
			for (int z = -MOON_PATCH_RADIUS; z <= MOON_PATCH_RADIUS; z++) {
				BlockPos surface = surfaceAt(level, center.m_123341_() + x, center.m_123343_() + z);
				// Each column is decorated only once
				if (!markGeneratedMoonColumn(level, surface)) {
					continue;
				}
				BlockPos above = surface.m_7494_();
				BlockState state = level.m_8055_(above);
				if (state.m_60795_() && !isMoonStation(state) && !isMoonDecoration(state)) {
					if (shouldPlaceBlockStructure(surface)) {
						level.m_7731_(above, MoonMissionContent.BLOCK_STRUCTURE.get().m_49966_(), 3);
					} else if (shouldPlaceOmminite(surface)) {
						if (!isMinedOmminite(level, above)) {
							level.m_7731_(above, MoonMissionContent.OMMINITE_BLOCK.get().m_49966_(), 3);
						}
					} else {
						tryPlaceMoonPlant(level, surface);
					}
				}
			}
		}
	}

	/**
	 * The ground becomes moon floor and the four blocks above become air, except station blocks.
	 * The caller teleports to two above the returned floor, inside that gap.
	 */
	private static BlockPos prepareSafeSpawn(ServerLevel level, int x, int z) {
		BlockPos pos = surfaceAt(level, x, z);
		replaceSurfaceWithMoonFloor(level, pos);
		// The air block comes from block(), which falls back to moon floor if the registry lookup
		// misses.
		BlockState air = block("minecraft", "air").m_49966_();
		for (int dy = 1; dy <= 4; dy++) {
			BlockPos pos1 = pos.m_7918_(0, dy, 0);
			if (!isMoonStation(level.m_8055_(pos1))) {
				level.m_7731_(pos1, air, 3);
			}
		}
		return pos;
	}

	private static void replaceSurfaceWithMoonFloor(ServerLevel level, BlockPos pos) {
		BlockState state = level.m_8055_(pos);
		if (!state.m_60795_() && !isMoonStation(state) && !isMoonDecoration(state)) {
			level.m_7731_(pos, MoonMissionContent.MOON_FLOOR.get().m_49966_(), 3);
		}
	}

	private static BlockPos surfaceAt(ServerLevel level, int x, int z) {
		// The heightmap gives the first free block above the top; stepping down once gives the top
		// block itself.
		BlockPos pos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(x, 0, z)).m_7495_();
		int count = 0;
		// Skip down past placed decorations and stations to the real ground
		while (count < 12 && pos.m_123342_() > 2 && isGeneratedTopper(level.m_8055_(pos))) {
			pos = pos.m_7495_();
			count++;
		}
		return pos;
	}

	private static boolean isGeneratedTopper(BlockState state) {
		return isMoonDecoration(state) || isMoonStation(state);
	}

	private static boolean markGeneratedMoonColumn(ServerLevel level, BlockPos pos) {
		// Returns true only the first time a column is seen in this level since the last server
		// stop.
		return GENERATED_MOON_COLUMNS.computeIfAbsent(level.m_46472_(), key -> new HashSet<>()).add(columnKey(pos.m_123341_(), pos.m_123343_()));
	}

	private static long columnKey(int x, int z) {
		// x fills the high 32 bits and z the low 32. Masking stops a negative z from
		// sign-extending over x: x=1, z=-1 gives 0x00000001FFFFFFFF.
		return ((long) x << 32) ^ ((long) z & 0xffffffffL);
	}

	private static boolean shouldPlaceBlockStructure(BlockPos pos) {
		// floorMod keeps negative coordinates on the same grid, so -175 counts as a multiple of
		// 175.
		return Math.floorMod(pos.m_123341_(), BLOCK_STRUCTURE_SPACING) == 0 && Math.floorMod(pos.m_123343_(), BLOCK_STRUCTURE_SPACING) == 0;
	}

	// One omminite spot per grid cell, at a fixed pseudo-random offset within the cell
	private static boolean shouldPlaceOmminite(BlockPos pos) {
		int cellX = Math.floorDiv(pos.m_123341_(), OMMINITE_SPACING);
		int cellZ = Math.floorDiv(pos.m_123343_(), OMMINITE_SPACING);
		// Worked example: cell (0, 0) gives offsets (23, 41), so its spot is (23, 41). Cell (1, 0)
		// gives (54, 54), so its spot is (150, 54).
		int offsetX = Math.floorMod(cellX * 31 + cellZ * 17 + 23, OMMINITE_SPACING);
		int offsetZ = Math.floorMod(cellX * 13 + cellZ * 37 + 41, OMMINITE_SPACING);
		return pos.m_123341_() == cellX * OMMINITE_SPACING + offsetX && pos.m_123343_() == cellZ * OMMINITE_SPACING + offsetZ;
	}

	private static boolean isMoonStation(BlockState state) {
		// These two blocks are protected from breaking, from overwriting by decoration and from
		// clearing at spawn.
		return state.m_60713_(MoonMissionContent.OXIGEN_TANK.get()) || state.m_60713_(MoonMissionContent.CENTER_CORE.get());
	}

	private static boolean isMoonDecoration(BlockState state) {
		return state.m_60713_(MoonMissionContent.OMMINITE_BLOCK.get()) || state.m_60713_(MoonMissionContent.BLOCK_STRUCTURE.get()) || state.m_60713_(MoonMissionContent.LAMPDARIA_PLANT.get())
				|| isOptional(state, "smiley", "agaric") || isOptional(state, "smiley", "cordage");
	}

	/**
	 * Blocks that may not be registered; a null lookup counts as no match.
	 */
	private static boolean isOptional(BlockState state, String namespace, String path) {
		Block block = optionalBlock(namespace, path);
		return block != null && state.m_60713_(block);
	}

	private static void tryPlaceMoonPlant(ServerLevel level, BlockPos floor) {
		BlockPos pos = floor.m_7494_();
		if (!level.m_8055_(pos).m_60795_()) {
			return;
		}
		// 37 and 211 share no factor, so along any row each residue appears once in 211
		// consecutive x values. That means 3 of every 211 columns pick a plant, for example (1, 1)
		// gives 78 and gets none.
		int hash = Math.floorMod(floor.m_123341_() * 37 + floor.m_123343_() * 41, 211);
		Block plant = null;
		if (hash == 5) {
			plant = optionalBlock("smiley", "agaric");
		} else if (hash == 13) {
			plant = optionalBlock("smiley", "cordage");
		} else if (hash == 21) {
			plant = MoonMissionContent.LAMPDARIA_PLANT.get();
		}
		// A plant whose block is not registered is skipped rather than failing.
		if (plant != null) {
			level.m_7731_(pos, plant.m_49966_(), 3);
		}
	}

	private static void replaceNearbyEndingWoodWithOmminite(ServerPlayer player) {
		ServerLevel level = player.m_284548_();
		Block log = block("minecraft", "oak_log");
		Block strippedLog = block("minecraft", "stripped_oak_log");
		BlockState omminite = MoonMissionContent.OMMINITE_BLOCK.get().m_49966_();
		BlockPos center = player.m_20183_();
		boolean changed = false;
		// The box spans 11 x 7 x 11 = 847 blocks around the player, from 2 below to 4 above.
		for (int x = -5; x <= 5; x++) {
			for (int y = -2; y <= 4; y++) {
				for (int z = -5; z <= 5; z++) {
					BlockPos pos = center.m_7918_(x, y, z);
					BlockState state = level.m_8055_(pos);
					if (state.m_60713_(log) || state.m_60713_(strippedLog)) {
						level.m_7731_(pos, omminite, 3);
						changed = true;
					}
				}
			}
		}
		// Logs turned into omminite are fed back through the pickaxe check, so the player holds a
		// tool able to mine them.
		if (changed) {
			ensureMoonInventory(player);
		}
	}

	private static void tickNaturalMoonSpawns(ServerLevel level) {
		if (level.m_6907_().isEmpty()) {
			return;
		}
		// One random player on the moon anchors each spawn round; an empty moon spawns nothing.
		ServerPlayer player = level.m_6907_().get(level.f_46441_.m_188503_(level.m_6907_().size()));
		// A ray spawns when the draw bounded by 3 is non-zero.
		if (level.f_46441_.m_188503_(3) != 0) {
			spawnRay(level, player);
		}
		long dayTime = level.m_46468_() % 24000L;
		// Moon spiders spawn only while the day time, taken mod 24000, is from 13000 to 23000.
		if (dayTime >= 13000L && dayTime <= 23000L) {
			spawnMoonSpider(level, player);
		}
	}

	private static void spawnRay(ServerLevel level, ServerPlayer player) {
		RayEntity ray = MoonMissionContent.RAY.get().m_20615_(level);
		if (ray == null) {
			return;
		}
		double angle = level.f_46441_.m_188500_() * Math.PI * 2.0;
		// A ray appears at a random angle, 28 blocks plus a random fraction of 18 from the player,
		// at a height from 88 upward.
		double distance = 28.0 + level.f_46441_.m_188500_() * 18.0;
		ray.m_7678_(player.m_20185_() + Math.cos(angle) * distance, 88.0 + level.f_46441_.m_188503_(18), player.m_20189_() + Math.sin(angle) * distance, 0.0F, 0.0F);
		level.m_7967_(ray);
	}

	private static void spawnMoonSpider(ServerLevel level, ServerPlayer player) {
		MoonSpiderEntity spider = MoonMissionContent.MOON_SPIDER.get().m_20615_(level);
		if (spider == null) {
			return;
		}
		double angle = level.f_46441_.m_188500_() * Math.PI * 2.0;
		double distance = 22.0 + level.f_46441_.m_188500_() * 16.0;
		// The spider's column is picked 22 plus a random fraction of 16 blocks away. It stands one
		// above that column's heightmap top, never below y 65, centred in the block.
		BlockPos wanted = BlockPos.m_274561_(player.m_20185_() + Math.cos(angle) * distance, 70.0, player.m_20189_() + Math.sin(angle) * distance);
		BlockPos ground = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, wanted).m_7494_();
		spider.m_7678_(ground.m_123341_() + 0.5, Math.max(65, ground.m_123342_()), ground.m_123343_() + 0.5, 0.0F, 0.0F);
		spider.m_6518_(level, level.m_6436_(ground), MobSpawnType.NATURAL, null, null);
		level.m_7967_(spider);
	}

	private static void mineOmminite(ServerPlayer player, BlockPos pos) {
		ServerLevel level = player.m_284548_();
		long gameTime = level.m_46467_();
		// A new state is backdated, so its first hit is accepted at once.
		MiningState state = OMMINITE_MINING.computeIfAbsent(player.m_20148_(), uuid -> new MiningState(pos, gameTime));
		// Switching blocks or pausing more than 100 ticks resets the count, but lastHit is kept. A
		// hit on a new block within 55 ticks of the last one is still refused.
		if (!state.pos.equals(pos) || gameTime - state.lastHit > 100L) {
			state.pos = pos;
			state.hits = 0;
		}
		// Hits less than 55 ticks apart are refused and do not count, so four hits take at least
		// 165 ticks: t, t+55, t+110, t+165.
		if (gameTime - state.lastHit < 55L) {
			player.m_5661_(Component.m_237113_("The omminite is stabilizing."), true);
			return;
		}
		state.lastHit = gameTime;
		state.hits++;
		// The pitch rises by 0.04 per hit, from 0.96 on the first to 1.08 on the fourth.
		play(level, pos, MoonMissionContent.BREAKING_OMMINITE.get(), SoundSource.BLOCKS, 1.0F, 0.92F + state.hits * 0.04F);
		player.m_5661_(Component.m_237113_("Omminite fracture " + state.hits + "/4"), true);
		if (state.hits >= 4) {
			level.m_7471_(pos, false);
			// Recording the spot stops generateMoonDecorations from putting omminite back there
			// after a restart.
			markMinedOmminite(level, pos);
			play(level, pos, MoonMissionContent.OMMINITE_DISAPPEAR.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
			level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.7, pos.m_123343_() + 0.5, new ItemStack(MoonMissionContent.OMMINITE.get(), 1)));
			OMMINITE_MINING.remove(player.m_20148_());
		}
	}

	private static boolean isValidMoonFloorTool(ItemStack stack) {
		if (stack == null || stack.m_41619_()) {
			return false;
		}
		if (stack.m_150930_(MoonMissionContent.MOON_PICKAXE.get())) {
			return true;
		}
		ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (key == null) {
			return false;
		}
		String path = key.m_135815_();
		// Any namespace whose item path contains one of these names passes, so modded items with
		// such paths count too.
		return path.contains("stone_pickaxe") || path.contains("iron_pickaxe") || path.contains("golden_pickaxe") || path.contains("diamond_pickaxe") || path.contains("netherite_pickaxe");
	}

	private static void syncHud(ServerPlayer player) {
		CompoundTag tag = data(player);
		// Negative stored oxygen is sent as 0. Before setup, a missing value shows full instead of
		// empty.
		int oxygen = Math.max(0, tag.m_128451_(OXYGEN));
		if (!tag.m_128441_(OXYGEN) && !tag.m_128471_(SETUP_DONE)) {
			oxygen = MAX_OXYGEN;
		}
		// The packet sends oxygen, shared core fuel, an out-of-oxygen flag and whether the player
		// is on the moon.
		SmileyMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new MoonHudPacket(oxygen, getFuel(player.f_8924_), oxygen <= 0, isMoon(player.m_284548_())));
	}

	private static int getFuel(MinecraftServer server) {
		return Math.max(0, CORE_FUEL.getOrDefault(server, 0));
	}

	private static boolean consumeOne(ServerPlayer player, Item item) {
		for (ItemStack stack : player.m_150109_().f_35974_) {
			if (!stack.m_41619_() && stack.m_150930_(item)) {
				// Only the first matching stack in the main inventory loses one item; the
				// inventory is then marked changed.
				stack.m_41774_(1);
				player.m_150109_().m_6596_();
				return true;
			}
		}
		return false;
	}

	private static void playCooldown(ServerPlayer player, String key, SoundEvent event, long cooldown, SoundSource source, float volume, float pitch) {
		long gameTime = player.m_284548_().m_46467_();
		CompoundTag tag = data(player);
		// A missing timestamp reads 0, so a sound first plays once game time reaches its cooldown.
		if (gameTime - tag.m_128454_(key) >= cooldown) {
			tag.m_128356_(key, gameTime);
			play(player.m_284548_(), player.m_20183_(), event, source, volume, pitch);
		}
	}

	private static void play(ServerLevel level, BlockPos pos, SoundEvent event, SoundSource source, float volume, float pitch) {
		// Sounds that resolve to null are skipped, so an unregistered sound name plays nothing
		// instead of failing.
		if (event != null) {
			level.m_5594_(null, pos, event, source, volume, pitch);
		}
	}

	private static SoundEvent sound(String namespace, String path) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(namespace, path));
	}

	private static Block block(String namespace, String path) {
		Block value = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(namespace, path));
		// A failed lookup falls back to moon floor, so callers always get a usable block.
		return value != null ? value : MoonMissionContent.MOON_FLOOR.get();
	}

	private static Block optionalBlock(String namespace, String path) {
		// Unlike block(), this can return null, and callers must check for it.
		return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(namespace, path));
	}

	private static void markMinedOmminite(ServerLevel level, BlockPos pos) {
		minedOmminite(level).mark(pos);
	}

	private static boolean isMinedOmminite(ServerLevel level, BlockPos pos) {
		return minedOmminite(level).contains(pos);
	}

	/**
	 * Saved with the level, so the mined spots outlast a restart, which empties the set of
	 * decorated columns.
	 */
	private static ArachnoseekerPlacedBlockTracker.PlayerBlocksData minedOmminite(ServerLevel level) {
		return level.m_8895_().m_164861_(ArachnoseekerPlacedBlockTracker.PlayerBlocksData::load, ArachnoseekerPlacedBlockTracker.PlayerBlocksData::new, "smiley_moon_mined_omminite");
	}

	private static CompoundTag data(Entity entity) {
		return MoonMissionMode.persistent(entity);
	}

	/**
	 * Tracks one player's progress on the omminite block they are currently hitting.
	 */
	private static final class MiningState {
		BlockPos pos;
		int hits;
		long lastHit;

		/**
		 * Sixty ticks back passes the 55-tick cooldown but stays inside the 100-tick reset window,
		 * so the first hit counts and is not reset.
		 */
		MiningState(BlockPos pos, long gameTime) {
			this.pos = pos;
			// Backdated so the first hit is not blocked by the cooldown
			this.lastHit = gameTime - 60L;
		}
	}

}
