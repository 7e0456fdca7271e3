// Stand-in for the game class net.minecraft.network.protocol.game.ClientboundSoundPacket: a sound for one client to play at a
// position.
package net.minecraft.network.protocol.game;

import net.minecraft.core.Holder;
import net.minecraft.network.protocol.Packet;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public class ClientboundSoundPacket implements Packet<ClientGamePacketListener> {
	private final Holder<SoundEvent> sound;
	private final SoundSource source;
	private final double x, y, z;
	private final float volume, pitch;
	private final long seed;

	public ClientboundSoundPacket(Holder<SoundEvent> sound, SoundSource source, double x, double y, double z, float volume, float pitch, long seed) {
		this.sound = sound;
		this.source = source;
		// Exact doubles are kept here, while the game keeps eighths of a block, so 1.3 reads back
		// as 1.25.
		this.x = x;
		this.y = y;
		this.z = z;
		this.volume = volume;
		this.pitch = pitch;
		this.seed = seed;
	}

	@Override
	public String toString() {
		return "ClientboundSoundPacket{" + sound.m_203334_() + " " + source + " at " + x + " " + y + " " + z + ", volume " + volume + ", pitch " + pitch + "}";
	}
}
