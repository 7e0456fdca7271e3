/*
 * Sends one-shot client-side effect commands from the server to a single player over one dedicated
 * network channel. Each send helper wraps an effect code, a tick count and a float parameter in a
 * ClientEffectPacket addressed to one ServerPlayer. The packet type is registered during common
 * setup. It is written and read field by field in a fixed order. On arrival it is handed to
 * TransformationClientEffects.apply on the main thread, and only on the client.
 */
package net.mcreator.smiley.transformation;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = "smiley", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class TransformationNetwork {
	/**
	 * Both acceptance checks compare the remote version to this string, so both ends must carry
	 * the same value to connect.
	 */
	private static final String PROTOCOL = "1";
	/**
	 * Message discriminators are assigned by registration order, so both sides must register in
	 * the same sequence; the single packet here gets 0.
	 */
	private static int packetId = 0;

	/**
	 * Effect codes travel in the packet's type field and are passed unchanged to
	 * TransformationClientEffects.apply.
	 */
	public static final int EFFECT_BLACK_SCREEN = 0;
	public static final int EFFECT_SHAKE = 1;
	public static final int EFFECT_SUFFERING_OVERLAY = 2;
	public static final int EFFECT_BEHIND_YOU_OVERLAY = 3;
	public static final int EFFECT_BEHIND_YOU_START = 4;
	public static final int EFFECT_BEHIND_YOU_END = 5;

	private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(ResourceLocation.m_214293_("smiley", "transformation_effects"), () -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals);

	private TransformationNetwork() {
	}

	@SubscribeEvent
	public static void setup(FMLCommonSetupEvent event) {
		// Registration is queued through enqueueWork so it runs from the setup event's work queue;
		// packetId++ hands out 0 and leaves the counter at 1.
		event.enqueueWork(() -> CHANNEL.messageBuilder(ClientEffectPacket.class, packetId++).encoder(ClientEffectPacket::encode).decoder(ClientEffectPacket::decode).consumerMainThread(ClientEffectPacket::handle).add());
	}

	public static void sendBlackScreen(ServerPlayer player, int ticks) {
		// The PLAYER distributor limits delivery to this one player's connection; the strength
		// slot is unused for this effect and sent as 0.
		CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new ClientEffectPacket(EFFECT_BLACK_SCREEN, ticks, 0.0F));
	}

	public static void sendCameraShake(ServerPlayer player, int ticks, float strength) {
		CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new ClientEffectPacket(EFFECT_SHAKE, ticks, strength));
	}

	public static void sendSufferingOverlay(ServerPlayer player, int ticks) {
		CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new ClientEffectPacket(EFFECT_SUFFERING_OVERLAY, ticks, 0.0F));
	}

	public static void sendBehindYouOverlay(ServerPlayer player, int ticks) {
		CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new ClientEffectPacket(EFFECT_BEHIND_YOU_OVERLAY, ticks, 0.0F));
	}

	/**
	 * The target yaw rides in the strength slot; the receiver must read that slot as an angle for
	 * this code.
	 */
	public static void sendBehindYouStart(ServerPlayer player, int ticks, float targetYaw) {
		CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new ClientEffectPacket(EFFECT_BEHIND_YOU_START, ticks, targetYaw));
	}

	public static void sendBehindYouEnd(ServerPlayer player) {
		// The end signal carries no duration or parameter, so both are zero.
		CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new ClientEffectPacket(EFFECT_BEHIND_YOU_END, 0, 0.0F));
	}

	/**
	 * The three-argument constructor sets extra to 0, so every sender in this class leaves extra
	 * at 0; only decode can fill it with another value.
	 */
	public record ClientEffectPacket(int type, int ticks, float strength, float extra) {
		public ClientEffectPacket(int type, int ticks, float strength) {
			this(type, ticks, strength, 0.0F);
		}

		/**
		 * Fields are written as type, ticks, strength, extra; decode must read them in exactly
		 * this order or values land in the wrong fields.
		 */
		public static void encode(ClientEffectPacket packet, FriendlyByteBuf buffer) {
			buffer.m_130130_(packet.type);
			buffer.m_130130_(packet.ticks);
			buffer.writeFloat(packet.strength);
			buffer.writeFloat(packet.extra);
		}

		public static ClientEffectPacket decode(FriendlyByteBuf buffer) {
			// Java evaluates constructor arguments left to right, so the four reads happen in the
			// same order as the writes in encode.
			return new ClientEffectPacket(buffer.m_130242_(), buffer.m_130242_(), buffer.readFloat(), buffer.readFloat());
		}

		public static void handle(ClientEffectPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// The client-only call is wrapped in DistExecutor inside a nested supplier, so on a
			// dedicated server nothing runs and the client class is not touched.
			context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> TransformationClientEffects.apply(packet.type, packet.ticks, packet.strength, packet.extra)));
			// Marked handled right away; the queued work runs later on the main thread.
			context.setPacketHandled(true);
		}
	}
}
