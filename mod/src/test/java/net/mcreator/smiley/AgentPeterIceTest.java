/*
 * Checks the Agent Peter ice cube against a running session. A forced spawn through /days_event
 * must produce the announcement and locator packets, whose results the tests read from
 * SmileyExpansionClientState. Iron-pickaxe hits, spaced at least 40 ticks apart, then break it
 * down. cube() scans every entity in the player's level for a cube that passes the m_6084_ check
 * and returns null when none does; the tests use that null as proof the cube shattered.
 */
package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.smiley.client.SmileyExpansionClientState;
import net.mcreator.smiley.entity.AgentPeterIceCubeEntity;
import net.minecraft.world.entity.Entity;
import org.junit.jupiter.api.Test;
import stubhost.Server;

/** Agent Peter's ice cube is announced and shown by the locator; 14 iron-pickaxe hits shatter it. */
class AgentPeterIceTest {
	/** The cube in the player's level, or null. */
	private static AgentPeterIceCubeEntity cube() {
		for (Entity e : Server.player.m_284548_().allEntities())
			if (e instanceof AgentPeterIceCubeEntity cube && cube.m_6084_())
				return cube;
		return null;
	}

	@Test
	void cubeIsAnnouncedLocatedAndShatteredByFourteenHits() {
		HostSession.run("play");
		HostSession.run("tick 20");
		HostSession.run("/days_event trigger agent_peter");
		// The locator is held through the 90 ticks, so the announcement sound, its packet and the
		// HUD line must all arrive within that window.
		String out = HostSession.run("hold smiley:agent_peter_locator") + HostSession.run("tick 90");
		assertTrue(out.contains("[sound] smiley:loading_screen_beggining"), out);
		assertTrue(out.contains("AnnouncementPacket to client"), out);
		assertEquals("AGENT PETER HAS SPAWNED", SmileyExpansionClientState.getAnnouncementTitle());
		assertTrue(out.contains("[hud] AGENT PETER HAS SPAWNED @"), "the announcement is drawn under 003's hotbar: " + out);
		out += HostSession.run("tick 160");
		// The output must hold two LocatorMapPacket lines: one from the spawn and one from holding
		// the locator.
		assertTrue(out.matches("(?s).*LocatorMapPacket to client.*LocatorMapPacket to client.*"), "sent when the cube spawns and again while held: " + out);
		AgentPeterIceCubeEntity cube = cube();
		// The marker is compared by the cube's own block x and z, so the radar must mark the exact
		// column.
		assertTrue(SmileyExpansionClientState.getLocatorMarkers().contains(new SmileyExpansionClientState.LocatorMarker(cube.m_146903_(), cube.m_146907_())), "the radar marks the cube");
		assertTrue(out.contains("[hud] box 2x2 #FFFF3030 @"), "the radar draws its red marks: " + out);

		HostSession.run("hold minecraft:iron_pickaxe");
		StringBuilder hits = new StringBuilder();
		// Each hit takes 25 of 350, so health reads 325 after the first hit, 25 after the
		// thirteenth and 0 on the fourteenth. The 40 ticks after each hit keep every hit outside
		// the cooldown.
		for (int i = 0; i < 14; i++)
			hits.append(HostSession.run("attack agent_peter_ice_cube")).append(HostSession.run("tick 40"));
		assertTrue(hits.toString().contains("[actionbar] Agent Peter Ice Cube: 325 / 350"), hits.toString());
		assertTrue(hits.toString().contains("[actionbar] Agent Peter Ice Cube: 25 / 350"), hits.toString());
		assertTrue(hits.toString().contains("[actionbar] Agent Peter Ice Cube: 0 / 350"), hits.toString());
		assertTrue(hits.toString().contains("[sound] smiley:ice_block_broke"), hits.toString());
		assertTrue(hits.toString().contains("[chat] [TIP]: Press F to Start Battle"), hits.toString());
		assertTrue(cube() == null, "the cube is gone");
	}

	@Test
	void cubeWaitsForItsTimeAndTakesOnlyTimedIronPickaxeHits() {
		HostSession.run("play");
		// After 120 ticks the game time is far below 20000, so /agentpeter reports a countdown and
		// no cube exists yet.
		String out = HostSession.run("tick 120") + HostSession.run("/agentpeter");
		assertTrue(out.contains("[chat] Agent Peter ice cube spawns in"), "game time 20000 not reached: " + out);
		assertTrue(cube() == null, out);

		HostSession.run("/days_event trigger agent_peter");
		HostSession.run("tick 100");
		out = HostSession.run("hold minecraft:cobblestone") + HostSession.run("attack agent_peter_ice_cube");
		assertTrue(out.contains("[actionbar] Only an iron pickaxe can crack this ice."), out);
		HostSession.run("hold minecraft:iron_pickaxe");
		// The second hit comes 10 ticks after the first and falls inside the 40-tick window, so
		// health stays at 325. Thirty more ticks make 40, and the next hit brings it to 300.
		out = HostSession.run("attack agent_peter_ice_cube") + HostSession.run("tick 10") + HostSession.run("attack agent_peter_ice_cube");
		assertTrue(out.contains("Agent Peter Ice Cube: 325 / 350") && !out.contains("300 / 350"), "a hit within 40 ticks does nothing: " + out);
		out = HostSession.run("tick 30") + HostSession.run("attack agent_peter_ice_cube");
		assertTrue(out.contains("[actionbar] Agent Peter Ice Cube: 300 / 350"), out);
	}
}
