// Stand-in for the game class net.minecraft.world.entity.ai.attributes.DefaultAttributes: the attributes each mob type starts with, as EntityAttributeCreationEvent fills them.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class DefaultAttributes {
	private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = new HashMap<>();

	private DefaultAttributes() {}

	/** getSupplier: null for a type nobody gave attributes */
	public static AttributeSupplier getSupplier(EntityType<?> type) { return SUPPLIERS.get(type); }

	/** What Forge's creation event writes into. */
	public static Map<EntityType<? extends LivingEntity>, AttributeSupplier> forgeSuppliers() { return SUPPLIERS; }
}
