// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.gui.components.AbstractWidget.
package net.minecraft.client.gui.components;

public class AbstractWidget {
	public AbstractWidget() {}
	public boolean f_93623_;
	public boolean f_93624_;
	public int m_252754_() { return 0; }
	public void m_252865_(int a0) { }
	public int m_252907_() { return 0; }
	public void m_253211_(int a0) { }
	public int m_5711_() { return 0; }
	public boolean m_5953_(double a0, double a1) { return false; }
	public void m_93650_(float a0) { }
	public void m_93666_(net.minecraft.network.chat.Component a0) { }
	public void m_93674_(int a0) { }
	public int m_93694_() { return 0; }
	public java.lang.Object f_93618_;
	public java.lang.Object f_93619_;
	public java.lang.Object m_168797_(net.minecraft.client.gui.narration.NarrationElementOutput a0) { return null; }
	public net.minecraft.network.chat.Component m_6035_() { return null; }
	public java.lang.Object m_6375_(double a0, double a1, int a2) { return null; }
	public java.lang.Object m_87963_(net.minecraft.client.gui.GuiGraphics a0, int a1, int a2, float a3) { return null; }
}
