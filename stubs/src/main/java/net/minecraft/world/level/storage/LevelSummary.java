// Stand-in for the game class net.minecraft.world.level.storage.LevelSummary: a saved world's folder name, display name and last-played time.
package net.minecraft.world.level.storage;

public class LevelSummary {
	private final String levelId;
	private final String levelName;
	private final long lastPlayed;

	public LevelSummary(String levelId, String levelName, long lastPlayed) {
		this.levelId = levelId;
		this.levelName = levelName;
		this.lastPlayed = lastPlayed;
	}

	public String m_78358_() {
		return levelId;
	}

	public String m_78361_() {
		return levelName;
	}

	public long m_78366_() {
		return lastPlayed;
	}
}
