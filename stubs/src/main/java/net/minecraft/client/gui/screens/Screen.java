// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.gui.screens.Screen.
package net.minecraft.client.gui.screens;

public class Screen {
	public Screen() {}
	public int f_96543_;
	public int f_96544_;
	public net.minecraft.client.gui.Font f_96547_;
	public java.util.List<? extends net.minecraft.client.gui.components.events.GuiEventListener> m_6702_() { return null; }
	public java.lang.Object InjectedNetwork;
	public java.lang.Object f_96539_;
	public java.lang.Object f_96541_;
	public <R> R m_142416_(java.lang.Object a0) { return null; }
	public <R> R m_142416_(net.minecraft.client.gui.components.Button a0) { return null; }
	public <R> R m_142416_(net.minecraft.client.gui.components.EditBox a0) { return null; }
	public <R> R m_169413_() { return null; }
	public <R> R m_264313_(net.minecraft.client.gui.components.EditBox a0) { return null; }
	public <R> R m_280273_(net.minecraft.client.gui.GuiGraphics a0) { return null; }
	public java.lang.Object m_5534_(char a0, int a1) { return null; }
	public java.lang.Object m_6050_(double a0, double a1, double a2) { return null; }
	public java.lang.Object m_6348_(double a0, double a1, int a2) { return null; }
	public java.lang.Object m_6375_(double a0, double a1, int a2) { return null; }
	public java.lang.Object m_6574_(net.minecraft.client.Minecraft a0, int a1, int a2) { return null; }
	public java.lang.Object m_6913_() { return null; }
	public java.lang.Object m_7043_() { return null; }
	public java.lang.Object m_7379_() { return null; }
	public java.lang.Object m_7856_() { return null; }
	public java.lang.Object m_7861_() { return null; }
	public java.lang.Object m_7933_(int a0, int a1, int a2) { return null; }
	public java.lang.Object m_7979_(double a0, double a1, int a2, double a3, double a4) { return null; }
	public java.lang.Object m_86600_() { return null; }
	public java.lang.Object m_88315_(net.minecraft.client.gui.GuiGraphics a0, int a1, int a2, float a3) { return null; }
}
