package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** J05: days, their announcement and what each day brings. */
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
}
