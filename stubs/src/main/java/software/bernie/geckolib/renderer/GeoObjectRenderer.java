// Stand-in for the library class software.bernie.geckolib.renderer.GeoObjectRenderer: renders a free-standing animatable through its GeoModel: texture, render type and scale (no geometry is drawn).
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class GeoObjectRenderer<T> {
	protected final GeoModel<T> model;
	protected float scaleWidth = 1.0F;
	protected float scaleHeight = 1.0F;

	public GeoObjectRenderer(GeoModel<T> model) {
		this.model = model;
	}

	public GeoObjectRenderer<T> withScale(float scale) {
		this.scaleWidth = scale;
		this.scaleHeight = scale;
		return this;
	}

	public ResourceLocation getTextureLocation(T animatable) {
		return model.getTextureResource(animatable);
	}

	public RenderType getRenderType(T animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		return RenderType.m_110458_(texture);
	}

	/** Renders the object: applies the scale and takes the buffer of its render type when none was given. */
	public void render(PoseStack poseStack, T animatable, MultiBufferSource bufferSource, RenderType renderType, VertexConsumer buffer, int packedLight) {
		poseStack.m_85836_();
		poseStack.m_85841_(scaleWidth, scaleHeight, scaleWidth);
		if (renderType == null)
			renderType = getRenderType(animatable, getTextureLocation(animatable), bufferSource, 0.0F);
		if (buffer == null && renderType != null && bufferSource != null)
			bufferSource.m_6299_(renderType);
		poseStack.m_85849_();
	}
}
