// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.gui.components.Button.
package net.minecraft.client.gui.components;

public class Button extends net.minecraft.client.gui.components.AbstractButton {
	public Button() {}
	public net.minecraft.client.gui.components.Button.Builder m_253074_(net.minecraft.network.chat.Component a0, net.minecraft.client.gui.components.Button.OnPress a1) { return null; }
	public static java.lang.Object f_252438_;
	public java.lang.Object f_96547_;
	public int m_198029_() { return 0; }
	public static <R> R m_253074_(net.minecraft.network.chat.Component a0, java.lang.Object a1) { return null; }
	public net.minecraft.client.gui.components.Button.Builder m_253074_(net.minecraft.network.chat.MutableComponent a0, java.lang.Object a1) { return null; }
	public static class Builder<T> {
		public Builder() {}
	}
	public static class OnPress {
		public OnPress() {}
	}
}
