/*
 * Carries scrap balance, temperature, stamina and a sprint-lock flag. On the main thread it splits
 * them: balance and temperature go to PlayerStatusOverlay, stamina and the lock go to
 * SprintOverlay.
 */
package net.mcreator.smiley.injected;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public final class SyncPlayerStatusPacket {
	private final int scrapBalance;
	private final float temperature;
	private final float stamina;
	private final boolean sprintLocked;

	public SyncPlayerStatusPacket(int scrapBalance, float temperature, float stamina, boolean sprintLocked) {
		this.scrapBalance = scrapBalance;
		this.temperature = temperature;
		this.stamina = stamina;
		this.sprintLocked = sprintLocked;
	}

	public SyncPlayerStatusPacket(FriendlyByteBuf buffer) {
		// Fields are read in the exact order encode writes them: an int, two floats, then a
		// boolean. Reordering one side alone would misread every later field.
		this(buffer.m_130242_(), buffer.readFloat(), buffer.readFloat(), buffer.readBoolean());
	}

	public void encode(FriendlyByteBuf buffer) {
		buffer.m_130130_(this.scrapBalance);
		buffer.writeFloat(this.temperature);
		buffer.writeFloat(this.stamina);
		buffer.writeBoolean(this.sprintLocked);
	}

	public static void handle(SyncPlayerStatusPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			// Both setters run in one queued task, so the two overlays take their values from the
			// same packet together.
			PlayerStatusOverlay.setClientStatus(message.scrapBalance, message.temperature);
			SprintOverlay.setClientSprintState(message.stamina, message.sprintLocked);
		});
		context.setPacketHandled(true);
	}
}
