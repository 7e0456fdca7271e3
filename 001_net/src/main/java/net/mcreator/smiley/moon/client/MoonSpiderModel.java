/*
 * GeckoLib model for the moon spider that returns fixed geometry, texture and animation paths, the
 * same for every entity.
 */
package net.mcreator.smiley.moon.client;

import net.mcreator.smiley.moon.entity.MoonSpiderEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class MoonSpiderModel extends GeoModel<MoonSpiderEntity> {
   /**
    * A new ResourceLocation is built on every call; the entity argument is ignored.
    */
   public ResourceLocation getModelResource(MoonSpiderEntity entity) {
      return new ResourceLocation("smiley", "geo/moon_spider.geo.json");
   }

   public ResourceLocation getTextureResource(MoonSpiderEntity entity) {
      return new ResourceLocation("smiley", "textures/entities/moon_spider_textures.png");
   }

   public ResourceLocation getAnimationResource(MoonSpiderEntity entity) {
      return new ResourceLocation("smiley", "animations/moon_spider.animation.json");
   }
}
