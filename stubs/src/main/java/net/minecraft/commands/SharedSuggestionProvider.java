// Stand-in (generated from the mod's calls) for the game class net.minecraft.commands.SharedSuggestionProvider.
package net.minecraft.commands;

public class SharedSuggestionProvider {
	public SharedSuggestionProvider() {}
	public static <R> R m_82967_(java.lang.String[] a0, java.lang.Object a1) { return null; }
	public static <R> R m_82970_(java.util.List a0, java.lang.Object a1) { return null; }
}
