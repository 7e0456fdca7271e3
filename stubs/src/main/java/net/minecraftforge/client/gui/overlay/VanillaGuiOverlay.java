// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.client.gui.overlay.VanillaGuiOverlay.
package net.minecraftforge.client.gui.overlay;

public class VanillaGuiOverlay {
	public VanillaGuiOverlay() {}
	public static net.minecraftforge.client.gui.overlay.VanillaGuiOverlay EXPERIENCE_BAR;
	public static net.minecraftforge.client.gui.overlay.VanillaGuiOverlay FOOD_LEVEL;
	public static net.minecraftforge.client.gui.overlay.VanillaGuiOverlay HOTBAR;
	public static net.minecraftforge.client.gui.overlay.VanillaGuiOverlay PLAYER_HEALTH;
	public <R> R id() { return null; }
}
