/*
 * Keeps a Blacksmith Seller and a Chen near each server player, checking once every 100 values of
 * the player's f_19797_ counter. During the day it spawns whichever seller is missing and trims
 * duplicates; at night it discards that player's sellers. Ownership is a string tag built from the
 * player's UUID: tagSeller passes it to m_20049_, and findOwnedSellers looks for it in m_19880_().
 * Interacting with a blacksmith opens ShopMenu through NetworkHooks, and every attack on a
 * SellerNpcEntity is cancelled.
 */
package net.mcreator.smiley.init;

import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.function.Function;

import net.mcreator.smiley.entity.BlacksmithSellerEntity;
import net.mcreator.smiley.entity.ChenEntity;
import net.mcreator.smiley.entity.SellerNpcEntity;
import net.mcreator.smiley.world.inventory.ShopMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkHooks;

@Mod.EventBusSubscriber(modid = "smiley")
public final class SellerNpcEvents {
	public static final String OWNER_TAG = "seller_owner_";

	private SellerNpcEvents() {
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// The handler runs once per tick, in the END phase, and only for ServerPlayer instances in
		// levels whose f_46443_ is false.
		if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_ || !(event.player instanceof ServerPlayer))
			return;
		ServerPlayer player = (ServerPlayer) event.player;
		// Searching for and spawning entities happens only when f_19797_ is a multiple of 100. A
		// value of 250 skips, while 300 runs.
		if (player.f_19797_ % 100 != 0)
			return;
		ServerLevel level = player.m_284548_();
		if (!isDay(level)) {
			removeOwnedSellers(level, player);
			return;
		}
		ensureSeller(level, player, BlacksmithSellerEntity.class, 15,
				l -> new BlacksmithSellerEntity(SellerNpcRegistry.BLACKSMITH_SELLER, l), "Blacksmith Seller");
		ensureSeller(level, player, ChenEntity.class, 20, l -> new ChenEntity(SellerNpcRegistry.CHEN, l), "Chen");
	}

	@SubscribeEvent
	public static void onSellerInteract(PlayerInteractEvent.EntityInteract event) {
		Entity target = event.getTarget();
		// The player must be a ServerPlayer because NetworkHooks.openScreen needs one. The
		// seller's own position becomes the menu's extra data.
		if (target instanceof BlacksmithSellerEntity && !event.getLevel().f_46443_
				&& event.getEntity() instanceof ServerPlayer) {
			openBlacksmithShop((ServerPlayer) event.getEntity(), target.m_20183_());
			event.setCancellationResult(InteractionResult.SUCCESS);
			event.setCanceled(true);
		} else if (target instanceof ChenEntity && !event.getLevel().f_46443_) {
			event.setCancellationResult(InteractionResult.SUCCESS);
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onSellerAttacked(LivingAttackEvent event) {
		if (event.getEntity() instanceof SellerNpcEntity) {
			event.setCanceled(true);
		}
	}

	// Daytime is the part of the 24000-tick cycle before 13000 or after 23000.
	private static boolean isDay(ServerLevel level) {
		long time = Math.floorMod(level.m_46468_(), 24000L);

		return time < 13000L || time > 23000L;
	}

	/**
	 * If no tagged seller of this class is within 64 of the player, one is built, tagged and
	 * positioned before m_7967_ adds it, so it enters the level already named and placed.
	 * Otherwise the first match is re-tagged and every later one is discarded. With three matches,
	 * index 0 stays and indices 1 and 2 go.
	 */
	private static <T extends SellerNpcEntity> void ensureSeller(ServerLevel level, ServerPlayer player, Class<T> clazz,
			int distance, Function<ServerLevel, T> factory, String name) {
		List<T> existing = findOwnedSellers(level, player, clazz, 64.0);

		if (existing.isEmpty()) {
			T seller = factory.apply(level);

			tagSeller(seller, player, name);
			placeSeller(level, player, seller, distance);
			level.m_7967_(seller);
			return;
		}

		tagSeller(existing.get(0), player, name);
		for (int i = 1; i < existing.size(); i++) {
			existing.get(i).m_142687_(Entity.RemovalReason.DISCARDED);
		}
	}

	/**
	 * The search box comes from the player's block position with m_82400_(radius) applied.
	 * Entities of the class whose m_19880_() lacks this player's owner tag are then removed from
	 * the list, so another player's sellers are never returned.
	 */
	private static <T extends SellerNpcEntity> List<T> findOwnedSellers(ServerLevel level, ServerPlayer player,
			Class<T> clazz, double radius) {
		String ownerTag = ownerTag(player.m_20148_().toString());
		List<T> result = level.m_45976_(clazz, new AABB(player.m_20183_()).m_82400_(radius));

		result.removeIf(seller -> !seller.m_19880_().contains(ownerTag));
		return result;
	}

	/**
	 * Both seller classes are handled here, each searched with a radius argument of 4096, and
	 * every match is discarded.
	 */
	private static void removeOwnedSellers(ServerLevel level, ServerPlayer player) {
		for (BlacksmithSellerEntity seller : findOwnedSellers(level, player, BlacksmithSellerEntity.class, 64.0 * 64.0))
			seller.m_142687_(Entity.RemovalReason.DISCARDED);

		for (ChenEntity chen : findOwnedSellers(level, player, ChenEntity.class, 64.0 * 64.0))
			chen.m_142687_(Entity.RemovalReason.DISCARDED);
	}

	/**
	 * This runs for new sellers and on each pass for an existing one, so the name and both true
	 * flags are reapplied every time.
	 */
	private static void tagSeller(SellerNpcEntity seller, ServerPlayer player, String name) {
		seller.m_20049_(ownerTag(player.m_20148_().toString()));
		seller.m_20331_(true);
		seller.m_6593_(Component.m_237113_(name));
		seller.m_20340_(true);
	}

	private static String ownerTag(String uuid) {
		// Hyphens are stripped from the UUID, so "123e4567-e89b-12d3-a456-426614174000" gives
		// "seller_owner_123e4567e89b12d3a456426614174000".
		return OWNER_TAG + uuid.replace("-", "");
	}

	private static void placeSeller(ServerLevel level, ServerPlayer player, SellerNpcEntity seller, int distance) {
		// The seller goes distance blocks along the player's m_146908_() angle. At 0 degrees x
		// stays the same and z grows by distance; at 90 degrees x shrinks by distance. For a
		// player at x 10.3, z -2.7 with distance 15, the result is x 10.3, z 12.3, which becomes
		// block 10, 12 and the position 10.5, 12.5.
		double yaw = Math.toRadians(player.m_146908_());
		double x = player.m_20185_() - Math.sin(yaw) * distance;
		double z = player.m_20189_() + Math.cos(yaw) * distance;
		int blockX = (int) Math.floor(x);
		int blockZ = (int) Math.floor(z);
		int blockY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, blockX, blockZ);

		// Y comes from the MOTION_BLOCKING_NO_LEAVES heightmap at that column. The yaw is the
		// player's angle plus 180.
		seller.m_7678_(blockX + 0.5D, blockY, blockZ + 0.5D, player.m_146908_() + 180.0F, 0.0F);
	}

	private static void openBlacksmithShop(ServerPlayer player, BlockPos pos) {
		// Passing pos to openScreen sends it to the client for its ShopMenu. On this side m_7208_
		// writes the same pos into a fresh buffer, so both menus are built from matching data.
		NetworkHooks.openScreen(player, new MenuProvider() {
			@Override
			public Component m_5446_() {
				return Component.m_237113_("Blacksmith Seller");
			}

			@Override
			public AbstractContainerMenu m_7208_(int id, Inventory inv, Player p) {
				FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());

				buf.m_130064_(pos);
				return new ShopMenu(id, inv, buf);
			}
		}, pos);
	}
}
