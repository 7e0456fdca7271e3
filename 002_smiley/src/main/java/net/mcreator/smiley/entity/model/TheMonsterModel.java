/*
 * Supplies GeckoLib with the the_monster geometry and animation for every TheMonsterEntity and
 * builds its texture path per entity.
 */
package net.mcreator.smiley.entity.model;

import net.mcreator.smiley.entity.TheMonsterEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TheMonsterModel extends GeoModel<TheMonsterEntity> {
    @Override
    public ResourceLocation getAnimationResource(TheMonsterEntity entity) {
        return new ResourceLocation("smiley", "animations/the_monster.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(TheMonsterEntity entity) {
        return new ResourceLocation("smiley", "geo/the_monster.geo.json");
    }

    /**
     * Builds the path as textures/entities/ plus getTexture() plus .png; for example, abc gives
     * textures/entities/abc.png.
     */
    @Override
    public ResourceLocation getTextureResource(TheMonsterEntity entity) {
        return new ResourceLocation("smiley", "textures/entities/" + entity.getTexture() + ".png");
    }
}
