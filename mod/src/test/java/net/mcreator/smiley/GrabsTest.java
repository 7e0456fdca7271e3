/*
 * Spawns each grabbing mob near the player and ticks until its grab sound or packet appears. It
 * then checks the readings of Server.player and of the mob. tickUntil moves one tick at a time, so
 * each check runs right after the grab, and it fails the test if the text never shows within the
 * limit given. Every scenario starts with play for a fresh world. The spectator scenarios die,
 * click SPECTATE, and check that a grab in progress stops.
 */
package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.smiley.entity.WraithCatEntity;
import net.minecraft.world.level.GameType;
import org.junit.jupiter.api.Test;
import stubhost.Server;

/** The wraith cat, the devil hand and Smiley grab a player near them; broken stone lures a cat; a player who turns spectator is let go. */
class GrabsTest {
	/* At most this many ticks for a grab to come. */
	private static final int CAT_WAIT = 300, HAND_WAIT = 800;

	/** Ticks one at a time until the host prints the text (at most max ticks). */
	private static void tickUntil(String text, int max) {
		// Output from every tick is kept, and the loop ends on the first tick that prints the
		// text.
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < max && out.indexOf(text) < 0; i++)
			out.append(HostSession.run("tick 1"));
		assertTrue(out.indexOf(text) >= 0, "no " + text + " in " + max + " ticks");
	}

	private static WraithCatEntity cat() {
		// Takes the first WraithCatEntity among all entities of the player's level, and throws if
		// there is none. Callers expect a single cat.
		return Server.player.m_284548_().allEntities().stream().filter(WraithCatEntity.class::isInstance).map(WraithCatEntity.class::cast).findFirst().orElseThrow();
	}

	@Test
	void catHandAndSmileyGrabThePlayer() {
		HostSession.run("play");
		HostSession.run("tick 5");
		HostSession.run("spawn smiley:wraith_cat 2 64 0");
		tickUntil("[sound] smiley:grab_wraith_cat2", CAT_WAIT);
		HostSession.run("tick 1");
		WraithCatEntity cat = cat();
		// One tick after the grab sound, the player's reading must equal the cat's plus 0.30,
		// within 1.0E-6.
		assertEquals(cat.m_20186_() + 0.30D, Server.player.m_20186_(), 1.0E-6, "held above the cat");
		String out = HostSession.run("tick 45");
		assertTrue(out.contains("[sound] smiley:wraith_cat_attack"), out);
		HostSession.run("tick 40");
		// 85 ticks after the grab, the distance from the cat to the player must be more than 3.
		assertTrue(cat.m_20270_(Server.player) > 3.0F, "then the cat backs off");

		HostSession.run("play");
		HostSession.run("tick 5");
		HostSession.run("spawn smiley:smiley 0 64 3");
		// Smiley's grab shows as the bone_break sound within 60 ticks. The player's reading must
		// then be above 64.5, higher than the spawn height of 64.
		tickUntil("[sound] smiley:bone_break", 60);
		assertTrue(Server.player.m_20186_() > 64.5D, "held up for the slam: " + HostSession.run("state"));
		out = HostSession.run("tick 40");
		assertTrue(out.contains("[sound] smiley:mod_entities_block_break"), "and slammed again: " + out);

		HostSession.run("play");
		HostSession.run("tick 5");
		HostSession.run("spawn smiley:devil_hand 0 64 4");
		// The devil hand's grab shows as its camera packet, within HAND_WAIT ticks.
		tickUntil("DevilHandCameraPacket", HAND_WAIT);
		HostSession.run("tick 30");
		// After 30 ticks the first reading must be below -3.0, on the far side from the hand
		// spawned at 4. The second reading must be above 64.2.
		assertTrue(Server.player.m_20189_() < -3.0D && Server.player.m_20186_() > 64.2D, "dragged back and up: " + HostSession.run("state"));
		// A further camera packet within 80 ticks is taken as the camera being handed back.
		assertTrue(HostSession.run("tick 80").contains("DevilHandCameraPacket"), "the camera is given back");
	}

	@Test
	void breakingStoneShowsACatThatGrabs() {
		HostSession.run("play");
		HostSession.run("tick 5");
		// click YES answers the confirmation that the command raises.
		HostSession.run("/setblock 2 64 0 minecraft:stone replace");
		HostSession.run("click YES");
		HostSession.run("hold minecraft:iron_pickaxe");
		assertTrue(HostSession.run("break 2 64 0").contains("break minecraft:stone: broken"));
		// The preview flag in the cat's persistent data marks the cat raised by the broken stone.
		// Its grab must come within 20 ticks.
		assertTrue(cat().getPersistentData().m_128471_("smiley_stone_wraith_cat_preview"), "a crawling cat comes up where the stone was");
		tickUntil("[sound] smiley:grab_wraith_cat2", 20);
	}

	@Test
	void spectatingLetsGoOfCatAndHand() {
		HostSession.run("play");
		HostSession.run("tick 5");
		HostSession.run("spawn smiley:wraith_cat 2 64 0");
		tickUntil("[sound] smiley:grab_wraith_cat2", CAT_WAIT);
		// Dies while held and picks SPECTATE. The 60 ticks that follow must bring no claw sound.
		HostSession.run("die");
		HostSession.run("tick 2");
		HostSession.run("click SPECTATE");
		String out = HostSession.run("tick 60");
		assertTrue(HostSession.run("state").contains("mode spectator"));
		assertFalse(out.contains("smiley:wraith_cat_attack"), "a spectator is not clawed: " + out);

		HostSession.run("play");
		HostSession.run("tick 5");
		HostSession.run("spawn smiley:devil_hand 0 64 4");
		tickUntil("DevilHandCameraPacket", HAND_WAIT);
		HostSession.run("die");
		HostSession.run("tick 2");
		HostSession.run("click SPECTATE");
		HostSession.run("tick 2");
		// Records the reading two ticks after the switch, and the 20 ticks that follow must leave
		// it unchanged.
		double z = Server.player.m_20189_();
		HostSession.run("tick 20");
		assertEquals(z, Server.player.m_20189_(), 1.0E-6, "a spectator is not dragged");
	}

	@Test
	void aSpectatorBackInSurvivalFallsAgain() {
		HostSession.run("play");
		HostSession.run("tick 5");
		// Sets the GameType directly on the server player, without the death screen used in the
		// other tests. Each change gets two ticks before its check.
		Server.player.m_143403_(GameType.SPECTATOR);
		HostSession.run("tick 2");
		assertTrue(Server.player.m_20068_(), "a spectator floats");
		Server.player.m_143403_(GameType.SURVIVAL);
		HostSession.run("tick 2");
		assertFalse(Server.player.m_20068_(), "back in survival, gravity holds the player again");
	}
}
