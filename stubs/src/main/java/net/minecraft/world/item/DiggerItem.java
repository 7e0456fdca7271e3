// Stand-in for the game class net.minecraft.world.item.DiggerItem: a mining tool; mining and hitting wear it down.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class DiggerItem extends TieredItem {
	private final float attackDamage;
	private final float attackSpeed;

	public DiggerItem(float attackDamage, float attackSpeed, Tiers tier, Item.Properties properties) {
		super(tier, properties);
		this.attackDamage = attackDamage;
		this.attackSpeed = attackSpeed;
	}

	/** mineBlock: one point of wear for a block that takes time to break. */
	@Override
	public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
		if (state.m_60734_().properties().destroyTime() != 0.0F) {
			stack.m_41622_(1, miner, entity -> {});
		}
		return true;
	}

	/** hurtEnemy: two points of wear. */
	@Override
	public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
		stack.m_41622_(2, attacker, entity -> {});
		return true;
	}
}
