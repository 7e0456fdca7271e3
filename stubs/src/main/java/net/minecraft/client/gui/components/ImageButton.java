// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.gui.components.ImageButton.
package net.minecraft.client.gui.components;

public class ImageButton extends net.minecraft.client.gui.components.Button {
	public ImageButton() {}
}
