/*
 * A block entity that GeckoLib can animate: it exposes a per-instance animation cache and
 * registers no animation controllers. Its type comes from MoonMissionContent. MoonGeoBlock creates
 * it, and MoonGeoBlockModel picks its model and texture from the block state it holds.
 */
package net.mcreator.smiley.moon.block.entity;

import net.mcreator.smiley.moon.MoonMissionContent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class MoonGeoBlockEntity extends BlockEntity implements GeoBlockEntity {
    /**
     * Created with this entity as its owner, so each block position keeps its own animation state.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public MoonGeoBlockEntity(BlockPos pos, BlockState state) {
        // Every block that builds this entity, whatever the block, shares the single
        // MOON_GEO_BLOCK_ENTITY type.
        super((BlockEntityType<?>) MoonMissionContent.MOON_GEO_BLOCK_ENTITY.get(), pos, state);
    }

    /**
     * Nothing is added to the registrar, so no controller is set up for this entity here.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
