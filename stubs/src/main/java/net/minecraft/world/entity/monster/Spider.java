// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.monster.Spider.
package net.minecraft.world.entity.monster;

public class Spider extends net.minecraft.world.entity.monster.Monster {
	public Spider() {}
	public static net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder m_33815_() { return null; }
	public void refreshDimensions() { }
	public java.lang.Object m_6972_(net.minecraft.world.entity.Pose a0) { return null; }
}
