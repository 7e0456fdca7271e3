// Stand-in for the game class net.minecraft.world.level.block.BedBlock: a bed (one block, with no facing, in the stand-in); using it
// on the server is the player's try to sleep there, which Forge's PlayerSleepInBedEvent tells first.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;

public class BedBlock extends Block {
	public BedBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	/** getBedOrientation: the stand-in's beds have no facing, so none is known. */
	public static Direction m_49485_(BlockGetter level, BlockPos pos) {
		return null;
	}

	/** use: on the server the player tries to sleep in the bed; PlayerSleepInBedEvent is posted, where a handler may refuse. */
	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		if (level.f_46443_)
			return InteractionResult.CONSUME;
		MinecraftForge.EVENT_BUS.post(new PlayerSleepInBedEvent(player, pos));
		return InteractionResult.SUCCESS;
	}
}
