// Stand-in for the game class StructureTemplate: a saved structure of blocks (size, palette and block list, as read
// from a structure file by StructureTemplateManager), placed block by block into a level.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public class StructureTemplate {
	private record BlockInfo(BlockPos pos, BlockState state) {
	}

	private Vec3i size = new Vec3i(0, 0, 0);
	private final List<BlockInfo> blocks = new ArrayList<>();

	public Vec3i getSize() { return size; }

	/**
	 * Reads a structure file's tag: "size", "palette" (block names and their property values) and "blocks" (position
	 * and palette index). Palette entries whose block is not registered are left out, with their blocks.
	 */
	void load(CompoundTag tag) {
		ListTag sizeTag = tag.m_128437_("size", 3);
		size = new Vec3i(sizeTag.m_128763_(0), sizeTag.m_128763_(1), sizeTag.m_128763_(2));
		ListTag paletteTag = tag.m_128437_("palette", 10);
		List<BlockState> palette = new ArrayList<>();
		for (int i = 0; i < paletteTag.size(); i++)
			palette.add(paletteState(paletteTag.m_128728_(i)));
		ListTag blocksTag = tag.m_128437_("blocks", 10);
		for (int i = 0; i < blocksTag.size(); i++) {
			CompoundTag entry = blocksTag.m_128728_(i);
			int index = entry.m_128451_("state");
			BlockState state = index >= 0 && index < palette.size() ? palette.get(index) : null;
			if (state == null)
				continue;
			ListTag pos = entry.m_128437_("pos", 3);
			blocks.add(new BlockInfo(new BlockPos(pos.m_128763_(0), pos.m_128763_(1), pos.m_128763_(2)), state));
		}
	}

	private static BlockState paletteState(CompoundTag entry) {
		Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(entry.m_128461_("Name")));
		if (block == null)
			return null;
		BlockState state = block.m_49966_();
		CompoundTag properties = entry.m_128469_("Properties");
		for (Property<?> property : state.values().keySet())
			if (properties.m_128441_(property.getName()))
				state = withValue(state, property, properties.m_128461_(property.getName()));
		return state;
	}

	private static <T extends Comparable<T>> BlockState withValue(BlockState state, Property<T> property, String value) {
		for (T possible : property.getPossibleValues())
			if (possible.toString().equalsIgnoreCase(value))
				return state.m_61124_(property, possible);
		return state;
	}

	/**
	 * placeInWorld: every block of the template is set at pos plus its offset (air too, as the game does); a block
	 * with a block entity gets a new one. Mirror and rotation of the settings are not applied (the mod places with
	 * NONE). True when the template has blocks.
	 */
	public boolean placeInWorld(ServerLevel level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags) {
		if (blocks.isEmpty())
			return false;
		for (BlockInfo info : blocks) {
			BlockPos at = pos.m_7918_(info.pos().getX(), info.pos().getY(), info.pos().getZ());
			level.m_7731_(at, info.state(), flags);
			if (info.state().m_60734_() instanceof EntityBlock entityBlock && level.m_7702_(at) == null) {
				BlockEntity blockEntity = entityBlock.m_142194_(at, info.state());
				if (blockEntity != null) {
					blockEntity.setLevel(level);
					level.setBlockEntity(at, blockEntity);
				}
			}
		}
		return true;
	}
}
