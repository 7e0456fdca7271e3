// Stand-in for the game interface net.minecraftforge.common.extensions.IForgeEntity: Forge's additions to entities; the mod uses the persistent data tag.
package net.minecraftforge.common.extensions;

import net.minecraft.nbt.CompoundTag;

public interface IForgeEntity {
	/** The entity's own data tag, saved with it. */
	CompoundTag getPersistentData();
}
