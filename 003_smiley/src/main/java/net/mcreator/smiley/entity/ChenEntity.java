/*
 * Seller NPC named Chen, built either from its entity type or, when created from a network packet,
 * from SellerNpcRegistry.CHEN.
 */
package net.mcreator.smiley.entity;

import net.mcreator.smiley.init.SellerNpcRegistry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;

public class ChenEntity extends SellerNpcEntity {
	public ChenEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(SellerNpcRegistry.CHEN, world);
	}

	public ChenEntity(EntityType<ChenEntity> type, Level world) {
		super(type, world, "Chen");
	}
}
