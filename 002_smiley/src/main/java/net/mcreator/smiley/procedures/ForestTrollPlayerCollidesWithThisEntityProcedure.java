/*
 * Handles a collision once per forest troll, on the server only. It checks, in this order, the
 * entity's registry id, a persisted boolean tag and whether any player is nearby. It then sets the
 * tag, marks the troll persistence-required and gives sourceentity a mob effect. The tag is
 * written before the effect is applied, so each troll passes these checks at most once in its
 * saved lifetime.
 */
package net.mcreator.smiley.procedures;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class ForestTrollPlayerCollidesWithThisEntityProcedure {
    /**
     * Key in the entity's persistent data; once it is true, every later call for that entity stops
     * at the tag check.
     */
    private static final String COLLISION_TRIGGERED_TAG = "smiley_forest_troll_collision_triggered";
    private static final ResourceLocation FOREST_TROLL_ENTITY_ID = new ResourceLocation("smiley", "forest_troll");

    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
        if (entity == null || sourceentity == null || entity.m_9236_().m_5776_()) {
            return;
        }

        if (world instanceof Level level) {
            ResourceLocation entityId = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
            if (!FOREST_TROLL_ENTITY_ID.equals(entityId)) {
                return;
            }

            if (entity.getPersistentData().m_128471_(COLLISION_TRIGGERED_TAG)) {
                return;
            }

            // AABB.m_165882_ takes full sizes, so the box reaches 175 blocks each way from (x, y,
            // z), and the filter accepts any player.
            List<Player> nearbyPlayers = level.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 350, 350, 350),
                    player -> true);

            if (nearbyPlayers.isEmpty()) {
                return;
            }

            entity.getPersistentData().m_128379_(COLLISION_TRIGGERED_TAG, true);

            if (entity instanceof Mob mob) {
                mob.m_21530_();
            }

            if (sourceentity instanceof LivingEntity livingEntity) {
                // Duration 120 at amplifier 1, with ambient true and particles hidden.
                livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 120, 1, true, false));
            }
        }
    }
}
