// Stand-in for the game class net.minecraft.network.chat.ComponentContents: what a component says before its style and siblings.
package net.minecraft.network.chat;

public interface ComponentContents {
}
