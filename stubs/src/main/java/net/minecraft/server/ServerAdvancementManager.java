// Stand-in for the game class net.minecraft.server.ServerAdvancementManager: the server's advancements by id.
// No advancement data files come with the mod's sources, so each id the mod asks for is held as an
// advancement with one criterion, made the first time it is asked for.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
	private final Map<ResourceLocation, Advancement> byId = new HashMap<>();

	public Advancement m_136041_(ResourceLocation id) { return byId.computeIfAbsent(id, Advancement::new); }
	public Advancement getAdvancement(ResourceLocation id) { return m_136041_(id); }
}
