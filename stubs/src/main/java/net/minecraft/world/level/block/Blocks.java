// Stand-in for the game class net.minecraft.world.level.block.Blocks: the game's own blocks that the mod names, registered under "minecraft:".
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
	public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.m_284310_().m_60910_().m_60913_(0.0F, 0.0F), true));
	public static final Block f_50016_ = AIR;
	public static final Block f_152480_ = register("light", new LightBlock(BlockBehaviour.Properties.m_284310_().m_60913_(-1.0F, 3600000.0F)));
	public static final Block f_152477_ = plain("f_152477_");
	public static final Block f_49991_ = plain("f_49991_");
	public static final Block f_50010_ = plain("f_50010_");
	public static final Block f_50070_ = plain("f_50070_");
	public static final Block f_50083_ = plain("f_50083_");
	public static final Block f_50142_ = plain("f_50142_");
	public static final Block f_50257_ = plain("f_50257_");
	public static final Block f_50258_ = plain("f_50258_");
	public static final Block f_50272_ = plain("f_50272_");
	public static final Block f_50330_ = plain("f_50330_");
	public static final Block f_50375_ = plain("f_50375_");
	public static final Block f_50447_ = plain("f_50447_");
	public static final Block f_50448_ = plain("f_50448_");
	public static final Block f_50677_ = plain("f_50677_");
	public static final Block f_50678_ = plain("f_50678_");
	public static final Block f_50683_ = plain("f_50683_");
	public static final Block f_50752_ = plain("f_50752_");

	static {
		// Blocks the mod names only in its data files (the structure smiley:mainhouse).
		plain("oak_planks");
	}

	private Blocks() {}

	private static Block plain(String name) {
		return register(name, new Block(BlockBehaviour.Properties.m_284310_().m_60913_(1.5F, 6.0F)));
	}

	private static Block register(String name, Block block) {
		ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
		return block;
	}
}
