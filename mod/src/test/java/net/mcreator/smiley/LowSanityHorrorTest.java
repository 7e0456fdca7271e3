package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.smiley.injected.WraithSanityHooks;
import net.minecraft.world.entity.Entity;
import org.junit.jupiter.api.Test;
import stubhost.Server;

/** Low sanity brings whispers only the player hears, hallucination packets and sanity wraiths; a wraith close by shakes the camera. */
class LowSanityHorrorTest {
	@Test
	void lowSanityWhispersHallucinatesAndRaisesWraiths() {
		HostSession.run("play");
		HostSession.run("tick 5");
		StringBuilder out = new StringBuilder();
		// Each drop is two thirds refunded on the next tick, so it takes a few to get low.
		for (int i = 0; i < 6; i++) {
			out.append(HostSession.run("/sanityreduction 100"));
			out.append(HostSession.run("tick 1"));
		}
		assertTrue(SanityTest.sanity() <= 16.0F);
		out.append(HostSession.run("tick 100"));
		assertTrue(out.toString().matches("(?s).*\\[sound\\] smiley:\\S+ AMBIENT \\(to the player\\).*"), "a whisper only the player hears: " + out);
		assertTrue(out.toString().contains("ForceHallucinationPacket to client"), out.toString());
		long wraiths = 0;
		for (Entity e : Server.player.m_284548_().allEntities())
			if (e.m_6084_() && WraithSanityHooks.isSanityWraith(e) && Server.player.equals(WraithSanityHooks.getTrackedPlayer(e.m_9236_(), e)))
				wraiths++;
		assertTrue(wraiths >= 1, "sanity wraiths tracked to the player: " + wraiths);
	}

	@Test
	void aWraithCloseByShakesTheCameraAndItsHitsCostSanity() {
		HostSession.run("play");
		HostSession.run("tick 5");
		HostSession.run("spawn wraith 0.5 64 6.5");
		// A blow makes the wraith go for the player at once, not on a chance roll of its target search.
		HostSession.run("hold minecraft:cobblestone");
		HostSession.run("attack wraith");
		String out = HostSession.run("tick 60");
		assertTrue(out.contains("[sound] smiley:wraith_huge_noise1") && out.contains("CameraShakePacket to client"), out);
		assertTrue(out.contains("[sound] smiley:wraith_huge_noise2"), out);
		String state = HostSession.run("state");
		assertTrue(state.contains("smiley_sanity_last_mod_damage_tick") && SanityTest.sanity() < 100.0F, state);
	}
}
