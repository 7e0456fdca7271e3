// Stand-in for the game class net.minecraft.network.protocol.game.ClientboundSetCameraPacket: tells a client to view the game
// from an entity (its id).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class ClientboundSetCameraPacket implements Packet<ClientGamePacketListener> {
	private final int cameraId;

	public ClientboundSetCameraPacket(Entity camera) {
		this.cameraId = camera.m_19879_();
	}

	@Override
	public String toString() {
		return "ClientboundSetCameraPacket{camera=" + cameraId + "}";
	}
}
