/*
 * Schedules random scream procedures for a stalker entity in batches of three delayed tasks.
 * PENDING counts each entity's outstanding tasks. A batch starts only when the entity has no
 * entry, and each task lowers the count as it runs. A new batch therefore starts on the first call
 * after all three tasks have run.
 */
package net.mcreator.smiley.procedures;

import net.mcreator.smiley.SmileyMod;
import net.mcreator.smiley.entity.SmileyStalkerEntity;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class SmileyStalkerOnEntityTickUpdateProcedure {
    /**
     * Weak keys let entries for unreferenced entities be collected; the synchronized wrapper
     * covers each single get or put call.
     */
    private static final Map<Entity, Integer> PENDING = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * Counts 3, then 2, then 1, and then removes the entry instead of storing 0, which lets the
     * next call schedule again.
     */
    private static void taskDone(Entity entity) {
        Integer n = PENDING.get(entity);
        if (n == null || n <= 1)
            PENDING.remove(entity);
        else
            PENDING.put(entity, n - 1);
    }

    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null)
            return;
        // Each call queues three separate tasks when none are pending for this entity. Each task's
        // delay is drawn between 6000 and 7000 and truncated to int.
        if (entity instanceof SmileyStalkerEntity && !PENDING.containsKey(entity)) {
            PENDING.put(entity, 3);
            SmileyMod.queueServerWork((int) Mth.m_216263_(RandomSource.m_216327_(), 6000, 7000), () -> {
                taskDone(entity);
                // Chance 0.5 here and 0.6 in the other two tasks; all three use the x, y and z
                // captured when the batch was scheduled.
                if (Math.random() < 0.5) {
                    ScreamerProcedure.execute(world, x, y, z, entity);
                }
            });
            SmileyMod.queueServerWork((int) Mth.m_216263_(RandomSource.m_216327_(), 6000, 7000), () -> {
                taskDone(entity);
                if (Math.random() < 0.6) {
                    Screamer2pProcedure.execute(world, x, y, z, entity);
                }
            });
            SmileyMod.queueServerWork((int) Mth.m_216263_(RandomSource.m_216327_(), 6000, 7000), () -> {
                taskDone(entity);
                if (Math.random() < 0.6) {
                    Screamer3pProcedure.execute(world, x, y, z, entity);
                }
            });
        }
    }
}
