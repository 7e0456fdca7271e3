// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.gui.components.events.GuiEventListener.
package net.minecraft.client.gui.components.events;

public class GuiEventListener {
	public GuiEventListener() {}
}
