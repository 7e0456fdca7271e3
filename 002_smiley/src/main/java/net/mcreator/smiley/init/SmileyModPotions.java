/*
 * Registers one potion, acidbottle, which applies the acid effect from SmileyModMobEffects.
 */
package net.mcreator.smiley.init;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SmileyModPotions {
	public static final DeferredRegister<Potion> REGISTRY = DeferredRegister.create(ForgeRegistries.POTIONS, "smiley");
	/**
	 * The effect lasts 3600 ticks, three minutes at 20 ticks a second, at amplifier 0 (level I),
	 * and is not ambient but visible. get() sits inside the supplier because the effect exists
	 * only after effect registration.
	 */
	public static final RegistryObject<Potion> ACIDBOTTLE = REGISTRY.register("acidbottle",
			() -> new Potion(new MobEffectInstance(SmileyModMobEffects.ACID.get(), 3600, 0, false, true)));
}
