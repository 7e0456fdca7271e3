// Stand-in for the Forge class net.minecraftforge.network.NetworkEvent: its Context tells a packet handler which way the
// packet went and who sent it, and runs the handler's work.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent extends net.minecraftforge.eventbus.api.Event {
	private NetworkEvent() {
	}

	public static class Context {
		private final boolean toServer;
		private final ServerPlayer sender;
		private boolean packetHandled;

		/** A packet going to the server from the given player, or (toServer false) to a client, where there is no sender. */
		public Context(boolean toServer, ServerPlayer sender) {
			this.toServer = toServer;
			this.sender = toServer ? sender : null;
		}

		/** Runs the work on the game thread: the stand-in delivers packets on that thread already, so it runs now. */
		public CompletableFuture<Void> enqueueWork(Runnable work) {
			try {
				work.run();
				return CompletableFuture.completedFuture(null);
			} catch (RuntimeException e) {
				return CompletableFuture.failedFuture(e);
			}
		}

		/** The player who sent a packet to the server; null on the client. */
		public ServerPlayer getSender() {
			return sender;
		}

		public void setPacketHandled(boolean handled) {
			this.packetHandled = handled;
		}

		@Override
		public String toString() {
			return toServer ? "to server" : "to client";
		}
	}
}
