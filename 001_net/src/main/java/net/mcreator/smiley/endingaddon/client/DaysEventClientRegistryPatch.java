/*
 * Holds no state or behaviour, and the private constructor blocks instantiation.
 */
package net.mcreator.smiley.endingaddon.client;

public final class DaysEventClientRegistryPatch {
	private DaysEventClientRegistryPatch() {
	}
}
