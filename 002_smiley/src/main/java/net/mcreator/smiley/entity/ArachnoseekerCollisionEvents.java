/*
 * Handles Forge's entity size event: only entities whose runtime class name equals
 * ARACHNOSEEKER_CLASS get a new size, with f_20377_ and f_20378_ of the original both doubled.
 */
package net.mcreator.smiley.entity;

import net.minecraft.world.entity.EntityDimensions;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class ArachnoseekerCollisionEvents {
	/**
	 * Matched as a fully qualified name, so moving or renaming ArachnoseekerEntity silently stops
	 * the resize.
	 */
	private static final String ARACHNOSEEKER_CLASS = "net.mcreator.smiley.entity.ArachnoseekerEntity";

	private ArachnoseekerCollisionEvents() {
	}

	// Doubles the hitbox of the exact arachnoseeker class only, not its subclasses
	@SubscribeEvent
	public static void onEntitySize(EntityEvent.Size event) {
		if (!ARACHNOSEEKER_CLASS.equals(event.getEntity().getClass().getName()))
			return;

		EntityDimensions original = event.getOriginalSize();
		// Example: 1.4 and 0.9 become 2.8 and 1.8.
		event.setNewSize(EntityDimensions.m_20395_(original.f_20377_ * 2F, original.f_20378_ * 2F), true);
	}
}
