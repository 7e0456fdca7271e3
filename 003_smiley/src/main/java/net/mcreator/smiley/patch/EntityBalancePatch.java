/*
 * Sets the movement and flying speeds of entities whose registry path is "wendigo" or
 * "blocky_raven", for any namespace. The base values are applied when such an entity joins a
 * server level and again on each server living tick. On each tick the raven's velocity is also
 * scaled up by 1.2. Entities with other paths are not touched.
 */
package net.mcreator.smiley.patch;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley")
public final class EntityBalancePatch {
    /**
     * Absolute base attribute values, not multipliers.
     */
    private static final double WENDIGO_SPEED = 0.242D;
    private static final double BLOCKY_MOVE_SPEED = 0.168D;
    private static final double BLOCKY_FLY_SPEED = 0.252D;

    private EntityBalancePatch() {
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (!(event.getLevel() instanceof ServerLevel))
            return;
        if (event.getEntity() instanceof LivingEntity living)
            tune(living);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity().level() instanceof ServerLevel))
            return;
        if (!(event.getEntity() instanceof LivingEntity))
            return;
        LivingEntity living = event.getEntity();

        String id = entityPath(living);
        // Applying the values on every tick overwrites any later change to these base values.
        if ("wendigo".equals(id) || "blocky_raven".equals(id))
            tune(living);

        if ("blocky_raven".equals(id)) {
            Vec3 velocity = living.getDeltaMovement();
            // Example: a velocity of (0.1, 0.0, 0.2) becomes (0.12, 0.0, 0.24) on this tick.
            living.setDeltaMovement(new Vec3(velocity.x * 1.2D, velocity.y * 1.2D, velocity.z * 1.2D));
        }
    }

    private static void tune(LivingEntity entity) {
        String id = entityPath(entity);
        if ("wendigo".equals(id)) {
            set(entity.getAttribute(Attributes.MOVEMENT_SPEED), WENDIGO_SPEED);
        } else if ("blocky_raven".equals(id)) {
            set(entity.getAttribute(Attributes.MOVEMENT_SPEED), BLOCKY_MOVE_SPEED);
            set(entity.getAttribute(Attributes.FLYING_SPEED), BLOCKY_FLY_SPEED);
        }
    }

    /**
     * A missing attribute is skipped. The value is written only when it differs by more than 1e-6,
     * so a base value that is already set is left alone.
     */
    private static void set(AttributeInstance attribute, double value) {
        if (attribute != null && Math.abs(attribute.getBaseValue() - value) > 0.000001D)
            attribute.setBaseValue(value);
    }

    private static String entityPath(Entity entity) {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(entity.getType());
        // An unregistered type gives an empty path, which matches neither name.
        return key == null ? "" : key.getPath();
    }
}
