/*
 * On the server, cancels any sanity gain from finishing the smiley:taco_bell item. Two listeners
 * on the same finish event bracket all the others. The highest-priority one stores the player's
 * sanity by UUID; the lowest-priority one removes that entry, compares, and takes back any
 * increase through SanitySystem.
 */
package net.mcreator.smiley.injected;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley")
public final class TacoBellSanityEvents {
	private static final ResourceLocation TACO_BELL_ID = ResourceLocation.m_214293_("smiley", "taco_bell");
	/**
	 * An entry lives only between the two listeners of one event, and keying by UUID keeps at most
	 * one pending value per player.
	 */
	private static final Map<UUID, Float> SANITY_BEFORE_TACO_BELL = new HashMap<>();

	private TacoBellSanityEvents() {
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void rememberSanityBeforeEating(LivingEntityUseItemEvent.Finish event) {
		if (event.getEntity() instanceof ServerPlayer player && isTacoBell(event.getItem())) {
			SANITY_BEFORE_TACO_BELL.put(player.m_20148_(), SanitySystem.getSanity(player));
		}
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void undoTacoBellSanityRestore(LivingEntityUseItemEvent.Finish event) {
		if (event.getEntity() instanceof ServerPlayer player && isTacoBell(event.getItem())) {
			Float sanityBefore = SANITY_BEFORE_TACO_BELL.remove(player.m_20148_());
			// No stored value means the first listener did not record this use, so nothing is
			// undone.
			if (sanityBefore == null) {
				return;
			}

			// For example, 40 before and 55 after gives 15, which is taken back. Gains of 0.01 or
			// less, and any drop, are left alone.
			float restored = SanitySystem.getSanity(player) - sanityBefore.floatValue();
			if (restored > 0.01F) {
				SanitySystem.reduceSanity(player, restored);
			}
		}
	}

	private static boolean isTacoBell(ItemStack stack) {
		// An empty stack never counts as the item.
		if (stack.m_41619_())
			return false;

		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		return TACO_BELL_ID.equals(itemId);
	}
}
