// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.renderer.entity.ThrownItemRenderer.
package net.minecraft.client.renderer.entity;

public class ThrownItemRenderer extends net.minecraft.client.renderer.entity.EntityRenderer {
	public ThrownItemRenderer() {}
}
