/*
 * Declares an empty final class whose private constructor blocks any instances.
 */
package net.mcreator.smiley.endingaddon;

public final class DaysEventRegistryPatch {

	private DaysEventRegistryPatch() {
	}
}
