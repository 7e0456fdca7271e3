// Stand-in for the game class net.minecraft.client.multiplayer.ClientLevel: the client's copy of a level; block states and time are read
// from the server level it mirrors; its local sounds go to the client's sound manager.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
	private final Level server;

	public ClientLevel(Level server) {
		super(server.m_46472_(), true);
		this.server = server;
	}

	@Override
	public BlockState m_8055_(BlockPos pos) {
		return server.m_8055_(pos);
	}

	@Override
	public BlockEntity m_7702_(BlockPos pos) {
		return server.m_7702_(pos);
	}

	@Override
	public long m_46467_() {
		return server.m_46467_();
	}

	@Override
	public long m_46468_() {
		return server.m_46468_();
	}

	/** playLocalSound: the client's sound manager plays it at the position (its PlaySoundEvent is posted). */
	@Override
	public void m_7785_(double x, double y, double z, net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch, boolean delayed) {
		net.minecraft.client.Minecraft.m_91087_().m_91106_().m_120367_(new net.minecraft.client.resources.sounds.SimpleSoundInstance(sound, source, volume, pitch,
				net.minecraft.client.resources.sounds.SoundInstance.m_235150_(), false, 0, net.minecraft.client.resources.sounds.SoundInstance.Attenuation.LINEAR, x, y, z, false));
	}

	/** clearTintCaches: nothing is cached here. */
	public void m_104810_() {
	}

	/** disconnect: the client leaves the world. */
	public void m_7462_() {
		stubhost.Client.leaveWorld();
	}
}
