// Stand-in for the game class net.minecraft.world.level.block.Block: a block type with its states (one per combination of its properties) and its block item.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour implements ItemLike {
	/** The flags for setBlock: update neighbours and send to clients. */
	public static final int UPDATE_ALL = 3;
	private static final Map<Block, Item> BLOCK_ITEMS = new HashMap<>();

	private final StateDefinition<Block, BlockState> stateDefinition;
	private final List<BlockState> states;
	private BlockState defaultState;
	private final boolean air;

	public Block(BlockBehaviour.Properties properties) {
		this(properties, false);
	}

	Block(BlockBehaviour.Properties properties, boolean air) {
		super(properties);
		this.air = air;
		StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>();
		m_7926_(builder);
		this.stateDefinition = builder.build();
		Map<Map<Property<?>, Comparable<?>>, BlockState> table = new LinkedHashMap<>();
		List<Map<Property<?>, Comparable<?>>> combinations = new ArrayList<>();
		combinations.add(new LinkedHashMap<>());
		for (Property<?> property : this.stateDefinition.getProperties()) {
			List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
			for (Map<Property<?>, Comparable<?>> partial : combinations) {
				for (Comparable<?> value : property.getPossibleValues()) {
					Map<Property<?>, Comparable<?>> more = new LinkedHashMap<>(partial);
					more.put(property, value);
					next.add(more);
				}
			}
			combinations = next;
		}
		for (Map<Property<?>, Comparable<?>> values : combinations) {
			table.put(values, new BlockState(this, java.util.Collections.unmodifiableMap(values)));
		}
		BlockState.link(table);
		this.states = List.copyOf(table.values());
		this.defaultState = this.states.get(0);
	}

	/** createBlockStateDefinition: a block with properties adds them here. */
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
	}

	/** registerDefaultState. */
	protected final void m_49959_(BlockState state) {
		this.defaultState = state;
	}

	/** getStateDefinition. */
	public StateDefinition<Block, BlockState> m_49965_() {
		return this.stateDefinition;
	}

	/** defaultBlockState. */
	public final BlockState m_49966_() {
		return this.defaultState;
	}

	public final BlockState defaultBlockState() {
		return this.defaultState;
	}

	/** Every state of this block. */
	public List<BlockState> states() {
		return this.states;
	}

	public boolean isAir() {
		return this.air;
	}

	/** box: a shape given in sixteenths of a block. */
	public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
		return new VoxelShape(new net.minecraft.world.phys.AABB(x1 / 16.0D, y1 / 16.0D, z1 / 16.0D, x2 / 16.0D, y2 / 16.0D, z2 / 16.0D));
	}

	/** Records the item that places this block (done by BlockItem). */
	public static void registerBlockItem(Block block, Item item) {
		BLOCK_ITEMS.put(block, item);
	}

	/** asItem: the block's item, or AIR when it has none. */
	@Override
	public Item asItem() {
		Item item = BLOCK_ITEMS.get(this);
		return item == null ? Items.f_41852_ : item;
	}

	@Override
	public String toString() {
		net.minecraft.resources.ResourceLocation key = net.minecraftforge.registries.ForgeRegistries.BLOCKS.getKey(this);
		return "Block{" + (key == null ? getClass().getSimpleName() : key.toString()) + "}";
	}
}
