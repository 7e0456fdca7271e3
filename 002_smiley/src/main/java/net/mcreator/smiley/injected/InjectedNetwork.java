/*
 * Declares one Forge SimpleChannel, smiley:injected, and registers its twelve packet types once
 * during common setup. Server code calls the per-player send helpers, which wrap their arguments
 * in a packet for one ServerPlayer. Client code calls saveCommonConfig and sendGamemodeSelection,
 * which send to the server. Two packets are defined here as nested classes: one with no payload
 * that opens the gamemode selection screen, and one that carries the server's common config
 * snapshot, so the client opens the config screen with both sides' settings. In every packet, the
 * constructor that reads a FriendlyByteBuf must read fields in exactly the order encode writes
 * them.
 */
package net.mcreator.smiley.injected;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The channel of the injected packets, and the sends their callers use.
 */
public final class InjectedNetwork {
	/**
	 * Both acceptance predicates compare against this string, so a client and server connect on
	 * this channel only when both report the same version.
	 */
	private static final String PROTOCOL = "1";
	public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
			new ResourceLocation("smiley", "injected"),
			() -> PROTOCOL,
			PROTOCOL::equals,
			PROTOCOL::equals
	);
	/**
	 * Ids follow the order of the registerMessage calls, so both sides must register in the same order.
	 */
	private static int id;
	/**
	 * Guards against a second register call, which would give the same classes another set of ids.
	 */
	private static boolean registered;

	private InjectedNetwork() {
	}

	@Mod.EventBusSubscriber(modid = "smiley", bus = Mod.EventBusSubscriber.Bus.MOD)
	public static final class ModBus {
		private ModBus() {
		}

		@SubscribeEvent
		public static void setup(FMLCommonSetupEvent event) {
			// enqueueWork runs register on the main thread after the parallel setup stage.
			event.enqueueWork(InjectedNetwork::register);
		}
	}

	/**
	 * Ids run from 0 to 11 in call order, so ForceHallucinationPacket is 0, GunActionPacket is 9
	 * and OpenConfigScreenPacket is 11. A new packet added at the end keeps every existing id.
	 * Inserting one in the middle shifts all later ids.
	 */
	private static void register() {
		if (registered)
			return;
		registered = true;
		CHANNEL.registerMessage(id++, ForceHallucinationPacket.class, ForceHallucinationPacket::encode, ForceHallucinationPacket::new, ForceHallucinationPacket::handle);
		CHANNEL.registerMessage(id++, SaveCommonConfigPacket.class, SaveCommonConfigPacket::encode, SaveCommonConfigPacket::new, SaveCommonConfigPacket::handle);
		CHANNEL.registerMessage(id++, SelectSmileyGamemodePacket.class, SelectSmileyGamemodePacket::encode, SelectSmileyGamemodePacket::new, SelectSmileyGamemodePacket::handle);
		CHANNEL.registerMessage(id++, StartSmilingEndEventPacket.class, StartSmilingEndEventPacket::encode, StartSmilingEndEventPacket::new, StartSmilingEndEventPacket::handle);
		CHANNEL.registerMessage(id++, SyncGunStatePacket.class, SyncGunStatePacket::encode, SyncGunStatePacket::new, SyncGunStatePacket::handle);
		CHANNEL.registerMessage(id++, SyncPlayerStatusPacket.class, SyncPlayerStatusPacket::encode, SyncPlayerStatusPacket::new, SyncPlayerStatusPacket::handle);
		CHANNEL.registerMessage(id++, SyncSanityPacket.class, SyncSanityPacket::encode, SyncSanityPacket::new, SyncSanityPacket::handle);
		CHANNEL.registerMessage(id++, SyncSmileyGamemodePacket.class, SyncSmileyGamemodePacket::encode, SyncSmileyGamemodePacket::new, SyncSmileyGamemodePacket::handle);
		CHANNEL.registerMessage(id++, SyncSmileyGamemodeVotePacket.class, SyncSmileyGamemodeVotePacket::encode, SyncSmileyGamemodeVotePacket::new, SyncSmileyGamemodeVotePacket::handle);
		CHANNEL.registerMessage(id++, GunActionPacket.class, GunActionPacket::encode, GunActionPacket::new, GunActionPacket::handle);
		CHANNEL.registerMessage(id++, OpenGamemodeSelectionPacket.class, OpenGamemodeSelectionPacket::encode, OpenGamemodeSelectionPacket::new, OpenGamemodeSelectionPacket::handle);
		CHANNEL.registerMessage(id++, OpenConfigScreenPacket.class, OpenConfigScreenPacket::encode, OpenConfigScreenPacket::new, OpenConfigScreenPacket::handle);
	}

	private static void sendTo(ServerPlayer player, Object message) {
		// PacketDistributor.PLAYER delivers the message over that one player's connection only.
		CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), message);
	}

	public static void syncGunState(ServerPlayer player, int ownedMask, int[] levels, int[] ammo, int equippedOrdinal) {
		sendTo(player, new SyncGunStatePacket(ownedMask, levels, ammo, equippedOrdinal));
	}

	public static void syncPlayerStatus(ServerPlayer player, int scrapBalance, float temperature, float stamina, boolean sprintLocked) {
		sendTo(player, new SyncPlayerStatusPacket(scrapBalance, temperature, stamina, sprintLocked));
	}

	public static void syncSanity(ServerPlayer player, float sanity) {
		sendTo(player, new SyncSanityPacket(sanity));
	}

	public static void syncSmileyGamemode(ServerPlayer player, SmileyGamemode gamemode, boolean hasSelectedMode) {
		sendTo(player, new SyncSmileyGamemodePacket(gamemode, hasSelectedMode));
	}

	public static void syncSmileyGamemodeVote(ServerPlayer player, boolean active, int secondsRemaining, int[] voteCounts, SmileyGamemode localVote) {
		sendTo(player, new SyncSmileyGamemodeVotePacket(active, secondsRemaining, voteCounts, localVote));
	}

	public static void startSmilingEndEvent(ServerPlayer player, int entityId, int durationTicks) {
		sendTo(player, new StartSmilingEndEventPacket(entityId, durationTicks));
	}

	public static void forceHallucination(ServerPlayer player) {
		sendTo(player, new ForceHallucinationPacket());
	}

	public static void openGamemodeSelection(ServerPlayer player) {
		sendTo(player, new OpenGamemodeSelectionPacket());
	}

	/**
	 * The screen opens with the server's common settings beside the client's own.
	 */
	public static void openConfigScreen(ServerPlayer player) {
		// The common snapshot is taken on the server at the moment of the call, so the screen
		// shows the server's values, not the client's.
		sendTo(player, new OpenConfigScreenPacket(InjectedConfig.createCommonSnapshot()));
	}

	public static void saveCommonConfig(InjectedConfig.CommonSnapshot commonSnapshot) {
		// Goes from client to server. The snapshot travels inside SaveCommonConfigPacket, which
		// uses the layout described on OpenConfigScreenPacket.
		CHANNEL.sendToServer(new SaveCommonConfigPacket(commonSnapshot));
	}

	public static void sendGamemodeSelection(SmileyGamemode gamemode) {
		CHANNEL.sendToServer(new SelectSmileyGamemodePacket(gamemode));
	}

	/**
	 * Carries no payload: opens the gamemode selection screen on the client.
	 */
	private static final class OpenGamemodeSelectionPacket {
		OpenGamemodeSelectionPacket() {
		}

		/**
		 * Reads nothing because encode writes nothing; both sides must stay empty together.
		 */
		OpenGamemodeSelectionPacket(FriendlyByteBuf buffer) {
			this();
		}

		void encode(FriendlyByteBuf buffer) {
		}

		static void handle(OpenGamemodeSelectionPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// Packet handlers run off the client main thread, so setting the screen is deferred
			// with enqueueWork.
			context.enqueueWork(() -> Minecraft.m_91087_().m_91152_(new SmileyGamemodeSelectionScreen()));
			// Marks the packet as consumed for the network layer.
			context.setPacketHandled(true);
		}
	}

	/**
	 * Carries the server's common settings in the layout of SaveCommonConfigPacket: 6 booleans,
	 * 4 varints, 3 doubles, 4 varints, 4 doubles.
	 */
	private static final class OpenConfigScreenPacket {
		private final InjectedConfig.CommonSnapshot commonSnapshot;

		OpenConfigScreenPacket(InjectedConfig.CommonSnapshot commonSnapshot) {
			this.commonSnapshot = commonSnapshot;
		}

		OpenConfigScreenPacket(FriendlyByteBuf buffer) {
			// Java evaluates arguments left to right, so the reads happen in the order of the
			// CommonSnapshot constructor's parameters. That order must match encode's write order
			// field for field; a single swapped type or position misreads every field after it.
			this(new InjectedConfig.CommonSnapshot(
					buffer.readBoolean(), buffer.readBoolean(), buffer.readBoolean(),
					buffer.readBoolean(), buffer.readBoolean(), buffer.readBoolean(),
					buffer.m_130242_(), buffer.m_130242_(), buffer.m_130242_(), buffer.m_130242_(),
					buffer.readDouble(), buffer.readDouble(), buffer.readDouble(),
					buffer.m_130242_(), buffer.m_130242_(), buffer.m_130242_(), buffer.m_130242_(),
					buffer.readDouble(), buffer.readDouble(), buffer.readDouble(), buffer.readDouble()));
		}

		void encode(FriendlyByteBuf buffer) {
			InjectedConfig.CommonSnapshot s = this.commonSnapshot;
			buffer.writeBoolean(s.enableSpecialSoundEvents);
			buffer.writeBoolean(s.enableBlockBreakingSounds);
			buffer.writeBoolean(s.enableFirstMineScare);
			buffer.writeBoolean(s.enableWraithCatNightScare);
			buffer.writeBoolean(s.enableMobCollisionDarkness);
			buffer.writeBoolean(s.enableDayBasedSpawns);
			// Day counts, the spawn interval and the monster caps go out as variable-length ints;
			// reading any of them as a fixed int would misalign the rest.
			buffer.m_130130_(s.tragicEndingMinDay);
			buffer.m_130130_(s.tragicEndingMaxDay);
			buffer.m_130130_(s.tranquilityEndingDay);
			buffer.m_130130_(s.daySpawnIntervalTicks);
			buffer.writeDouble(s.daySpawnRadiusMin);
			buffer.writeDouble(s.daySpawnRadiusMax);
			buffer.writeDouble(s.nearbyMonsterRadius);
			buffer.m_130130_(s.preTranquilityMonsterCapBase);
			buffer.m_130130_(s.preTranquilityMonsterCapBonusEveryTwoDays);
			buffer.m_130130_(s.preTranquilityMonsterCapBonusMax);
			buffer.m_130130_(s.postTranquilityMonsterCap);
			buffer.writeDouble(s.preTranquilitySpawnChanceBase);
			buffer.writeDouble(s.preTranquilitySpawnChancePerDay);
			buffer.writeDouble(s.preTranquilitySpawnChanceMax);
			buffer.writeDouble(s.postTranquilitySpawnChance);
		}

		static void handle(OpenConfigScreenPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// The client snapshot is taken on the client when the screen opens, beside the server
			// snapshot from the packet.
			context.enqueueWork(() -> Minecraft.m_91087_().m_91152_(new SmileyConfigScreen(message.commonSnapshot, InjectedConfig.createClientSnapshot())));
			context.setPacketHandled(true);
		}
	}
}
