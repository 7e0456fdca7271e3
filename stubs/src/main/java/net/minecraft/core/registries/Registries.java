// Stand-in for the game's registry keys that the mod names.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.structure.Structure;

/**
 * Holds only the eight keys shown, while the game's class declares many more registry keys.
 */
public class Registries {
	/** BLOCK */
	public static final ResourceKey<Registry<Block>> f_256747_ = ResourceKey.registry("block");
	/** ITEM */
	public static final ResourceKey<Registry<Item>> f_256913_ = ResourceKey.registry("item");
	/** ENTITY_TYPE */
	public static final ResourceKey<Registry<EntityType<?>>> f_256939_ = ResourceKey.registry("entity_type");
	/** BLOCK_ENTITY_TYPE */
	public static final ResourceKey<Registry<BlockEntityType<?>>> f_256922_ = ResourceKey.registry("block_entity_type");
	/** SOUND_EVENT */
	public static final ResourceKey<Registry<SoundEvent>> f_256840_ = ResourceKey.registry("sound_event");
	/** DIMENSION */
	public static final ResourceKey<Registry<Level>> f_256858_ = ResourceKey.registry("dimension");
	/** STRUCTURE */
	public static final ResourceKey<Registry<Structure>> f_256944_ = ResourceKey.registry("worldgen/structure");
	/** CREATIVE_MODE_TAB */
	public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ = ResourceKey.registry("creative_mode_tab");
}
