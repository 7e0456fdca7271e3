// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.item.TooltipFlag.
package net.minecraft.world.item;

public class TooltipFlag {
	public TooltipFlag() {}
}
