// Stand-in (generated from the mod's calls) for the game class software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer.
package software.bernie.geckolib.renderer.layer;

public class BlockAndItemGeoLayer<T> {
	public BlockAndItemGeoLayer() {}
	public java.lang.Object getStackForBone(software.bernie.geckolib.cache.object.GeoBone a0, net.minecraft.world.entity.monster.Monster a1) { return null; }
	public java.lang.Object getTransformTypeForStack(software.bernie.geckolib.cache.object.GeoBone a0, net.minecraft.world.item.ItemStack a1, net.minecraft.world.entity.monster.Monster a2) { return null; }
	public java.lang.Object renderStackForBone(com.mojang.blaze3d.vertex.PoseStack a0, software.bernie.geckolib.cache.object.GeoBone a1, net.minecraft.world.item.ItemStack a2, net.minecraft.world.entity.monster.Monster a3, net.minecraft.client.renderer.MultiBufferSource a4, float a5, int a6, int a7) { return null; }
}
