// Stand-in (generated from the mod's calls) for the game class net.minecraft.core.SectionPos.
package net.minecraft.core;

public class SectionPos {
	public SectionPos() {}
	public static int m_123171_(int a0) { return 0; }
}
