// Stand-in for Forge's VanillaGuiOverlay: the game's own HUD layers that the mod looks at (they draw nothing here).
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
	HOTBAR("hotbar"), PLAYER_HEALTH("player_health"), FOOD_LEVEL("food_level"), EXPERIENCE_BAR("experience_bar");

	private final NamedGuiOverlay overlay;

	VanillaGuiOverlay(String path) {
		this.overlay = new NamedGuiOverlay(new ResourceLocation("minecraft", path), (gui, graphics, partialTick, width, height) -> {
		});
	}

	public ResourceLocation id() {
		return overlay.id();
	}

	public NamedGuiOverlay type() {
		return overlay;
	}
}
