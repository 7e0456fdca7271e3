// Stand-in for the game class net.minecraft.network.chat.contents.LiteralContents: plain text of a component.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public record LiteralContents(String text) implements ComponentContents {
	@Override
	public String toString() {
		return text;
	}
}
