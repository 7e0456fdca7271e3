// Stand-in for the game interface net.minecraft.core.Holder: a reference to a registry value.
package net.minecraft.core;

public interface Holder<T> {
	/** value */
	T m_203334_();

	default T value() { return m_203334_(); }

	/** direct: a holder of the value itself. */
	static <T> Holder<T> m_205709_(T value) { return () -> value; }
}
