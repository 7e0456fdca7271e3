// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.common.ForgeMod.
package net.minecraftforge.common;

public class ForgeMod {
	public ForgeMod() {}
	public static net.minecraftforge.registries.RegistryObject<net.minecraft.world.entity.ai.attributes.Attribute> ENTITY_GRAVITY;
}
