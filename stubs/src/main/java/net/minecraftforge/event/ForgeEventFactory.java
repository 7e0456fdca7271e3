// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.event.ForgeEventFactory.
package net.minecraftforge.event;

public class ForgeEventFactory {
	public ForgeEventFactory() {}
	public static boolean getMobGriefingEvent(net.minecraft.world.level.Level a0, net.minecraft.world.entity.PathfinderMob a1) { return false; }
}
