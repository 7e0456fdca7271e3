package net.mcreator.smiley.v21;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * The escape radio. Each installed part is a state property; SevenDaysV21Events.useRadio installs
 * them one per use and checks them before the call for rescue.
 */
public class RadioBlock extends BaseEntityBlock {
    public static final BooleanProperty BATTERY_A = BooleanProperty.m_61465_("battery_a");
    public static final BooleanProperty BATTERY_B = BooleanProperty.m_61465_("battery_b");
    public static final BooleanProperty BATTERY_C = BooleanProperty.m_61465_("battery_c");
    public static final BooleanProperty ANTENNA = BooleanProperty.m_61465_("antenna");

    public RadioBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60955_());
        // A newly placed radio has no parts installed.
        this.m_49959_(this.m_49966_().m_61124_(BATTERY_A, false).m_61124_(BATTERY_B, false).m_61124_(BATTERY_C, false).m_61124_(ANTENNA, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(BATTERY_A, BATTERY_B, BATTERY_C, ANTENNA);
    }

    public static boolean hasAllBatteries(BlockState state) {
        return state.getValue(BATTERY_A) && state.getValue(BATTERY_B) && state.getValue(BATTERY_C);
    }

    /**
     * All three batteries and the antenna; the model shows the finished radio only then.
     */
    public static boolean isComplete(BlockState state) {
        return hasAllBatteries(state) && state.getValue(ANTENNA);
    }

    /**
     * The block entity draws this block, so ENTITYBLOCK_ANIMATED is returned instead of MODEL.
     */
    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    /**
     * Shares V21_GEO_BLOCK_ENTITY with the generator.
     */
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new V21GeoBlockEntity(pos, state);
    }
}
