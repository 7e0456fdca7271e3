// Stand-in for the game class net.minecraft.network.chat.contents.TranslatableContents: a translation key; with no language
// files in the stand-in, its text is the key itself.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public class TranslatableContents implements ComponentContents {
	private final String key;

	public TranslatableContents(String key) {
		this.key = key;
	}

	public String m_237508_() {
		return key;
	}

	@Override
	public String toString() {
		return key;
	}
}
