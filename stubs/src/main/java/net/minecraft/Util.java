// Stand-in (generated from the mod's calls) for the game class net.minecraft.Util.
package net.minecraft;

public class Util {
	public Util() {}
	public static long m_137550_() { return 0; }
}
