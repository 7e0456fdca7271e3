/*
 * Carries the player's map choice to the server. There the handler either flags the player for the
 * moon and starts the moon mission, or only flags them for the forest.
 */
package net.mcreator.smiley.moon.network;

import java.util.function.Supplier;

import net.mcreator.smiley.moon.MoonMissionMode;
import net.mcreator.smiley.moon.world.MoonMissionRuntime;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class MoonMapChoicePacket {
	private final boolean moon;

	public MoonMapChoicePacket(boolean moon) {
		this.moon = moon;
	}

	public void encode(FriendlyByteBuf buffer) {
		buffer.writeBoolean(this.moon);
	}

	public static MoonMapChoicePacket decode(FriendlyByteBuf buffer) {
		return new MoonMapChoicePacket(buffer.readBoolean());
	}

	public static void handle(MoonMapChoicePacket message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// The sender is read before queuing. It is null when no player sent the packet, and the
		// queued task then does nothing.
		ServerPlayer player = context.getSender();
		context.enqueueWork(() -> {
			if (player == null)
				return;
			if (message.moon) {
				// The moon flag is set before the mission starts. A false choice only sets the
				// forest flag and starts nothing.
				MoonMissionMode.markMoon(player);
				MoonMissionRuntime.startMoonMission(player);
			} else {
				MoonMissionMode.markForest(player);
			}
		});
		context.setPacketHandled(true);
	}
}
