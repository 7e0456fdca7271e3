// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.common.extensions.IForgeEntity.
package net.minecraftforge.common.extensions;

public class IForgeEntity {
	public IForgeEntity() {}
}
