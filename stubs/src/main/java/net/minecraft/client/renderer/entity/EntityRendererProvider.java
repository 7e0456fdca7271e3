// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.renderer.entity.EntityRendererProvider.
package net.minecraft.client.renderer.entity;

public class EntityRendererProvider {
	public EntityRendererProvider() {}
	public static class Context {
		public Context() {}
		public <R> R m_174023_(net.minecraft.client.model.geom.ModelLayerLocation a0) { return null; }
	}
}
