// Stand-in for the game class net.minecraft.world.entity.EquipmentSlot: the hands and armour slots of a living entity.
package net.minecraft.world.entity;

public enum EquipmentSlot {
	MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD;
}
