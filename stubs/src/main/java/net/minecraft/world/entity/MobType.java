// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.MobType.
package net.minecraft.world.entity;

public class MobType {
	public MobType() {}
	public static net.minecraft.world.entity.MobType f_21640_;
	public static net.minecraft.world.entity.MobType f_21641_;
}
