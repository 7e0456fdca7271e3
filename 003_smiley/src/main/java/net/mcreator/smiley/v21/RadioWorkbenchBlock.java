package net.mcreator.smiley.v21;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The workbench the radio parts are crafted at. RadioWorkbenchCrafting looks for it near the
 * player, and the use key opens its screen through SevenDaysV21Events.openWorkbench.
 */
public class RadioWorkbenchBlock extends Block {
    public RadioWorkbenchBlock() {
        super(BlockBehaviour.Properties.m_284310_());
    }
}
