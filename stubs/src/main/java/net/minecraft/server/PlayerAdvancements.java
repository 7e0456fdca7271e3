// Stand-in for the game class net.minecraft.server.PlayerAdvancements: one player's progress on each advancement.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class PlayerAdvancements {
	private final ServerPlayer player;
	private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();

	public PlayerAdvancements(ServerPlayer player) { this.player = player; }

	public AdvancementProgress m_135996_(Advancement advancement) { return progress.computeIfAbsent(advancement, AdvancementProgress::new); }
	public AdvancementProgress getOrStartProgress(Advancement advancement) { return m_135996_(advancement); }

	/** award: meets one criterion; the player is told when the advancement is done. */
	public boolean m_135988_(Advancement advancement, String criterion) {
		AdvancementProgress p = m_135996_(advancement);
		boolean wasDone = p.m_8193_();
		boolean changed = p.m_8196_(criterion);
		// On completion this stub always messages this player alone, while the game also grants
		// rewards and broadcasts to everyone only when chat announcement is on.
		if (changed && !wasDone && p.m_8193_())
			player.m_213846_(Component.m_237113_("[advancement] " + advancement.m_138327_()));
		return changed;
	}
	public boolean award(Advancement advancement, String criterion) { return m_135988_(advancement, criterion); }

	/** revoke: un-meets one criterion. */
	public boolean m_135998_(Advancement advancement, String criterion) { return m_135996_(advancement).m_8209_(criterion); }
	public boolean revoke(Advancement advancement, String criterion) { return m_135998_(advancement, criterion); }
}
