// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.gui.components.AbstractButton.
package net.minecraft.client.gui.components;

public class AbstractButton extends net.minecraft.client.gui.components.AbstractWidget {
	public AbstractButton() {}
}
