// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.KeyMapping.
package net.minecraft.client;

public class KeyMapping {
	public KeyMapping() {}
	public boolean m_90857_() { return false; }
	public boolean m_90859_() { return false; }
	public java.lang.Object SoundopeninginventoryMessage;
	public java.lang.Object m_7249_(boolean a0) { return null; }
}
