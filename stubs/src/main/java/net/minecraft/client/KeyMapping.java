// Stand-in for the game class net.minecraft.client.KeyMapping: a named key binding that is down while held and counts presses for consumeClick (m_90859_).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
	private final String name;
	private final int key;
	private final String category;
	private boolean down;
	private int clickCount;

	public KeyMapping(String name, int key, String category) {
		this(name, InputConstants.Type.KEYSYM, key, category);
	}

	public KeyMapping(String name, InputConstants.Type type, int key, String category) {
		this.name = name;
		this.key = key;
		this.category = category;
		stubhost.Client.keyMappingCreated(this, name, type, key, () -> this.clickCount++);
	}

	public boolean m_90857_() {
		return down;
	}

	public boolean m_90859_() {
		if (clickCount == 0)
			return false;
		clickCount--;
		return true;
	}

	public void m_7249_(boolean down) {
		this.down = down;
	}
}
