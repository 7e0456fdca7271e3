package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** A dangerous command waits for the chat confirmation and runs once after YES. */
class CommandWarningTest {
	@Test
	void giveWaitsForYesThenRuns() {
		HostSession.run("play");
		String warn = HostSession.run("/give @s smiley:taco_bell 3");
		assertTrue(warn.contains("ARE YOU SURE YOU WANT TO USE COMMANDS?"), warn);
		assertFalse(HostSession.run("state").contains("smiley:taco_bell"), "nothing given before the confirmation");
		String yes = HostSession.run("click YES");
		assertTrue(yes.contains("Command allowed."), yes);
		assertTrue(HostSession.run("state").contains("3 smiley:taco_bell"));
	}

	@Test
	void noAndWrongOrUsedIdsRunNothing() {
		HostSession.run("play");
		HostSession.run("/give @s smiley:taco_bell 2");
		assertTrue(HostSession.run("click NO").contains("Command cancelled."));
		// the id was used by NO: its YES, and an id never given, have expired
		assertTrue(HostSession.run("click YES").contains("Command confirmation expired."));
		assertTrue(HostSession.run("/7dtlconfirmcommand 0123456789ab yes").contains("Command confirmation expired."));
		assertFalse(HostSession.run("state").contains("smiley:taco_bell"));
	}
}
