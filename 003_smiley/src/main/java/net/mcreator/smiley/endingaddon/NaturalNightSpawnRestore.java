/*
 * Limits a set of the mod's mobs to natural spawning at night and removes the mini arachnoseeker
 * from natural spawning. The placement check, position check and finalize hooks each apply the
 * same rule to NATURAL and CHUNK_GENERATION spawns. The mini is refused outright. Listed mobs are
 * refused by day, and at night any earlier refusal is lifted. A join hook also swaps any mini that
 * enters a server level for a full arachnoseeker, unless its persistent data holds the
 * smiley_split_spawn flag.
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

    /**
     * Id of the mini variant; natural spawns of this type are refused in each spawn hook below.
     */
    private static final ResourceLocation MINI_ARACHNOSEEKER = id("mini_arachnoseeker");

    /**
     * Mobs allowed to spawn naturally only while the day time lies between 13000 and 23000; ids
     * not listed here are left to other rules.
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
            id("moon_spider"),
            id("themooncrawler"),
            id("the_monster"),
            id("the_spider"),
            id("scrofa"),
            id("the_dissolver")
    );

    private NaturalNightSpawnRestore() {
    }

    /**
     * Cancelling the join here stops the mini from being added, whatever caused it to join.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // Work only goes on in a ServerLevel whose f_46443_ flag is false, since the replacement
        // is spawned into that ServerLevel.
        if (event.getLevel().f_46443_ || !(event.getLevel() instanceof ServerLevel serverLevel)) return;
        if (!(event.getEntity() instanceof MiniArachnoseekerEntity mini)) return;

        CompoundTag data = persistent(mini);
        // Flagged minis are kept. persistent() returns an empty tag when the data can't be read,
        // and an empty tag reads as unflagged, so such a mini is replaced.
        if (data.m_128471_("smiley_split_spawn")) return;

        // Replace the mini variant with a full arachnoseeker at the same position
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id("arachnoseeker"));
        // If the arachnoseeker id is unregistered or creating the entity gives null, no
        // replacement is spawned.
        Entity replacement = type == null ? null : type.m_20615_(serverLevel);
        if (replacement != null) {
            // The replacement takes the mini's three coordinates and both rotation angles.
            replacement.m_7678_(mini.m_20185_(), mini.m_20186_(), mini.m_20189_(), mini.m_146908_(), mini.m_146909_());
            serverLevel.m_7967_(replacement);
        }

        // The mini is removed even when no arachnoseeker type is registered, and then nothing
        // takes its place. The join is cancelled so the mini is never added to the level.
        mini.m_146870_();
        event.setCanceled(true);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onSpawnPlacementCheck(MobSpawnEvent.SpawnPlacementCheck event) {
        ResourceLocation key = key(event.getEntityType());
        // Spawn types other than NATURAL and CHUNK_GENERATION, and types without a registry key,
        // keep whatever result earlier handlers set.
        if (!isNatural(event.getSpawnType()) || key == null) return;

        if (MINI_ARACHNOSEEKER.equals(key)) {
            event.setResult(Event.Result.DENY);
            return;
        }

        if (!NIGHT_NATURAL_MOBS.contains(key)) return;
        if (isNight(event.getLevel())) {
            // At night only a DENY is turned back to DEFAULT, which hands the decision back to the
            // normal placement rules; an ALLOW from another handler stays.
            if (event.getResult() == Event.Result.DENY) event.setResult(Event.Result.DEFAULT);
        } else {
            // By day every result, ALLOW included, is replaced by DENY.
            event.setResult(Event.Result.DENY);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onPositionCheck(MobSpawnEvent.PositionCheck event) {
        Entity entity = event.getEntity();
        ResourceLocation key = key(entity.m_6095_());
        if (!isNatural(event.getSpawnType()) || key == null) return;

        // Checking the class as well catches a mini whose registered key differs from
        // mini_arachnoseeker.
        if (MINI_ARACHNOSEEKER.equals(key) || entity instanceof MiniArachnoseekerEntity) {
            event.setResult(Event.Result.DENY);
            return;
        }

        if (!NIGHT_NATURAL_MOBS.contains(key)) return;
        if (isNight(event.getLevel())) {
            if (event.getResult() == Event.Result.DENY) event.setResult(Event.Result.DEFAULT);
        } else {
            event.setResult(Event.Result.DENY);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onFinalizeMobSpawn(MobSpawnEvent.FinalizeSpawn event) {
        Entity entity = event.getEntity();
        ResourceLocation key = key(entity.m_6095_());
        if (!isNatural(event.getSpawnType()) || key == null) return;

        if (MINI_ARACHNOSEEKER.equals(key) || entity instanceof MiniArachnoseekerEntity) {
            event.setSpawnCancelled(true);
            return;
        }

        if (!NIGHT_NATURAL_MOBS.contains(key)) return;
        // The flag is set to the negation of isNight each time, so at night this also clears a
        // cancellation set earlier for a listed mob.
        event.setSpawnCancelled(!isNight(event.getLevel()));
    }

    private static boolean isNatural(MobSpawnType type) {
        return type == MobSpawnType.NATURAL || type == MobSpawnType.CHUNK_GENERATION;
    }

    private static boolean isNight(ServerLevelAccessor level) {
        // A null level counts as day, so listed mobs are refused.
        if (level == null) return false;
        long time = level.m_6018_().m_46468_() % 24000L;
        // Both ends are inclusive. A time of 37000 gives 37000 % 24000 = 13000, which is night,
        // while 23001 is day.
        return time >= 13000L && time <= 23000L;
    }

    private static ResourceLocation key(EntityType<?> type) {
        return ForgeRegistries.ENTITY_TYPES.getKey(type);
    }

    private static ResourceLocation id(String path) {
        return new ResourceLocation("smiley", path);
    }

    private static CompoundTag persistent(Entity entity) {
        try {
            // The method is looked up by name at runtime. Any failure, or a result that isn't a
            // CompoundTag, ends in a fresh empty tag, and nothing written to that tag stays on the
            // entity.
            Object data = entity.getClass().getMethod("getPersistentData").invoke(entity);
            if (data instanceof CompoundTag tag) return tag;
        } catch (Throwable ignored) {
        }
        return new CompoundTag();
    }
}
