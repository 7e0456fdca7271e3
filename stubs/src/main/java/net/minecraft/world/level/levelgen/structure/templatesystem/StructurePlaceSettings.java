// Stand-in for the game class StructurePlaceSettings: how a structure template is placed (mirror, rotation, entities).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;

public class StructurePlaceSettings {
	private Mirror mirror;
	private Rotation rotation;
	private boolean ignoreEntities;

	public StructurePlaceSettings setMirror(Mirror mirror) { this.mirror = mirror; return this; }
	public StructurePlaceSettings setRotation(Rotation rotation) { this.rotation = rotation; return this; }
	public StructurePlaceSettings setIgnoreEntities(boolean ignore) { this.ignoreEntities = ignore; return this; }
}
