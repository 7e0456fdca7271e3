/*
 * Drives a hosted game through text commands: a spawned raven is shot until it is gone, the player
 * walks onto its item drop, and the combined output is checked for the pickup message, sound, HUD
 * toast and scrap balance.
 */
package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;

/** Scrap from a killed mob is picked up, counted, announced to all and shown on the HUD. */
class ScrapTest {
	/**
	 * Keeps only the digits after smiley_scrap_balance: in the state dump; with no such key the
	 * whole dump comes back unchanged, so the balance check fails.
	 */
	static String scrap() {
		return HostSession.run("state").replaceAll("(?s).*smiley_scrap_balance:(\\d+).*", "$1");
	}

	@Test
	void aKilledRavenDropsScrapThatThePlayerPicksUp() throws InterruptedException {
		HostSession.run("play");
		HostSession.run("tick 40");
		String out = HostSession.run("spawn blocky_raven 0 64 2");
		// At most 12 shots, stopping as soon as the raven leaves the state dump.
		for (int shot = 0; shot < 12 && HostSession.run("state").contains("smiley:blocky_raven"); shot++) {
			String fired = HostSession.run("attack blocky_raven");
			for (int i = 0; i < 100 && fired.isEmpty(); i++) { // the client sends at most one shot per 45 ms of real time
				Thread.sleep(5);
				fired = HostSession.run("attack blocky_raven");
			}
			out += fired + HostSession.run("tick 12");
		}
		String state = HostSession.run("state");
		assertFalse(state.contains("smiley:blocky_raven"), "the raven is shot dead: " + out + state);
		Matcher drop = Pattern.compile("entity #\\d+ minecraft:item at (\\S+) (\\S+) (\\S+)").matcher(state);
		// The drop's x and z are floored to block coordinates and y is fixed at 64; with no item
		// in the dump the player does not move and the pickup checks fail.
		if (drop.find())
			out += HostSession.run("goto " + (int) Math.floor(Double.parseDouble(drop.group(1))) + " 64 " + (int) Math.floor(Double.parseDouble(drop.group(3))));
		out += HostSession.run("tick 12");
		// Only 3 to 5 scrap match, and group 1 holds that amount for the toast and balance checks.
		Matcher found = Pattern.compile("\\[actionbar\\] Player has found ([3-5]) scrap\\.").matcher(out);
		assertTrue(found.find(), out);
		assertTrue(out.contains("[sound] smiley:scrap_collect"), out);
		assertTrue(out.contains("[hud] +" + found.group(1) + " @"), "the toast on the HUD: " + out);
		assertTrue(scrap().equals(found.group(1)), "the balance grows by what was found");
		assertFalse(HostSession.run("state").contains("smiley:scrap"), "the scrap left the inventory");
	}
}
