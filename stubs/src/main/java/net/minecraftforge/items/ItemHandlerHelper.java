// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.items.ItemHandlerHelper.
package net.minecraftforge.items;

public class ItemHandlerHelper {
	public ItemHandlerHelper() {}
	public static void giveItemToPlayer(net.minecraft.server.level.ServerPlayer a0, net.minecraft.world.item.ItemStack a1) { }
	public static void giveItemToPlayer(net.minecraft.world.entity.player.Player a0, net.minecraft.world.item.ItemStack a1) { }
}
