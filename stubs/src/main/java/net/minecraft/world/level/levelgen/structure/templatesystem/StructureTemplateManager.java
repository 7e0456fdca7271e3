// Stand-in for the game class StructureTemplateManager: the structure templates a level can place, read once each from
// data/<namespace>/structures/<path>.nbt on the classpath (the mod's resources) through NbtIo.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;

public class StructureTemplateManager {
	static {
		// The game's own blocks are in the registry before any template is read.
		Objects.requireNonNull(Blocks.f_50016_);
	}

	private final Map<ResourceLocation, Optional<StructureTemplate>> templates = new HashMap<>();

	/** get: the template with that id, or empty when no such file exists or it cannot be read. */
	public Optional<StructureTemplate> get(ResourceLocation id) {
		return templates.computeIfAbsent(id, StructureTemplateManager::read);
	}

	private static Optional<StructureTemplate> read(ResourceLocation id) {
		String path = "data/" + id.m_135827_() + "/structures/" + id.m_135815_() + ".nbt";
		try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
			if (in == null)
				return Optional.empty();
			StructureTemplate template = new StructureTemplate();
			template.load(NbtIo.m_128939_(in));
			return Optional.of(template);
		} catch (IOException e) {
			return Optional.empty();
		}
	}
}
