/*
 * Strips RemoveBlockGoal instances from this mod's own mobs when they join a level.
 * onEntityJoinLevel narrows the event to PathfinderMob entities whose registry id's m_135827_
 * equals MODID. removeLegacyRemoveBlockGoals then edits that mob's goal selector.
 */
package com.velnevex.smileyaddon.event;

import java.util.List;

import com.velnevex.smileyaddon.SmileyAddon;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.RemoveBlockGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

// Event hooks for this mod's mob entities.
@Mod.EventBusSubscriber(modid = SmileyAddon.MODID)
public final class SmileyMobHooks {
    private SmileyMobHooks() {
    }

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        // Leaves the event alone when m_5776_ is true or the entity is not a PathfinderMob,
        // because the removal needs a PathfinderMob's goal selector.
        if (event.getLevel().m_5776_() || !(event.getEntity() instanceof PathfinderMob mob)) return;

        ResourceLocation entityId = ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_());
        if (entityId == null || !SmileyAddon.MODID.equals(entityId.m_135827_())) return;

        removeLegacyRemoveBlockGoals(mob);
    }

    // Strips any RemoveBlockGoal instances from the mob's goal selector.
    private static void removeLegacyRemoveBlockGoals(PathfinderMob mob) {
        // Goals are collected into a separate list first, so removing them never alters the
        // collection the stream is still walking. An empty list removes nothing.
        List<Goal> goalsToRemove = mob.f_21345_.m_148105_().stream()
                .map(WrappedGoal::m_26015_)
                .filter(RemoveBlockGoal.class::isInstance)
                .toList();

        for (Goal goal : goalsToRemove) {
            mob.f_21345_.m_25363_(goal);
        }
    }
}
