// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.BossEvent.
package net.minecraft.world;

public class BossEvent {
	public BossEvent() {}
	public static enum BossBarColor {
		RED;
	}
	public static enum BossBarOverlay {
		PROGRESS;
	}
}
