// Stand-in for the game class net.minecraft.client.multiplayer.ClientLevel: the client's copy of a level; block states and time are read
// from the server level it mirrors.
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

	/** clearTintCaches: nothing is cached here. */
	public void m_104810_() {
	}

	/** disconnect: the client leaves the world. */
	public void m_7462_() {
		stubhost.Client.leaveWorld();
	}
}
