/*
 * Registered as a smiley event bus subscriber, but declares no handlers and cannot be
 * instantiated.
 */
package net.mcreator.smiley.globalstats;

import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class GlobalWebChatBridge {

    private GlobalWebChatBridge() {
    }
}
