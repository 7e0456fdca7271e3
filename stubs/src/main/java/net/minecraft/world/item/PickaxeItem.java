// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.item.PickaxeItem.
package net.minecraft.world.item;

public class PickaxeItem extends net.minecraft.world.item.DiggerItem {
	public PickaxeItem() {}
	public java.lang.Object m_6813_(net.minecraft.world.item.ItemStack a0, net.minecraft.world.level.Level a1, net.minecraft.world.level.block.state.BlockState a2, net.minecraft.core.BlockPos a3, net.minecraft.world.entity.LivingEntity a4) { return null; }
	public java.lang.Object m_7579_(net.minecraft.world.item.ItemStack a0, net.minecraft.world.entity.LivingEntity a1, net.minecraft.world.entity.LivingEntity a2) { return null; }
}
