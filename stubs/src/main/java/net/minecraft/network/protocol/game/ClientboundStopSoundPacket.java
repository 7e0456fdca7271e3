// Stand-in for the game class net.minecraft.network.protocol.game.ClientboundStopSoundPacket: tells a client to stop a sound
// (by id) in a sound category.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class ClientboundStopSoundPacket implements Packet<ClientGamePacketListener> {
	private final ResourceLocation name;
	private final SoundSource source;

	public ClientboundStopSoundPacket(ResourceLocation name, SoundSource source) {
		this.name = name;
		this.source = source;
	}

	@Override
	public String toString() {
		return "ClientboundStopSoundPacket{" + name + " " + source + "}";
	}
}
