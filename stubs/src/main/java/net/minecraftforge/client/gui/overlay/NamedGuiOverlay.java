// Stand-in for Forge's NamedGuiOverlay: an overlay with its id, as the overlay render events carry it.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public record NamedGuiOverlay(ResourceLocation id, IGuiOverlay overlay) {
}
