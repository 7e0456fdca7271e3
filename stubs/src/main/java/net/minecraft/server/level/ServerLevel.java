// Stand-in for the game class net.minecraft.server.level.ServerLevel: a level on the server, with its saved data,
// its players, particles sent to them, and one tick of time and entities at a time.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements ServerLevelAccessor {
	private final MinecraftServer server;
	private final DimensionDataStorage dataStorage = new DimensionDataStorage();
	private final StructureTemplateManager structures = new StructureTemplateManager();

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
		super(dimension, false);
		this.server = server;
	}

	@Override public MinecraftServer m_7654_() { return server; }
	@Override public ServerLevel m_6018_() { return this; }
	public DimensionDataStorage m_8895_() { return dataStorage; }
	public StructureTemplateManager getStructureManager() { return structures; }

	/** setDayTime: the other dimensions run on the overworld's clock, as in the game, so every level takes the time. */
	public void m_8615_(long time) {
		for (ServerLevel level : server.m_129785_())
			level.dayTime = time;
		this.dayTime = time;
	}

	@Override
	public List<ServerPlayer> m_6907_() {
		List<ServerPlayer> out = new ArrayList<>();
		for (Entity e : entities) if (e instanceof ServerPlayer p && !p.m_213877_()) out.add(p);
		return out;
	}
	@Override public List<ServerPlayer> players() { return m_6907_(); }

	public Entity m_8791_(UUID id) {
		for (Entity e : entities) if (e.m_20148_().equals(id)) return e;
		return null;
	}
	public Entity getEntity(UUID id) { return m_8791_(id); }

	public Player getPlayerByUUID(UUID id) { return m_8791_(id) instanceof Player p ? p : null; }

	/** sendParticles: sent to the players in the level; recorded here. Returns how many players it reached. */
	public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		record("particle", particle + " x" + count + " at " + fmt(x) + " " + fmt(y) + " " + fmt(z));
		return m_6907_().size();
	}

	/** One game tick of this level: game time always, day time while the daylight cycle runs, then the entities. */
	public void tick() {
		gameTime++;
		dayTime++;
		tickEntities();
	}

	/** Moves an entity in from another level (change of dimension). */
	public void addDuringTeleport(Entity entity) {
		if (!entities.contains(entity))
			entities.add(entity);
	}
}
