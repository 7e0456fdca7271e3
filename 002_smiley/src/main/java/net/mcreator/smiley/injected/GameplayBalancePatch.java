/*
 * Changes three entity types, matched by registry path, on the server only. Attribute bases are
 * set when they join a level, blocky_raven's motion is damped every tick, and player attacks on
 * the_spider skip normal damage in favour of direct health subtraction.
 */
package net.mcreator.smiley.injected;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley")
public final class GameplayBalancePatch {
    private GameplayBalancePatch() {
    }

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        Entity entity = event.getEntity();
        // Non-living entities, and levels where f_46443_ is set, are skipped.
        if (!(entity instanceof LivingEntity living) || event.getLevel().f_46443_) {
            return;
        }

        String path = entityPath(entity);
        if ("the_spider".equals(path)) {
            setAttribute(living, Attributes.f_22276_, 35.0D);
            // The current value is lowered to 35 so it is never above the new base of 35.
            if (living.m_21223_() > 35.0F) {
                living.m_21153_(35.0F);
            }
        } else if ("blocky_raven".equals(path)) {
            setAttribute(living, Attributes.f_22279_, 0.14D);
            setAttribute(living, Attributes.f_22280_, 0.21D);
        } else if ("wendigo".equals(path)) {
            setAttribute(living, Attributes.f_22279_, 0.48D);
        }
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().f_46443_ || !"blocky_raven".equals(entityPath(entity))) {
            return;
        }

        Vec3 vec = entity.m_20184_();
        // Halving every motion component on each tick makes velocity decay quickly, for example
        // 0.4, then 0.2, then 0.1 with no other forces acting.
        entity.m_20256_(new Vec3(vec.f_82479_ * 0.5D, vec.f_82480_ * 0.5D, vec.f_82481_ * 0.5D));
    }

    // Hits on the spider remove health directly instead of going through normal damage
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onAttackEntity(AttackEntityEvent event) {
        Entity target = event.getTarget();
        Player attacker = event.getEntity();
        if (!(target instanceof LivingEntity victim) || attacker == null || target.m_9236_().f_46443_
                || !"the_spider".equals(entityPath(target))) {
            return;
        }

        // Cancelling at HIGHEST priority stops the normal attack, and the damage is applied below
        // instead.
        event.setCanceled(true);
        // Damage is the attacker's attribute value, with at least 1. A value of 7 against 35
        // health leaves 28, and a value of 0.5 still removes 1.
        float damage = Math.max(1.0F, (float) attacker.m_21133_(Attributes.f_22281_));
        float remainingHealth = victim.m_21223_() - damage;
        DamageSource source = target.m_269291_().m_269075_(attacker);
        playHurtSound(target);
        // At zero or below, health is set to 0, m_6667_ runs with the attacker's source, and the
        // entity is removed as KILLED.
        if (remainingHealth <= 0.0F) {
            victim.m_21153_(0.0F);
            victim.m_6667_(source);
            target.m_142687_(Entity.RemovalReason.KILLED);
        } else {
            victim.m_21153_(remainingHealth);
        }
    }

    private static void setAttribute(LivingEntity entity, Attribute attribute, double baseValue) {
        AttributeInstance instance = entity.m_21051_(attribute);
        // Writes only when the base differs by more than 0.0001, so a repeated join leaves it
        // alone. A missing attribute instance is skipped.
        if (instance != null && Math.abs(instance.m_22115_() - baseValue) > 0.0001D) {
            instance.m_22100_(baseValue);
        }
    }

    private static String entityPath(Entity entity) {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        // Unregistered types give an empty path, which matches none of the paths checked above.
        return key == null ? "" : key.m_135815_();
    }

    private static void playHurtSound(Entity entity) {
        SoundEvent value = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley", "devil_hand_hurt"));
        // The sound is looked up on each call, and nothing plays if it is not registered.
        if (value != null) {
            entity.m_5496_(value, 0.8F, 1.0F);
        }
    }
}
