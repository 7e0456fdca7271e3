// Stand-in for the game class net.minecraft.world.level.block.state.BlockBehaviour: a block's properties (strength, sound, collision, light) and the behaviour hooks blocks override.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
	protected final BlockBehaviour.Properties properties;

	protected BlockBehaviour(BlockBehaviour.Properties properties) {
		this.properties = properties;
	}

	/** getRenderShape. */
	public RenderShape m_7514_(BlockState state) {
		return RenderShape.MODEL;
	}

	/** getShape: a full cube by default. */
	public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);
	}

	/** getCollisionShape: the shape, or nothing for a block without collision. */
	public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return this.properties.hasCollision ? m_5940_(state, level, pos, context) : new VoxelShape(null);
	}

	/** getLightBlock: how much light the block stops. */
	public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) {
		return this.properties.canOcclude ? 15 : 0;
	}

	/** propagatesSkylightDown. */
	public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
		return !this.properties.canOcclude;
	}

	/**
	 * getDestroyProgress: the share of the block broken per tick; an unbreakable block (negative
	 * destroy time) gives 0.
	 */
	public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
		float time = this.properties.destroyTime;
		if (time < 0.0F) {
			return 0.0F;
		}
		return time == 0.0F ? 1.0F : 1.0F / time / 30.0F;
	}

	/** use: right-clicking the block does nothing by default. */
	public net.minecraft.world.InteractionResult m_6227_(BlockState state, net.minecraft.world.level.Level level, BlockPos pos, Player player,
			net.minecraft.world.InteractionHand hand, net.minecraft.world.phys.BlockHitResult hit) {
		return net.minecraft.world.InteractionResult.PASS;
	}

	/** The properties the block was made with. */
	public BlockBehaviour.Properties properties() {
		return this.properties;
	}

	public static class Properties {
		float destroyTime;
		float explosionResistance;
		SoundType soundType = SoundType.f_56736_;
		boolean hasCollision = true;
		boolean canOcclude = true;
		ToIntFunction<BlockState> lightEmission = state -> 0;
		MapColor mapColor;
		PushReaction pushReaction;

		Properties() {}

		/** of. */
		public static BlockBehaviour.Properties m_284310_() {
			return new BlockBehaviour.Properties();
		}

		/** sound. */
		public BlockBehaviour.Properties m_60918_(SoundType sound) {
			this.soundType = sound;
			return this;
		}

		/** strength(destroyTime, explosionResistance). */
		public BlockBehaviour.Properties m_60913_(float destroyTime, float explosionResistance) {
			this.destroyTime = destroyTime;
			this.explosionResistance = Math.max(0.0F, explosionResistance);
			return this;
		}

		/** destroyTime. */
		public BlockBehaviour.Properties m_60978_(float destroyTime) {
			this.destroyTime = destroyTime;
			return this;
		}

		/** noOcclusion. */
		public BlockBehaviour.Properties m_60955_() {
			this.canOcclude = false;
			return this;
		}

		/** noCollission: entities pass through; it cannot occlude either. */
		public BlockBehaviour.Properties m_60910_() {
			this.hasCollision = false;
			this.canOcclude = false;
			return this;
		}

		/** lightLevel. */
		public BlockBehaviour.Properties m_60953_(ToIntFunction<BlockState> light) {
			this.lightEmission = light;
			return this;
		}

		/** mapColor. */
		public BlockBehaviour.Properties m_284180_(MapColor color) {
			this.mapColor = color;
			return this;
		}

		/** pushReaction. */
		public BlockBehaviour.Properties m_278166_(PushReaction reaction) {
			this.pushReaction = reaction;
			return this;
		}

		public float destroyTime() {
			return this.destroyTime;
		}

		public float explosionResistance() {
			return this.explosionResistance;
		}

		public boolean hasCollision() {
			return this.hasCollision;
		}
	}

	/**
	 * A block with one value for each of its properties. The states of a block are made once, so
	 * equal states are the same object.
	 */
	public abstract static class BlockStateBase {
		final Block owner;
		final Map<Property<?>, Comparable<?>> values;
		Map<Map<Property<?>, Comparable<?>>, BlockState> table;

		protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) {
			this.owner = owner;
			this.values = values;
		}

		/** getBlock. */
		public Block m_60734_() {
			return this.owner;
		}

		public Block getBlock() {
			return this.owner;
		}

		/** The property values of this state. */
		public Map<Property<?>, Comparable<?>> values() {
			return this.values;
		}

		@SuppressWarnings("unchecked")
		public <T extends Comparable<T>> T getValue(Property<T> property) {
			Comparable<?> value = this.values.get(property);
			if (value == null) {
				throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this.owner);
			}
			return (T) value;
		}

		/** setValue: the state of the same block with this one value changed. */
		public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
			if (!this.values.containsKey(property)) {
				throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this.owner);
			}
			if (!property.getPossibleValues().contains(value)) {
				throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + this.owner);
			}
			Map<Property<?>, Comparable<?>> key = new LinkedHashMap<>(this.values);
			key.put(property, value);
			return this.table.get(key);
		}

		public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
			return m_61124_(property, value);
		}

		@Override
		public String toString() {
			StringBuilder text = new StringBuilder(String.valueOf(this.owner));
			if (!this.values.isEmpty()) {
				text.append('[');
				boolean first = true;
				for (Map.Entry<Property<?>, Comparable<?>> entry : this.values.entrySet()) {
					if (!first) {
						text.append(',');
					}
					first = false;
					text.append(entry.getKey().getName()).append('=').append(entry.getValue());
				}
				text.append(']');
			}
			return text.toString();
		}
	}
}
