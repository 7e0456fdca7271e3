// Stand-in (generated from the mod's calls) for the game class net.minecraft.tags.BlockTags.
package net.minecraft.tags;

public class BlockTags {
	public BlockTags() {}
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
	public static net.minecraft.tags.TagKey f_13061_;
	public static net.minecraft.tags.TagKey f_13073_;
	public static net.minecraft.tags.TagKey f_13089_;
	public static net.minecraft.tags.TagKey f_13090_;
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
