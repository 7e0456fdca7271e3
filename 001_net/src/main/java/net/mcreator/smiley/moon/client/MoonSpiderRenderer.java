/*
 * GeckoLib renderer for the moon spider that uses MoonSpiderModel, a 0.75 shadow radius and a
 * render type built from the model's texture. Before each render it picks a size from the entity's
 * tags, so spawned split children appear smaller than full spiders.
 */
package net.mcreator.smiley.moon.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.smiley.moon.entity.MoonSpiderEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MoonSpiderRenderer extends GeoEntityRenderer<MoonSpiderEntity> {
   public MoonSpiderRenderer(EntityRendererProvider.Context context) {
      super(context, new MoonSpiderModel());
      this.f_114477_ = 0.75F; // shadow radius
   }

   public RenderType getRenderType(MoonSpiderEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
      // The render type depends only on the texture passed in, so every spider uses the same kind.
      return RenderType.m_110473_(texture);
   }

   //-- This method only changes the scale of the entity and doesn't impact this entity Render Types.
   public void preRender(PoseStack poseStack, MoonSpiderEntity entity, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender,
         float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
      // Entities tagged "smiley_moon_spider_split_child" draw at 0.55 of model size; all others
      // draw at 1.15.
      float scale = (float) (entity.m_19880_().contains("smiley_moon_spider_split_child") ? 0.55 : 1.15D);
      // One renderer instance serves every spider, so both scales are set on each call, before
      // super.preRender applies them.
      this.scaleHeight = scale;
      this.scaleWidth = scale;
      super.preRender(poseStack, entity, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
   }
}
