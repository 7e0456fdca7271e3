// Stand-in for the game class net.minecraft.world.entity.MobType: the creature group of a mob.
package net.minecraft.world.entity;

public class MobType {
	/** UNDEFINED, UNDEAD */
	public static final MobType f_21640_ = new MobType();
	public static final MobType f_21641_ = new MobType();

	private MobType() {}
}
