// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider.
package net.minecraft.client.renderer.blockentity;

public class BlockEntityRendererProvider {
	public BlockEntityRendererProvider() {}
	public static class Context {
		public Context() {}
	}
}
