/*
 * Item whose use action runs only on the server, where it calls AgentDavidSystem.fireArmCannon and
 * turns the returned boolean into the interaction result.
 */
package net.mcreator.smiley.item;

import net.mcreator.smiley.system.AgentDavidSystem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Right-click fires the arm cannon. AgentDavidSystem.fireArmCannon checks the suit, the cooldown,
 * and does the shot and its sounds.
 */
public class AgentDavidArmCannonItem extends Item {
	public AgentDavidArmCannonItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		// A true result from fireArmCannon gives a success result and a false one gives a fail
		// result, both holding the same stack.
		if (player instanceof ServerPlayer serverPlayer) {
			return AgentDavidSystem.fireArmCannon(serverPlayer) ? InteractionResultHolder.m_19096_(stack) : InteractionResultHolder.m_19100_(stack);
		}
		// On the client the item does nothing itself; the result is built from the stack and the
		// level flag.
		return InteractionResultHolder.m_19092_(stack, level.f_46443_);
	}
}
