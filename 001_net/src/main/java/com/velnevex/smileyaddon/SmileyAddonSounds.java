/*
 * Declares the mod's sound events through a Forge DeferredRegister in the MODID namespace. Nothing
 * reaches the game registry until SmileyAddon attaches SOUND_EVENTS to the mod event bus.
 */
package com.velnevex.smileyaddon;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

// Custom sound events registration
public final class SmileyAddonSounds {
    /**
     * Must stay above the RegistryObject fields because static initializers run in textual order;
     * otherwise register would find SOUND_EVENTS still null.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, SmileyAddon.MODID);

    public static final RegistryObject<SoundEvent> ENTITIES_BREAKING_BLOCKS =
            register("mod_entities_breaking_blocks");
    public static final RegistryObject<SoundEvent> ENTITIES_BLOCK_BREAK =
            register("mod_entities_block_break");

    private SmileyAddonSounds() {
    }

    private static RegistryObject<SoundEvent> register(String name) {
        ResourceLocation id = new ResourceLocation(SmileyAddon.MODID, name);
        // The supplier runs only when the register fires, and it reuses the same id for the
        // registry name and the SoundEvent.
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(id));
    }
}
