// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.levelgen.WorldOptions.
package net.minecraft.world.level.levelgen;

public class WorldOptions {
	public WorldOptions() {}
	public static net.minecraft.world.level.levelgen.WorldOptions m_247394_() { return null; }
	public <R> R m_261051_(java.util.OptionalLong a0) { return null; }
	public static java.util.OptionalLong m_261063_(java.lang.String a0) { return null; }
}
