// Stand-in for the game class net.minecraft.world.item.ItemCooldowns: per-item cooldowns of one player, counted in that player's ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
	private final Map<Item, Integer> endTicks = new HashMap<>();
	private int tickCount;

	public ItemCooldowns() {}

	/** Advances the clock by one tick; the owning player calls this every tick. */
	public void tick() {
		this.tickCount++;
		this.endTicks.values().removeIf(end -> end <= this.tickCount);
	}

	/** isOnCooldown. */
	public boolean m_41519_(Item item) {
		Integer end = this.endTicks.get(item);
		return end != null && end > this.tickCount;
	}

	/** addCooldown. */
	public void m_41524_(Item item, int ticks) {
		this.endTicks.put(item, this.tickCount + ticks);
	}

	public void addCooldown(Item item, int ticks) {
		m_41524_(item, ticks);
	}
}
