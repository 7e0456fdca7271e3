// Stand-in for the game class net.minecraft.ChatFormatting: the chat colours and formats, each with its code character.
package net.minecraft;

public enum ChatFormatting {
	AQUA('b', 0x55FFFF), BOLD('l', null), DARK_GRAY('8', 0x555555), DARK_PURPLE('5', 0xAA00AA), DARK_RED('4', 0xAA0000),
	GOLD('6', 0xFFAA00), GRAY('7', 0xAAAAAA), GREEN('a', 0x55FF55), LIGHT_PURPLE('d', 0xFF55FF), OBFUSCATED('k', null),
	RED('c', 0xFF5555), YELLOW('e', 0xFFFF55);

	private final char code;
	private final Integer color;

	ChatFormatting(char code, Integer color) {
		this.code = code;
		this.color = color;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
