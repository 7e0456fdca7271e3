/*
 * Checks each entity in the "smiley" namespace as it joins a level. When its registry path matches
 * a blocked entry, it cancels the event and calls m_146870_ on the entity.
 */
package net.mcreator.smiley.patch;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Keeps Agent Peter from joining the level, and the final form too unless it is marked as allowed.
 */
@Mod.EventBusSubscriber(modid = "smiley")
public final class NoTitanPeterSpawnPatch {
	/**
	 * Key that m_128471_ reads from the entity's persistent data; "smiling_end_final_form" gets
	 * through only when this reads true.
	 */
	private static final String TITAN_ALLOWED = "smiley_tragic_day5_titan_allowed";

	private NoTitanPeterSpawnPatch() {
	}

	/**
	 * HIGHEST priority runs this check before listeners registered at normal priority.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onEntityJoin(EntityJoinLevelEvent event) {
		Entity entity = event.getEntity();
		ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
		// Entities with no registry key, or with another namespace, are left untouched.
		if (key == null || !"smiley".equals(key.m_135827_())) {
			return;
		}

		String path = key.m_135815_();
		// "agent_peter" is blocked unconditionally; the |= then adds the conditional final-form
		// case.
		boolean block = "agent_peter".equals(path);
		block |= "smiling_end_final_form".equals(path)
				&& !entity.getPersistentData().m_128471_(TITAN_ALLOWED);

		if (block) {
			event.setCanceled(true);
			entity.m_146870_();
		}
	}
}
