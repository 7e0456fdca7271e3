/*
 * A wooden-tier pickaxe that stacks to one and never wears down.
 */
package net.mcreator.smiley.moon.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class MoonPickaxeItem extends PickaxeItem {
	public MoonPickaxeItem(Properties properties) {
		// Uses tier WOOD with an attack bonus of 1 and a speed modifier of -2.8, and the
		// properties are limited to a stack size of 1.
		super(Tiers.WOOD, 1, -2.8F, properties.m_41487_(1));
	}

	@Override
	public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
		// Damage is reset to 0 after every mined block, and likewise after every hit below, so the
		// tool always stays at full durability.
		stack.m_41721_(0);
		return true;
	}

	@Override
	public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
		stack.m_41721_(0);
		return true;
	}
}
