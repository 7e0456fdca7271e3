// Stand-in for Forge's registry holder: the registries the mod names.
package net.minecraftforge.registries;

import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Each registry here is a stub object built from a bare name, whereas Forge returns the game's
 * active registries; ALL has no Forge counterpart, and Keys come from these stubs.
 */
public class ForgeRegistries {
	public static final IForgeRegistry<Block> BLOCKS = new IForgeRegistry<>("block");
	public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>("item");
	public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new IForgeRegistry<>("entity_type");
	public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new IForgeRegistry<>("block_entity_type");
	public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new IForgeRegistry<>("sound_event");
	public static final IForgeRegistry<MenuType<?>> MENU_TYPES = new IForgeRegistry<>("menu");
	public static final IForgeRegistry<MobEffect> MOB_EFFECTS = new IForgeRegistry<>("mob_effect");
	public static final IForgeRegistry<Potion> POTIONS = new IForgeRegistry<>("potion");

	/** Every registry, in the order the game fills them, with the game's own creative-mode-tab registry (which RegisterEvent is fired for too). */
	public static final List<IForgeRegistry<?>> ALL = List.of(SOUND_EVENTS, BLOCKS, ITEMS, ENTITY_TYPES, BLOCK_ENTITY_TYPES, MENU_TYPES, MOB_EFFECTS, POTIONS,
			new IForgeRegistry<net.minecraft.world.item.CreativeModeTab>("creative_mode_tab"));

	public static class Keys {
		public static final ResourceKey<net.minecraft.core.Registry<EntityType<?>>> ENTITY_TYPES = ENTITY_TYPES_KEY();
		public static final ResourceKey<net.minecraft.core.Registry<SoundEvent>> SOUND_EVENTS = ForgeRegistries.SOUND_EVENTS.getRegistryKey();

		private static ResourceKey<net.minecraft.core.Registry<EntityType<?>>> ENTITY_TYPES_KEY() {
			return ForgeRegistries.ENTITY_TYPES.getRegistryKey();
		}
	}
}
