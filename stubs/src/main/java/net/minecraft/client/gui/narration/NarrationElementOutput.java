// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.gui.narration.NarrationElementOutput.
package net.minecraft.client.gui.narration;

public class NarrationElementOutput {
	public NarrationElementOutput() {}
}
