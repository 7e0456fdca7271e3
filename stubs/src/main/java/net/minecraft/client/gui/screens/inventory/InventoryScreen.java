// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.gui.screens.inventory.InventoryScreen.
package net.minecraft.client.gui.screens.inventory;

public class InventoryScreen extends net.minecraft.client.gui.screens.inventory.AbstractContainerScreen {
	public InventoryScreen() {}
	public static <R> R renderEntityInInventoryFollowsAngle(java.lang.Object a0, int a1, int a2, int a3, float a4, float a5, java.lang.Object a6) { return null; }
}
