/*
 * Carries two ints from client to server and is registered on SmileyMod's shared channel through
 * addNetworkMessage during common setup. The server handler runs pressAction on the main thread
 * with the sending player. pressAction also works when called directly on the client, where it
 * picks the local sound branch.
 */
package net.mcreator.smiley.network;

import java.util.function.Supplier;

import net.mcreator.smiley.SmileyMod;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The inventory key: plays smiley:opening_inventory_sound_1 at the player.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class SoundopeninginventoryMessage {
	/**
	 * type selects the action in pressAction; pressedms is carried along with it.
	 */
	int type, pressedms;

	public SoundopeninginventoryMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	/**
	 * Reads the two ints in the same order buffer writes them.
	 */
	public SoundopeninginventoryMessage(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
		this.pressedms = buffer.readInt();
	}

	public static void buffer(SoundopeninginventoryMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	public static void handler(SoundopeninginventoryMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			// getSender gives the sending player on the server; pressAction returns early if it is
			// null.
			pressAction(context.getSender(), message.type, message.pressedms);
		});
		context.setPacketHandled(true);
	}

	/**
	 * Runs on both sides: the server plays the sound for the players around, the client plays it
	 * locally.
	 */
	public static void pressAction(Player entity, int type, int pressedms) {
		if (entity == null)
			return;
		Level world = entity.m_9236_();
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		// Keeps a client from making the server load chunks.
		if (!world.m_46805_(entity.m_20183_()))
			return;
		// Only type 0 has an effect; any other value returns without playing anything.
		if (type == 0) {
			// Passing null as the excluded player means every nearby listener hears the sound,
			// including the player who pressed the key.
			if (!world.m_5776_()) {
				world.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:opening_inventory_sound_1")), SoundSource.PLAYERS, 1, 1);
			} else {
				// The client branch plays the sound locally only, with no distance delay.
				world.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:opening_inventory_sound_1")), SoundSource.PLAYERS, 1, 1, false);
			}
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		// The packet is added to SmileyMod's channel during common setup.
		SmileyMod.addNetworkMessage(SoundopeninginventoryMessage.class, SoundopeninginventoryMessage::buffer, SoundopeninginventoryMessage::new, SoundopeninginventoryMessage::handler);
	}
}
