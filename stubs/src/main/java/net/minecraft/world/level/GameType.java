// Stand-in for the game enum net.minecraft.world.level.GameType: the four game modes with their ids.
package net.minecraft.world.level;

public enum GameType {
	SURVIVAL(0), CREATIVE(1), ADVENTURE(2), SPECTATOR(3);

	private final int id;

	GameType(int id) {
		this.id = id;
	}

	public int m_46392_() { return id; }

	/** byId: the mode with the id, survival for an unknown one. */
	public static GameType m_46393_(int id) {
		for (GameType t : values()) if (t.id == id) return t;
		return SURVIVAL;
	}
}
