// Stand-in for the game class net.minecraft.client.renderer.LevelRenderer: remembers which chunk sections were marked for a rebuild (no drawing).
package net.minecraft.client.renderer;

import java.util.LinkedHashSet;
import java.util.Set;

public class LevelRenderer {
	private final Set<String> dirtySections = new LinkedHashSet<>();

	public LevelRenderer() {
	}

	/** setSectionDirty */
	public void m_109770_(int sectionX, int sectionY, int sectionZ) {
		dirtySections.add(sectionX + "," + sectionY + "," + sectionZ);
	}

	@Override
	public String toString() {
		return "LevelRenderer[dirty sections=" + dirtySections + "]";
	}
}
