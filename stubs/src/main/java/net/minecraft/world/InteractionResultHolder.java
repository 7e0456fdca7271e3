// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.InteractionResultHolder.
package net.minecraft.world;

public class InteractionResultHolder<T> {
	public InteractionResultHolder() {}
	public static <T> net.minecraft.world.InteractionResultHolder<T> m_19092_(T a0, boolean a1) { return null; }
	public static net.minecraft.world.InteractionResultHolder<net.minecraft.world.item.ItemStack> m_19092_(net.minecraft.world.item.ItemStack a0, java.lang.Object a1) { return null; }
	public static <T> net.minecraft.world.InteractionResultHolder<T> m_19096_(T a0) { return null; }
	public static <T> net.minecraft.world.InteractionResultHolder<T> m_19098_(T a0) { return null; }
	public static <T> net.minecraft.world.InteractionResultHolder<T> m_19100_(T a0) { return null; }
}
