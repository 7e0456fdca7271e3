// Stand-in (generated from the mod's calls) for the game class net.minecraft.network.chat.ComponentContents.
package net.minecraft.network.chat;

public class ComponentContents {
	public ComponentContents() {}
}
