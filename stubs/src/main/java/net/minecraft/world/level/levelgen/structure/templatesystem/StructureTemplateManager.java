// Stand-in for the game class StructureTemplateManager: the structure templates a level can place. The game reads
// them from data/<namespace>/structures/*.nbt; no such file comes with the mod's sources, so every lookup is empty.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public class StructureTemplateManager {
	public Optional<StructureTemplate> get(ResourceLocation id) { return Optional.empty(); }
}
