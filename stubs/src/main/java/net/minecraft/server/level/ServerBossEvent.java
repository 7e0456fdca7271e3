// Stand-in for the game class net.minecraft.server.level.ServerBossEvent: a boss bar and the players who see it.
package net.minecraft.server.level;

import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.network.chat.Component;

public class ServerBossEvent extends net.minecraft.world.BossEvent {
	private final Set<ServerPlayer> players = new LinkedHashSet<>();

	public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) { super(name, color, overlay); }
	/** addPlayer */
	public void m_6543_(ServerPlayer player) { players.add(player); }
	/** removeAllPlayers */
	public void m_7706_() { players.clear(); }
	/** setProgress */
	public void m_142711_(float progress) { this.progress = progress; }
	/** setVisible */
	public void m_8321_(boolean visible) { this.visible = visible; }
}
