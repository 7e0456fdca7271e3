/*
 * Declares the panel key, bound to J by default in the mod's own key category. It is registered on
 * the mod event bus, and the client tick handler then polls it through DEV_STATS_PANEL.
 */
package net.mcreator.smiley.globalstats;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "smiley", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class GlobalEndingStatsKeyMappings {
    /**
     * The stats screen closes on the literal J key code, not on this mapping, so rebinding this
     * key does not change how that screen closes.
     */
    public static final KeyMapping DEV_STATS_PANEL = new KeyMapping(
            "key.smiley.dev_stats_panel",
            GLFW.GLFW_KEY_J,
            "key.categories.smiley"
    );

    private GlobalEndingStatsKeyMappings() {
    }

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(DEV_STATS_PANEL);
    }
}
