// Stand-in for the game class net.minecraft.world.level.levelgen.WorldOptions: a new world's seed and bonus-chest choice.
package net.minecraft.world.level.levelgen;

import java.util.OptionalLong;
import java.util.Random;

public class WorldOptions {
	private final long seed;
	private final boolean bonusChest;

	private WorldOptions(long seed, boolean bonusChest) {
		this.seed = seed;
		this.bonusChest = bonusChest;
	}

	/** seed */
	public long m_64619_() {
		return seed;
	}

	/** generateBonusChest */
	public boolean m_64660_() {
		return bonusChest;
	}

	/** defaultWithRandomSeed */
	public static WorldOptions m_247394_() {
		return new WorldOptions(new Random().nextLong(), false);
	}

	/** parseSeed: empty for a blank text, the number for a numeric one, else the text's hash. */
	public static OptionalLong m_261063_(String text) {
		String trimmed = text.trim();
		if (trimmed.isEmpty())
			return OptionalLong.empty();
		try {
			return OptionalLong.of(Long.parseLong(trimmed));
		} catch (NumberFormatException e) {
			return OptionalLong.of(trimmed.hashCode());
		}
	}

	/** withSeed: a random seed when none is given. */
	public WorldOptions m_261051_(OptionalLong seed) {
		return new WorldOptions(seed.isPresent() ? seed.getAsLong() : new Random().nextLong(), bonusChest);
	}

	/** withBonusChest */
	public WorldOptions m_247325_(boolean bonusChest) {
		return new WorldOptions(seed, bonusChest);
	}
}
