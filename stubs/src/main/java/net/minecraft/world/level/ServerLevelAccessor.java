// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.ServerLevelAccessor.
package net.minecraft.world.level;

public class ServerLevelAccessor {
	public ServerLevelAccessor() {}
	public net.minecraft.server.level.ServerLevel m_6018_() { return null; }
}
