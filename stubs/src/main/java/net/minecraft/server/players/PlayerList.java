// Stand-in for the game class net.minecraft.server.players.PlayerList: the players on the server.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
	private final MinecraftServer server;
	private final List<ServerPlayer> players = new ArrayList<>();

	public PlayerList(MinecraftServer server) { this.server = server; }

	public List<ServerPlayer> m_11314_() { return players; }
	public List<ServerPlayer> getPlayers() { return players; }

	public ServerPlayer m_11259_(UUID id) {
		for (ServerPlayer p : players) if (p.m_20148_().equals(id)) return p;
		return null;
	}
	public ServerPlayer getPlayer(UUID id) { return m_11259_(id); }

	public MinecraftServer getServer() { return server; }

	/**
	 * respawn: a new player object replaces the old one in the overworld. Forge's persisted data ("PlayerPersisted")
	 * is carried over (everything when keepEverything, as on return from the End), and the inventory under the
	 * keepInventory rule; then PlayerEvent.Clone and PlayerRespawnEvent are posted.
	 */
	public ServerPlayer m_11236_(ServerPlayer old, boolean keepEverything) {
		players.remove(old);
		old.m_284548_().removeEntity(old);
		ServerLevel level = server.m_129783_();
		ServerPlayer fresh = new ServerPlayer(server, level, old.m_36316_(), old.permissionLevel());
		CompoundTag oldData = old.getPersistentData();
		if (keepEverything)
			fresh.getPersistentData().m_128391_(oldData);
		else if (oldData.m_128441_(Player.PERSISTED_NBT_TAG))
			fresh.getPersistentData().m_128365_(Player.PERSISTED_NBT_TAG, oldData.m_128469_(Player.PERSISTED_NBT_TAG).m_6426_());
		if (server.m_129900_().m_46207_(net.minecraft.world.level.GameRules.f_46133_))
			for (int slot = 0; slot < old.getInventory().m_6643_(); slot++)
				fresh.getInventory().m_6836_(slot, old.getInventory().m_8020_(slot));
		fresh.keepGameMode(old.f_8941_.m_9290_());
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, old, !keepEverything));
		level.m_7967_(fresh);
		players.add(fresh);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(fresh, keepEverything));
		return fresh;
	}
}
