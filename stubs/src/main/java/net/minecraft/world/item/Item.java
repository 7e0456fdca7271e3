// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.item.Item.
package net.minecraft.world.item;

public class Item {
	public Item() {}
	public static int m_41393_(net.minecraft.world.item.Item a0) { return 0; }
	public java.lang.Object GunZoomOverlay;
	public net.minecraft.resources.ResourceLocation getKey(net.minecraft.resources.ResourceLocation a0) { return null; }
	public net.minecraft.resources.ResourceLocation getKey(net.minecraft.world.item.Item a0) { return null; }
	public net.minecraft.world.item.Item getValue(net.minecraft.resources.ResourceLocation a0) { return null; }
	public java.lang.Object m_6225_(net.minecraft.world.item.context.UseOnContext a0) { return null; }
	public java.lang.Object m_7203_(net.minecraft.world.level.Level a0, net.minecraft.world.entity.player.Player a1, net.minecraft.world.InteractionHand a2) { return null; }
	public <R> R useGunStack(net.minecraft.server.level.ServerPlayer a0, net.minecraft.world.item.ItemStack a1) { return null; }
	public static class Properties {
		public Properties() {}
		public static <R> R m_284310_() { return null; }
		public <R> R m_41486_() { return null; }
		public <R> R m_41487_(int a0) { return null; }
	}
}
