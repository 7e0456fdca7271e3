/*
 * Client-side gamemode and vote state that stores nothing: reset, sync, syncVote and clearVote do
 * nothing, and the getters always return STORY, false, zero or null, whatever the sync methods
 * were given.
 */
package net.mcreator.smiley.injected;

public final class SmileyGamemodeClientState {

	private SmileyGamemodeClientState() {
	}

	public static void reset() {
	}

	public static void sync(SmileyGamemode mode, boolean selected) {
	}

	public static boolean hasSelectedMode() {
		return false;
	}

	public static SmileyGamemode getSelectedMode() {
		return SmileyGamemode.STORY;
	}

	public static void syncVote(boolean active, int seconds, int[] counts, SmileyGamemode localVote) {
	}

	public static boolean isVoteActive() {
		return false;
	}

	public static int getVoteSecondsRemaining() {
		return 0;
	}

	public static int getVoteCount(SmileyGamemode mode) {
		return 0;
	}

	public static SmileyGamemode getLocalVote() {
		return null;
	}

	public static void clearVote() {
	}
}
