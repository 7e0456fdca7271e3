// Stand-in for the game class net.minecraft.world.level.block.Blocks: the game's own blocks that the mod names, registered under "minecraft:".
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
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

	/** The rotation of a standing sign, in 16 steps. */
	private static final IntegerProperty ROTATION = IntegerProperty.m_61631_("rotation", 0, 15);

	static {
		// Blocks the mod names only in its data files (the structure smiley:mainhouse).
		plain("oak_planks");
		// Blocks the mod names only in the setblock commands it runs as text.
		register("redstone_torch", new Block(BlockBehaviour.Properties.m_284310_().m_60910_()));
		sign("oak_sign");
		// Stone, in the tag of the overworld's base stone.
		plain("stone");
		// A bed, with the item that places it.
		Block bed = register("red_bed", new BedBlock(BlockBehaviour.Properties.m_284310_().m_60913_(0.2F, 0.2F)));
		ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", "red_bed"), new net.minecraft.world.item.BlockItem(bed, new net.minecraft.world.item.Item.Properties()));
	}

	/** A standing sign with 16 rotations; its block entity keeps the data it is given (its text, by `data merge`). */
	private static void sign(String name) {
		BlockEntityType<?>[] type = new BlockEntityType<?>[1];
		BaseEntityBlock sign = new BaseEntityBlock(BlockBehaviour.Properties.m_284310_().m_60910_()) {
			@Override
			protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
				builder.m_61104_(ROTATION);
			}

			@Override
			public BlockEntity m_142194_(BlockPos pos, BlockState state) {
				return new BlockEntity(type[0], pos, state) {
					private CompoundTag data = new CompoundTag();

					@Override
					public void m_142466_(CompoundTag tag) {
						this.data = tag.m_6426_();
					}

					@Override
					protected void m_183515_(CompoundTag tag) {
						tag.m_128391_(this.data);
					}
				};
			}
		};
		type[0] = BlockEntityType.Builder.m_155273_(sign::m_142194_, sign).m_58966_(null);
		register(name, sign);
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
