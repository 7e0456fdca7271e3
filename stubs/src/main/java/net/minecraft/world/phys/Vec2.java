// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.phys.Vec2.
package net.minecraft.world.phys;

public class Vec2 {
	public Vec2() {}
	public static net.minecraft.world.phys.Vec2 ZERO;
	public static net.minecraft.world.phys.Vec2 f_82462_;
}
