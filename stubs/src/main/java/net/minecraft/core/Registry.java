// Stand-in for the game class net.minecraft.core.Registry: here only wraps a registered value as a holder.
package net.minecraft.core;

public class Registry<T> {
	public Registry() {}
	/** wrapAsHolder */
	public Holder<T> m_263177_(T value) { return Holder.m_205709_(value); }
}
