/*
 * Cuts the base max health of every living entity in the "smiley" namespace by 15%, except the
 * type whose path is "smiley". This runs when the entity joins a server-side level. A flag in the
 * entity's persistent data makes sure the cut happens only once, even if the entity is saved and
 * loaded again.
 */
package net.mcreator.smiley.patch;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley")
public final class EntityHealthV22Patch {
    private static final String TUNED_TAG = "smiley_v22_health_tuned";

    private EntityHealthV22Patch() {
    }

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().isClientSide() || !(event.getEntity() instanceof LivingEntity living))
            return;
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(living.getType());
        if (id == null || !"smiley".equals(id.getNamespace()) || "smiley".equals(id.getPath()))
            return;

        CompoundTag data = living.getPersistentData();
        if (data.getBoolean(TUNED_TAG))
            return;

        AttributeInstance maxHealth = living.getAttribute(Attributes.MAX_HEALTH);
        if (maxHealth == null)
            return;

        // Example: 20 becomes 17. The floor of 1 keeps small values alive, so 1.0 stays 1.0
        // instead of 0.85.
        double tuned = Math.max(1.0D, maxHealth.getBaseValue() * 0.85D);
        maxHealth.setBaseValue(tuned);
        // Current health is clamped so it never exceeds the new maximum.
        if (living.getHealth() > (float) tuned)
            living.setHealth((float) tuned);
        data.putBoolean(TUNED_TAG, true);
    }
}
