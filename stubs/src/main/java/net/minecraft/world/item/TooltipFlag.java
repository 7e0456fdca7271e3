// Stand-in for the game class net.minecraft.world.item.TooltipFlag: whether tooltips show advanced lines.
package net.minecraft.world.item;

public interface TooltipFlag {
}
