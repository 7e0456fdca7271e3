// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.gui.screens.inventory.AbstractContainerScreen.
package net.minecraft.client.gui.screens.inventory;

public class AbstractContainerScreen<T> extends net.minecraft.client.gui.screens.Screen {
	public AbstractContainerScreen() {}
	public int f_97735_;
	public int f_97736_;
	public net.minecraft.world.inventory.AbstractContainerMenu m_6262_() { return null; }
	public java.lang.Object ShotoutsMenu;
	public java.lang.Object WelcomeButtonMessage;
	public java.lang.Object WelcomeMenu;
	public java.lang.Object f_97726_;
	public java.lang.Object f_97727_;
	public net.minecraft.world.inventory.Slot getSlotUnderMouse() { return null; }
	public <R> R m_142416_(net.minecraft.client.gui.components.ImageButton a0) { return null; }
	public java.lang.Object m_280003_(net.minecraft.client.gui.GuiGraphics a0, int a1, int a2) { return null; }
	public <R> R m_280072_(net.minecraft.client.gui.GuiGraphics a0, int a1, int a2) { return null; }
	public java.lang.Object m_7286_(net.minecraft.client.gui.GuiGraphics a0, float a1, int a2, int a3) { return null; }
}
