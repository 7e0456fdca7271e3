/*
 * Has only a private constructor, so it cannot be instantiated and does nothing.
 */
package net.mcreator.smiley.moon.world;

public final class GamemodeSelectionOpenPatch {
	private GamemodeSelectionOpenPatch() {
	}
}
