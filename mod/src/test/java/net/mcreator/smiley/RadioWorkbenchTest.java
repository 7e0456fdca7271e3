package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.smiley.injected.PlayerStatusSystem;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import stubhost.Server;

/** The radio workbench: F opens it, a CRAFT button spends the items and scrap and gives the part. */
class RadioWorkbenchTest {
	/** The CRAFT button of recipe row i (as the screen lays them out on the host's window). */
	private static String craft(int row) {
		return HostSession.run("click 515 " + (191 + 22 * row)) + HostSession.run("tick 2");
	}

	private static void give(String id, int count) {
		Server.player.getInventory().m_36054_(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)), count));
	}

	@Test
	void craftingSpendsItemsAndScrapAndRefusesWhatIsShort() {
		HostSession.run("play");
		HostSession.run("hold smiley:radio_workbench");
		HostSession.run("useon 0 63 3");
		HostSession.run("look 0 64 3");
		String screen = HostSession.run("key F") + HostSession.run("tick 1") + HostSession.run("screen");
		assertTrue(screen.contains("[screen] net.mcreator.smiley.v21.client.RadioWorkbenchScreen"), screen);
		assertTrue(screen.contains("text \"copper ingot x8, redstone x5, iron ingot x5, scrap x3\""), screen);

		// Battery B: the items are there but the scrap is one short; nothing is spent.
		give("minecraft:copper_ingot", 8);
		give("minecraft:redstone", 5);
		give("minecraft:iron_ingot", 6);
		PlayerStatusSystem.addScrap(Server.player, 2);
		assertTrue(craft(1).contains("[actionbar] Missing materials."));
		String kept = HostSession.run("state");
		assertTrue(kept.contains("8 minecraft:copper_ingot") && kept.contains("6 minecraft:iron_ingot"), kept);
		assertEquals(2, PlayerStatusSystem.getScrapBalance(Server.player));

		PlayerStatusSystem.addScrap(Server.player, 1);
		assertTrue(craft(1).contains("[actionbar] Crafted Battery B"));
		String spent = HostSession.run("state");
		assertTrue(spent.contains("1 smiley:battery_b") && spent.contains("1 minecraft:iron_ingot"), spent);
		assertFalse(spent.contains("minecraft:copper_ingot") || spent.contains("minecraft:redstone"), spent);
		assertEquals(0, PlayerStatusSystem.getScrapBalance(Server.player));

		// Battery A needs no scrap but 5 copper ingots, and none are left.
		assertTrue(craft(0).contains("[actionbar] Missing materials."));
		// Away from the workbench nothing is crafted.
		HostSession.run("esc");
		HostSession.run("goto 30 64 30");
		give("minecraft:copper_ingot", 5);
		give("minecraft:redstone", 4);
		give("minecraft:iron_ingot", 3);
		net.minecraft.client.Minecraft.m_91087_().m_91152_(new net.mcreator.smiley.v21.client.RadioWorkbenchScreen(new net.minecraft.core.BlockPos(0, 64, 3)));
		assertTrue(craft(0).contains("[actionbar] Use the Workbench."));
	}

	@Test
	void aPartCraftedWithAFullInventoryIsDroppedForThePlayer() {
		HostSession.run("play");
		HostSession.run("hold smiley:radio_workbench");
		HostSession.run("useon 0 63 3");
		HostSession.run("look 0 64 3");
		HostSession.run("key F");
		HostSession.run("tick 1");
		// one of each is left after Battery A, so crafting frees no slot of the full inventory
		give("minecraft:copper_ingot", 6);
		give("minecraft:redstone", 5);
		give("minecraft:iron_ingot", 4);
		for (int slot = 0; slot < Server.player.getInventory().f_35974_.size(); slot++)
			if (Server.player.getInventory().f_35974_.get(slot).m_41619_())
				give("minecraft:cobblestone", 64);
		assertTrue(craft(0).contains("[actionbar] Crafted Battery A"));
		Item battery = ForgeRegistries.ITEMS.getValue(new ResourceLocation("smiley:battery_a"));
		assertTrue(Server.player.m_284548_().allEntities().stream().anyMatch(e -> e instanceof ItemEntity item && item.m_32055_().m_150930_(battery)),
				"the battery is dropped beside the player: " + HostSession.run("state"));
	}
}
