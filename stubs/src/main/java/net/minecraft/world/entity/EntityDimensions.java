// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.EntityDimensions.
package net.minecraft.world.entity;

public class EntityDimensions {
	public EntityDimensions() {}
	public float f_20377_;
	public float f_20378_;
	public static <R> R m_20395_(float a0, float a1) { return null; }
}
