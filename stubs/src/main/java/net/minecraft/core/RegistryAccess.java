// Stand-in for the game interface net.minecraft.core.RegistryAccess: the registries a new world is made from (none are held here).
package net.minecraft.core;

public interface RegistryAccess {
}
