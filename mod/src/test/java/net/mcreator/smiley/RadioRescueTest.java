/*
 * Walks the escape scenario: the manual given at first login, the generated house and satellite
 * post, placing the radio, fitting batteries and antenna with F, blowing up the generator, and the
 * rescue call. install may switch the held item, then presses F on the block last looked at and
 * ticks 25 so that the action bar reply is in its output. Progress is then read back from
 * SevenDaysV21WorldData after unloading. Day-based spawns are turned off first and the old config
 * is put back in finally. A second test checks that parts are refused once day 7 has passed.
 */
package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.smiley.injected.InjectedConfig;
import net.mcreator.smiley.v21.SevenDaysV21WorldData;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import org.junit.jupiter.api.Test;
import stubhost.Server;

/** The escape world (house, satellite, generator, manual), the radio put together with F, the rescue call and the day after. */
class RadioRescueTest {
	/** Holds the item and presses F at the radio, then lets the answer arrive. */
	private static String install(String item) {
		// null keeps whatever is held, so F only reports what the radio still lacks.
		if (item != null)
			HostSession.run("hold " + item);
		return HostSession.run("key F") + HostSession.run("tick 25");
	}

	@Test
	void escapeWorldRadioAssemblyRescueCallAndSavedProgress() {
		String join = HostSession.run("play");
		// A long watch near the spawn: no mob spawned by chance may carry the player off.
		InjectedConfig.CommonSnapshot config = PlayerStatusTest.daySpawnsOff();
		try {
			assertTrue(HostSession.run("state").contains("smiley:escape_manual"), "the manual is given on the first login");
			HostSession.run("goto 17 64 2");
			assertTrue(HostSession.run("look 18 64 2").contains("minecraft:oak_planks} at 18 64 2"), "the house smiley:mainhouse stands nearby");
			HostSession.run("goto 41 64 1");
			assertTrue(HostSession.run("look 40 66 0").contains("smiley:satellite_post"), join);

			HostSession.run("goto 0 64 0");
			HostSession.run("hold smiley:radio_escape");
			// Used against 0 63 2, the radio stands at 0 64 2: the block looked at for every
			// install and the one stored as the radio position.
			HostSession.run("useon 0 63 2");
			HostSession.run("look 0 64 2");
			assertTrue(install(null).contains("[actionbar] Looks like it's missing some batteries."));
			// The three batteries go in this fixed order, and each must answer Installed.
			for (String part : new String[] {"smiley:battery_a", "smiley:battery_b", "smiley:battery_c"})
				assertTrue(install(part).contains("[actionbar] Installed."), part);
			assertTrue(install(null).contains("[actionbar] The antenna is missing."));
			assertTrue(install("smiley:radio_antenna").contains("[actionbar] Installed."));
			// With every part fitted, the standing generator still blocks the signal.
			assertTrue(install(null).contains("[actionbar] Something is blocking the signal with the antenna."), "the generator still stands");

			HostSession.run("goto 48 64 0");
			HostSession.run("hold smiley:advanced_dynamite");
			// Dynamite is used on 49 63 0 and on 49 64 0; 85 ticks let it go off and report the
			// generator down.
			HostSession.run("useon 49 63 0");
			HostSession.run("useon 49 64 0");
			assertTrue(HostSession.run("tick 85").contains("[actionbar] The generator signal is down."));

			HostSession.run("goto 0 64 0");
			HostSession.run("look 0 64 2");
			// 1120 ticks cover the whole call, so both the first and last lines appear, and the
			// check below wants them in that order.
			String call = install(null) + HostSession.run("tick 1120");
			assertTrue(call.contains("[actionbar] [YOU]: 'Lets see if this works...'"), call);
			assertTrue(call.contains("[hud] 'Signal received by operations team.'"), "the radio's lines show on the screen");
			assertTrue(call.contains("[actionbar] [YOU]: 'I guess i just wait now.'"), call);
			assertTrue(call.indexOf("Lets see if this works") < call.indexOf("I guess i just wait now"));

			// The progress is world data: saved and loaded again as a world reload does.
			ServerLevel level = Server.player.m_284548_();
			// Unloading the data forces get to load the saved world data back, as a world reload
			// would.
			level.m_8895_().unloadAll();
			SevenDaysV21WorldData data = SevenDaysV21WorldData.get(level);
			assertTrue(data.isMainHouseGenerated() && data.isGeneratorDestroyed() && data.isRadioSequenceUsed() && data.isRadioWinScheduled());
			assertEquals(1L, data.getHelicopterDueDay(), "the helicopter is due the next day");
			assertEquals(new BlockPos(0, 64, 2), data.getRadioPos());
			// A second F on the radio still sends the use packet but must not start the opening
			// line again.
			String again = install(null) + HostSession.run("tick 200");
			assertTrue(again.contains("[packet] smiley:v21 UseTargetPacket") && !again.contains("'Lets see if this works...'"), "the call is made once: " + again);

			// The due day: the waiting music is stopped for the helicopter.
			String due = HostSession.run("/days_event day set 1") + HostSession.run("tick 2");
			assertTrue(due.contains("[packet] ClientboundStopSoundPacket"), due + HostSession.run("state"));
		} finally {
			InjectedConfig.applyCommonSnapshot(config);
		}
	}

	@Test
	void theRescueWindowClosesAfterDaySeven() {
		HostSession.run("play");
		HostSession.run("hold smiley:radio_escape");
		HostSession.run("useon 0 63 2");
		HostSession.run("look 0 64 2");
		// Day 7 still answers with the battery prompt; one day later even a held battery is
		// refused.
		HostSession.run("/days_event day set 7");
		assertTrue(install(null).contains("Looks like it's missing some batteries."), "day 7 is still open");
		HostSession.run("/days_event day add 1");
		String closed = install("smiley:battery_a");
		assertTrue(closed.contains("[actionbar] The rescue window is gone."), closed);
		assertTrue(!closed.contains("Installed."), "no part goes in");
	}
}
