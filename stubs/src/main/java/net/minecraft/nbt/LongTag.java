// Stand-in (generated from the mod's calls) for the game class net.minecraft.nbt.LongTag.
package net.minecraft.nbt;

public class LongTag {
	public LongTag() {}
	public static net.minecraft.nbt.LongTag m_128882_(java.lang.Long a0) { return null; }
	public long m_7046_() { return 0; }
}
