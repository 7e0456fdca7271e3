// Stand-in for Forge's ForgeEventFactory: the helper the mod asks whether mobs may grief (the mobGriefing rule: on).
package net.minecraftforge.event;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ForgeEventFactory {
	private ForgeEventFactory() {}
	public static boolean getMobGriefingEvent(Level level, Entity entity) { return true; }
}
