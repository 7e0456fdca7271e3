/*
 * Handles a player interacting with a ChenEntity on the client by opening GunShopScreen and
 * cancelling the interaction with a SUCCESS result.
 */
package net.mcreator.smiley.init;

import net.mcreator.smiley.entity.ChenEntity;
import net.mcreator.smiley.injected.GunShopScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley", value = Dist.CLIENT)
public final class SellerNpcClientEvents {
	private SellerNpcClientEvents() {
	}

	@SubscribeEvent
	public static void onChenInteract(PlayerInteractEvent.EntityInteract event) {
		// The handler acts only when the level's f_46443_ is true. When it is false, the Chen
		// branch in SellerNpcEvents cancels the same interaction instead.
		if (!(event.getTarget() instanceof ChenEntity) || !event.getLevel().f_46443_)
			return;
		Minecraft.m_91087_().m_91152_(new GunShopScreen());
		event.setCancellationResult(InteractionResult.SUCCESS);
		event.setCanceled(true);
	}
}
