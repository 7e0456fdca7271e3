/*
 * Server-side logic for the Agent David class, driven by screen and ability packets. Purchase,
 * equip state, upgrade level, cooldowns and the drone's UUID are stored per player through
 * PlayerPersistedData. Equipping hands out tagged armor and an arm cannon, and unequipping takes
 * them back. A per-tick drone hook spawns, steers and fires a floating-eye helper once level 2 is
 * reached. Every state-changing action ends with sync, which pushes an AgentDavidStatePacket to
 * that player alone.
 */
package net.mcreator.smiley.system;

import java.util.Comparator;
import java.util.UUID;

import net.mcreator.smiley.config.SmileyExpansionConfig;
import net.mcreator.smiley.entity.AgentPeterEntity;
import net.mcreator.smiley.entity.FloatingEyeEntity;
import net.mcreator.smiley.init.SmileyExpansionContent;
import net.mcreator.smiley.injected.PlayerStatusSystem;
import net.mcreator.smiley.network.AgentAbilityPacket;
import net.mcreator.smiley.network.AgentDavidStatePacket;
import net.mcreator.smiley.network.CharacterClassActionPacket;
import net.mcreator.smiley.network.SmileyExpansionNetwork;
import net.mcreator.smiley.util.PlayerPersistedData;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

public final class AgentDavidSystem {
	private AgentDavidSystem() {}

	/**
	 * Only the four Agent David actions are handled; any other screen action falls to the empty
	 * default and does nothing.
	 */
	public static void handleScreenAction(ServerPlayer player, CharacterClassActionPacket.Action action) {
		switch (action) {
			case BUY_AGENT_DAVID -> buyAgentDavid(player);
			case EQUIP_AGENT_DAVID -> equipAgentDavid(player);
			case UNEQUIP_AGENT_DAVID -> unequipAgentDavid(player);
			case UPGRADE_AGENT_DAVID -> upgradeAgentDavid(player);
			default -> {
			}
		}
	}

	public static void handleAbility(ServerPlayer player, AgentAbilityPacket.Action action) {
		switch (action) {
			case DASH -> performDash(player);
			case JETPACK_ON -> setJetpackActive(player, true);
			case JETPACK_OFF -> setJetpackActive(player, false);
			default -> {
			}
		}
	}

	/**
	 * The flag is checked first, so repeated unlocks send no message and no second sync.
	 */
	public static void unlockAgentDavid(ServerPlayer player) {
		if (!PlayerPersistedData.getBoolean(player, "smiley_agent_david_unlocked")) {
			PlayerPersistedData.putBoolean(player, "smiley_agent_david_unlocked", true);
			player.m_5661_(Component.m_237113_("Agent David has been unlocked."), false);
			sync(player);
		}
	}

	public static boolean isUnlocked(Player player) {
		return PlayerPersistedData.getBoolean(player, "smiley_agent_david_unlocked");
	}

	public static boolean isPurchased(Player player) {
		return PlayerPersistedData.getBoolean(player, "smiley_agent_david_purchased");
	}

	public static boolean isEquipped(Player player) {
		return PlayerPersistedData.getBoolean(player, "smiley_agent_david_equipped");
	}

	/**
	 * Negative stored levels are clamped to 0, so the jetpack and drone checks below never see a
	 * negative value.
	 */
	public static int getUpgradeLevel(Player player) {
		return Math.max(0, PlayerPersistedData.getInt(player, "smiley_agent_david_upgrade_level"));
	}

	public static boolean isJetpackUnlocked(Player player) {
		return getUpgradeLevel(player) >= 1;
	}

	public static boolean isDroneUnlocked(Player player) {
		return getUpgradeLevel(player) >= 2;
	}

	/**
	 * Returns a fixed 10 seconds; neither the player nor the upgrade level changes it.
	 */
	public static int getFlightSeconds(Player player) {
		return 10;
	}

	/**
	 * Meant to run every tick. Losing the equip flag or dropping below level 2 removes any live
	 * drone. Otherwise the drone is created on first need and moved each tick, before the firing
	 * gate is checked.
	 */
	public static void tickDroneSupport(ServerPlayer player) {
		if (!(player.m_9236_() instanceof ServerLevel level)) return;
		if (!isEquipped(player) || !isDroneUnlocked(player)) {
			clearDrone(player);
			return;
		}

		Mob drone = ensureDrone(player, level);
		if (drone == null) return;
		updateDronePosition(player, drone);

		// The drone only fires every 24 ticks
		if (player.f_19797_ % 24 != 0) return;

		// The player's box is grown by 18 blocks on each side. The target must pass isDroneTarget,
		// and the closest one by squared distance to the player is picked.
		AABB searchBox = player.m_20191_().m_82400_(18.0D);
		Mob target = level.m_6443_(Mob.class, searchBox, AgentDavidSystem::isDroneTarget).stream()
				.min(Comparator.comparingDouble(player::m_20280_))
				.orElse(null);
		if (target == null) return;

		// Damage grows 0.45 per level, counting at most 10 levels. Level 2 gives 5.9, and level 10
		// or higher gives 9.5.
		float damage = 5.0F + Math.min(10, getUpgradeLevel(player)) * 0.45F;
		target.m_6469_(level.m_269111_().m_269425_(), damage);
		drone.m_21563_().m_24960_(target, 30.0F, 30.0F);

		Vec3 start = drone.m_20182_().m_82520_(0.0D, drone.m_20206_() * 0.55D, 0.0D);
		Vec3 end = target.m_20182_().m_82520_(0.0D, target.m_20206_() * 0.62D, 0.0D);
		Vec3 delta = end.m_82546_(start);
		// Eleven particles, i = 0 to 10, at steps of 0.1 along the beam, so both ends get one.
		for (int i = 0; i <= 10; i++) {
			Vec3 point = start.m_82549_(delta.m_82490_(i / 10.0D));
			level.m_8767_(ParticleTypes.f_123810_, point.f_82479_, point.f_82480_, point.f_82481_, 1, 0.015D, 0.015D, 0.015D, 0.0D);
		}
		level.m_8767_(ParticleTypes.f_123797_, end.f_82479_, end.f_82480_, end.f_82481_, 8, 0.18D, 0.22D, 0.18D, 0.03D);
		level.m_5594_(null, target.m_20183_(), SoundEvents.f_11739_, SoundSource.PLAYERS, 0.45F, 1.65F);
	}

	/**
	 * Returns false, spawning nothing, when the class is not equipped or the cannon item is still
	 * cooling down, so a caller can tell whether a shot happened.
	 */
	public static boolean fireArmCannon(ServerPlayer player) {
		if (!isEquipped(player) || player.m_36335_().m_41519_(SmileyExpansionContent.AGENT_DAVID_ARM_CANNON)) {
			return false;
		}

		Vec3 look = player.m_20154_();
		// The TNT starts one block ahead of the player horizontally, 0.2 below eye height, and the
		// player is passed as its owner.
		PrimedTnt tnt = new PrimedTnt(player.m_9236_(), player.m_20185_() + look.f_82479_ * 1.0D, player.m_20188_() - 0.2D, player.m_20189_() + look.f_82481_ * 1.0D, player);
		tnt.m_32085_(32);
		// Launch velocity is the look vector scaled by 1.45 plus a small upward push of 0.08.
		// Marking the entity hurt makes that velocity reach clients.
		tnt.m_20256_(look.m_82490_(1.45D).m_82520_(0.0D, 0.08D, 0.0D));
		tnt.f_19864_ = true;
		player.m_9236_().m_7967_(tnt);

		// Each level takes 5 seconds off the configured cooldown, down to a floor of 10 seconds.
		// With a configured 30, level 3 gives 15 s (300 ticks), and level 5 gives 5, clamped to 10
		// s (200 ticks).
		int cooldownSeconds = Math.max(
				10,
				SmileyExpansionConfig.COMMON.agentDavidArmCannonPlayerCooldownSeconds.get() - getUpgradeLevel(player) * 5
		);
		player.m_36335_().m_41524_(SmileyExpansionContent.AGENT_DAVID_ARM_CANNON, cooldownSeconds * 20);
		player.m_9236_().m_5594_(
				null,
				player.m_20183_(),
				SmileyExpansionContent.sound(SmileyExpansionContent.ARM_CANNON_SHOT_FOR_BOTH_ID),
				SoundSource.PLAYERS,
				1.3F,
				1.0F
		);
		player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12512_, SoundSource.PLAYERS, 1.1F, 1.0F);
		sync(player);
		return true;
	}

	/**
	 * Empty stacks are never protected. Only the exact four Agent David items count; NBT is not
	 * checked.
	 */
	public static boolean isProtectedItem(ItemStack stack) {
		if (stack.m_41619_()) return false;
		var item = stack.m_41720_();
		return item == SmileyExpansionContent.AGENT_DAVID_ARM_CANNON
				|| item == SmileyExpansionContent.AGENT_DAVID_CHESTPLATE
				|| item == SmileyExpansionContent.AGENT_DAVID_LEGGINGS
				|| item == SmileyExpansionContent.AGENT_DAVID_BOOTS;
	}

	/**
	 * Does nothing unless the equipped flag is set, and re-running it on a full loadout changes
	 * nothing.
	 */
	public static void ensureEquippedLoadout(ServerPlayer player) {
		if (!isEquipped(player)) return;

		// Any other item in an armor slot is returned to the player and replaced with a fresh bound piece.
		if (player.m_6844_(EquipmentSlot.CHEST).m_41720_() != SmileyExpansionContent.AGENT_DAVID_CHESTPLATE) {
			equipReturningWorn(player, EquipmentSlot.CHEST, SmileyExpansionContent.AGENT_DAVID_CHESTPLATE);
		}
		if (player.m_6844_(EquipmentSlot.LEGS).m_41720_() != SmileyExpansionContent.AGENT_DAVID_LEGGINGS) {
			equipReturningWorn(player, EquipmentSlot.LEGS, SmileyExpansionContent.AGENT_DAVID_LEGGINGS);
		}
		if (player.m_6844_(EquipmentSlot.FEET).m_41720_() != SmileyExpansionContent.AGENT_DAVID_BOOTS) {
			equipReturningWorn(player, EquipmentSlot.FEET, SmileyExpansionContent.AGENT_DAVID_BOOTS);
		}

		// The cannon may sit in any inventory slot. A new one, tagged but not enchanted, is added
		// only when none is found.
		boolean hasCannon = false;
		for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
			if (player.m_150109_().m_8020_(i).m_41720_() == SmileyExpansionContent.AGENT_DAVID_ARM_CANNON) {
				hasCannon = true;
				break;
			}
		}
		if (!hasCannon) {
			player.m_150109_().m_36054_(createProtectedStack(SmileyExpansionContent.AGENT_DAVID_ARM_CANNON, false));
		}
	}

	/**
	 * The worn stack is read before the slot is overwritten, then given back afterwards so it is
	 * not lost.
	 */
	private static void equipReturningWorn(ServerPlayer player, EquipmentSlot slot, Item item) {
		ItemStack worn = player.m_6844_(slot);
		player.m_8061_(slot, createProtectedStack(item, true));
		if (!worn.m_41619_()) {
			ItemHandlerHelper.giveItemToPlayer(player, worn);
		}
	}

	/**
	 * Every stack gets the bound tag. Armor pieces also get a level 1 enchantment, and HideFlags
	 * bit 1 hides enchantments in the tooltip.
	 */
	private static ItemStack createProtectedStack(Item item, boolean boundArmor) {
		ItemStack stack = new ItemStack(item);
		stack.m_41784_().m_128379_("smiley_agent_david_bound", true);
		if (boundArmor) {
			stack.m_41663_(Enchantments.f_44975_, 1);
			stack.m_41784_().m_128405_("HideFlags", 1);
		}
		return stack;
	}

	public static void sync(ServerPlayer player) {
		long now = player.m_9236_().m_46467_();
		// Remaining dash cooldown in ticks, never below 0. A dash ready at tick 1200 gives 100 at
		// tick 1100.
		int dashTicks = (int) Math.max(0L, PlayerPersistedData.getLong(player, "smiley_agent_david_dash_cooldown") - now);
		// Only reports whether the cannon is cooling down, as 20 or 0, not the ticks left.
		int cannonTicks = player.m_36335_().m_41519_(SmileyExpansionContent.AGENT_DAVID_ARM_CANNON) ? 20 : 0;
		int flightTicks = PlayerPersistedData.getInt(player, "smiley_agent_david_flight_ticks");
		SmileyExpansionNetwork.CHANNEL.send(
				PacketDistributor.PLAYER.with(() -> player),
				new AgentDavidStatePacket(
						isUnlocked(player),
						isPurchased(player),
						isEquipped(player),
						flightTicks,
						cannonTicks,
						dashTicks
				)
		);
	}

	/**
	 * The order of checks matters: unlock, then already bought, then payment. The purchased flag
	 * is written only after the scrap is spent. The true flag on the failure messages shows them
	 * in the action bar.
	 */
	private static void buyAgentDavid(ServerPlayer player) {
		if (!isUnlocked(player)) {
			player.m_5661_(Component.m_237113_("Defeat Agent Peter first."), true);
			return;
		}
		if (isPurchased(player)) {
			player.m_5661_(Component.m_237113_("Agent David is already purchased."), true);
			return;
		}
		int cost = SmileyExpansionConfig.COMMON.agentDavidScrapCost.get();
		if (!PlayerStatusSystem.trySpendScrap(player, cost)) {
			player.m_5661_(Component.m_237113_("You need " + cost + " scrap."), true);
			return;
		}
		PlayerPersistedData.putBoolean(player, "smiley_agent_david_purchased", true);
		player.m_5661_(Component.m_237113_("Agent David purchased."), false);
		sync(player);
	}

	private static void upgradeAgentDavid(ServerPlayer player) {
		if (!isPurchased(player)) {
			player.m_5661_(Component.m_237113_("Buy Agent David first."), true);
			return;
		}
		// Each upgrade costs a fixed 50 scrap, and no top level is enforced. Levels 1 and 2 add
		// the jetpack and the drone, and later levels only lower the cannon cooldown and raise
		// drone damage up to the cap.
		if (!PlayerStatusSystem.trySpendScrap(player, 50)) {
			player.m_5661_(Component.m_237113_("You need 50 scrap."), true);
			return;
		}
		int nextLevel = getUpgradeLevel(player) + 1;
		PlayerPersistedData.putInt(player, "smiley_agent_david_upgrade_level", nextLevel);
		String unlock = nextLevel == 1 ? " Jetpack unlocked." : nextLevel == 2 ? " Drone support online." : "";
		player.m_5661_(Component.m_237113_("Agent David upgraded to level " + nextLevel + "." + unlock), false);
		sync(player);
	}

	/**
	 * Even if already equipped, this re-runs the loadout check and sends the message again.
	 */
	private static void equipAgentDavid(ServerPlayer player) {
		if (!isPurchased(player)) {
			player.m_5661_(Component.m_237113_("Buy Agent David first."), true);
			return;
		}
		PlayerPersistedData.putBoolean(player, "smiley_agent_david_equipped", true);
		ensureEquippedLoadout(player);
		player.m_5661_(Component.m_237113_("Agent David equipped."), false);
		sync(player);
	}

	private static void unequipAgentDavid(ServerPlayer player) {
		// The flag is cleared first, so setJetpackActive then forces the jetpack off through its
		// equip check.
		PlayerPersistedData.putBoolean(player, "smiley_agent_david_equipped", false);
		setJetpackActive(player, false);
		clearDrone(player);
		removeAll(player, SmileyExpansionContent.AGENT_DAVID_ARM_CANNON);
		removeFromSlot(player, EquipmentSlot.CHEST, SmileyExpansionContent.AGENT_DAVID_CHESTPLATE);
		removeFromSlot(player, EquipmentSlot.LEGS, SmileyExpansionContent.AGENT_DAVID_LEGGINGS);
		removeFromSlot(player, EquipmentSlot.FEET, SmileyExpansionContent.AGENT_DAVID_BOOTS);
		player.m_5661_(Component.m_237113_("Agent David unequipped."), false);
		sync(player);
	}

	/**
	 * The dash cooldown is an absolute game-time tick stored in persisted data, so it outlasts
	 * relogs.
	 */
	private static void performDash(ServerPlayer player) {
		if (!isEquipped(player)) return;
		long now = player.m_9236_().m_46467_();
		long availableAt = PlayerPersistedData.getLong(player, "smiley_agent_david_dash_cooldown");
		if (availableAt > now) return;

		Vec3 look = player.m_20154_();
		// Horizontal speed is the look vector times 2.2. Vertical speed is at least 0.15, so a
		// level or downward look still lifts the player slightly.
		player.m_20334_(look.f_82479_ * 2.2D, Math.max(0.15D, look.f_82480_ * 0.4D), look.f_82481_ * 2.2D);
		player.f_19864_ = true;
		// 200 ticks is 10 seconds at 20 ticks per second.
		PlayerPersistedData.putLong(player, "smiley_agent_david_dash_cooldown", now + 200L);
		player.m_9236_().m_5594_(null, player.m_20183_(), SmileyExpansionContent.sound(SmileyExpansionContent.DASH_SOUND_1_ID), SoundSource.PLAYERS, 1.1F, 1.0F);
		sync(player);
	}

	/**
	 * The requested state is overridden to false when the class is not equipped, the level is
	 * below 1, or the jetpack cooldown end is still in the future. The result is always written.
	 */
	public static void setJetpackActive(ServerPlayer player, boolean active) {
		if (!isEquipped(player) || !isJetpackUnlocked(player)) {
			active = false;
		}
		if (active && PlayerPersistedData.getLong(player, "smiley_agent_david_jetpack_cooldown_end") > player.m_9236_().m_46467_()) {
			active = false;
		}
		PlayerPersistedData.putBoolean(player, "smiley_agent_david_jetpack_active", active);
	}

	public static void clearDrone(ServerPlayer player) {
		if (!(player.m_9236_() instanceof ServerLevel level)) return;
		Mob drone = resolveDrone(player, level);
		if (drone != null) {
			drone.m_146870_();
		}
		// The stored UUID is removed even when no live drone was found, so the next tick starts
		// fresh.
		PlayerPersistedData.get(player).m_128473_("smiley_agent_david_drone_uuid");
	}

	/**
	 * Targets are living mobs of the smiley namespace only. Agent Peter and any mob carrying the
	 * drone tag, including this player's own drone, are excluded.
	 */
	private static boolean isDroneTarget(Mob mob) {
		if (!mob.m_6084_()) return false;
		if (mob instanceof AgentPeterEntity) return false;
		if (mob.getPersistentData().m_128471_("smiley_agent_david_drone")) return false;
		ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_());
		return id != null && "smiley".equals(id.m_135827_());
	}

	private static Mob ensureDrone(ServerPlayer player, ServerLevel level) {
		Mob existing = resolveDrone(player, level);
		if (existing != null) return existing;

		// Returns null when the floating_eye type is not registered or does not create a Mob;
		// tickDroneSupport then skips that tick.
		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(SmileyResourceLocation.of("smiley", "floating_eye"));
		if (type == null) return null;
		Entity created = type.m_20615_(level);
		if (!(created instanceof Mob drone)) return null;

		// The drone starts 1.8 blocks above the player's feet. It gets no AI, no gravity,
		// invulnerability, silence, persistence and no-clip, so it only moves where
		// updateDronePosition puts it.
		drone.m_6034_(player.m_20185_(), player.m_20186_() + 1.8D, player.m_20189_());
		drone.m_21557_(true);
		drone.m_20242_(true);
		drone.m_20331_(true);
		drone.m_20225_(true);
		drone.m_21530_();
		drone.f_19794_ = true;
		// This tag is what keeps isDroneTarget from firing at the drone.
		drone.getPersistentData().m_128379_("smiley_agent_david_drone", true);
		if (drone instanceof FloatingEyeEntity floatingEye) {
			floatingEye.setTexture("floating_eye_drone_black");
		}
		level.m_7967_(drone);
		// The UUID is saved as a string so that resolveDrone can find the same entity on later
		// ticks.
		PlayerPersistedData.get(player).m_128359_("smiley_agent_david_drone_uuid", drone.m_20148_().toString());
		return drone;
	}

	/**
	 * Returns null for a blank stored string, a malformed UUID (caught below), no entity in this
	 * level, or a non-Mob or dead entity. Any of these makes ensureDrone spawn a replacement.
	 */
	private static Mob resolveDrone(ServerPlayer player, ServerLevel level) {
		String uuidString = PlayerPersistedData.get(player).m_128461_("smiley_agent_david_drone_uuid");
		if (uuidString == null || uuidString.isBlank()) return null;
		try {
			Entity entity = level.m_8791_(UUID.fromString(uuidString));
			return entity instanceof Mob mob && mob.m_6084_() ? mob : null;
		} catch (IllegalArgumentException ignored) {
			return null;
		}
	}

	private static void updateDronePosition(ServerPlayer player, Mob drone) {
		Vec3 look = player.m_20154_();
		Vec3 flatLook = new Vec3(look.f_82479_, 0.0D, look.f_82481_);
		// When the player looks almost straight up or down, the flattened look has near-zero
		// length and cannot be normalized, so it falls back to +Z.
		if (flatLook.m_82556_() < 0.0001D) {
			flatLook = new Vec3(0.0D, 0.0D, 1.0D);
		} else {
			flatLook = flatLook.m_82541_();
		}
		// Hover behind the player's right shoulder
		Vec3 right = new Vec3(-flatLook.f_82481_, 0.0D, flatLook.f_82479_);
		Vec3 desired = player.m_20182_()
				.m_82549_(right.m_82490_(1.1D))
				.m_82549_(flatLook.m_82490_(-0.9D))
				.m_82520_(0.0D, 1.75D, 0.0D);
		Vec3 current = drone.m_20182_();
		// Beyond 6 blocks the drone snaps into place. Otherwise it covers 32% of the gap each
		// tick, so a 5-block gap shrinks by 1.6.
		Vec3 next = current.m_82554_(desired) > 6.0D ? desired : current.m_165921_(desired, 0.32D);
		drone.m_6034_(next.f_82479_, next.f_82480_, next.f_82481_);
		// Velocity and fall distance are reset and the drone is marked hurt each tick, so it keeps
		// the set position and clients see it.
		drone.m_20256_(Vec3.f_82478_);
		drone.f_19789_ = 0.0F;
		drone.f_19794_ = true;
		drone.m_20242_(true);
		drone.f_19864_ = true;
		drone.m_21563_().m_24960_(player, 10.0F, 10.0F);
	}

	private static void removeAll(ServerPlayer player, Item item) {
		// Every matching slot is cleared, whatever NBT it holds, so an untagged cannon is removed
		// as well.
		for (int i = player.m_150109_().m_6643_() - 1; i >= 0; i--) {
			ItemStack stack = player.m_150109_().m_8020_(i);
			if (stack.m_41720_() == item) {
				player.m_150109_().m_6836_(i, ItemStack.f_41583_);
			}
		}
	}

	/**
	 * A slot is cleared only if it holds that exact item; anything else worn there is left alone.
	 */
	private static void removeFromSlot(ServerPlayer player, EquipmentSlot slot, Item item) {
		ItemStack stack = player.m_6844_(slot);
		if (stack.m_41720_() == item) {
			player.m_8061_(slot, ItemStack.f_41583_);
		}
	}
}
