// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.levelgen.structure.Structure.
package net.minecraft.world.level.levelgen.structure;

public class Structure {
	public Structure() {}
}
