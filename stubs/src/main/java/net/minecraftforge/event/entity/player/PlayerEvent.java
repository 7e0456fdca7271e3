// Stand-in for Forge's net.minecraftforge.event.entity.player.PlayerEvent: login, logout, respawn, clone, dimension and game mode change.
package net.minecraftforge.event.entity.player;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerEvent extends LivingEvent {
	private final Player player;

	public PlayerEvent(Player player) {
		super(player);
		this.player = player;
	}

	@Override public Player getEntity() { return player; }

	public static class PlayerLoggedInEvent extends PlayerEvent {
		public PlayerLoggedInEvent(Player player) { super(player); }
	}

	public static class PlayerLoggedOutEvent extends PlayerEvent {
		public PlayerLoggedOutEvent(Player player) { super(player); }
	}

	public static class PlayerRespawnEvent extends PlayerEvent {
		private final boolean endConquered;
		public PlayerRespawnEvent(Player player, boolean endConquered) {
			super(player);
			this.endConquered = endConquered;
		}
		public boolean isEndConquered() { return endConquered; }
	}

	/** Posted when a new player object replaces the old one (respawn or return from the End). */
	public static class Clone extends PlayerEvent {
		private final Player original;
		private final boolean wasDeath;
		public Clone(Player newPlayer, Player oldPlayer, boolean wasDeath) {
			super(newPlayer);
			this.original = oldPlayer;
			this.wasDeath = wasDeath;
		}
		public Player getOriginal() { return original; }
		public boolean isWasDeath() { return wasDeath; }
	}

	/** Posted before a player's game mode changes to another one. */
	public static class PlayerChangeGameModeEvent extends PlayerEvent {
		/**
		 * Forge's event also has getCurrentGameMode and setNewGameMode, so handlers can change the
		 * mode; this stub offers neither.
		 */
		private final GameType newGameMode;
		public PlayerChangeGameModeEvent(Player player, GameType newGameMode) {
			super(player);
			this.newGameMode = newGameMode;
		}
		public GameType getNewGameMode() { return newGameMode; }
	}

	/**
	 * Unlike Forge's event, which has getFrom and getTo, this stub keeps both dimension keys with
	 * no getter.
	 */
	public static class PlayerChangedDimensionEvent extends PlayerEvent {
		private final ResourceKey<Level> from;
		private final ResourceKey<Level> to;
		public PlayerChangedDimensionEvent(Player player, ResourceKey<Level> from, ResourceKey<Level> to) {
			super(player);
			this.from = from;
			this.to = to;
		}
	}
}
