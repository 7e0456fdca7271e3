// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.gui.screens.inventory.AbstractContainerScreen.
package net.minecraft.client.gui.screens.inventory;

public class AbstractContainerScreen<T> extends net.minecraft.client.gui.screens.Screen {
	public AbstractContainerScreen() {}
	public net.minecraft.client.gui.Font f_96547_;
	public int f_97735_;
	public int f_97736_;
	public net.minecraft.world.inventory.AbstractContainerMenu m_6262_() { return null; }
	public net.minecraft.world.inventory.Slot getSlotUnderMouse() { return null; }
	public java.lang.Object m_280003_(net.minecraft.client.gui.GuiGraphics a0, int a1, int a2) { return null; }
	public java.lang.Object m_7286_(net.minecraft.client.gui.GuiGraphics a0, float a1, int a2, int a3) { return null; }
	public static class ShotoutsMenu {
		public ShotoutsMenu() {}
	}
	public static class WelcomeButtonMessage {
		public WelcomeButtonMessage() {}
	}
	public static class WelcomeMenu {
		public WelcomeMenu() {}
	}
}
