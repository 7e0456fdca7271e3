// Stand-in (generated from the mod's calls) for the game class com.mojang.blaze3d.platform.Lighting.
package com.mojang.blaze3d.platform;

public class Lighting {
	public Lighting() {}
	public static void m_166384_() { }
	public static void m_84931_() { }
}
