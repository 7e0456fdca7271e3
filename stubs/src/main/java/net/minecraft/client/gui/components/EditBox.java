// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.gui.components.EditBox.
package net.minecraft.client.gui.components;

public class EditBox extends net.minecraft.client.gui.components.AbstractWidget {
	public EditBox() {}
	public boolean m_5534_(char a0, int a1) { return false; }
	public boolean m_7933_(int a0, int a1, int a2) { return false; }
	public void m_94120_() { }
	public void m_94144_(java.lang.String a0) { }
	public void m_94151_(java.util.function.Consumer<java.lang.String> a0) { }
	public java.lang.String m_94155_() { return null; }
	public void m_94182_(boolean a0) { }
	public void m_94199_(int a0) { }
	public void m_94202_(int a0) { }
	public void m_94205_(int a0) { }
	public void setHeight(int a0) { }
}
