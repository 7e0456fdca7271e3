/*
 * On every server-side call, marks the passed entity as persistence-required when it is a Mob, so
 * it is kept from natural despawning; client-side and null calls return early.
 */
package net.mcreator.smiley.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.LevelAccessor;

public class ForestTrollOnEntityTickUpdateProcedure {
    public static void execute(LevelAccessor world, Entity entity) {
        if (entity == null || entity.m_9236_().m_5776_()) {
            return;
        }
        if (entity instanceof Mob mob) {
            mob.m_21530_();
        }
    }
}
