/*
 * Declares two client key bindings, F to activate agent peter and C for the agent david dash, and
 * registers both on the client-only mod bus.
 */
package net.mcreator.smiley.init;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "smiley", bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public final class SmileyExpansionKeyMappings {
    // The first string is the translation key shown in the controls menu. The GLFW key is only the
    // default, and players can rebind it.
    public static final KeyMapping ACTIVATE_AGENT_PETER = new KeyMapping("key.smiley.activate_agent_peter", GLFW.GLFW_KEY_F, "key.categories.smiley");
    public static final KeyMapping AGENT_DAVID_DASH = new KeyMapping("key.smiley.agent_david_dash", GLFW.GLFW_KEY_C, "key.categories.smiley");

    private SmileyExpansionKeyMappings() {}

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(ACTIVATE_AGENT_PETER);
        event.register(AGENT_DAVID_DASH);
    }
}
