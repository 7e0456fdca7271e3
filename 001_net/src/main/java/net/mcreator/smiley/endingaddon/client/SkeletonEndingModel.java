/*
 * GeckoLib model that binds the ending skeleton entity to fixed animation, geometry and texture
 * resources in the smiley namespace. Every entity instance resolves to the same three paths,
 * whatever its state.
 */
package net.mcreator.smiley.endingaddon.client;

import net.mcreator.smiley.endingaddon.SkeletonEndingEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SkeletonEndingModel extends GeoModel<SkeletonEndingEntity> {
   @Override
   public ResourceLocation getAnimationResource(SkeletonEndingEntity entity) {
      return new ResourceLocation("smiley", "animations/skeleton_ending.animation.json");
   }

   @Override
   public ResourceLocation getModelResource(SkeletonEndingEntity entity) {
      return new ResourceLocation("smiley", "geo/skeleton_ending.geo.json");
   }

   @Override
   public ResourceLocation getTextureResource(SkeletonEndingEntity entity) {
      return new ResourceLocation("smiley", "textures/entities/skeleton_ending_textures.png");
   }
}
