// Stand-in for the game interface net.minecraft.world.item.crafting.Recipe: a crafting recipe (the stand-in loads no recipe data).
package net.minecraft.world.item.crafting;

public interface Recipe<T> {
}
