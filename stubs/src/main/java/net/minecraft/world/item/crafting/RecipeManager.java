// Stand-in for the game class net.minecraft.world.item.crafting.RecipeManager: the server's recipes by id
// (no recipe data files come with the mod's sources, so none are known).
package net.minecraft.world.item.crafting;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public class RecipeManager {
	private final Map<ResourceLocation, Recipe<?>> byId = new HashMap<>();

	public Optional<? extends Recipe<?>> byKey(ResourceLocation id) { return Optional.ofNullable(byId.get(id)); }
}
