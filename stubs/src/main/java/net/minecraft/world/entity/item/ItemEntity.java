// Stand-in for the game class net.minecraft.world.entity.item.ItemEntity: a stack lying in the world, picked up by the player who touches it.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;

public class ItemEntity extends Entity {
	private ItemStack item = ItemStack.EMPTY;
	private int pickupDelay;
	private int age;

	public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
		super(type, level);
	}

	public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
		this(EntityType.f_20461_, level);
		m_6034_(x, y, z);
		this.item = stack;
	}

	/** getItem, setItem */
	public ItemStack m_32055_() { return item; }
	public ItemStack getItem() { return item; }

	/** setPickUpDelay */
	public void m_32010_(int ticks) { this.pickupDelay = ticks; }

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (pickupDelay > 0)
			--pickupDelay;
		if (++age >= 6000 || item.m_41619_())
			m_146870_();
	}

	/** playerTouch: Forge's pickup event first; then as much of the stack as fits goes into the inventory */
	@Override
	public void m_6123_(Player player) {
		if (m_9236_() == null || m_9236_().f_46443_ || pickupDelay > 0 || item.m_41619_())
			return;
		if (MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(player, this)))
			return;
		player.m_150109_().m_36054_(item);
		if (item.m_41619_())
			m_146870_();
	}
}
