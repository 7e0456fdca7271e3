// Stand-in (generated from the mod's calls) for the game class net.minecraft.network.chat.MutableComponent.
package net.minecraft.network.chat;

public class MutableComponent {
	public MutableComponent() {}
	public net.minecraft.network.chat.MutableComponent m_130946_(java.lang.String a0) { return null; }
	public net.minecraft.network.chat.MutableComponent m_7220_(net.minecraft.network.chat.MutableComponent a0) { return null; }
	public <R> R append(net.minecraft.network.chat.Component a0) { return null; }
	public <R> R m_130938_(java.lang.Object a0) { return null; }
	public <R> R m_130940_(net.minecraft.ChatFormatting a0) { return null; }
	public <R> R m_130944_(net.minecraft.ChatFormatting a0, net.minecraft.ChatFormatting a1) { return null; }
	public <R> R withStyle(net.minecraft.ChatFormatting a0) { return null; }
	public <R> R withStyle(net.minecraft.ChatFormatting a0, net.minecraft.ChatFormatting a1) { return null; }
}
