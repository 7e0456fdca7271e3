// Stand-in for the game class net.minecraftforge.common.ForgeSpawnEggItem: a spawn egg whose entity type is looked up when the egg is used.
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;

public class ForgeSpawnEggItem extends SpawnEggItem {
	private final Supplier<? extends EntityType<?>> typeSupplier;

	public ForgeSpawnEggItem(Supplier<? extends EntityType<?>> type, int backgroundColor, int highlightColor, Item.Properties properties) {
		super(properties, backgroundColor, highlightColor);
		this.typeSupplier = type;
	}

	@Override
	protected EntityType<?> getType() {
		return this.typeSupplier.get();
	}
}
