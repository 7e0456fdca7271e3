/*
 * Declares an entity subclass of WraithCatEntity that adds no behaviour and only forwards its type
 * and level.
 */
package net.mcreator.smiley.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class WraithCatWatcherEntity extends WraithCatEntity {
    public WraithCatWatcherEntity(EntityType<? extends WraithCatWatcherEntity> type, Level world) {
        // The double cast lets the parent constructor accept this subclass's entity type; it is
        // unchecked at runtime.
        super((EntityType<WraithCatEntity>) (EntityType) type, world);
    }
}
