// Stand-in for the game class net.minecraft.client.gui.Gui: the in-game HUD; counts the client ticks it has lived.
package net.minecraft.client.gui;

public class Gui {
	private int tickCount;

	/** One client tick. */
	public void m_93066_(boolean paused) {
		if (!paused)
			tickCount++;
	}

	public int m_93079_() {
		return tickCount;
	}
}
