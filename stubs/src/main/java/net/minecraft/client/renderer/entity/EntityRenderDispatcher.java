// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.renderer.entity.EntityRenderDispatcher.
package net.minecraft.client.renderer.entity;

public class EntityRenderDispatcher {
	public EntityRenderDispatcher() {}
	public <R> R m_114382_(net.minecraft.client.player.LocalPlayer a0) { return null; }
}
