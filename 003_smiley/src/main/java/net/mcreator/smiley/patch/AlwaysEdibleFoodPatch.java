/*
 * Takes over server-side right-clicks with item stacks that pass the checks below. It calls the
 * player's m_6672_ with the clicked hand, then cancels the event with a CONSUME result, so
 * lower-priority handlers and the normal item use are skipped.
 */
package net.mcreator.smiley.patch;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class AlwaysEdibleFoodPatch {
	private AlwaysEdibleFoodPatch() {
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onRightClickFood(PlayerInteractEvent.RightClickItem event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		ItemStack stack = event.getItemStack();
		// The click is left alone when any of these three stack and player checks holds, and only
		// past them is the event cancelled.
		if (stack.m_41619_() || !stack.m_41614_() || player.m_21254_())
			return;
		player.m_6672_(event.getHand());
		event.setCancellationResult(InteractionResult.CONSUME);
		event.setCanceled(true);
	}
}
