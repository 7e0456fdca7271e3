// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.HumanoidArm.
package net.minecraft.world.entity;

public enum HumanoidArm {
	RIGHT;
}
