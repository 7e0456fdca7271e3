// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.MenuProvider.
package net.minecraft.world;

public interface MenuProvider {
	default java.lang.Object m_5446_() { return null; }
	default java.lang.Object m_7208_(int a0, net.minecraft.world.entity.player.Inventory a1, net.minecraft.world.entity.player.Player a2) { return null; }
}
