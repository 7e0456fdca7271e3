// Stand-in (generated from the mod's calls) for the game class net.minecraft.core.Holder.
package net.minecraft.core;

public class Holder<T> {
	public Holder() {}
	public static <T> net.minecraft.core.Holder<T> m_205709_(T a0) { return null; }
	public net.minecraft.resources.ResourceLocation m_203334_() { return null; }
}
