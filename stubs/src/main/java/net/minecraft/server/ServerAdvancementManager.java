// Stand-in for the game class net.minecraft.server.ServerAdvancementManager: the server's advancements by id, each
// read from the mod's data file data/<namespace>/advancements/<path>.json with the criteria it names.
package net.minecraft.server;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
	private final Map<ResourceLocation, Advancement> byId = new HashMap<>();

	public ServerAdvancementManager() {
		stubhost.Host.modData("advancements").forEach((id, json) -> byId.put(id, new Advancement(id, List.copyOf(json.getAsJsonObject("criteria").keySet()))));
	}

	/** getAdvancement: null for an id that no data file holds. */
	public Advancement m_136041_(ResourceLocation id) { return byId.get(id); }
	public Advancement getAdvancement(ResourceLocation id) { return m_136041_(id); }
}
