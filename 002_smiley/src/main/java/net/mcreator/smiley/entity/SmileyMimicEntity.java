/*
 * A SmileyEntity subtype with no added behaviour. Its own entity type is recast through a raw type
 * to fit the parent constructor.
 */
package net.mcreator.smiley.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class SmileyMimicEntity extends SmileyEntity {
    public SmileyMimicEntity(EntityType<? extends SmileyMimicEntity> entityType, Level level) {
        super((EntityType<SmileyEntity>) (EntityType) entityType, level);
    }
}
