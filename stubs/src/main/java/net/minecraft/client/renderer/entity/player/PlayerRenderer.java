// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.renderer.entity.player.PlayerRenderer.
package net.minecraft.client.renderer.entity.player;

public class PlayerRenderer extends net.minecraft.client.renderer.entity.LivingEntityRenderer {
	public PlayerRenderer() {}
	public net.minecraft.client.model.PlayerModel m_7200_() { return null; }
}
