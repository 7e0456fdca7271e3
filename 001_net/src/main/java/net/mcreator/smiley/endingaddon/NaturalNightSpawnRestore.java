/*
 * Restricts natural spawning for the smiley namespace: mobs in NIGHT_NATURAL_MOBS may spawn
 * naturally only while level time is in the night window, and mini_arachnoseeker never spawns
 * naturally. The same rules run at three Forge spawn stages (placement check, position check and
 * finalize), each at LOWEST priority so they run after other handlers and get the last say.
 * Separately, a MiniArachnoseekerEntity joining a server level without the smiley_split_spawn flag
 * is swapped for an arachnoseeker.
 */
package net.mcreator.smiley.endingaddon;

import java.util.Set;

import net.mcreator.smiley.entity.MiniArachnoseekerEntity;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley")
public final class NaturalNightSpawnRestore {

    private static final ResourceLocation MINI_ARACHNOSEEKER = id("mini_arachnoseeker");

    /**
     * Entity ids whose natural and chunk-generation spawns are limited to night; ids outside this
     * set, apart from the mini, are left untouched.
     */
    private static final Set<ResourceLocation> NIGHT_NATURAL_MOBS = Set.of(
            id("smileynormal"),
            id("devil_hand"),
            id("floating_eye"),
            id("wraith_cat"),
            id("wendigo"),
            id("arachnoseeker"),
            id("thatthing"),
            id("human_spider"),
            id("blocky_raven"),
            id("themooncrawler"),
            id("the_monster"),
            id("the_spider"),
            id("scrofa"),
            id("the_dissolver")
    );

    private NaturalNightSpawnRestore() {}

    /*
     * A MiniArachnoseeker joining a server level (unless it is marked as a split
     * spawn) is replaced by a regular Arachnoseeker at the same position and
     * rotation, and the original is discarded.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().f_46443_) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (!(event.getEntity() instanceof MiniArachnoseekerEntity oldSpider)) return;

        // If the flag cannot be read, persistent returns an empty tag, the check sees false and
        // the spider is replaced.
        if (persistent(oldSpider).m_128471_("smiley_split_spawn")) return;

        // If no arachnoseeker type is registered, no replacement spawns, but the original is still
        // discarded and its join cancelled.
        EntityType<?> arachnoseeker = ForgeRegistries.ENTITY_TYPES.getValue(id("arachnoseeker"));
        if (arachnoseeker != null) {
            Entity replacement = arachnoseeker.m_20615_(level);
            if (replacement != null) {
                replacement.m_7678_(oldSpider.m_20185_(), oldSpider.m_20186_(), oldSpider.m_20189_(),
                        oldSpider.m_146908_(), oldSpider.m_146909_());
                level.m_7967_(replacement);
            }
        }

        // Discarding happens after the replacement is added, so both never fail to be handled
        // together. The join is cancelled so the original is never added to the level.
        oldSpider.m_146870_();
        event.setCanceled(true);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onSpawnPlacementCheck(MobSpawnEvent.SpawnPlacementCheck event) {
        ResourceLocation mobId = key(event.getEntityType());
        // Only NATURAL and CHUNK_GENERATION spawns are affected; other spawn types pass through,
        // as does any type with no registry key.
        if (!isNatural(event.getSpawnType()) || mobId == null) return;

        if (MINI_ARACHNOSEEKER.equals(mobId)) {
            event.setResult(Event.Result.DENY);
            return;
        }

        if (!NIGHT_NATURAL_MOBS.contains(mobId)) return;
        if (isNight(event.getLevel())) {
            // At night an earlier DENY is reset to DEFAULT so the normal rules decide again, while
            // an ALLOW set by another handler is kept.
            if (event.getResult() == Event.Result.DENY) {
                event.setResult(Event.Result.DEFAULT);
            }
        } else {
            event.setResult(Event.Result.DENY);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onPositionCheck(MobSpawnEvent.PositionCheck event) {
        ResourceLocation mobId = key(event.getEntity().m_6095_());
        if (!isNatural(event.getSpawnType()) || mobId == null) return;

        // The instanceof test also catches MiniArachnoseekerEntity instances whose type key is not
        // mini_arachnoseeker.
        if (MINI_ARACHNOSEEKER.equals(mobId) ||
                event.getEntity() instanceof MiniArachnoseekerEntity) {
            event.setResult(Event.Result.DENY);
            return;
        }

        if (!NIGHT_NATURAL_MOBS.contains(mobId)) return;
        if (isNight(event.getLevel())) {
            if (event.getResult() == Event.Result.DENY) {
                event.setResult(Event.Result.DEFAULT);
            }
        } else {
            event.setResult(Event.Result.DENY);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onFinalizeMobSpawn(MobSpawnEvent.FinalizeSpawn event) {
        ResourceLocation mobId = key(event.getEntity().m_6095_());
        if (!isNatural(event.getSpawnType()) || mobId == null) return;

        if (MINI_ARACHNOSEEKER.equals(mobId) ||
                event.getEntity() instanceof MiniArachnoseekerEntity) {
            event.setSpawnCancelled(true);
            return;
        }

        if (!NIGHT_NATURAL_MOBS.contains(mobId)) return;
        // Cancels by day and explicitly un-cancels at night, overriding whatever an earlier
        // handler set.
        event.setSpawnCancelled(!isNight(event.getLevel()));
    }

    private static boolean isNatural(MobSpawnType spawnType) {
        return spawnType == MobSpawnType.NATURAL || spawnType == MobSpawnType.CHUNK_GENERATION;
    }

    private static boolean isNight(ServerLevelAccessor accessor) {
        if (accessor == null) return false;
        // Example: a time of 37000 gives 37000 % 24000 = 13000, which is night; 6000 or 23001 is
        // day. A null accessor, or a negative time whose remainder is negative, counts as day, so
        // the spawn is denied.
        long dayTime = accessor.m_6018_().m_46468_() % 24000L;
        return dayTime >= 13000L && dayTime <= 23000L;
    }

    private static ResourceLocation key(EntityType<?> type) {
        return ForgeRegistries.ENTITY_TYPES.getKey(type);
    }

    private static ResourceLocation id(String path) {
        return new ResourceLocation("smiley", path);
    }

    private static CompoundTag persistent(Entity entity) {
        try {
            // Calls getPersistentData reflectively; any throwable or a non-CompoundTag result
            // yields a fresh empty tag, so every flag reads as false.
            Object data = entity.getClass().getMethod("getPersistentData").invoke(entity);
            if (data instanceof CompoundTag tag) return tag;
        } catch (Throwable ignored) {
        }
        return new CompoundTag();
    }
}
