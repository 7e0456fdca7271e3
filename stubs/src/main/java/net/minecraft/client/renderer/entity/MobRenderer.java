// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.renderer.entity.MobRenderer.
package net.minecraft.client.renderer.entity;

public class MobRenderer extends net.minecraft.client.renderer.entity.LivingEntityRenderer {
	public MobRenderer() {}
}
