// Stand-in (generated from the mod's calls) for the game class com.mojang.blaze3d.platform.InputConstants.
package com.mojang.blaze3d.platform;

public class InputConstants {
	public InputConstants() {}
	public static enum Type {
		;
	}
}
