package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** A server event shakes the player's camera on the client for a while, then the view is the player's again. */
class ClientEffectsTest {
	@Test
	void holdingPlayerEventShakesTheCameraThenLetsGo() {
		HostSession.run("play");
		String started = HostSession.run("/holdingplayer") + HostSession.run("tick 20");
		assertTrue(started.contains("[packet] smiley:smiley_expansion CameraShakePacket to client"), started);
		assertTrue(started.contains("[view] camera turned away from the player's view"), started);
		String after = HostSession.run("tick 400");
		assertTrue(after.contains("[view] camera back on the player's view"), after);
	}
}
