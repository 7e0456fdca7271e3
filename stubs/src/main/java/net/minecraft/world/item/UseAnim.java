// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.item.UseAnim.
package net.minecraft.world.item;

public class UseAnim {
	public UseAnim() {}
	public static net.minecraft.world.item.UseAnim NONE;
}
