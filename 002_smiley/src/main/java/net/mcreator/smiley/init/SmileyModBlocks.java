/*
 * Declares the mod's six basic blocks through a Forge DeferredRegister under the "smiley"
 * namespace.
 */
package net.mcreator.smiley.init;

import net.mcreator.smiley.block.AgaricBlock;
import net.mcreator.smiley.block.BoxBlock;
import net.mcreator.smiley.block.CordageBlock;
import net.mcreator.smiley.block.FleshchunkBlock;
import net.mcreator.smiley.block.TPHoleBlock;
import net.mcreator.smiley.block.TunnelblockBlock;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SmileyModBlocks {
	/**
	 * The suppliers below only run, and the RegistryObjects only resolve, once REGISTRY has been
	 * registered with the mod event bus and block registration fires. Calling get() earlier
	 * throws.
	 */
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "smiley");
	/**
	 * Each path string becomes the block's id; for example, "tp_hole" gives smiley:tp_hole. The
	 * supplier makes one new block instance when registration runs.
	 */
	public static final RegistryObject<Block> CORDAGE = REGISTRY.register("cordage", () -> new CordageBlock());
	public static final RegistryObject<Block> AGARIC = REGISTRY.register("agaric", () -> new AgaricBlock());
	public static final RegistryObject<Block> TP_HOLE = REGISTRY.register("tp_hole", () -> new TPHoleBlock());
	public static final RegistryObject<Block> BOX = REGISTRY.register("box", () -> new BoxBlock());
	public static final RegistryObject<Block> FLESHCHUNK = REGISTRY.register("fleshchunk", () -> new FleshchunkBlock());
	public static final RegistryObject<Block> TUNNELBLOCK = REGISTRY.register("tunnelblock", () -> new TunnelblockBlock());
}
