/*
 * A private constructor and no members leave this class with no behaviour.
 */
package net.mcreator.smiley.client;

public final class WorldCreationConfigMenuEvents {
	private WorldCreationConfigMenuEvents() {
	}
}
