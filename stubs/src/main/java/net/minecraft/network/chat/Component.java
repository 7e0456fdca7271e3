// Stand-in for the game class net.minecraft.network.chat.Component: a chat text (contents, style, siblings); getString gives the
// plain text.
package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component {
	ComponentContents m_214077_();

	/** The plain text: the contents followed by the siblings' text. */
	String getString();

	/** A mutable deep copy. */
	MutableComponent copy();

	static MutableComponent m_237113_(String text) {
		return new MutableComponent(new LiteralContents(text));
	}

	static MutableComponent literal(String text) {
		return m_237113_(text);
	}

	static MutableComponent m_237115_(String key) {
		return new MutableComponent(new TranslatableContents(key));
	}

	static MutableComponent m_237119_() {
		return m_237113_("");
	}
}
