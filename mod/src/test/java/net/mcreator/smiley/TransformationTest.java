/*
 * Starts the two event sequences with /days_event and follows each through fixed tick counts,
 * reading chat, packets and the state dump. The behind-you test also checks that a second sequence
 * is refused while one runs and is accepted once it ends. It then ticks 610 more, so the
 * transformation it started finishes.
 */
package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The "behind you" and transformation sequences, each run to its end. */
class TransformationTest {
	@Test
	void behindYouLocksThePlayerUntilHeLooksBack() {
		HostSession.run("play");
		String start = HostSession.run("/days_event behindyou");
		assertTrue(start.contains("[chat] Behindyou event started."), start);
		assertTrue(start.contains("[packet] smiley:transformation_effects ClientEffectPacket"), start);
		assertTrue(start.contains("[packet] ClientboundSoundPacket"), start);
		// one sequence per level: the transformation is refused while this one runs
		assertTrue(HostSession.run("/days_event transformation").contains("Transformation event is already running."));
		HostSession.run("tick 40");
		HostSession.run("goto 0 64 6");
		HostSession.run("tick 2");
		String locked = HostSession.run("state");
		// After goto 0 64 6 the player is still at the locked spot, so the move did not take.
		assertTrue(locked.contains("at 0.50 64.00 0.50"), locked);
		assertTrue(locked.contains("Duration: 59"), "darkness re-applied each tick: " + locked);
		HostSession.run("tick 70");
		assertTrue(HostSession.run("state").contains("smiley:deep_smiling"));
		// Looking toward negative z, back past the locked spot, switches the entity to its
		// screaming form within one tick.
		HostSession.run("look 0 64 -4");
		String chase = HostSession.run("tick 1");
		assertTrue(chase.contains("smiley:deep_smiling_screaming"), chase);
		assertTrue(HostSession.run("/days_event transformation").contains("Transformation event started."), "the sequence ended");
		HostSession.run("tick 610");
	}

	@Test
	void transformationShowsTheFreakThenTheDeepSmiling() {
		HostSession.run("play");
		String start = HostSession.run("/days_event transformation");
		assertTrue(start.contains("[chat] Transformation event started."), start);
		assertTrue(start.contains("smiley:suffering"), start);
		// 310 ticks reach the freak, and 300 more reach the third phase, where the freak is
		// replaced by the deep smiling.
		HostSession.run("tick 310");
		assertTrue(HostSession.run("state").contains("smiley:split_smiling_freak"));
		String phase3 = HostSession.run("tick 300");
		assertTrue(phase3.contains("smiley:transformation"), phase3);
		String after = HostSession.run("state");
		assertFalse(after.contains("smiley:split_smiling_freak"), after);
		assertTrue(after.contains("smiley:deep_smiling"), after);
	}
}
