package net.mcreator.smiley.moon.item;

import net.mcreator.smiley.moon.client.FieldNotesClient;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

public class FieldNotesItem extends Item {
	public FieldNotesItem(Properties properties) {
		super(properties);
	}

	/**
	 * Opens the notes on the client side only. The DistExecutor guard keeps the client-only screen
	 * classes out of a dedicated server.
	 */
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		if (level.f_46443_) {
			DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> FieldNotesClient::open);
		}
		return InteractionResultHolder.m_19092_(stack, level.f_46443_);
	}
}
