// Stand-in for the game class net.minecraft.tags.BlockTags: the block tags the mod names; those that hold a block of the stand-in list it.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public class BlockTags {
	public BlockTags() {}
	/**
	 * Each tag field without an initializer is null in this stub, unlike the game, where every
	 * field holds its tag key.
	 */
	public static net.minecraft.tags.TagKey LOGS;
	public static net.minecraft.tags.TagKey f_13029_;
	public static net.minecraft.tags.TagKey f_13030_;
	public static net.minecraft.tags.TagKey f_13031_;
	public static net.minecraft.tags.TagKey f_13032_;
	public static net.minecraft.tags.TagKey f_13034_;
	public static net.minecraft.tags.TagKey f_13035_;
	public static net.minecraft.tags.TagKey f_13036_;
	public static net.minecraft.tags.TagKey f_13039_;
	public static net.minecraft.tags.TagKey f_13041_;
	public static net.minecraft.tags.TagKey f_13047_;
	/** BASE_STONE_OVERWORLD */
	public static net.minecraft.tags.TagKey f_13061_ = new TagKey<>(new ResourceLocation("minecraft", "base_stone_overworld"), new ResourceLocation("minecraft", "stone"));
	public static net.minecraft.tags.TagKey f_13073_;
	public static net.minecraft.tags.TagKey f_13089_;
	/** PLANKS */
	public static net.minecraft.tags.TagKey f_13090_ = new TagKey<>(new ResourceLocation("minecraft", "planks"), new ResourceLocation("minecraft", "oak_planks"));
	public static net.minecraft.tags.TagKey f_13092_;
	public static net.minecraft.tags.TagKey f_13095_;
	public static net.minecraft.tags.TagKey f_13096_;
	public static net.minecraft.tags.TagKey f_13097_;
	public static net.minecraft.tags.TagKey f_13098_;
	public static net.minecraft.tags.TagKey f_13100_;
	public static net.minecraft.tags.TagKey f_13102_;
	public static net.minecraft.tags.TagKey f_13103_;
	public static net.minecraft.tags.TagKey f_13106_;
	public static net.minecraft.tags.TagKey f_144274_;
	public static net.minecraft.tags.TagKey f_198156_;
}
