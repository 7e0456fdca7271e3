// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.client.gui.overlay.IGuiOverlay.
package net.minecraftforge.client.gui.overlay;

public class IGuiOverlay {
	public IGuiOverlay() {}
}
