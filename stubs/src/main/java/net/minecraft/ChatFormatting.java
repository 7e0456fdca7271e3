// Stand-in (generated from the mod's calls) for the game class net.minecraft.ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
	AQUA, BOLD, DARK_GRAY, DARK_PURPLE, DARK_RED, GOLD, GRAY, GREEN, LIGHT_PURPLE, OBFUSCATED, RED, YELLOW;
}
