// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.ai.attributes.Attributes.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
	public Attributes() {}
	public static net.minecraft.world.entity.ai.attributes.Attribute FLYING_SPEED;
	public static net.minecraft.world.entity.ai.attributes.Attribute FOLLOW_RANGE;
	public static net.minecraft.world.entity.ai.attributes.Attribute MAX_HEALTH;
	public static net.minecraft.world.entity.ai.attributes.Attribute MOVEMENT_SPEED;
	public static net.minecraft.world.entity.ai.attributes.Attribute f_22276_;
	public static net.minecraft.world.entity.ai.attributes.Attribute f_22277_;
	public static net.minecraft.world.entity.ai.attributes.Attribute f_22278_;
	public static net.minecraft.world.entity.ai.attributes.Attribute f_22279_;
	public static net.minecraft.world.entity.ai.attributes.Attribute f_22280_;
	public static net.minecraft.world.entity.ai.attributes.Attribute f_22281_;
	public static net.minecraft.world.entity.ai.attributes.Attribute f_22284_;
}
