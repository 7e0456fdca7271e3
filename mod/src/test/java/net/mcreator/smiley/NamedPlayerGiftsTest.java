/*
 * Checks gifts tied to the player's name. One name gets exactly one pet owned by that player, and
 * each interaction flips its m_21827_ flag, while another name gets no pet. A third name gets a
 * chat message once, after the world has run between 3990 and 4000 ticks, and not again.
 */
package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.mcreator.smiley.entity.YoquieroTacoBellEntity;
import net.minecraft.world.entity.Entity;
import org.junit.jupiter.api.Test;
import stubhost.Server;

/** A named player gets one tamed pet that sits on right-click; another named player gets the support message once. */
class NamedPlayerGiftsTest {
	/**
	 * Counts every YoquieroTacoBellEntity in the level with no other filter, so a second pet
	 * anywhere would fail the count.
	 */
	private static List<YoquieroTacoBellEntity> pets() {
		return Server.player.m_284548_().allEntities().stream().filter(YoquieroTacoBellEntity.class::isInstance).map(YoquieroTacoBellEntity.class::cast).toList();
	}

	private static final String MESSAGE = "[chat] its great to see you again quillbrook!";

	@Test
	void namedPlayerGetsOnePetThatSitsOnRightClick() {
		HostSession.run("play example_player_one");
		HostSession.run("tick 40");
		assertEquals(1, pets().size(), "one pet, never a second");
		YoquieroTacoBellEntity pet = pets().get(0);
		assertEquals(Server.player.m_20148_(), pet.m_21805_(), "tamed by the player");
		// m_21827_ starts false, is true after one interaction and false again after the second.
		assertFalse(pet.m_21827_());
		String out = HostSession.run("interact yoquierotacobell");
		assertTrue(out.contains("[sound] smiley:special_gift"), out);
		assertTrue(pet.m_21827_(), "right-click sits it");
		HostSession.run("interact yoquierotacobell");
		assertFalse(pet.m_21827_(), "and stands it up");

		HostSession.run("play Player");
		HostSession.run("tick 40");
		assertTrue(pets().isEmpty(), "other players get no pet");
	}

	@Test
	void supportMessageComesOnceAfterGameTime4000() {
		HostSession.run("play Quillbrook");
		// 3990 silent ticks and then the message within the next ten pin it to that window; the
		// further 100 ticks must not repeat it.
		String out = HostSession.run("tick 3990");
		assertFalse(out.contains(MESSAGE), out);
		out = HostSession.run("tick 10");
		assertTrue(out.contains(MESSAGE), out);
		out = HostSession.run("tick 100");
		assertFalse(out.contains(MESSAGE), "once per world: " + out);
	}
}
