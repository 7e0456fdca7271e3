// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.Pose.
package net.minecraft.world.entity;

public enum Pose {
	;
}
