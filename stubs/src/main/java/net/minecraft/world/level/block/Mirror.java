// Stand-in for the game class net.minecraft.world.level.block.Mirror: how a placed structure is mirrored.
package net.minecraft.world.level.block;

public enum Mirror {
	NONE;
}
