// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.block.Blocks.
package net.minecraft.world.level.block;

public class Blocks {
	public Blocks() {}
	public static net.minecraft.world.level.block.Block AIR;
	public static net.minecraft.world.level.block.Block f_152477_;
	public static net.minecraft.world.level.block.Block f_152480_;
	public static net.minecraft.world.level.block.Block f_49991_;
	public static net.minecraft.world.level.block.Block f_50010_;
	public static net.minecraft.world.level.block.Block f_50016_;
	public static net.minecraft.world.level.block.Block f_50070_;
	public static net.minecraft.world.level.block.Block f_50083_;
	public static net.minecraft.world.level.block.Block f_50142_;
	public static net.minecraft.world.level.block.Block f_50257_;
	public static net.minecraft.world.level.block.Block f_50258_;
	public static net.minecraft.world.level.block.Block f_50272_;
	public static net.minecraft.world.level.block.Block f_50330_;
	public static net.minecraft.world.level.block.Block f_50375_;
	public static net.minecraft.world.level.block.Block f_50447_;
	public static net.minecraft.world.level.block.Block f_50448_;
	public static net.minecraft.world.level.block.Block f_50677_;
	public static net.minecraft.world.level.block.Block f_50678_;
	public static net.minecraft.world.level.block.Block f_50683_;
	public static net.minecraft.world.level.block.Block f_50752_;
}
