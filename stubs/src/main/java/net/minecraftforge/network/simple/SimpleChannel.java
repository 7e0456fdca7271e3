// Stand-in for the Forge class net.minecraftforge.network.simple.SimpleChannel: a named channel of numbered messages. Each
// message sent is encoded into a FriendlyByteBuf, decoded again and handed to its handler with a NetworkEvent.Context, in
// this one process (the client and the server of a single-player game); each delivery prints a [packet] line.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
	/**
	 * Host plumbing (not a game member): the server-side player of this process's client, the sender of what the client
	 * sends with sendToServer: the single-player world's player (null before a world starts).
	 */
	public static Supplier<ServerPlayer> localServerPlayer = () -> stubhost.Server.player;

	private final ResourceLocation name;
	private final String version;
	private final Predicate<String> clientAccepts;
	private final Predicate<String> serverAccepts;
	private final Map<Class<?>, Message<?>> byClass = new HashMap<>();
	private final Map<Integer, Message<?>> byId = new HashMap<>();

	public SimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
		this.name = name;
		this.version = version.get();
		this.clientAccepts = clientAccepts;
		this.serverAccepts = serverAccepts;
	}

	private record Message<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
	}

	public <MSG> void registerMessage(int id, Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
		if (byId.containsKey(id))
			throw new IllegalArgumentException("Packet id " + id + " is already registered on " + name);
		Message<MSG> message = new Message<>(id, type, encoder, decoder, handler);
		byId.put(id, message);
		byClass.put(type, message);
	}

	public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) {
		return new MessageBuilder<>(this, type, id);
	}

	/** From the client to the server. */
	public <MSG> void sendToServer(MSG message) {
		deliver(message, true, localServerPlayer.get());
	}

	/** From the server to the target's players. */
	public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
		for (ServerPlayer player : target.players())
			deliver(message, false, player);
	}

	@SuppressWarnings("unchecked")
	private <MSG> void deliver(MSG message, boolean toServer, ServerPlayer player) {
		Message<MSG> registered = (Message<MSG>) byClass.get(message.getClass());
		if (registered == null)
			throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on channel " + name);
		if (!(toServer ? serverAccepts : clientAccepts).test(version)) {
			stubhost.Host.out.println("[packet] " + name + " refused protocol " + version);
			return;
		}
		FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
		buffer.m_130130_(registered.id());
		registered.encoder().accept(message, buffer);
		Message<MSG> receiver = (Message<MSG>) byId.get(buffer.m_130242_());
		MSG decoded = receiver.decoder().apply(buffer);
		stubhost.Host.out.println("[packet] " + name + " " + message.getClass().getSimpleName() + (toServer ? " to server" : " to client") + " (" + buffer.writerIndex() + " bytes)");
		NetworkEvent.Context context = new NetworkEvent.Context(toServer, player);
		receiver.handler().accept(decoded, () -> context);
	}

	public static class MessageBuilder<M> {
		private final SimpleChannel channel;
		private final Class<M> type;
		private final int id;
		private BiConsumer<M, FriendlyByteBuf> encoder;
		private Function<FriendlyByteBuf, M> decoder;
		private BiConsumer<M, Supplier<NetworkEvent.Context>> handler;

		MessageBuilder(SimpleChannel channel, Class<M> type, int id) {
			this.channel = channel;
			this.type = type;
			this.id = id;
		}

		public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
			this.encoder = encoder;
			return this;
		}

		public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
			this.decoder = decoder;
			return this;
		}

		/** A handler whose work runs on the game thread, the packet marked handled afterwards. */
		public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
			this.handler = (message, context) -> {
				context.get().enqueueWork(() -> handler.accept(message, context));
				context.get().setPacketHandled(true);
			};
			return this;
		}

		public void add() {
			channel.registerMessage(id, type, encoder, decoder, handler);
		}
	}
}
