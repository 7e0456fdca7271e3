// Stand-in for the library class software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer: a render layer that can show an item on chosen bones (the stand-in's models have no bones to show it on).
package software.bernie.geckolib.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BlockAndItemGeoLayer<T extends Entity> {
	protected final GeoEntityRenderer<T> renderer;

	public BlockAndItemGeoLayer(GeoEntityRenderer<T> renderer) {
		this.renderer = renderer;
	}

	/** The item to show on this bone, or null for none. */
	protected ItemStack getStackForBone(GeoBone bone, T animatable) {
		return null;
	}

	/** How the item on this bone is held; no item is shown by default, so there is no transform either. */
	protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, T animatable) {
		return null;
	}

	/** Draws the item on the bone; the stand-in draws no items. */
	protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, T animatable, MultiBufferSource bufferSource, float partialTick,
			int packedLight, int packedOverlay) {
	}
}
