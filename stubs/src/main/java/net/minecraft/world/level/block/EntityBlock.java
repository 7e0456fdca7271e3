// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.block.EntityBlock.
package net.minecraft.world.level.block;

public interface EntityBlock {
}
