// Stand-in (generated from the mod's calls) for the game class net.minecraft.advancements.AdvancementProgress.
package net.minecraft.advancements;

public class AdvancementProgress {
	public AdvancementProgress() {}
	public boolean m_135988_(net.minecraft.advancements.Advancement a0, java.lang.String a1) { return false; }
	public boolean m_135998_(net.minecraft.advancements.Advancement a0, java.lang.String a1) { return false; }
	public boolean m_8193_() { return false; }
	public java.lang.Iterable<java.lang.String> m_8219_() { return null; }
	public java.lang.Iterable<java.lang.String> m_8220_() { return null; }
	public net.minecraft.advancements.AdvancementProgress m_135996_(net.minecraft.advancements.Advancement a0) { return null; }
}
