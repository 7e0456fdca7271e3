/*
 * Registers two mob effects, acid and wraithfear, in the "smiley" namespace; each field resolves
 * to its effect only after effect registration has run.
 */
package net.mcreator.smiley.init;

import net.mcreator.smiley.potion.AcidMobEffect;
import net.mcreator.smiley.potion.WraithfearMobEffect;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SmileyModMobEffects {
    public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "smiley");
    /**
     * SmileyModPotions reads ACID through get() inside its own supplier, so this entry must exist
     * before potions are built.
     */
    public static final RegistryObject<MobEffect> ACID = REGISTRY.register("acid", () -> new AcidMobEffect());
    public static final RegistryObject<MobEffect> WRAITHFEAR = REGISTRY.register("wraithfear", () -> new WraithfearMobEffect());
}
