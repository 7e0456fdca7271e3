/*
 * Creates the devil_hand_control channel and registers its packet on it.
 */
package net.mcreator.smiley.network;

import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class DevilHandControlNetwork {
	private static final String PROTOCOL = "1";
	/**
	 * Both the client and server checks accept only the exact string "1", so a peer reporting any
	 * other protocol is refused.
	 */
	public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(SmileyResourceLocation.of("smiley", "devil_hand_control"), () -> PROTOCOL, version -> PROTOCOL.equals(version), version -> PROTOCOL.equals(version));

	private DevilHandControlNetwork() {
	}

	/**
	 * This must run before anything is sent on CHANNEL. It binds DevilHandCameraPacket to message
	 * id 0.
	 */
	public static void register() {
		CHANNEL.registerMessage(0, DevilHandCameraPacket.class, DevilHandCameraPacket::encode, DevilHandCameraPacket::decode, DevilHandCameraPacket::handle);
	}
}
