/*
 * Seller NPC shown as Blacksmith Seller; the packet constructor ignores the packet and builds the
 * entity from the SellerNpcRegistry type.
 */
package net.mcreator.smiley.entity;

import net.mcreator.smiley.init.SellerNpcRegistry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;

public class BlacksmithSellerEntity extends SellerNpcEntity {
	public BlacksmithSellerEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(SellerNpcRegistry.BLACKSMITH_SELLER, world);
	}

	public BlacksmithSellerEntity(EntityType<BlacksmithSellerEntity> type, Level world) {
		super(type, world, "Blacksmith Seller");
	}
}
