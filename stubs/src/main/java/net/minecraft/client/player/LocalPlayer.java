// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.player.LocalPlayer.
package net.minecraft.client.player;

public class LocalPlayer extends net.minecraft.client.player.AbstractClientPlayer {
	public LocalPlayer() {}
	public float m_6103_() { return 0; }
	public void m_7583_() { }
	public net.minecraft.client.player.LocalPlayer player;
	public int getInventory() { return 0; }
	public net.minecraft.client.renderer.RenderType m_108560_() { return null; }
}
