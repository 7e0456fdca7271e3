// Stand-in for Forge's ForgeMod: Forge's own entity gravity attribute, which every living entity has (0.08 a tick, as the stand-in's fall uses).
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.RegistryObject;

public class ForgeMod {
	private ForgeMod() {}
	public static final RegistryObject<Attribute> ENTITY_GRAVITY = RegistryObject.present(new ResourceLocation("forge", "entity_gravity"), new Attribute("forge.entity_gravity", 0.08D, -8.0D, 8.0D));
}
