/*
 * Stops other listeners from blocking natural and world-generation spawns of the smiley:wraith_cat
 * entity type. The two check handlers turn a DENY result back into DEFAULT, which hands the
 * decision to the normal spawn rules rather than forcing the spawn. The finalize handler clears
 * any spawn cancellation. All three run at lowest priority so they see the results earlier
 * listeners set.
 */
package net.mcreator.smiley.endingaddon;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley")
public final class WraithCatNaturalSpawnRestore {

	private static final ResourceLocation WRAITH_CAT_ID = new ResourceLocation("smiley", "wraith_cat");

	private WraithCatNaturalSpawnRestore() {
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onSpawnPlacementCheck(MobSpawnEvent.SpawnPlacementCheck event) {
		if (isNatural(event.getSpawnType()) && isWraithCat(event.getEntityType()) && event.getResult() == Event.Result.DENY) {
			event.setResult(Event.Result.DEFAULT);
		}
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onPositionCheck(MobSpawnEvent.PositionCheck event) {
		if (isNatural(event.getSpawnType()) && isWraithCat(event.getEntity().m_6095_()) && event.getResult() == Event.Result.DENY) {
			event.setResult(Event.Result.DEFAULT);
		}
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onFinalizeMobSpawn(MobSpawnEvent.FinalizeSpawn event) {
		if (isNatural(event.getSpawnType()) && isWraithCat(event.getEntity().m_6095_())) {
			event.setSpawnCancelled(false);
		}
	}

	private static boolean isNatural(MobSpawnType type) {
		// Only these two spawn types count; spawns of any other type keep whatever result they
		// were given.
		return type == MobSpawnType.NATURAL || type == MobSpawnType.CHUNK_GENERATION;
	}

	private static boolean isWraithCat(EntityType<?> type) {
		// Matches by registry id rather than by class, so no entity class reference is needed.
		return WRAITH_CAT_ID.equals(ForgeRegistries.ENTITY_TYPES.getKey(type));
	}
}
