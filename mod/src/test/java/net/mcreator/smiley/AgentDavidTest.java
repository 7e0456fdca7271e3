/*
 * Drives a running game through HostSession text commands and checks the chat, sound and state
 * text each command returns. Each test starts a world, unlocks Agent David directly through
 * AgentDavidSystem and opens CharactersScreen itself. It then buys, upgrades and selects by
 * clicking fixed screen coordinates. collectScrap feeds scrap in stacks of 64, and scrap() reads
 * the balance back from the "state" dump, so every cost is checked as a before-and-after
 * difference.
 */
package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.smiley.client.screen.CharactersScreen;
import net.mcreator.smiley.system.AgentDavidSystem;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;
import stubhost.Server;

/**
 * Agent David bought, upgraded and equipped for scrap on the characters screen; dash (key C), jetpack (jump
 * held), drone and arm cannon. The unlock comes from Agent Peter's defeat, which the mod's spawn patches never let
 * happen, and nothing in the tree opens the characters screen: the test does both itself.
 */
class AgentDavidTest {
	/**
	 * Pixel positions on CharactersScreen; if the screen's layout moves a button, these strings
	 * must move with it.
	 */
	private static final String BUY = "click 435 310";
	private static final String SELECT = "click 437 310";
	private static final String UPGRADE = "click 258 341";

	/**
	 * Each pass holds 64 scrap and then waits 10 ticks, so n stacks add 64·n to the balance; for
	 * example, 17 stacks give 1088.
	 */
	private static void collectScrap(int stacks) {
		for (int i = 0; i < stacks; i++) {
			HostSession.run("hold smiley:scrap 64");
			HostSession.run("tick 10");
		}
	}

	/**
	 * The (?s) flag lets .* span the multi-line dump, so only the digits after
	 * smiley_scrap_balance: remain. If the key is absent, nothing matches and the whole dump comes
	 * back, so the equality checks fail instead of throwing.
	 */
	private static String scrap() {
		return HostSession.run("state").replaceAll("(?s).*smiley_scrap_balance:(\\d+).*", "$1");
	}

	@Test
	void buyUpgradeEquipThenDashJetpackDroneAndCannon() {
		HostSession.run("play");
		HostSession.run("tick 20");
		AgentDavidSystem.unlockAgentDavid(Server.player);
		HostSession.run("tick 2");
		// The screen gets a null parent and is opened after the unlock, so the buy button is
		// shown.
		Minecraft.m_91087_().m_91152_(new CharactersScreen(null));
		collectScrap(17);
		// 1088 less the 1000 price leaves 88, which the next assertion checks.
		String out = HostSession.run(BUY) + HostSession.run("tick 2");
		assertTrue(out.contains("[chat] Agent David purchased."), out);
		assertTrue(scrap().equals("88"), "1088 scrap less 1000");
		// The 88 left covers the 50 the first upgrade asks for (see the refusal in the second
		// test); one more stack is collected before the level-2 upgrade.
		out = HostSession.run(UPGRADE) + HostSession.run("tick 2");
		assertTrue(out.contains("[chat] Agent David upgraded to level 1. Jetpack unlocked."), out);
		collectScrap(1);
		out = HostSession.run(UPGRADE) + HostSession.run("tick 2");
		assertTrue(out.contains("[chat] Agent David upgraded to level 2. Drone support online."), out);
		// esc closes the screen before the state dump, which must list the arm cannon that
		// equipping gives.
		out = HostSession.run(SELECT) + HostSession.run("tick 2") + HostSession.run("esc") + HostSession.run("state");
		assertTrue(out.contains("[chat] Agent David equipped."), out);
		assertTrue(out.contains("smiley:agent_david_arm_cannon"), out);

		// The dash check compares z only, so it assumes the player's look points along +z.
		double z = Server.player.m_20189_();
		out = HostSession.run("key C") + HostSession.run("tick 2");
		assertTrue(out.contains("[sound] smiley:dash_sound_1"), out);
		assertTrue(Server.player.m_20189_() > z + 1.0D, "the dash pushes the player along the look");

		HostSession.run("tick 40");
		double y = Server.player.m_20186_();
		// Jump is held for 10 ticks and 10 more ticks pass; the player must then be more than 2
		// blocks above the baseline.
		HostSession.run("key space 10");
		HostSession.run("tick 10");
		assertTrue(Server.player.m_20186_() > y + 2.0D, "the jetpack lifts the player while jump is held");

		out = HostSession.run("tick 30") + HostSession.run("state");
		assertTrue(out.contains("smiley:floating_eye"), "the drone follows the player: " + out);

		out = HostSession.run("hold smiley:agent_david_arm_cannon") + HostSession.run("use");
		assertTrue(out.contains("[sound] smiley:arm_cannon_shot_for_both"), out);
		assertTrue(HostSession.run("state").contains("minecraft:tnt"), "the cannon fires a primed TNT");
	}

	@Test
	void buyAndUpgradeFailWithoutEnoughScrap() {
		HostSession.run("play");
		HostSession.run("tick 20");
		Minecraft.m_91087_().m_91152_(new CharactersScreen(null));
		// The screen is opened while Agent David is still locked, so a click on the BUY spot must
		// send no CharacterClassActionPacket.
		String out = HostSession.run(BUY) + HostSession.run("tick 2");
		assertFalse(out.contains("CharacterClassActionPacket"), "locked: the buy button is hidden");
		AgentDavidSystem.unlockAgentDavid(Server.player);
		HostSession.run("tick 2");
		// 64 is below 1000, so the purchase is refused and the balance stays 64. Fifteen more
		// stacks bring it to 1024; the purchase then leaves 24, which is below the 50 the upgrade
		// needs.
		collectScrap(1);
		out = HostSession.run(BUY) + HostSession.run("tick 2");
		assertTrue(out.contains("[actionbar] You need 1000 scrap."), out);
		assertTrue(scrap().equals("64"), "a refused purchase costs nothing");
		collectScrap(15);
		out = HostSession.run(BUY) + HostSession.run("tick 2");
		assertTrue(out.contains("[chat] Agent David purchased."), "1024 scrap buys: " + out);
		out = HostSession.run(UPGRADE) + HostSession.run("tick 2");
		assertTrue(out.contains("[actionbar] You need 50 scrap."), out);
		assertTrue(scrap().equals("24"), "a refused upgrade costs nothing");
		HostSession.run("esc");
	}

	@Test
	void equippingAgentDavidGivesBackWhatThePlayerWore() {
		HostSession.run("play");
		HostSession.run("tick 20");
		AgentDavidSystem.unlockAgentDavid(Server.player);
		HostSession.run("tick 2");
		Minecraft.m_91087_().m_91152_(new CharactersScreen(null));
		// 16 stacks give 1024, just enough for the 1000 purchase.
		collectScrap(16);
		String out = HostSession.run(BUY) + HostSession.run("tick 2");
		assertTrue(out.contains("[chat] Agent David purchased."), out);
		// The chest slot is filled before equipping, so the test can check that the worn item
		// lands back in the inventory.
		Server.player.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42385_));
		out = HostSession.run(SELECT) + HostSession.run("tick 2") + HostSession.run("esc") + HostSession.run("state");
		assertTrue(out.contains("[chat] Agent David equipped."), out);
		assertTrue(out.contains("minecraft:iron_pickaxe"), "the worn item is back in the inventory: " + out);
	}
}
