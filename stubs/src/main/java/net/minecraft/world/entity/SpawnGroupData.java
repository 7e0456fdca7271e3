// Stand-in for the game interface net.minecraft.world.entity.SpawnGroupData: data shared by a group of mobs spawned together.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
