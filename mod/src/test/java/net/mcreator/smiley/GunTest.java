/*
 * Tests the guns through HostSession input and the host's state dump. The server's ammo count is
 * compared with GunClientState, the client's copy, which is fed by SyncGunStatePacket. ammo()
 * pulls the Glock-17's count out of the state text, and the tests read it after each shot or
 * reload. The tests cover the 14-round magazine and its reload, a reload that spans an entity
 * replacement, a second gun that is not kept, the sniper zoom, air clicks, a mammoth kill, and the
 * packet's encode and decode.
 */
package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.Unpooled;
import net.mcreator.smiley.injected.GunClientState;
import net.mcreator.smiley.injected.GunDefinition;
import net.mcreator.smiley.injected.SyncGunStatePacket;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.network.NetworkEvent;
import org.junit.jupiter.api.Test;
import stubhost.Server;

/** The starting gun, one gun kept, firing, reload, ammo sync, sniper zoom and the mammoth kill. */
class GunTest {
	private static String ammo() {
		// Captures the digits after ammo_glock_17:. If that key is missing, replaceAll returns the
		// whole state text, so the caller's assertEquals fails and shows it.
		return HostSession.run("state").replaceAll("(?s).*ammo_glock_17:(\\d+).*", "$1");
	}

	@Test
	void theStartingGunFiresReloadsAndSyncsItsAmmo() {
		HostSession.run("play");
		String out = HostSession.run("tick 40") + HostSession.run("state");
		// After 40 ticks the starting Glock must be in slot 3 and be the equipped gun.
		assertTrue(out.contains("3: 1 smiley:glock_17") && out.contains("equipped:\"glock_17\""), out);
		assertTrue(HostSession.run("hold smiley:glock_17").contains("\"Glock-17\""), "hold shows the gun");
		HostSession.run("tick 40");
		out = HostSession.run("use") + HostSession.run("tick 1");
		assertTrue(out.contains("[packet] smiley:injected SyncGunStatePacket to client"), out);
		// One shot takes the full 14 down to 13, and the client's copy must match it.
		assertEquals("13", ammo());
		assertEquals(13, GunClientState.getAmmo(GunDefinition.GLOCK_17), "the client's copy follows");
		out = HostSession.run("key r") + HostSession.run("tick 30");
		assertTrue(out.contains("[actionbar] Reloading Glock-17"), out);
		// 30 ticks after R, the magazine is back at 14.
		assertEquals("14", ammo());
		assertEquals(14, GunClientState.getAmmo(GunDefinition.GLOCK_17));
	}

	@Test
	void aReloadStillFillsTheMagazineAfterTheEndsExitPortal() {
		HostSession.run("play");
		HostSession.run("tick 40");
		HostSession.run("hold smiley:glock_17");
		HostSession.run("tick 40");
		HostSession.run("use");
		HostSession.run("tick 1");
		assertEquals("13", ammo());
		String out = HostSession.run("key r") + HostSession.run("tick 1");
		assertTrue(out.contains("[actionbar] Reloading Glock-17"), out);
		// the exit portal replaces the player's entity, keeping everything
		Server.player = Server.server.m_6846_().m_11236_(Server.player, true);
		// Ticks until the count leaves 13, for at most 200 ticks. If the reload did not carry over
		// to the new entity, the count would stay at 13.
		for (int i = 0; i < 200 && ammo().equals("13"); i++)
			HostSession.run("tick 1");
		assertEquals("14", ammo(), "the magazine is refilled");
	}

	@Test
	void reloadAndAmmoStayWithinTheMagazine() {
		HostSession.run("play");
		HostSession.run("tick 40");
		// With a full magazine, R gives no "Reloading" line.
		assertFalse(HostSession.run("key r").contains("Reloading"), "no reload with a full magazine");
		HostSession.run("tick 30");
		// 14 shots, 9 ticks apart, empty the 14-round magazine down to 0.
		for (int shot = 0; shot < 14; shot++) {
			HostSession.run("use");
			HostSession.run("tick 9");
		}
		assertEquals("0", ammo());
		String out = HostSession.run("use");
		assertTrue(out.contains("[actionbar] Press R to reload"), out);
		assertEquals("0", ammo(), "an empty magazine does not go below zero");
		HostSession.run("key r");
		HostSession.run("tick 5");
		// Five ticks into the reload, use must not take a round.
		HostSession.run("use");
		assertEquals("0", ammo(), "no shot while reloading");
		HostSession.run("tick 30");
		// 30 more ticks finish the reload, and the count stops at 14.
		assertEquals("14", ammo(), "refilled to the magazine, not beyond");
	}

	@Test
	void onlyTheEquippedGunIsKeptAndTheSniperZooms() {
		HostSession.run("play");
		HostSession.run("tick 40");
		// click YES confirms the /give. After 20 ticks the inventory must hold the Glock and no
		// AWP.
		HostSession.run("/give @s smiley:awp");
		HostSession.run("click YES");
		HostSession.run("tick 20");
		String state = HostSession.run("state");
		assertTrue(state.contains("smiley:glock_17") && !state.contains("smiley:awp"), state);
		HostSession.run("hold smiley:awp");
		HostSession.run("key shift");
		// Shift plus use on the AWP must narrow the view to x0.250.
		String out = HostSession.run("use") + HostSession.run("tick 1");
		assertTrue(out.contains("[view] field of view x0.250"), out);
		out = HostSession.run("tick 20");
		// 20 ticks later the view must be back at x1.000, since the AWP is not kept.
		assertTrue(out.contains("[view] field of view x1.000"), "the zoom drops with the gun that is not kept: " + out);
	}

	@Test
	void anAirClickFiresOnlyAGunWithItsOwnDefinition() {
		HostSession.run("play");
		HostSession.run("tick 40");
		HostSession.run("hold smiley:agent_peter_gun");
		// The air click sends a GunAirFirePacket, but Agent Peter's gun must leave the Glock count
		// at 14.
		String out = HostSession.run("key attack") + HostSession.run("tick 2");
		assertTrue(out.contains("GunAirFirePacket to server"), out);
		assertEquals("14", ammo(), "Agent Peter's gun fires no Glock round");
		HostSession.run("hold smiley:glock_17");
		for (int i = 0; i < 100 && ammo().equals("14"); i++) { // the client sends one shot in 45 ms of wall-clock time
			HostSession.run("key attack");
			HostSession.run("tick 2");
		}
		assertEquals("13", ammo(), "the Glock fires from the air");
	}

	@Test
	void aMammothKilledByThePlayerIsCounted() {
		HostSession.run("play");
		HostSession.run("tick 40");
		String spawned = HostSession.run("spawn mammoth 0 64 4");
		// Pulls the entity id that follows '#' in the spawn reply.
		int id = Integer.parseInt(spawned.replaceAll("(?s).*#(\\d+).*", "$1"));
		((LivingEntity) Server.player.m_284548_().m_6815_(id)).m_21153_(1.0F);
		// The kill must print "Mammoth down." and raise mammoth_kills to 1.
		String out = HostSession.run("attack " + id) + HostSession.run("tick 1");
		assertTrue(out.contains("[actionbar] Mammoth down."), out);
		assertTrue(HostSession.run("state").contains("mammoth_kills:1"));
	}

	@Test
	void gunPacketsRoundTripThroughFriendlyByteBuf() {
		HostSession.run("play");
		HostSession.run("tick 5");
		FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
		// Encodes an owned mask of 0b101, levels 7,0,2, ammo -4,0,30 and equipped index 2. By the
		// checks below, bits 0 and 2 are the Glock and the Bizon, so the Desert Eagle is not
		// owned.
		new SyncGunStatePacket(0b101, new int[] {7, 0, 2}, new int[] {-4, 0, 30}, 2).encode(buf);
		// Decodes the same buffer and hands the packet to handle with a context built in place.
		SyncGunStatePacket.handle(new SyncGunStatePacket(buf), () -> new NetworkEvent.Context(false, null));
		// Zero readable bytes left means the decoder read exactly what encode wrote.
		assertEquals(0, buf.readableBytes(), "decode reads what encode wrote");
		assertTrue(GunClientState.isOwned(GunDefinition.GLOCK_17) && !GunClientState.isOwned(GunDefinition.DESERT_EAGLE) && GunClientState.isOwned(GunDefinition.BIZON_SMG));
		// The Glock's level of 7 must read as 3.
		assertEquals(3, GunClientState.getLevel(GunDefinition.GLOCK_17), "levels are clamped to the maximum");
		assertEquals(0, GunClientState.getAmmo(GunDefinition.GLOCK_17), "negative ammo reads as none");
		assertEquals(30, GunClientState.getAmmo(GunDefinition.BIZON_SMG));
		assertEquals(GunDefinition.BIZON_SMG, GunClientState.getEquipped());
	}
}
