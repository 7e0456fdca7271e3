/*
 * Runs at LOWEST priority, after other right-click handlers, and acts only for a ServerPlayer
 * holding a non-empty smiley item whose registry path names a GunDefinition.
 */
package net.mcreator.smiley.patch;

import net.mcreator.smiley.injected.GunDefinition;
import net.mcreator.smiley.injected.GunPlayerData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Fires a smiley gun from the right-click item event, unless the item is on cooldown.
 */
@Mod.EventBusSubscriber(modid = "smiley")
public final class GunAirFireV22Patch {
	private GunAirFireV22Patch() {
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}

		ItemStack stack = event.getItemStack();
		if (stack.m_41619_()) {
			return;
		}

		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || !"smiley".equals(id.m_135827_())) {
			return;
		}

		GunDefinition definition = GunDefinition.byId(id.m_135815_());
		// The definition from byId must carry exactly the item path as its id, so a definition
		// returned for another id is ignored; the m_36335_().m_41519_ check on the item also
		// blocks the shot.
		if (definition == null || !definition.id().equals(id.m_135815_()) || player.m_36335_().m_41519_(stack.m_41720_())) {
			return;
		}

		// When fire returns false the event stays live and the item's normal use goes ahead.
		if (GunPlayerData.fire(player, definition)) {
			event.setCanceled(true);
		}
	}
}
