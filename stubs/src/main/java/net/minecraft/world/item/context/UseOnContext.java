// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.item.context.UseOnContext.
package net.minecraft.world.item.context;

public class UseOnContext {
	public UseOnContext() {}
	public net.minecraft.core.Direction m_43719_() { return null; }
	public net.minecraft.world.item.ItemStack m_43722_() { return null; }
	public float m_7074_() { return 0; }
	public net.minecraft.world.entity.player.Player m_43723_() { return null; }
	public net.minecraft.world.level.Level m_43725_() { return null; }
	public net.minecraft.core.BlockPos m_8083_() { return null; }
}
