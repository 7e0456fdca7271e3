// Stand-in for the game class net.minecraft.network.chat.Style: colour, bold and click action of a component (immutable).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Style {
	public static final Style EMPTY = new Style(null, null, null);
	private final ChatFormatting color;
	private final Boolean bold;
	final ClickEvent clickEvent;

	private Style(ChatFormatting color, Boolean bold, ClickEvent clickEvent) {
		this.color = color;
		this.bold = bold;
		this.clickEvent = clickEvent;
	}

	/** With the colour (or format) given. */
	public Style m_131140_(ChatFormatting color) {
		return color == ChatFormatting.BOLD ? new Style(this.color, true, clickEvent) : new Style(color, bold, clickEvent);
	}

	public Style m_131136_(Boolean bold) {
		return new Style(color, bold, clickEvent);
	}

	public Style m_131142_(ClickEvent clickEvent) {
		return new Style(color, bold, clickEvent);
	}

	@Override
	public String toString() {
		return "Style{color=" + color + ", bold=" + bold + ", click=" + clickEvent + "}";
	}
}
