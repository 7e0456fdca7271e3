package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import stubhost.Server;

/** Days, their announcement and what each day brings. */
class DayProgressionTest {
	@Test
	void dayIsAnnouncedAndTheMammothComesOnDayTwoOnly() {
		HostSession.run("play");
		HostSession.run("/story");
		HostSession.run("/days_event day set 1");
		String dayOne = HostSession.run("tick 1100");
		assertTrue(dayOne.contains("[actionbar] Day 1"), dayOne);
		// The mammoth's spawn refreshes the map of a player carrying the locator.
		assertFalse(dayOne.contains("LocatorMapPacket"), "no mammoth before day 2");

		String dayTwo = HostSession.run("/days_event day set 2") + HostSession.run("tick 100");
		assertTrue(dayTwo.contains("[packet] smiley:smiley_expansion LocatorMapPacket to client"), "the day-2 mammoth: " + dayTwo);
	}

	@Test
	void theNightOmenFollowsTheDay() {
		HostSession.run("play");
		HostSession.run("/story");
		HostSession.run("tick 620");
		HostSession.run("/days_event day set 3");
		HostSession.run("/days_event trigger day_omen");
		HostSession.run("tick 1");
		String state = HostSession.run("state");
		assertTrue(state.contains(" smiley:wraith_cat at "), "day 3 brings the wraith cat: " + state);
		assertTrue(HostSession.run("/days_event status").contains("Slow day omen for day 4"));
	}

	/** A natural spawn of the mob x blocks east of the player, made as the night spawn boost makes it (its own roll left out). */
	private static Entity natural(String id, int x) {
		return ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("smiley", id)).m_262496_(Server.server.m_129783_(), new BlockPos(x, 64, 0), MobSpawnType.NATURAL);
	}

	@Test
	void naturalSpawnsComeOnlyAtNightAndNotCloseToThePlayer() {
		HostSession.run("play");
		HostSession.run("/story");
		assertNull(natural("smileynormal", 30), "no natural smileynormal by day");
		HostSession.run("/nightmare");
		HostSession.run("tick 20"); // nightmare pins the night once a second
		assertNotNull(natural("smileynormal", 30), "it comes at night");
		assertNull(natural("wraith", 30), "a night-only wraith is kept 64 blocks from the player");
		assertNotNull(natural("wraith", 70));
	}
}
