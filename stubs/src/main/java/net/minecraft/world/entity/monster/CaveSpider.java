// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.monster.CaveSpider.
package net.minecraft.world.entity.monster;

public class CaveSpider extends net.minecraft.world.entity.monster.Spider {
	public CaveSpider() {}
	public net.minecraft.world.entity.monster.CaveSpider m_20615_(net.minecraft.server.level.ServerLevel a0) { return null; }
}
