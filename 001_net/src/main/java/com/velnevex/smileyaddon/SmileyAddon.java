/*
 * Mod entry point: the constructor takes the mod event bus, attaches the sound DeferredRegister to
 * it, then builds SmileyMod with the same bus, so both register through one loading context.
 */
package com.velnevex.smileyaddon;

import com.mojang.logging.LogUtils;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(SmileyAddon.MODID)
public class SmileyAddon {
    public static final String MODID = "smiley";
    public static final Logger LOGGER = LogUtils.getLogger();

    public SmileyAddon() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Register custom sound events
        SmileyAddonSounds.SOUND_EVENTS.register(modEventBus);
        new net.mcreator.smiley.SmileyMod(modEventBus);
    }
}
