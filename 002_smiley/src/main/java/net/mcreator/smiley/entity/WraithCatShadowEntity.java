/*
 * A WraithCatEntity subtype with no added behaviour. Its own entity type is recast through a raw
 * type to fit the parent constructor.
 */
package net.mcreator.smiley.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class WraithCatShadowEntity extends WraithCatEntity {
    public WraithCatShadowEntity(EntityType<? extends WraithCatShadowEntity> entityType, Level level) {
        super((EntityType<WraithCatEntity>) (EntityType) entityType, level);
    }
}
