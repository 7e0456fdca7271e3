/*
 * Server-side hooks that let a held InjectedGunItem replace melee: attacking an entity or
 * left-clicking a block asks the gun to fire through useGunStack, and the event is cancelled only
 * when that reports success.
 */
package net.mcreator.smiley.patch;

import net.mcreator.smiley.injected.InjectedGunItem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class GunUseEventPatch {
	private GunUseEventPatch() {
	}

	/**
	 * Uses a held gun instead of the melee attack and cancels the attack if it fired.
	 */
	@SubscribeEvent
	public static void onAttackEntity(AttackEntityEvent event) {
		if (tryUseHeldGun(event.getEntity())) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
		if (tryUseHeldGun(event.getEntity())) {
			event.setCanceled(true);
		}
	}

	private static boolean tryUseHeldGun(Player entity) {
		if (!(entity instanceof ServerPlayer player)) {
			return false;
		}
		// Client-side players return false; the off hand is tried only when the main hand holds no
		// InjectedGunItem or its useGunStack returned false.
		return tryUseGunInHand(player, InteractionHand.MAIN_HAND) || tryUseGunInHand(player, InteractionHand.OFF_HAND);
	}

	private static boolean tryUseGunInHand(ServerPlayer player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		// Detection here is by item type only, unlike the client handler, which also matches
		// registry paths.
		if (!(stack.m_41720_() instanceof InjectedGunItem gun)) {
			return false;
		}
		return gun.useGunStack(player, stack);
	}
}
