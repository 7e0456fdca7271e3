// Stand-in for the game class net.minecraft.world.level.LevelSettings: the settings a new world is created with (name, game mode, difficulty, cheats, rules).
package net.minecraft.world.level;

import net.minecraft.world.Difficulty;

public class LevelSettings {
	private final String levelName;
	private final GameType gameType;
	private final boolean hardcore;
	private final Difficulty difficulty;
	private final boolean allowCommands;
	private final GameRules gameRules;

	public LevelSettings(String levelName, GameType gameType, boolean hardcore, Difficulty difficulty, boolean allowCommands, GameRules gameRules, WorldDataConfiguration dataConfiguration) {
		this.levelName = levelName;
		this.gameType = gameType;
		this.hardcore = hardcore;
		this.difficulty = difficulty;
		this.allowCommands = allowCommands;
		this.gameRules = gameRules;
	}

	/** levelName */
	public String m_46917_() {
		return levelName;
	}

	/** gameType */
	public GameType m_46929_() {
		return gameType;
	}

	/** difficulty */
	public Difficulty m_46931_() {
		return difficulty;
	}

	/** allowCommands */
	public boolean m_46932_() {
		return allowCommands;
	}

	/** gameRules */
	public GameRules m_46933_() {
		return gameRules;
	}
}
