/*
 * Drives a host session with text commands to spawn mod mobs, tick the world and read the output,
 * then checks each behaviour against the live entities in the player's level. Each test first
 * opens a world with play and ticks five times before it spawns anything. The helper all narrows
 * the level's entities to one class and keeps only those for which m_6084_ holds, and the list and
 * count assertions rest on that filter. Some checks read command output and others read entity
 * fields directly, so one test can mix both kinds of evidence.
 */
package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import net.mcreator.smiley.entity.ArachnoseekerEntity;
import net.mcreator.smiley.entity.BlockyRavenEntity;
import net.mcreator.smiley.entity.ForestTrollEntity;
import net.mcreator.smiley.entity.MiniArachnoseekerEntity;
import net.mcreator.smiley.entity.SmileyEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import org.junit.jupiter.api.Test;
import stubhost.Server;

/** A few representative mobs spawned and ticked: the raven's chase and flight, splitting on death, the husk gone by day, breaking through a wooden wall. */
class ModMobsTest {
	private static <T extends Entity> List<T> all(Class<T> type) {
		return Server.player.m_284548_().allEntities().stream().filter(type::isInstance).map(type::cast).filter(Entity::m_6084_).toList();
	}

	@Test
	void mobsChaseFlySplitAndKeepTheirDayRule() {
		HostSession.run("play");
		HostSession.run("tick 5");
		String out = HostSession.run("spawn smiley:arachnoseeker 8 64 8") + HostSession.run("spawn smiley:blocky_raven 0 66 10")
				+ HostSession.run("spawn smiley:corrupted_husk 8 64 0");
		assertTrue(out.contains("spawned smiley:corrupted_husk"), out);
		ArachnoseekerEntity spider = all(ArachnoseekerEntity.class).get(0);
		BlockyRavenEntity raven = all(BlockyRavenEntity.class).get(0);
		// Baseline for the raven, taken before any ticks; the loop below keeps ticking until the
		// value drops under it.
		double ravenStart = raven.m_20280_(Server.player);
		// This state dump is what the husk assertion below reads, so the husk must be gone within
		// these 40 ticks.
		out = HostSession.run("tick 40") + HostSession.run("state");
		// At most 40 rounds of 10 ticks, so up to 400 more ticks, to cover the chance roll.
		for (int i = 0; i < 40 && raven.m_20280_(Server.player) >= ravenStart; i++) // it spots the player on a chance roll each tick
			HostSession.run("tick 10");
		assertTrue(raven.m_20280_(Server.player) < ravenStart, "the raven flies at the player");
		assertTrue(raven.m_20186_() > 64.0D, "and stays off the ground");
		assertTrue(!out.contains("smiley:corrupted_husk"), "the corrupted husk is gone by day: " + out);

		// Damage of 10000 from the player is meant to kill the arachnoseeker outright; five ticks
		// later exactly two minis must pass the filter, and the first must carry
		// smiley_split_spawn in its persistent data.
		spider.m_6469_(Server.player.m_269291_().m_269075_(Server.player), 10000.0F);
		HostSession.run("tick 5");
		assertEquals(2, all(MiniArachnoseekerEntity.class).size(), "a dead arachnoseeker splits in two");
		assertTrue(all(MiniArachnoseekerEntity.class).get(0).getPersistentData().m_128471_("smiley_split_spawn"));
	}

	@Test
	void aChasingMobStoppedByAWoodenWallBreaksThrough() {
		HostSession.run("play");
		HostSession.run("tick 5");
		// Six planks at x=5, y 64 to 65 and z -1 to 1, with the troll spawned at x=9; the
		// positions are kept to watch for any one of them changing.
		List<BlockPos> wall = new ArrayList<>();
		for (int y = 64; y <= 65; y++)
			for (int z = -1; z <= 1; z++) {
				wall.add(new BlockPos(5, y, z));
				HostSession.run("/setblock 5 " + y + " " + z + " minecraft:oak_planks replace");
				// Each setblock is followed by clicking YES before the next command is sent.
				HostSession.run("click YES");
			}
		HostSession.run("spawn smiley:forest_troll 9 64 0");
		// hit at once, so it chases straight at the wall rather than strolling around it before it spots the player
		all(ForestTrollEntity.class).get(0).m_6469_(Server.player.m_269291_().m_269075_(Server.player), 1.0F);
		ServerLevel level = Server.player.m_284548_();
		StringBuilder out = new StringBuilder();
		// Stops as soon as any wall position passes m_46859_, or after 200 single ticks; all
		// output is gathered so the break sound can be searched for in it.
		for (int i = 0; i < 200 && wall.stream().noneMatch(level::m_46859_); i++)
			out.append(HostSession.run("tick 1"));
		assertTrue(wall.stream().anyMatch(level::m_46859_) && out.indexOf("[sound] smiley:mod_entities_block_break") >= 0, "the troll breaks a plank of the wall: " + out);
	}

	@Test
	void aSmileyInOneWorldDoesNotKeepTheNextWorldsSmileyAway() {
		HostSession.run("play");
		HostSession.run("tick 5");
		HostSession.run("spawn smiley:smiley 0 64 6");
		assertEquals(1, all(SmileyEntity.class).size(), "a smiley comes in the first world");
		// A second play opens a new world, and spawning there must again give exactly one smiley,
		// so nothing kept from the first world blocks it.
		HostSession.run("play");
		HostSession.run("tick 5");
		String out = HostSession.run("spawn smiley:smiley 0 64 6");
		assertEquals(1, all(SmileyEntity.class).size(), "and one in the next world: " + out);
	}

	@Test
	void anArachnoseekerBehindAStoneWallStillGoesForThePlayer() {
		HostSession.run("play");
		HostSession.run("tick 5");
		for (int y = 64; y <= 66; y++)
			for (int z = -1; z <= 1; z++) {
				HostSession.run("/setblock 1 " + y + " " + z + " minecraft:stone replace");
				HostSession.run("click YES");
			}
		// within 4 blocks (only farther mobs are steered at the player) and in its reach, with nothing it may break ahead
		HostSession.run("spawn smiley:arachnoseeker 3 64 0");
		ArachnoseekerEntity seeker = all(ArachnoseekerEntity.class).get(0);
		seeker.m_6469_(Server.player.m_269291_().m_269075_(Server.player), 1.0F);
		// Ticks one at a time, for up to 200 ticks, until the player's m_21188_ is this very
		// seeker.
		for (int i = 0; i < 200 && Server.player.m_21188_() != seeker; i++)
			HostSession.run("tick 1");
		assertTrue(Server.player.m_21188_() == seeker, "the arachnoseeker behind the stone wall goes for the player: " + seeker);
	}
}
