// Stand-in for the game class net.minecraft.world.level.block.Rotation: how a placed structure is turned.
package net.minecraft.world.level.block;

public enum Rotation {
	NONE;
}
