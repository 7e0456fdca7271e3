// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.client.gui.overlay.ForgeGui.
package net.minecraftforge.client.gui.overlay;

public class ForgeGui {
	public ForgeGui() {}
}
