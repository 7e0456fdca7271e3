/*
 * Carries gun state (an owned mask, level and ammo arrays, and an equipped ordinal) and hands it
 * on the main thread to GunClientState.apply. The arrays are stored as given rather than copied,
 * so a caller that changes them before encoding changes what is sent.
 */
package net.mcreator.smiley.injected;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public final class SyncGunStatePacket {
	private final int ownedMask;
	private final int[] levels;
	private final int[] ammo;
	private final int equippedOrdinal;

	public SyncGunStatePacket(int ownedMask, int[] levels, int[] ammo, int equippedOrdinal) {
		this.ownedMask = ownedMask;
		this.levels = levels;
		this.ammo = ammo;
		this.equippedOrdinal = equippedOrdinal;
	}

	public SyncGunStatePacket(FriendlyByteBuf buffer) {
		this(buffer.m_130242_(), buffer.m_130100_(), buffer.m_130100_(), buffer.m_130242_());
	}

	public void encode(FriendlyByteBuf buffer) {
		buffer.m_130130_(this.ownedMask);
		// The buffer constructor reads fields in exactly this order (mask, levels, ammo, ordinal),
		// so both sides must change together.
		buffer.m_130089_(this.levels);
		buffer.m_130089_(this.ammo);
		buffer.m_130130_(this.equippedOrdinal);
	}

	public static void handle(SyncGunStatePacket message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> GunClientState.apply(message.ownedMask, message.levels, message.ammo, message.equippedOrdinal));
		context.setPacketHandled(true);
	}
}
