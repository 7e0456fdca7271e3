package net.mcreator.smiley.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Blocks Agent Peter from joining any level, and lets the Smiling End final form join
 * only when its persistent data marks it as allowed for the Tragic Ending day-5 event.
 */
@Mod.EventBusSubscriber(modid = "smiley")
public final class SmilingEndFinalFormEvents {
    /**
     * Persistent-data key read on join. It must stay identical to the key the flag is stored
     * under.
     */
    private static final String TITAN_ALLOWED = "smiley_tragic_day5_titan_allowed";

    private SmilingEndFinalFormEvents() {
    }

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        Entity entity = event.getEntity();
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        // Entities with no registry key, or from other namespaces, pass through untouched.
        if (key == null || !"smiley".equals(key.m_135827_())) {
            return;
        }

        String path = key.m_135815_();
        // && binds tighter than ||, so agent_peter is always cancelled regardless of the flag.
        if ("agent_peter".equals(path) || "smiling_end_final_form".equals(path) && !entity.getPersistentData().m_128471_(TITAN_ALLOWED)) {
            event.setCanceled(true);
            entity.m_146870_();
        }
    }

    public static void prepareForcedEvent() {
    }

    public static String describeStatus() {
        return "Agent Peter is disabled. Smiling Titan Final Form only spawns for the Tragic Ending day 5 event.";
    }
}
