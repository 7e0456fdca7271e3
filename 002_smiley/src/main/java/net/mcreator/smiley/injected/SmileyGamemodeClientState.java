/*
 * Holds the client's copy of the selected Smiley gamemode and of any running vote in static
 * fields, which sync and syncVote fill and the getters read. A sync that reports a selected mode
 * wipes the vote state, and reset returns to STORY with no selection.
 */
package net.mcreator.smiley.injected;

public final class SmileyGamemodeClientState {
    private static boolean selectedModePresent;
    private static SmileyGamemode selectedMode = SmileyGamemode.STORY;
    private static boolean voteActive;
    private static int voteSecondsRemaining;
    private static SmileyGamemode localVote;
    /**
     * Sized to the enum and indexed by ordinal, matching the arrays the server sends.
     */
    private static final int[] VOTE_COUNTS = new int[SmileyGamemode.values().length];

    private SmileyGamemodeClientState() {
    }

    public static void reset() {
        selectedModePresent = false;
        selectedMode = SmileyGamemode.STORY;
        clearVote();
    }

    public static void sync(SmileyGamemode gamemode, boolean hasSelectedMode) {
        selectedModePresent = hasSelectedMode;
        // A null mode falls back to STORY, so getSelectedMode never returns null.
        selectedMode = gamemode == null ? SmileyGamemode.STORY : gamemode;
        if (hasSelectedMode) {
            clearVote();
        }
    }

    public static boolean hasSelectedMode() {
        return selectedModePresent;
    }

    public static SmileyGamemode getSelectedMode() {
        return selectedMode;
    }

    public static void syncVote(boolean active, int secondsRemaining, int[] counts, SmileyGamemode playerVote) {
        voteActive = active;
        // Negative times and counts are clamped to 0; a null or short counts array leaves the
        // missing entries at 0, and extra entries are ignored.
        voteSecondsRemaining = Math.max(0, secondsRemaining);
        localVote = playerVote;
        for (int i = 0; i < VOTE_COUNTS.length; i++) {
            VOTE_COUNTS[i] = counts != null && i < counts.length ? Math.max(0, counts[i]) : 0;
        }
    }

    public static boolean isVoteActive() {
        return voteActive;
    }

    public static int getVoteSecondsRemaining() {
        return voteSecondsRemaining;
    }

    public static int getVoteCount(SmileyGamemode gamemode) {
        return gamemode == null ? 0 : VOTE_COUNTS[gamemode.ordinal()];
    }

    public static SmileyGamemode getLocalVote() {
        return localVote;
    }

    public static void clearVote() {
        voteActive = false;
        voteSecondsRemaining = 0;
        localVote = null;
        for (int i = 0; i < VOTE_COUNTS.length; i++) {
            VOTE_COUNTS[i] = 0;
        }
    }
}
