// Stand-in (generated from the mod's calls) for the game class net.minecraft.network.chat.contents.TranslatableContents.
package net.minecraft.network.chat.contents;

public class TranslatableContents {
	public TranslatableContents() {}
	public java.lang.String m_237508_() { return null; }
}
