// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.GameType.
package net.minecraft.world.level;

public enum GameType {
	ADVENTURE, CREATIVE, SPECTATOR, SURVIVAL;
	public int m_46392_() { return 0; }
	public static net.minecraft.world.level.GameType m_46393_(int a0) { return null; }
	public net.minecraft.world.level.GameType m_9290_() { return null; }
}
