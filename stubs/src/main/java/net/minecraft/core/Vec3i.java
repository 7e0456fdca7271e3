// Stand-in (generated from the mod's calls) for the game class net.minecraft.core.Vec3i.
package net.minecraft.core;

public class Vec3i {
	public Vec3i() {}
	public int getX() { return 0; }
	public int getY() { return 0; }
	public int getZ() { return 0; }
}
