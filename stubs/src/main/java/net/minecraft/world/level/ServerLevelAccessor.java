// Stand-in for the game interface net.minecraft.world.level.ServerLevelAccessor: a level that knows its server level.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor extends LevelAccessor {
	ServerLevel m_6018_();
}
