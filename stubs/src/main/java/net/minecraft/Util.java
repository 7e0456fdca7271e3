// Stand-in for the game class net.minecraft.Util: the game's millisecond clock, which here is the host's client clock (50 ms per tick).
package net.minecraft;

public class Util {
	/** getMillis */
	public static long m_137550_() {
		return stubhost.Client.millis();
	}
}
