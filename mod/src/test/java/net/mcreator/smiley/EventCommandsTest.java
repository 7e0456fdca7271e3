/*
 * Runs the event and scare commands and checks the sounds, chat lines, blocks and entities they
 * produce. placed() scans a fixed box around the world origin, not the player's current position,
 * so the block checks assume the player stands near 0,64,0. Every /setblock here is held by the
 * command warning until "click YES". Some checks measure along z or from the origin, which ties
 * them to where and which way the player starts.
 */
package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import stubhost.Server;

/** The event commands, the timed scares through their commands, and the scare of the first block mined. */
class EventCommandsTest {
	@Test
	void eventCommandsAnswerAndStartTheirEvents() {
		HostSession.run("play");
		String status = HostSession.run("/days_event status");
		assertTrue(status.contains(" event timers:"), status);
		assertTrue(status.contains("Agent Peter ice cube spawns in"), status);
		String psst = HostSession.run("/7dtl_event wraith_cat");
		assertTrue(psst.contains("smiley:psst_wraith_cat"), psst);
		assertTrue(psst.contains("[actionbar] Event triggered: wraith_cat"), psst);
		String signs = HostSession.run("/threat_signs");
		assertTrue(signs.contains("smiley:signs_of_alive") && signs.contains("Threat signs event triggered."), signs);
		// At least five oak signs must stand in the box; only the first one's block entity data is
		// checked for front text and the dark_red colour.
		List<BlockPos> placed = placed("oak_sign");
		assertTrue(placed.size() >= 5, "threat signs stand around the player: " + placed);
		String text = Server.server.m_129783_().m_7702_(placed.get(0)).save().toString();
		assertTrue(text.contains("front_text:{messages:[") && text.contains("color:\"dark_red\""), text);
		String world = HostSession.run("/smiley_world");
		assertTrue(world.contains("Smiley world event triggered."), world);
		assertTrue(placed("redstone_torch").size() >= 4, "red torches ring the Smiley");
	}

	/** Where the level holds the game's block of that name, near the player. */
	private static List<BlockPos> placed(String block) {
		ServerLevel level = Server.server.m_129783_();
		Block wanted = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("minecraft", block));
		List<BlockPos> found = new ArrayList<>();
		// x and z run from -24 to 24 and y from 60 to 70, so 49·49·11 = 26411 positions are
		// checked; blocks outside the box are not found.
		for (int x = -24; x <= 24; x++)
			for (int z = -24; z <= 24; z++)
				for (int y = 60; y <= 70; y++)
					if (level.m_8055_(new BlockPos(x, y, z)).m_60713_(wanted))
						found.add(new BlockPos(x, y, z));
		return found;
	}

	@Test
	void theFirstBlockMinedUnderALowCeilingStillBringsTheMiningScare() {
		HostSession.run("play");
		// Planks at 64 and 66 leave a one-block gap at 65. Mining the block at 64 then leaves a
		// space only two blocks high under the plank at 66, in which the scare Smiley must still
		// appear.
		HostSession.run("/setblock 2 64 0 minecraft:oak_planks replace");
		HostSession.run("click YES");
		HostSession.run("/setblock 2 66 0 minecraft:oak_planks replace");
		HostSession.run("click YES");
		HostSession.run("hold minecraft:iron_pickaxe");
		String out = HostSession.run("break 2 64 0") + HostSession.run("tick 2");
		assertTrue(out.contains("[sound] smiley:smiley_ambient_screaming"), "a Smiley stands where the planks were: " + out);
	}

	@Test
	void forestTrollSpawnsNearAndHuntsThePlayer() {
		HostSession.run("play");
		String spawn = HostSession.run("/forest_troll spawn");
		assertTrue(spawn.contains("Forest Troll spawned and targeting Player."), spawn);
		assertTrue(spawn.contains("smiley:forest_troll_scream_appear"), spawn);
		assertTrue(HostSession.run("state").contains("smiley:forest_troll"));
		assertTrue(HostSession.run("/forest_troll target").contains("Forest Troll target: Player"));
	}

	@Test
	void holdPlayerSmilingEndStepsTowardThePlayer() {
		HostSession.run("play");
		String hold = HostSession.run("/days_event holdplayer") + HostSession.run("tick 130");
		assertTrue(hold.contains("[chat] THE SMILING END") && hold.contains("smiley:smiling_titan_steps"), hold);
		assertTrue(hold.indexOf("[chat] THE GROUND IS NOT YOURS ANYMORE.") > hold.indexOf("smiley:smiling_titan_steps"), hold);
	}

	@Test
	void facingAndNightSpawnsFindTheSurface() {
		HostSession.run("play Facing");
		HostSession.run("/story");
		Entity smiley = null;
		for (int i = 0; i < 200 && smiley == null; i++) { // a scare Smiley of an earlier world in this run holds new ones off for 200 ticks
			HostSession.run("/days_event trigger periodic_smiley");
			smiley = Server.player.m_284548_().allEntities().stream()
					.filter(e -> new ResourceLocation("smiley", "smiley").equals(ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()))).findFirst().orElse(null);
			HostSession.run("tick 20");
		}
		// Only z is compared, so "in front" assumes the player faces +z. For example, a Smiley at
		// z = 9 with the player at z = 0 passes.
		assertTrue(smiley != null && smiley.m_20189_() - Server.player.m_20189_() >= 7.0D && smiley.m_20189_() - Server.player.m_20189_() <= 11.0D,
				"the periodic Smiley stands 7 to 11 blocks in front of the player: " + smiley);
		Entity night = null;
		for (int i = 0; i < 20 && night == null; i++) { // the night mob is picked at random; a pick may be refused as it joins
			HostSession.run("/days_event trigger night_spawn");
			HostSession.run("tick 1");
			// The night mob is recognised only by its smiley_distant_night_spawn persistent flag,
			// not by its type.
			night = Server.player.m_284548_().allEntities().stream().filter(e -> e.getPersistentData().m_128471_("smiley_distant_night_spawn")).findFirst().orElse(null);
		}
		// Distance is taken in x and z from the origin, not from the player; the 71 to 117 range
		// gives one block of slack on each side of 72 to 116.
		assertTrue(night != null && Math.hypot(night.m_20185_(), night.m_20189_()) >= 71.0D && Math.hypot(night.m_20185_(), night.m_20189_()) <= 117.0D,
				"a night mob lands 72 to 116 blocks away: " + night);
	}

	@Test
	void refusedUnknownAndOutOfBoundsCommandsChangeNothing() {
		HostSession.run("play");
		// Permission level 0 makes the command unknown. Level 4 is restored before any assertion,
		// so a failed check cannot leave later tests without permission.
		HostSession.run("op 0");
		String refused = HostSession.run("/7dtl_event wraith_cat");
		HostSession.run("op 4");
		assertTrue(refused.contains("Unknown command"), refused);
		assertFalse(refused.contains("psst_wraith_cat"), refused);
		assertTrue(HostSession.run("/7dtl_event bogus").contains("Unknown 7DTL event."));
		// 9 exceeds the argument's maximum of 7, so the day time stays 0. Day 7 then sets 7·24000
		// = 168000.
		String bounds = HostSession.run("/days_event day set 9");
		assertTrue(bounds.contains("Integer must not be more than 7"), bounds);
		assertTrue(HostSession.run("state").contains("day time 0,"));
		assertTrue(HostSession.run("/days_event day set 7").contains(" day 7."));
		assertTrue(HostSession.run("state").contains("day time 168000,"));
	}

	@Test
	void huskCountdownAfterAnEvenNightPointsToTheNextEvenNight() {
		HostSession.run("play");
		// 47500 is 1·24000 + 23500. The next even night starts at 3·24000 + 13000 = 85000, which
		// is 37500 ticks later, or 1875 s at 20 ticks a second, or 31m 15s.
		Server.server.m_129783_().m_8615_(47500L); // day 2, after its night window (13000 to 23000) has closed
		String status = HostSession.run("/days_event status");
		assertTrue(status.contains("[chat] Next Corrupted Husk window starts in 31m 15s."), status);
	}
}
