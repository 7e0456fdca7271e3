// Stand-in for the game class net.minecraft.world.BossEvent: a boss bar's name, colour, style, progress and visibility.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public class BossEvent {
	protected Component name;
	protected float progress = 1.0F;
	protected boolean visible = true;

	public BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
		this.name = name;
	}

	public static enum BossBarColor {
		RED;
	}
	public static enum BossBarOverlay {
		PROGRESS;
	}
}
