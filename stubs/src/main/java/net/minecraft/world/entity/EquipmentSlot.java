// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.EquipmentSlot.
package net.minecraft.world.entity;

public enum EquipmentSlot {
	CHEST, FEET, HEAD, LEGS, MAINHAND;
}
