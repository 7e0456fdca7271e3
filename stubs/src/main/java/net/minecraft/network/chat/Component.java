// Stand-in (generated from the mod's calls) for the game class net.minecraft.network.chat.Component.
package net.minecraft.network.chat;

public class Component {
	public Component() {}
	public net.minecraft.network.chat.MutableComponent copy() { return null; }
	public static net.minecraft.network.chat.MutableComponent literal(java.lang.String a0) { return null; }
	public net.minecraft.network.chat.ComponentContents m_214077_() { return null; }
	public static net.minecraft.network.chat.MutableComponent m_237113_(java.lang.String a0) { return null; }
	public static net.minecraft.network.chat.MutableComponent m_237115_(java.lang.String a0) { return null; }
	public static net.minecraft.network.chat.MutableComponent m_237119_() { return null; }
	public java.lang.String getString() { return null; }
	public static <R> R m_237113_(java.lang.Object a0) { return null; }
}
