package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** E opens the inventory, and moving and hovering items play the mod's slot sounds. */
class InventorySoundsTest {
	@Test
	void inventoryOpensOnEAndItsSlotsPlayTheirSounds() {
		HostSession.run("play");
		HostSession.run("hold smiley:scrap 5");
		String opened = HostSession.run("key e") + HostSession.run("tick 1");
		assertTrue(opened.contains("[screen] InventoryScreen"), opened);
		// The screen's hotbar starts at 347,299 on the 854x480 screen, a slot every 18 pixels: the scrap is taken from the
		// held (fourth) slot and put down in the sixth, and the next frame finds it under the mouse.
		HostSession.run("click 409 307");
		assertTrue(HostSession.run("click 445 307").contains("[sound] play smiley:inventory_select_item"));
		assertTrue(HostSession.run("tick 1").contains("[sound] play smiley:item_mousehover1"));
		assertTrue(HostSession.run("state").contains(", 5: 5 smiley:scrap"), "the move is made on the server too");
	}
}
