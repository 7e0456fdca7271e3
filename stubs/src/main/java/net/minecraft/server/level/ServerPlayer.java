// Stand-in for the game class net.minecraft.server.level.ServerPlayer: the player on the server. Messages reach the client (its chat event) and print as
// [chat] or [actionbar]; game mode, advancements, teleports (within and between levels) and the connection are held.
// Each tick posts Forge's PlayerTickEvent START and END around the player's own tick, as the game does.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.stats.Stats;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player implements net.minecraft.commands.CommandSource {
	/** server */
	public final MinecraftServer f_8924_;
	public final MinecraftServer server;
	/** connection */
	public final ServerGamePacketListenerImpl f_8906_;
	public final ServerGamePacketListenerImpl connection;
	/** gameMode */
	public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode();
	private final PlayerAdvancements advancements = new PlayerAdvancements(this);
	private final ServerStatsCounter stats = new ServerStatsCounter();
	private final int permissionLevel;

	public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile, int permissionLevel) {
		super(level, new BlockPos(0, Level.GROUND_Y + 1, 0), 0.0F, profile);
		this.f_8924_ = this.server = server;
		this.f_8906_ = this.connection = new ServerGamePacketListenerImpl(new Connection(), this);
		this.permissionLevel = permissionLevel;
		if (profile != null && profile.getId() != null)
			m_20084_(profile.getId());
	}

	/** The op level this player was given (kept across respawns). */
	public int permissionLevel() { return permissionLevel; }

	public MinecraftServer m_20194_() { return server; }
	public MinecraftServer getServer() { return server; }
	public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
	public ServerLevel serverLevel() { return m_284548_(); }
	public PlayerAdvancements m_8960_() { return advancements; }
	public PlayerAdvancements getAdvancements() { return advancements; }

	/** getStats: play time counts up each tick. */
	public ServerStatsCounter m_8951_() { return stats; }

	/** awardRecipes: the recipes become known to the player; returns how many were new. */
	public int awardRecipes(java.util.Collection<? extends Recipe<?>> recipes) {
		int added = 0;
		for (Recipe<?> r : recipes)
			if (knownRecipes.add(r)) added++;
		return added;
	}
	private final java.util.Set<Recipe<?>> knownRecipes = new java.util.HashSet<>();

	/** hasPermissions: the owner of a single-player world has the level it was given. */
	public boolean m_20310_(int level) { return permissionLevel >= level; }

	/** setGameMode: Forge's PlayerChangeGameModeEvent first, when the mode is another one. */
	public boolean m_143403_(GameType mode) {
		if (mode != f_8941_.m_9290_())
			MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangeGameModeEvent(this, mode));
		return keepGameMode(mode);
	}

	/** The mode changed without the event, as a respawn keeps it: the abilities follow it (flight and invulnerability in creative and spectator only). */
	public boolean keepGameMode(GameType mode) {
		if (!f_8941_.change(mode))
			return false;
		boolean protectedMode = mode == GameType.CREATIVE || mode == GameType.SPECTATOR;
		m_150110_().f_35934_ = m_150110_().f_35936_ = protectedMode;
		m_150110_().f_35935_ = mode == GameType.SPECTATOR || protectedMode && m_150110_().f_35935_;
		m_150110_().f_35937_ = mode == GameType.CREATIVE;
		stubhost.Host.out.println("[host] game mode " + mode.name().toLowerCase(java.util.Locale.ROOT));
		return true;
	}
	@Override public boolean m_5833_() { return f_8941_.m_9290_() == GameType.SPECTATOR; }
	@Override public boolean m_7500_() { return f_8941_.m_9290_() == GameType.CREATIVE; }

	/** closeContainer: the menu closes here and on the client, whose menu screen closes with it. */
	@Override
	public void m_6915_() {
		boolean open = f_36096_ != f_36095_;
		super.m_6915_();
		if (open)
			stubhost.Client.containerClosed();
	}

	/** sendSystemMessage: a chat line. */
	public void m_213846_(Component message) { stubhost.Client.receiveChat(message, false); }
	public void sendSystemMessage(Component message) { m_213846_(message); }

	/** displayClientMessage: on the action bar, or in chat. */
	@Override
	public void m_5661_(Component message, boolean actionBar) {
		stubhost.Client.receiveChat(message, actionBar);
	}

	/** playNotifySound: a sound only this player hears. */
	public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
		stubhost.Host.out.println("[sound] " + (sound == null ? "null" : sound.m_11660_()) + " " + source + " (to the player) volume " + volume + " pitch " + pitch);
	}
	public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) { m_6330_(sound, source, volume, pitch); }

	/** teleportTo: moves the player, into another level if asked (PlayerChangedDimensionEvent then). */
	public void m_8999_(ServerLevel level, double x, double y, double z, float yaw, float pitch) {
		ServerLevel from = m_284548_();
		if (level != from) {
			from.removeEntity(this);
			m_284535_(level);
			level.addDuringTeleport(this);
		}
		m_7678_(x, y, z, yaw, pitch);
		if (level != from)
			MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from.m_46472_(), level.m_46472_()));
	}

	/** closeContainer: the open menu closes; the player is back in the own inventory. */
	public void m_8127_() {
		if (f_36096_ != f_36095_)
			stubhost.Host.out.println("[screen] closed " + f_36096_.getClass().getSimpleName());
		f_36096_ = f_36095_;
	}

	/** onUpdateAbilities: the abilities are sent to the client (nothing to send here). */
	public void m_6885_() {
	}

	/** The player's tick, with Forge's PlayerTickEvent START and END around it. */
	@Override
	public void m_8119_() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
		stats.m_13023_(Stats.f_12988_.m_12902_(Stats.f_144255_), 1);
		super.m_8119_();
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
	}
}
