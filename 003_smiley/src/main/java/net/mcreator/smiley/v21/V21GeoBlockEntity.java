/*
 * Block entity that gives its block a GeckoLib animation cache and picks its registered type from
 * the block it belongs to.
 */
package net.mcreator.smiley.v21;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class V21GeoBlockEntity extends BlockEntity implements GeoBlockEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public V21GeoBlockEntity(BlockPos pos, BlockState state) {
        super(typeFor(state), pos, state);
    }

    /**
     * Returns the satellite beacon type only when that type is already set and the block is
     * SATELLITE_BEACON. In every other case, including while the satellite type is still null, it
     * falls back to V21_GEO_BLOCK_ENTITY.
     */
    private static BlockEntityType<V21GeoBlockEntity> typeFor(BlockState state) {
        if (SevenDaysV21Content.SATELLITE_BEACON_BLOCK_ENTITY != null
               && state.m_60734_() == SevenDaysV21Content.SATELLITE_BEACON) {
            return SevenDaysV21Content.SATELLITE_BEACON_BLOCK_ENTITY;
        }
        return SevenDaysV21Content.V21_GEO_BLOCK_ENTITY;
    }

    /**
     * Registers no controllers, so no animation is driven from this class.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
