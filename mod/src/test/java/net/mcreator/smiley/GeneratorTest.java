/*
 * Checks that the satellite generator at 50,64,0 resists an iron pickaxe and a TNT blast, and
 * falls only to advanced dynamite placed close enough. dynamiteAt places and lights dynamite at a
 * given x on row z 0 and waits out the fuse, so the test moves from x 45 to x 46 to cross the
 * reach. The destroyed flag is read through SevenDaysV21WorldData both before and after the
 * level's unloadAll call.
 */
package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.smiley.v21.SevenDaysV21WorldData;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import org.junit.jupiter.api.Test;
import stubhost.Server;

/** The satellite generator stands against hands and blasts and falls only to the advanced dynamite within its reach. */
class GeneratorTest {

	/** Places advanced dynamite on the ground at x, lights it and waits out the fuse. */
	private static String dynamiteAt(int x) {
		HostSession.run("hold smiley:advanced_dynamite");
		// The first useon puts the dynamite on the ground block at y 63. The second useon, on the
		// block at y 64, lights it, which the CONSUME line confirms.
		HostSession.run("useon " + x + " 63 0");
		String lit = HostSession.run("useon " + x + " 64 0");
		assertTrue(lit.contains("useon smiley:advanced_dynamite: CONSUME"), lit);
		assertFalse(HostSession.run("look " + x + " 64 0").contains("advanced_dynamite"), "lit dynamite is used up");
		// Returns the output of the 85-tick fuse so callers can look for the generator message in
		// it.
		return HostSession.run("tick 85");
	}

	@Test
	void unbreakableByHandAndBlastsDestroyedByDynamiteInReach() {
		HostSession.run("play");
		HostSession.run("goto 47 64 1");
		HostSession.run("hold minecraft:iron_pickaxe");
		String hit = HostSession.run("break 50 64 0");
		assertTrue(hit.contains("[actionbar] It will not break by hand."), hit);
		assertTrue(HostSession.run("look 50 64 0").contains("smiley:generator_satelite"));

		ServerLevel level = Server.player.m_284548_();
		assertTrue(HostSession.run("spawn minecraft:tnt 49 64 0").contains("spawned minecraft:tnt"));
		HostSession.run("tick 85");
		// The TNT sits at x 49, next to the generator. The block under it must be cleared, while
		// the generator one block over must remain.
		assertTrue(level.m_8055_(new BlockPos(49, 63, 0)).m_60795_(), "lit TNT beside the generator breaks the ground under it");
		assertTrue(HostSession.run("look 50 64 0").contains("smiley:generator_satelite"), "a blast skips the generator");

		// The dynamite reaches 4 blocks: at 5 away the generator stays.
		assertFalse(dynamiteAt(45).contains("The generator signal is down."));
		assertTrue(HostSession.run("look 50 64 0").contains("smiley:generator_satelite"));
		assertFalse(SevenDaysV21WorldData.get(level).isGeneratorDestroyed());

		// At x 46 the distance is 4, within reach, so the signal-down message is printed.
		assertTrue(dynamiteAt(46).contains("[actionbar] The generator signal is down."));
		assertFalse(HostSession.run("look 50 64 0").contains("generator_satelite"));
		assertTrue(level.m_8055_(new BlockPos(40, 71, 0)).m_60795_(), "the satellite's beacon goes out");
		// Unloading before the read shows that the flag comes back from the world's saved data.
		level.m_8895_().unloadAll();
		assertTrue(SevenDaysV21WorldData.get(level).isGeneratorDestroyed(), "kept in the saved world data");
	}

	@Test
	void theSatelliteBeaconTipCannotBeBrokenByHand() {
		HostSession.run("play");
		HostSession.run("goto 40 64 2");
		HostSession.run("hold minecraft:iron_pickaxe");
		String hit = HostSession.run("break 40 71 0");
		// The host must report the tip at 40,71,0 as unbreakable, and the check that follows
		// confirms the block is still there.
		assertTrue(hit.contains("[host] break smiley:satellite_beacon_tip: unbreakable"), hit);
		assertFalse(Server.player.m_284548_().m_8055_(new BlockPos(40, 71, 0)).m_60795_(), "the tip stays");
	}
}
