// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.common.extensions.IForgeMenuType.
package net.minecraftforge.common.extensions;

public class IForgeMenuType {
	public IForgeMenuType() {}
}
