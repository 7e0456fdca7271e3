// Stand-in for the game class net.minecraft.core.particles.ItemParticleOption: item-textured particles.
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

/**
 * Lacks the game's getType and getItem, so nothing reads them back.
 */
public class ItemParticleOption implements ParticleOptions {
	private final ParticleType<ItemParticleOption> type;
	private final ItemStack stack;
	public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack stack) { this.type = type; this.stack = stack; }
	@Override public String toString() { return type + "[" + stack + "]"; }
}
