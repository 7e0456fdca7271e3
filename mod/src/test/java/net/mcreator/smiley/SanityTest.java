/*
 * Checks sanity both as stored in the player state and as shown on the client. It covers the
 * reduce and increase commands, recovery over time, the teddy and its cooldown, food, the bounds
 * the commands keep, and the sync packet's round trip into the overlay. sanity reads the value
 * back from the state dump after each step.
 */
package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.Unpooled;
import net.mcreator.smiley.injected.SanityOverlay;
import net.mcreator.smiley.injected.SyncSanityPacket;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import org.junit.jupiter.api.Test;

/** Sanity moved by the commands, time, the teddy and food; synced to the client, whose overlay shows it. */
class SanityTest {
	static float sanity() {
		String state = HostSession.run("state");
		// If smiley_sanity is absent, replaceAll leaves the whole dump unchanged and parseFloat
		// throws NumberFormatException.
		return Float.parseFloat(state.replaceAll("(?s).*smiley_sanity:([-0-9.E]+)f.*", "$1"));
	}

	@Test
	void commandsTimeTeddyAndFoodMoveSanityAndTheOverlayShowsIt() {
		assertTrue(HostSession.run("play").contains("SyncSanityPacket to client"));
		assertTrue(HostSession.run("tick 5").contains("[hud] SANITY 100%"));
		String reduced = HostSession.run("/sanityreduction 30");
		assertTrue(reduced.contains("[chat] Reduced sanity by 30.") && reduced.contains("SyncSanityPacket to client"), reduced);
		// The next tick gives two thirds of the loss back (the built durability rule): 70 + 20 = 90.
		assertTrue(HostSession.run("tick 1").contains("[hud] SANITY 90%"));
		float before = sanity();
		HostSession.run("tick 200");
		// 200 ticks is 10 seconds at 20 ticks a second, so 10 × 0.85 = 8.5 points recovered.
		assertEquals(before + 10 * 0.85F, sanity(), 0.01F, "recovers 0.85 a second while no smiley mob hits");

		// Two full reductions, each followed by a tick, push sanity down so that the teddy and
		// beans gains below are not cut off by the cap of 100.
		HostSession.run("/sanityreduction 100");
		HostSession.run("tick 1");
		HostSession.run("/sanityreduction 100");
		HostSession.run("tick 1");
		HostSession.run("hold smiley:teddy");
		before = sanity();
		HostSession.run("use");
		assertEquals(before + 24.0F, sanity(), 0.01F, "the teddy gives 24");
		HostSession.run("use");
		assertEquals(before + 24.0F, sanity(), 0.01F, "the teddy cools down");
		HostSession.run("hold smiley:beans");
		before = sanity();
		HostSession.run("use");
		// Beans: nutrition 4, saturation 1.0: min(22, 5 + 8 + 6) * 0.8.
		assertEquals(before + 15.2F, sanity(), 0.01F, "food gives sanity");
		assertTrue(HostSession.run("tick 1").contains("[hud] SANITY " + Math.round(sanity()) + "%"));
	}

	@Test
	void commandsKeepSanityWithinItsBoundsAndRefuseOutOfRangeAmounts() {
		HostSession.run("play");
		HostSession.run("tick 5");
		HostSession.run("/sanityreduction 100");
		HostSession.run("/sanityreduction 100");
		float low = sanity();
		// The floor may sit a little above 0, so the check allows anything from 0 to 1.
		assertTrue(low >= 0.0F && low <= 1.0F, "never below the floor: " + low);
		HostSession.run("/sanityincrease 100");
		HostSession.run("/sanityincrease 100");
		assertEquals(100.0F, sanity(), "never above 100");
		// 0 and 101 lie outside the accepted range; neither reply may report a change, and sanity
		// stays at 100.
		String refused = HostSession.run("/sanityreduction 0") + HostSession.run("/sanityincrease 101");
		assertFalse(refused.contains("Reduced sanity") || refused.contains("Increased sanity"), refused);
		assertEquals(100.0F, sanity());
	}

	@Test
	void syncSanityPacketRoundTripReachesTheOverlay() {
		HostSession.run("play");
		HostSession.run("tick 5");
		FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
		new SyncSanityPacket(37.25F).encode(buffer);
		SyncSanityPacket.handle(new SyncSanityPacket(buffer), () -> new NetworkEvent.Context(false, null));
		// No bytes left over means decoding read exactly what encode wrote.
		assertEquals(0, buffer.readableBytes());
		assertEquals(37.25F, SanityOverlay.getClientSanity());
		assertTrue(HostSession.run("tick 1").contains("[hud] SANITY 37%"));
		// clear resets both indices, so the second packet is written and read from the start.
		buffer.clear();
		new SyncSanityPacket(250.0F).encode(buffer);
		SyncSanityPacket.handle(new SyncSanityPacket(buffer), () -> new NetworkEvent.Context(false, null));
		// 250 comes out as 100 on the client side.
		assertEquals(100.0F, SanityOverlay.getClientSanity(), "the client keeps 0..100");
	}
}
