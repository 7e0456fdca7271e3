/*
 * Gives a tamed YoquieroTacoBellEntity to players whose name matches one of two listed usernames,
 * spawning it beside them during a server player tick. A boolean flag in the player's
 * PlayerPersisted data records that the pet was given, and Forge copies that tag to the player
 * across respawns. Until the flag is set, each end-of-tick check also searches all loaded levels
 * for a pet the player already owns.
 */
package net.mcreator.smiley.endingaddon;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.mcreator.smiley.entity.YoquieroTacoBellEntity;
import net.mcreator.smiley.init.SmileyModEntities;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class SpecialGiftPetSpawner {
	private static final String SPAWNED_KEY = "smiley_yoquierotacobell_spawned";

	private SpecialGiftPetSpawner() {
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player) || !(player.m_9236_() instanceof ServerLevel level)) {
			return;
		}
		String username = player.m_36316_().getName();
		if (!isAllowed(username)) {
			return;
		}
		CompoundTag persistent = persisted(player);
		// A flag stored directly in the persistent data is moved into the PlayerPersisted subtag.
		boolean legacyAlreadySpawned = player.getPersistentData().m_128471_(SPAWNED_KEY);
		if (legacyAlreadySpawned) {
			player.getPersistentData().m_128473_(SPAWNED_KEY);
			persistent.m_128379_(SPAWNED_KEY, true);
		}
		// Finding an owned pet also sets the flag, so the world-wide search stops once it has
		// succeeded.
		if (persistent.m_128471_(SPAWNED_KEY) || hasExistingPet(player)) {
			persistent.m_128379_(SPAWNED_KEY, true);
			return;
		}

		// The pet goes 1.8 blocks along the direction 90 degrees from the player's yaw, at the
		// player's height.
		Vec3 sideOffset = Vec3.m_82498_(0.0F, player.m_146908_() + 90.0F).m_82490_(1.8D);
		YoquieroTacoBellEntity pet = (YoquieroTacoBellEntity) ((EntityType<?>) SmileyModEntities.YOQUIERO_TACOBELL.get()).m_20615_(level);
		if (pet == null) {
			return;
		}
		pet.m_7678_(player.m_20185_() + sideOffset.f_82479_, player.m_20186_(), player.m_20189_() + sideOffset.f_82481_, player.m_146908_(), 0.0F);
		// Runs the entity's spawn setup as an event spawn. The pet is then tamed to the player,
		// set not to sit, and marked persistent so it doesn't despawn.
		pet.m_6518_(level, level.m_6436_(pet.m_20183_()), MobSpawnType.EVENT, null, null);
		pet.m_21828_(player);
		pet.m_21816_(player.m_20148_());
		pet.m_21839_(false);
		pet.m_21530_();
		// The flag is set only if adding the entity succeeds, so a failed add is retried on the
		// next tick.
		if (level.m_7967_(pet)) {
			persistent.m_128379_(SPAWNED_KEY, true);
		}
	}

	private static boolean isAllowed(String username) {
		// Names are compared lower-cased in the root locale, so case doesn't matter, and a null
		// name matches nothing.
		String lower = username == null ? "" : username.toLowerCase(Locale.ROOT);
		return "example_player_one".equals(lower) || "example_player_two".equals(lower);
	}

	private static CompoundTag persisted(ServerPlayer player) {
		CompoundTag root = player.getPersistentData();
		CompoundTag persisted = root.m_128469_("PlayerPersisted");
		// The subtag is put back into the root so writes to a newly created one are kept.
		root.m_128365_("PlayerPersisted", persisted);
		return persisted;
	}

	private static boolean hasExistingPet(ServerPlayer player) {
		UUID owner = player.m_20148_();
		for (ServerLevel level : player.f_8924_.m_129785_()) {
			// The box spans ±30,000,000 horizontally and -2048 to 2048 vertically, reaching every
			// loaded pet in each level; pets in unloaded chunks are not found.
			List<YoquieroTacoBellEntity> pets = level.m_45976_(YoquieroTacoBellEntity.class, new AABB(-30_000_000.0D, -2048.0D, -30_000_000.0D, 30_000_000.0D, 2048.0D, 30_000_000.0D));
			for (YoquieroTacoBellEntity pet : pets) {
				if (owner.equals(pet.m_21805_())) {
					return true;
				}
			}
		}
		return false;
	}
}
