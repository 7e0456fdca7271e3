/*
 * Tests two sellers through host commands and the stub server's player. After 100 ticks both
 * sellers stand near the player. Interacting with them opens the shop menu or the gun shop screen,
 * where 40 held scrap buys and upgrades a gun. A second test moves the world clock to check that
 * the sellers vanish at night and come back by day.
 */
package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.smiley.world.inventory.ShopMenu;
import org.junit.jupiter.api.Test;
import stubhost.Server;

/** By day the Blacksmith and Chen stand near the player; the Blacksmith opens the shop menu, Chen the gun shop. */
class SellerShopTest {
	@Test
	void bothSellersOpenTheirShopsAndChenSellsGunsForScrap() {
		HostSession.run("play");
		String out = HostSession.run("tick 100") + HostSession.run("state");
		assertTrue(out.contains("smiley:blacksmith_seller at") && out.contains("smiley:chen at"), out);
		HostSession.run("interact blacksmith_seller");
		// Reads a field of the stub server's player directly rather than command output.
		assertTrue(Server.player.f_36096_ instanceof ShopMenu, "the Blacksmith opens the shop menu");
		HostSession.run("esc");
		HostSession.run("hold smiley:scrap 40");
		HostSession.run("tick 10");
		out = HostSession.run("interact chen") + HostSession.run("screen");
		assertTrue(out.contains("GunShopScreen") && out.contains("\"Buy 13\""), out);
		out = HostSession.run("click Buy 13") + HostSession.run("tick 1") + HostSession.run("click Upgrade 7") + HostSession.run("tick 1");
		assertTrue(out.contains("[actionbar] Unlocked Desert Eagle"), out);
		assertTrue(out.contains("[actionbar] Desert Eagle upgraded to level 1"), out);
		out = HostSession.run("state");
		// 20 of the 40 held scrap must be left after the Buy and Upgrade clicks.
		assertTrue(out.contains("smiley_scrap_balance:20") && out.contains("smiley:desert_eagle") && out.contains("level_desert_eagle:1"), out);
		out = HostSession.run("click Equip") + HostSession.run("tick 1") + HostSession.run("state");
		// Equip swaps the held gun: the Glock-17 must now be in the state and the Desert Eagle
		// gone.
		assertTrue(out.contains("[actionbar] Equipped Glock-17") && out.contains("smiley:glock_17") && !out.contains("smiley:desert_eagle"), out);
	}

	@Test
	void sellersLeaveAtNightAndComeBackAtDawn() {
		HostSession.run("play");
		HostSession.run("tick 100");
		// The three clock values straddle the bounds the assertions name: 12800 is just before
		// 13000, 13050 just after it, and 23050 just after 23000.
		Server.player.m_284548_().m_8615_(12800L);
		HostSession.run("tick 100");
		assertTrue(HostSession.run("state").contains("smiley:chen at"), "still day before 13000");
		Server.player.m_284548_().m_8615_(13050L);
		// 100 ticks after each clock change give the sellers time to leave or come back.
		HostSession.run("tick 100");
		String state = HostSession.run("state");
		assertFalse(state.contains("smiley:chen") || state.contains("smiley:blacksmith_seller"), state);
		Server.player.m_284548_().m_8615_(23050L);
		HostSession.run("tick 100");
		state = HostSession.run("state");
		assertTrue(state.contains("smiley:chen at") && state.contains("smiley:blacksmith_seller at"), "day again after 23000: " + state);
	}
}
